/*
 * Describes a payee by type, title, status and image, with typeName read from the JSON key
 * type_name.
 */
package com.melledor.biz.library.pojo

import com.google.gson.annotations.SerializedName

/**
 * id is 0 unless the constructor is given one.
 */
data class FinancePayee(val id: Int = 0, 
                        val type: String, 
                        val title: String, 
                        val status: Int,
                        val image: String,
                        @SerializedName("type_name")
                        val typeName: String)
