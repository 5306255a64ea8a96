/*
 * Has no fields, so no value of the reply is read through it.
 */
package com.qualaren.ycl.teacher.http.resp

class NewApplyResp
