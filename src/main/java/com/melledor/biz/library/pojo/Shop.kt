/*
 * Shop record whose config property holds a nested ShopConfig object.
 */
package com.melledor.biz.library.pojo

data class Shop(val id:Int, val name:String, val image:String, val telephone:String, val address:String,
                val config:ShopConfig) {
}
