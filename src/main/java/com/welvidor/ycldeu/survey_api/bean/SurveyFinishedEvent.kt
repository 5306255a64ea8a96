/*
 * Declares a memberless class whose instances carry no data beyond their type.
 */
package com.welvidor.ycldeu.survey_api.bean

class SurveyFinishedEvent
