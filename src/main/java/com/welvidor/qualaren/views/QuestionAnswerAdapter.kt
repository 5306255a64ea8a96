package com.welvidor.qualaren.views

/**
 * 专门供显示问卷和答案的 Adapter
 */
class QuestionAnswerAdapter : QuestionAdapter("", "", false, false, false, true)
