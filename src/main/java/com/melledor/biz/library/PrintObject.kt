/*
 * Bundles shop, customer, payment and shipping details, an optional logo and PrintGoods entries.
 */
package com.melledor.biz.library

import android.graphics.Bitmap

/**
 * Only goodses is read-only, so callers fill its list in place rather than replacing it; logo
 * defaults to null.
 */
data class PrintObject(
    var printType: PrinterType = PrinterType.UNKNOW,
    var companyName: String = "",
    var shopName: String = "",
    var shopTelephone: String = "",
    var shopAddress: String = "",
    var customerName: String = "",
    var customerPoint: Int = 0,
    var payedAmount: Double = 0.0,
    var coupon:Double=0.0,
    var point: Int = 0,
    var payment: String = "",
    var paymentType: String = "",
    var logo: Bitmap? = null,
    val goodses: ArrayList<PrintGoods> = arrayListOf(),
    var shipName: String = "",
    var shipTelephone: String = "",
    var shipAddress: String = ""
)
