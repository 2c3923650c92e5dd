/*
 * Holds a finance payment reply: success flag, code, message, sn and the payinfo_id value.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

data class FinancePayResponse(
    val success: Boolean,
    val code: String,
    val message: String,
    val sn: String,
    @SerializedName("payinfo_id")
    val payinfoId: Int
)
