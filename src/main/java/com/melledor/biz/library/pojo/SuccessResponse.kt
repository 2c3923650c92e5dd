/*
 * Response body carrying success, message and total; each JSON key matches its property name.
 */
package com.melledor.biz.library.pojo

data class SuccessResponse(val success:Int, val message:String, val total:Int) {
}
