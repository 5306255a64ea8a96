/*
 * Holds one response record for a student's entry: audit ids and dates kept as strings, customer,
 * student and teacher ids, a content snapshot, like and comment totals, a sort number, and the
 * caller's like and favorite flags.
 */
package com.qualaren.ycl.parent_api.resp

/**
 * Every one of the 18 properties has a default, so the class can be built with no arguments;
 * likeFlag and favorite default to "", which is neither "1" nor "0".
 */
data class EtvResp(
    /**
     * 编号
     */
    val id: String = "",
    /**
     * 修改人id
     */
    val modifier: String = "",
    /**
     * 创建人id
     */
    val creator: String = "",
    /**
     * 创建日期
     */
    val gmtCreated: String = "",
    /**
     * 修改日期
     */
    val gmtModified: String = "",
    /**
     * 根客户id(集团客户id)
     */
    val rootCustId: Int = 0,
    /**
     * 所属客户id(培训机构或直营)
     */
    val orgCustId: Int = 0,
    /**
     * 学生名称
     */
    val studentName: String = "",
    /**
     * 学生id
     */
    val studentId: Int = 0,
    /**
     * 教师id
     */
    val custId: Int = 0,
    /**
     * 教师名称
     */
    val custName: String = "",
    /**
     * 视频内容快照
     */
    val content: String = "",
    /**
     * 手机号
     */
    val phone: String = "",
    /**
     * 点赞总数
     */
    val liked: Int = 0,
    /**
     * 评论总数
     */
    val commented: Int = 0,
    /**
     * 我是否点赞(1=是;0=否)
     */
    val likeFlag: String = "",
    /**
     * 排序
     */
    val sortNo: Int = 0,
    /**
     * 是否收藏(1=是;0=否)
     */
    val favorite: String = ""
)
