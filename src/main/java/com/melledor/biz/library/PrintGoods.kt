/*
 * One entry of the goods list that PrintObject carries; every field defaults to empty or zero.
 */
package com.melledor.biz.library

data class PrintGoods(
    var name: String = "",
    var discount: Int = 0,
    var price: Double = 0.0,
    var qty: Int = 0,
    var upc: String="",
    var optional: String="",
    var remark: String=""
)
