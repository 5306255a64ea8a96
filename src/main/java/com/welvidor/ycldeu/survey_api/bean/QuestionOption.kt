package com.welvidor.ycldeu.survey_api.bean

/**
 *
 * function：Question Options
 */
data class QuestionOption(
    val id: String = "", //ID
    val modifier: String = "",//Editor
    val creator: String = "",//Creator
    val gmtCreated: String = "",//Creation time
    val gmtModified: String = "",//Revise the time
    val surveyId: Long = 0,//Questionnaire ID
    val rootCustId: Int = 0,//Platform ID
    val orgCustId: Int = 0,//Customer ID
    val custId: Int = 0, //Individual ID
    val questionId: Long = 0, // Question ID
    val name: String = "", //Option name
    val type: String = "",//Option type
    val orderNo: Int = 0,// The serial number
    val quantity: Int = 0,//Quantity
    val isDefault: String = "" //Preselect (Y/N)

) {

    /**
     * Matches "Y" in any letter case, so "y" also counts as preselected. An empty default or any
     * other value, such as "N", means the option is not preselected.
     */
    fun isDefaultAnswer() = "Y" == isDefault.uppercase()

}
