/*
 * Order group record with a fixed name and foods list, and mutable coupon, packageFee, total and
 * payed amounts.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

/**
 * Gson fills packageFee from the JSON key package_fee.
 */
data class CateringOrderGroupItem(
        val name: String,
        var coupon: Double,
        @SerializedName("package_fee")
        var packageFee: Double,
        var total: Double,
        var payed: Double,
        val foods: List<CateringOrderGroupItemFood>
)
