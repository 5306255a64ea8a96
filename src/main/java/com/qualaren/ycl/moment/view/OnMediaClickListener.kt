/*
 * Callback that receives the clicked media as a MultipleDataResp.
 */
package com.qualaren.ycl.moment.view

import com.teltalor.base.http.resp.MultipleDataResp

interface OnMediaClickListener {

    fun onMediaClick(media: MultipleDataResp)
}
