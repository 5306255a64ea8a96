package com.teltalor.base.event

/**
 * @Description 用户信息更新事件
 */
class ProfileUpdatedEvent : BaseEvent()
