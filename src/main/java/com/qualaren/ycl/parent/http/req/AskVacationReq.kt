/*
 * Declares a request type with no properties, so instances carry no data.
 */
package com.qualaren.ycl.parent.http.req

class AskVacationReq
