package com.teltalor.base.event

/**
 * @Description 注册成功事件
 */
class RegisterSuccessEvent : BaseEvent()
