/*
 * The login result, where Gson fills staffId from the staff_id key.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

data class Auth(
    @SerializedName("staff_id") val staffId: Int,
    val domain: String,
    val token: String,
    val expire: Int
)
