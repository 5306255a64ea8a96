/*
 * Holds a fixed name plus date and status strings that start empty.
 */
package com.qualaren.ycl.teacher.approve.bean

class DetailApproveBean(val name:String) {

    var date:String=""
    var status:String=""
}
