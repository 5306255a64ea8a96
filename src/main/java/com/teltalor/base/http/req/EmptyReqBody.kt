package com.teltalor.base.http.req

/**
 * 空请求体
 */
class EmptyReqBody
