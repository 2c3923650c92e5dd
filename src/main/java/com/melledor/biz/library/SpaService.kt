/*
 * Builds the shop report address from the current shop id, session token and day, throwing if no
 * shop is selected.
 */
package com.melledor.biz.library

class SpaService {
    companion object {
        fun getShopReport(day: String): String {
            val instance = ServiceInstance.instance
            val shop = instance.shop ?: throw NullPointerException()
            return "https://app.vendor.example/spa/catering/report/shop?shop_id=${shop.id}&token=${instance.token}&day=${day}"
        }
    }
}
