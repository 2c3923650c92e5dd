/*
 * Holds one customer's id, name, telephone, head image URL and point count.
 */
package com.melledor.biz.library.pojo

data class Customer(val id: Int,
                    val name: String,
                    val telephone: String,
                    val headimgurl: String,
                    val point: Int)
