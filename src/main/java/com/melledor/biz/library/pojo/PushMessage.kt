/*
 * Push payload of five fields; Gson fills shopId from the JSON key shop_id, and the other keys
 * match their property names.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

data class PushMessage(val module: String, val id:Int, val message:String, @SerializedName("shop_id") val shopId:Int, val type:Int) {
}
