/*
 * A request body that holds only an integer companyType filter.
 */
package com.qualaren.ycl.user.http.req

data class SchoolReq(val companyType: Int)
