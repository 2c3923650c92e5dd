/*
 * Loads today's catering orders, filtered by the status kind held in type, and changes an order's
 * status. getOrders replaces orders with the server list, or with an empty list on an error
 * status. updateOrderStatus edits the given order object in place. Both methods return a fresh
 * loading flag that starts true and turns false when the request ends.
 */
package com.melledor.biz.cate.mob.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melledor.biz.library.Const
import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.pojo.CateringOrder
import com.melledor.biz.library.pojo.SuccessResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderViewModel : ViewModel() {
    /**
     * This value is sent as the filter in getOrders, so set it before calling getOrders to load a
     * different set of orders.
     */
    val type: MutableLiveData<String> = MutableLiveData(Const.STRING_UNFINISHED)
    val orders: MutableLiveData<List<CateringOrder>> = MutableLiveData()
    val order: MutableLiveData<CateringOrder> = MutableLiveData()

    init {
        // Starts as an empty list so observers do not see null before the first load.
        this.orders.value = mutableListOf()
    }

    fun getOrders(): LiveData<Boolean> {
        var loading: MutableLiveData<Boolean> = MutableLiveData(true)
        val service = ServiceInstance.api()
        service.getCateringOrders(ServiceInstance.getInstance().shop!!.id, type.value!!, "today")
            .enqueue(object : Callback<List<CateringOrder>> {
                override fun onFailure(call: Call<List<CateringOrder>>, t: Throwable) {
                    loading.value = false
                }

                override fun onResponse(
                    call: Call<List<CateringOrder>>,
                    response: Response<List<CateringOrder>>
                ) {
                    loading.value = false
                    // A network failure leaves orders unchanged, while an error status replaces
                    // them with an empty list.
                    if (response.isSuccessful) {
                        orders.value = response.body()!!
                    } else {
                        orders.value = listOf()
                    }
                }

            })
        return loading
    }

    fun updateOrderStatus(order: CateringOrder, status: Int): LiveData<Boolean> {
        var loading = MutableLiveData(true)
        val params = mapOf<String, String>(
            "order_status" to status.toString(),
        )
        ServiceInstance.api()
            .putCateringOrder(order.id, params)
            .enqueue(object : Callback<SuccessResponse> {
                override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                    loading.value = false
                }

                override fun onResponse(
                    call: Call<SuccessResponse>,
                    response: Response<SuccessResponse>
                ) {
                    // The order is edited only on success. For the confirm status its display name
                    // is also replaced, while other statuses keep the old name.
                    if (response.isSuccessful) {
                        order.orderStatus = status
                        if (status == Const.CATERING_ORDER_STATUS_CONFIRM) {
                            order.orderStatusName = "已确认"
                        }
                    }
                    // The flag is cleared after the edit, so an observer of this flag already sees
                    // the new status.
                    loading.value = false
                }

            })
        return loading
    }
}
