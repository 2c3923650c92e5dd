/*
 * Read-only entry in an order group's foods list, holding qty, price, name, spec and optional.
 */
package com.melledor.biz.library.pojo

data class CateringOrderGroupItemFood(
        val qty: Int,
        val price: Double,
        val name: String,
        val spec: String,
        val optional: String
)
