/*
 * Defines a body type with no properties, so each instance holds nothing.
 */
package com.qualaren.ycl.parent.http.req

class EmptyReqBody
