/*
 * One food item, as Gson reads it from snake-case JSON keys. The price, online status, sale status
 * and optional-selection fields are declared var, so they can be changed on an existing instance.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

data class CateringFood(
    val id: Int,
    @SerializedName("category_id") val categoryId: Int,
    val name: String,
    val image: String,
    var price: Double,
    val status: Int,
    @SerializedName("status_online") var statusOnline: Int,
    @SerializedName("status_sale") var statusSale: Int,
    val optionals: List<CateringFoodOptional>,
    var optionalPrice: Double = 0.0,
    var optionalSelected: List<String> = emptyList(),
    val tags: List<String>,
    val specs: List<CateringFoodSpec>,
    @SerializedName("specs_price") val specsPrice: String
)
