package com.welvidor.qualaren.views

import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult

/**
 * 问卷调查提供者
 * 问卷调查填写的整个过程：
 * 1，获取到当前调查问卷
 * 2，针对问卷中的每一个题目，设置对应的答案
 * 3，获取到最终生成的答案：
 */
interface ISurveyRepo {

    /**
     * 获取到当前的回答
     */
    fun getSurveyFillResult(): SurveyFillResult

}
