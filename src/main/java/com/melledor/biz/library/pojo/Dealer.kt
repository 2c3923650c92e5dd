/*
 * Holds a dealer's id, name and image, with categoryName read from the JSON key category_name.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

data class Dealer(val id: Int,
                  val name: String,
                  @SerializedName("category_name")
                  val categoryName: String,
                  val image: String)
