package com.teltalor.base.http.resp

/**
 * One item of an operation structure (api/edu/v1/sec/operation/my/app-yinianji/{type}). No caller
 * reads its fields yet.
 */
class StructResp
