/*
 * Reservation details, all kept as strings; remark and contact fields are mutable.
 */
package com.melledor.biz.library.pojo

data class CateringReserveContent(
    val date: String,
    val time: String,
    val seats: String,
    var remark: String,
    var name: String,
    var telephone: String,
)
