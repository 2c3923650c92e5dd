/*
 * Declares the Retrofit endpoints the app uses against its business backend: login, catering
 * reports, orders, foods and tables, plus company, staff, shop, customer search, finance payment
 * and shop payee calls. Each method returns an unexecuted Call, which the caller must execute or
 * enqueue. Paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface. Write calls send either a string map or a whole CateringOrder as the
 * body, serialized by that instance's converter.
 */
package com.melledor.biz.library.api

import com.melledor.biz.library.pojo.Auth
import com.melledor.biz.library.pojo.CateringData
import com.melledor.biz.library.pojo.CateringOrder
import com.melledor.biz.library.pojo.CateringReportInfo
import com.melledor.biz.library.pojo.CateringTable
import com.melledor.biz.library.pojo.Company
import com.melledor.biz.library.pojo.Customer
import com.melledor.biz.library.pojo.FinancePayResponse
import com.melledor.biz.library.pojo.FinancePayee
import com.melledor.biz.library.pojo.Shop
import com.melledor.biz.library.pojo.Staff
import com.melledor.biz.library.pojo.SuccessResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface Api {
    @POST("auth") fun auth(@Body params: Map<String, String>): Call<Auth>

    /**
     * The fixed type=info query is part of the relative URL, and Retrofit appends shop_id and day
     * to it.
     */
    @GET("catering/report?type=info") fun getCateringReportForInfo(@Query("shop_id") shopId: Int, @Query("day") day: String): Call<CateringReportInfo>

    /**
     * The type and day values are passed through unchecked, so their allowed formats are set by
     * the server.
     */
    @GET("catering/order") fun getCateringOrders(@Query("shop_id") shopId: Int, @Query("type") type: String, @Query("day") day: String): Call<List<CateringOrder>>
    /**
     * The order id is substituted into the path, so each call addresses exactly one order.
     */
    @GET("catering/order/{id}") fun getCateringOrder(@Path("id") id: Int): Call<CateringOrder>
    @POST("catering/order") fun postCateringOrder(@Body params: CateringOrder): Call<SuccessResponse>
    @PUT("catering/order/{id}") fun putCateringOrder(@Path("id") id: Int, @Body params: Map<String, String>): Call<SuccessResponse>

    /**
     * getCateringFoods below requests the same route with the same shop_id parameter and result
     * type.
     */
    @GET("catering/food") fun getCateringData(@Query("shop_id") shopId: Int): Call<CateringData>
    @PUT("catering/food/{id}") fun putCateringFood(@Path("id") id: Int, @Body params: Map<String, String>): Call<SuccessResponse>
    /**
     * Same method, route and body as putCateringFood, so either name sends an identical request.
     */
    @PUT("catering/food/{id}") fun cateringFoodUpdate(@Path("id") id: Int, @Body params: Map<String, String>): Call<SuccessResponse>
    @GET("company") fun getCompany(): Call<Company>
    @GET("staff/{id}") fun getStaff(@Path("id") id: Int): Call<Staff>
    @GET("shop") fun getShops(): Call<List<Shop>>
    /**
     * The keyword becomes a path segment, which Retrofit URL-encodes by default, so spaces or
     * slashes in the search text do not split the path.
     */
    @GET("customer/search/{keyword}") fun getCustomersForSearch(@Path("keyword") keyword: String, @Query("shop_id") shopId: Int): Call<List<Customer>>
    @GET("catering/food") fun getCateringFoods(@Query("shop_id") id: Int): Call<CateringData>
    @GET("catering/table") fun getCateringTables(@Query("shop_id") id: Int): Call<List<CateringTable>>

    /**
     * The id sits in the path, while the payment fields travel as string pairs in the body.
     */
    @POST("finance/pay/{id}")
    fun postFinancePay(@Path("id") id: Int, @Body params: Map<String, String>): Call<FinancePayResponse>

    @GET("shop/{id}/payee")
    fun getShopPayees(@Path("id") id: Int): Call<List<FinancePayee>>
}
