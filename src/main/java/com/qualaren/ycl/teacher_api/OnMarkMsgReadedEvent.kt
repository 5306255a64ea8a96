package com.qualaren.ycl.teacher_api

/**
 * 用户消息已读通知
 */
class OnMarkMsgReadedEvent
