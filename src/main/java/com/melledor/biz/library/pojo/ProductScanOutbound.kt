/*
 * Pairs a dealer_id with scanned codes; codes starts as an empty mutable list when omitted.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProductScanOutbound(
    @SerializedName("dealer_id")
    val dealerId: Int,
    val codes: ArrayList<String> = ArrayList()
)
