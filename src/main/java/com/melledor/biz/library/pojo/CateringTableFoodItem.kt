/*
 * One dish on a table, with its quantity, Float price and option text.
 */
package com.melledor.biz.library.pojo

data class CateringTableFoodItem(
    val id: Int,
    val name: String,
    val qty: Int,
    val price: Float,
    val optional: String
)
