/*
 * Page of EtvResp items with totals, position and lastId; every field has a default, so an absent
 * value reads as zero, false or empty.
 */
package com.qualaren.ycl.etv_api.resp

import com.qualaren.ycl.parent_api.resp.EtvResp

data class MyEtvResp(
        val totalItem: Int = 0,
        val needTotalItem: Boolean = false,
        val pageSize: Int = 0,
        val currentPage: Int = 0,
        val startRow: Int = 0,
        val lastId: Long = 0,
        val resultList: List<EtvResp> = listOf(),
        val up: Boolean = false,
        val totalPage: Int = 0

)
