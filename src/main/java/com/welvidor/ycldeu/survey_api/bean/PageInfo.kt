/*
 * Describes one survey page: its order, a random flag, question ids and questions.
 */
package com.welvidor.ycldeu.survey_api.bean

data class PageInfo(val orderNo:Int = 0,val random:Boolean = false,val questionIds:List<Long> = emptyList(),val questions:List<Question> = emptyList()){
}
