/*
 * Holds one learner category as an id and a display name, both empty by default.
 */
package com.qualaren.ycl.leaner.http.resp

/**
 * A learner category of the list's category menu; its id goes into the list's path.
 */
class StudentTypeResp {
    var id: String = ""
    var name: String = ""
}
