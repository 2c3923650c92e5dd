/*
 * Holds a company's contact details and logo addresses, with serviceTelephone read from the JSON
 * key service_telephone.
 */
package com.melledor.biz.library.pojo

import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName

/**
 * billlogoBitmap is the only mutable field and starts null.
 */
data class Company(val name: String,
                   @SerializedName("service_telephone")
                   val serviceTelephone: String,
                   val billlogo: String,
                   val logo: String,
                   val address: String,
                   val telephone: String,
                   val hotline: String,
                   val web: String,
                   var billlogoBitmap: Bitmap? = null)
