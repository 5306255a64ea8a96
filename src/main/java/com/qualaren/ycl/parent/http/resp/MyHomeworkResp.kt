/*
 * Holds one homework record as immutable values: ids, names, status, type and content, with
 * timestamps kept as unparsed strings, plus an optional MyHomeworkExtra that defaults to null.
 */
package com.qualaren.ycl.parent.http.resp

/**
 * Every one of the 21 properties has a default, so Kotlin also generates a no-argument
 * constructor; data-class equals, hashCode and copy compare and copy all of them.
 */
data class MyHomeworkResp  (val id:String = "",
                       val modifier:String = "",
                       val creator:String = "",
                       val gmtCreated:String = "",
                       val gmtModified:String = "",
                       val rootCustId:Int = 0,
                       val orgCustId:Int = 0,
                       val referId:Long = 0,
                       val defCircleId:Long = 0,
                       val clsInsId:Long = 0,
                       val clsDefId :Long = 0,
                       val finishedAt:String = "",
                       val clsDefName :String = "",
                       val studentName :String = "",
                       val status :String  = "",
                       val studentId :Int  = 0,
                       val type :String  = "",
                       val custId :Int  = 0,
                       val content:String = "",
                       val extra : MyHomeworkExtra? = null,
                       val my : Boolean = false)
