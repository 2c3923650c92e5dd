/*
 * Settings nested inside Shop; Gson maps the snake_case keys pos_logo, ship_distance and
 * catering_order_confirm onto camelCase properties, while time keeps its own name.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

data class ShopConfig(@SerializedName("pos_logo") val posLogo:String, val time:String,
                      @SerializedName("ship_distance") val shipDistance:Int,
                        @SerializedName("catering_order_confirm") val cateringOrderConfirm:Int) {
}
