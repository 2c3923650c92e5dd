/*
 * A smaller Retrofit service for login, company, shop and staff lookups, and for registering and
 * removing a device. Its first four routes match ones in Api, so both interfaces reach the same
 * server paths when built on the same base URL.
 */
package com.melledor.biz.library.api

import com.melledor.biz.library.pojo.Auth
import com.melledor.biz.library.pojo.Company
import com.melledor.biz.library.pojo.Shop
import com.melledor.biz.library.pojo.Staff
import com.melledor.biz.library.pojo.SuccessResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface Base {
    @POST("auth") fun auth(@Body params: Map<String, String>): Call<Auth>
    @GET("company") fun company(): Call<Company>
    @GET("shop") fun shop(): Call<List<Shop>>
    @GET("staff/{id}") fun staff(@Path("id") id: Int): Call<Staff>
    @POST("device") fun deviceRegister(@Body params: Map<String, String>): Call<SuccessResponse>
    /**
     * The device token is sent as an encoded path segment, not in a body.
     */
    @DELETE("device/{token}") fun deviceUnregister(@Path("token") token: String): Call<SuccessResponse>
}
