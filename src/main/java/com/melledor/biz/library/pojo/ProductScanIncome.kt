/*
 * Pairs a warehouse_id with scanned codes; codes starts as an empty mutable list when omitted.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProductScanIncome(
    @SerializedName("warehouse_id")
    val warehouseId: Int,
    val codes: ArrayList<String> = ArrayList()
)
