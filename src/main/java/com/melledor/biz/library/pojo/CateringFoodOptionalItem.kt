/*
 * Option record with Boolean multiple and required fields, where only selected can be reassigned
 * after construction.
 */
package com.melledor.biz.library.pojo

data class CateringFoodOptionalItem (
        val category: String,
        val name: String,
        val multiple: Boolean,
        val required: Boolean,
        val price: Double,
        var selected: Boolean
)
