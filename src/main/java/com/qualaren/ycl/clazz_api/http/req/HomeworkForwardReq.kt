/*
 * Body for forwardHomework, which holds the clsInsIds that receive the forwarded homework.
 */
package com.qualaren.ycl.clazz_api.http.req

class HomeworkForwardReq (var clsInsIds:List<String>){
}
