/*
 * Immutable record of a name, price and unit, integer multiple and required values, and a list of
 * strings.
 */
package com.melledor.biz.library.pojo

data class CateringFoodOptional (
        val name: String,
        val multiple: Int,
        val price: Double,
        val required: Int,
        val unit: String,
        val data: List<String>
)
