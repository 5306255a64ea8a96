/*
 * Describes one survey question and classifies it by its type, its mandatory flag and its default
 * value.
 */
package com.welvidor.ycldeu.survey_api.bean

/**
 * Only items is var, so the options can be replaced after construction.
 */
data class Question(val id:String = "",val modifier:String = "",val creator:String = "",val gmtCreated:String = "",val gmtModified:String = "",val surveyId:Long = 0,val rootCustId:Int = 0,val type:String = "",val dft:String = "",val cfg:Cfg? = null,val name:String = "",val orderNo:Int = 0,val mandatory:String = "",val pageNo:Int = 0,val orgCustId:Int = 0,val custId:Int = 0,var items:List<QuestionOption> = emptyList()) {

    companion object{
        const val TYPE_SINGLE_CHOICE = "SINGLE_CHOICE"
        const val TYPE_MULTIPLE_CHOICE = "MULTIPLE_CHOICE"
        const val TYPE_SINGLE_INPUT = "SINGLE_INPUT"
        const val TYPE_SELECT = "SELECT"
        private const val INPUT_DATE = "\${util.currentDate()}"
    }

    /**
     * This check is case-sensitive, so only an exact Y counts; y or Yes leaves the question
     * optional.
     */
    fun isRequired(): Boolean = "Y" == mandatory

    /**
     * The type checks ignore case, so single_choice also matches.
     */
    fun isMultipleChoice(): Boolean = TYPE_MULTIPLE_CHOICE.equals(type,ignoreCase = true)

    fun isSingleChoice(): Boolean = TYPE_SINGLE_CHOICE.equals(type,ignoreCase = true)

    fun isSingleInput(): Boolean = TYPE_SINGLE_INPUT.equals(type,ignoreCase = true)

    fun isSelect(): Boolean = TYPE_SELECT.equals(type,ignoreCase = true)

    /**
     * True when dft equals the literal template text, ignoring case; the template is not evaluated
     * here.
     */
    fun isInputDate(): Boolean = INPUT_DATE.equals(dft,ignoreCase = true)
}
