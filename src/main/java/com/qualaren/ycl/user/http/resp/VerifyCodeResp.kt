package com.qualaren.ycl.user.http.resp

/**
 * The send-code result carries nothing the app reads.
 */
class VerifyCodeResp
