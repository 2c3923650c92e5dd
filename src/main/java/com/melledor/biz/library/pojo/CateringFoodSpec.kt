/*
 * Spec record whose name is fixed, while price and enable can be reassigned.
 */
package com.melledor.biz.library.pojo

data class CateringFoodSpec (
        val name: String,
        var price: Double,
        var enable: Int
)
