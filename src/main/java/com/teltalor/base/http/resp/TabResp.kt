package com.teltalor.base.http.resp

/**
 * One function tab of the user (api/edu/v1/fun/my/app-yinianji). No caller reads its fields yet.
 */
class TabResp
