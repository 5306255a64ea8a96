/*
 * Lets a fragment pull the clue to show from its host; null means there is none.
 */
package com.qualaren.ycl.leaner

import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp

interface IClueDetail {
    fun provideClueBean(): LeanerDetailResp.ClueBean?
}
