/*
 * Adapter that passes its five settings straight to QuestionAdapter and always sets the sixth
 * constructor argument to false.
 */
package com.welvidor.qualaren.views

class QuestionFillAdapter(
    private val referId: String,
    private val objectId: String,
    private val isTemplate: Boolean,
    private val showTemplateHint: Boolean,
    private val needApplyTemplate: Boolean
): QuestionAdapter(referId, objectId, isTemplate, showTemplateHint, needApplyTemplate, false)
