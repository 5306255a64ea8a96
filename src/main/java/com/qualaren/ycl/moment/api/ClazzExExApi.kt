/*
 * Injectable ClazzExApi subclass that hands its Retrofit instance to the parent unchanged.
 */
package com.qualaren.ycl.moment.api

import com.qualaren.ycl.clazz_api.http.ClazzExApi
import javax.inject.Inject
import retrofit2.Retrofit

class ClazzExExApi @Inject constructor(val retrofit: Retrofit) : ClazzExApi(retrofit)
