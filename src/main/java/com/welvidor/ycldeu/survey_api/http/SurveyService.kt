/*
 * Declares the survey endpoints as Retrofit calls, each returning an Observable of the shared
 * result wrapper. Every path starts with a slash, so it resolves against the host of the Retrofit
 * base URL and not against the base URL's path. GET and DELETE calls pass ids in path segments or
 * query parameters. submit and the two list POSTs send their arguments as request bodies through
 * the configured converter.
 */
package com.welvidor.ycldeu.survey_api.http

import com.teltalor.base.http.ZflBaseApiResult
import com.welvidor.ycldeu.survey_api.bean.CourseResp
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyAnswersDetail
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SurveyService {

    @POST("/api/edu/v1/survey/submit")
    fun submit(@Body submitReq: SurveySubmitReq): Observable<ZflBaseApiResult<Map<String, Long>>>

    /**
     * The fixed question=Y stays in the URL, and code is added as a second query parameter.
     */
    @GET("/api/edu/v1/survey/detailByCode?question=Y")
    fun fetchSurvey(@Query("code") code: String): Observable<ZflBaseApiResult<Survey>>

    @GET("/api/edu//v1/survey/list/student")
    fun fetchSurveyList(): Observable<ZflBaseApiResult<List<Survey>>>

    @GET("/api/edu/v1/class/student/student/{stuId}/joined")
    fun fetchJoinedCourse(@Path("stuId") stuId: String): Observable<ZflBaseApiResult<List<CourseResp>>>

    /**
     * Uses the same path template as deleteSurveyAnswer, and only the parameter name differs.
     */
    @DELETE("/api/edu/v1/survey/answer/delete/{surveyId}")
    fun deleteSurvey(@Path("surveyId")surveyId: String): Observable<ZflBaseApiResult<Int>>

    /**
     * The student id goes in the path, and the paging values go in the body.
     */
    @POST("/api/edu/v1/survey/answer/page/list/student/{studentId}")
    fun fetchStudentAnsweredSurvey(
            @Path("studentId") stuId: String,
            @Body reqBody: Map<String, String>
    ): Observable<ZflBaseApiResult<List<SurveyListItem>>>

    @GET("/api/edu/v1/survey/result?&survey=Y")
    fun fetchAnswer(@Query("answerId") answerId: String): Observable<ZflBaseApiResult<SurveyAnswersDetail>>

    @DELETE("/api/edu/v1/survey/answer/delete/{answerId}")
    fun deleteSurveyAnswer(@Path("answerId") answerId: String): Observable<ZflBaseApiResult<Int>>

    @POST("/api/edu/v1/survey/answer/list")
    fun fetchSurveyList(
            @Body body: Map<String, String>
    ): Observable<ZflBaseApiResult<List<SurveyListItem>>>
}
