/*
 * Order food record in which id, name, optional and image are fixed and the other fields are
 * mutable.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key print_tag into printTag, and the fields with defaults may be left out of
 * Kotlin constructor calls.
 */
data class CateringOrderFood(
        val id: Int,
        val name: String,
        var price: Double,
        var qty: Int = 0,
        val optional: String,
        val image: String,
        var originalPrice: Double = 0.0,
        @SerializedName("print_tag")
        var printTag: Int = 0,
        var spec: String = ""
)
