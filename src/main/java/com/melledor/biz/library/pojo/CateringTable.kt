/*
 * A dining table; here seats is an Int, unlike the reservation's string.
 */
package com.melledor.biz.library.pojo

data class CateringTable(
    val id: Int,
    val name: String,
    val seats: Int
)
