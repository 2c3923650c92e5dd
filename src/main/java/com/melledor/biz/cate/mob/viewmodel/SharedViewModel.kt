/*
 * Holds data shared across screens: the staff record, the shop list with a current shop, the
 * company, an optional Bluetooth device, a day string and an error text. initData starts three
 * independent requests whose callbacks may arrive in any order. Each failure writes errorMessage,
 * so it keeps only the latest error. staffId and the API client come from ServiceInstance and must
 * be ready before initData runs.
 */
package com.melledor.biz.cate.mob.viewmodel

import android.bluetooth.BluetoothDevice
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.pojo.Company
import com.melledor.biz.library.pojo.Shop
import com.melledor.biz.library.pojo.Staff

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SharedViewModel : ViewModel() {
    val staff: MutableLiveData<Staff> = MutableLiveData()
    val shops: MutableLiveData<List<Shop>> = MutableLiveData()
    val shop: MutableLiveData<Shop> = MutableLiveData()
    val company: MutableLiveData<Company> = MutableLiveData()
    var errorMessage: MutableLiveData<String> = MutableLiveData()
    var printerPOS: MutableLiveData<BluetoothDevice?> = MutableLiveData()
    val day: MutableLiveData<String> = MutableLiveData()

    init {
        // Starts empty so observers get a list rather than null before updateShops answers.
        shops.value = listOf()
    }

    fun initData() {
        // No call waits for another, so nothing here may assume that staff, shops or company
        // arrive first.
        updateStaff()
        updateShops()
        updateCompany()
    }

    private fun updateStaff() {
        val service = ServiceInstance.api()
        service
            .getStaff(ServiceInstance.getInstance().staffId).enqueue(object : Callback<Staff> {
                override fun onResponse(call: Call<Staff>, response: Response<Staff>) {
                    if (response.isSuccessful) {
                        staff.value = response.body()
                    } else {
                        // An error status puts the raw error body text into errorMessage, and
                        // staff keeps its previous value.
                        errorMessage.value = response.errorBody()!!.string()
                    }
                }

                override fun onFailure(call: Call<Staff>, t: Throwable) {
                    Log.e("VM", t.message)
                    errorMessage.value = t.message
                }

            })
    }


    private fun updateShops() {
        val service = ServiceInstance.api()
        service.getShops().enqueue(object : Callback<List<Shop>> {
            override fun onFailure(call: Call<List<Shop>>, t: Throwable) {
                errorMessage.value = t.message
            }

            override fun onResponse(call: Call<List<Shop>>, response: Response<List<Shop>>) {
                if (response.isSuccessful) {
                    shops.value = response.body()
                    // The first shop becomes current. For example, a list of three shops selects
                    // index 0, while an empty list leaves shop as it was.
                    if (shops.value!!.isNotEmpty()) shop.value = shops.value!![0]
                } else {
                    errorMessage.value = response.errorBody()!!.string()
                }
            }

        })


    }

    private fun updateCompany() {
        val service = ServiceInstance.api()
        service.getCompany().enqueue(object : Callback<Company> {
            override fun onFailure(call: Call<Company>, t: Throwable) {
                errorMessage.value = t.message
            }

            override fun onResponse(call: Call<Company>, response: Response<Company>) {
                if (response.isSuccessful) {
                    company.value = response.body()
                    // The company is also copied into the ServiceInstance singleton so code
                    // outside this view model can read it.
                    ServiceInstance.getInstance().company = company.value
                } else {
                    errorMessage.value = response.errorBody()!!.string()
                }
            }

        })
    }
}
