package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

/// 餐饮预定信息
data class CateringReserve (
    val index: Int,
    val id: Int,
    val sn: String,
    var customer: Customer,
    var shop: Shop,
    val table: CateringTable,
    var content: CateringReserveContent,
    var status: Int,
    @SerializedName("status_name")
    var statusName: String,
    var orders: Int,
    @SerializedName("create_time")
    var createTime: String
)
