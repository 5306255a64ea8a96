/*
 * Groups the string keys for clue list categories (available, allocated, invalid, mine, all,
 * unknown) as constants; the annotation is kept only in source, not at runtime.
 */
package com.qualaren.ycl.clue_api.bean

@Retention(AnnotationRetention.SOURCE)
annotation class ClueTypeDefine {

    companion object {
        // 待领取
        const val TYPE_AVAILABLE = "available"
        // 已分配
        const val TYPE_ALLOCATED = "allocated"
        // 已失效
        const val TYPE_INVALID = "invalid"
        // 我的
        const val TYPE_MY = "my"
        // 全部
        const val TYPE_ALL = "all"
        // 未知
        const val TYPE_UNKNOWN = ""

    }
}
