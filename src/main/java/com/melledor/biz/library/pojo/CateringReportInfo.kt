/*
 * Holds catering order report figures; Gson maps each property from the snake_case JSON key in its
 * @SerializedName.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

/**
 * Order counts are Ints and money totals are Doubles.
 */
data class CateringReportInfo(
    @SerializedName("order_unfinished")
    val orderUnfinished: Int,
    @SerializedName("order_finished")
    val orderFinished: Int,
    @SerializedName("order_total")
    val orderTotal: Int,
    @SerializedName("total_finished")
    val totalFinished: Double,
    @SerializedName("total_all")
    val totalAll: Double
)
