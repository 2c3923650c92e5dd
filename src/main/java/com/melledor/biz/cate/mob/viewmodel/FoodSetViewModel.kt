/*
 * Loads a shop's catering foods and categories, filters foods by category and sends food edits.
 * selectCategory reads the foods that updateData stored, so a successful load must come first.
 * Each network method returns a new loading flag that starts true and turns false when its request
 * ends.
 */
package com.melledor.biz.cate.mob.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.pojo.CateringCategory
import com.melledor.biz.library.pojo.CateringData
import com.melledor.biz.library.pojo.CateringFood
import com.melledor.biz.library.pojo.SuccessResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FoodSetViewModel : ViewModel() {
    val foods: MutableLiveData<List<CateringFood>> = MutableLiveData()
    val categories: MutableLiveData<List<CateringCategory>> = MutableLiveData()
    val category: MutableLiveData<CateringCategory> = MutableLiveData()
    val currentFoods: MutableLiveData<List<CateringFood>> = MutableLiveData()
    val food: MutableLiveData<CateringFood> = MutableLiveData()

    fun updateData(): LiveData<Boolean> {
        var foodSetLoading: MutableLiveData<Boolean> = MutableLiveData(true)

        // The shop in ServiceInstance must already be set, because its id is read with a non-null
        // assertion.
        val service = ServiceInstance.api()
        service.getCateringFoods(ServiceInstance.getInstance().shop!!.id)
            .enqueue(object : Callback<CateringData> {
                override fun onFailure(call: Call<CateringData>, t: Throwable) {
                    foodSetLoading.value = false
                }

                override fun onResponse(
                    call: Call<CateringData>,
                    response: Response<CateringData>
                ) {
                    // The flag clears for failures and error statuses alike, but foods and
                    // categories change only on a successful response.
                    foodSetLoading.value = false
                    if (response.isSuccessful) {
                        foods.value = response.body()!!.foods
                        categories.value = response.body()!!.categories
                    }
                }
            })

        return foodSetLoading;
    }

    fun selectCategory(item: CateringCategory) {
        // Foods with category ids 1, 2 and 1 and an item with id 1 give the first and third foods,
        // kept in their original order.
        val items: MutableCollection<CateringFood> = mutableListOf()
        foods.value!!.forEach {
            if (item.id == it.categoryId) {
                items.add(it)
            }
        }
        // currentFoods is set first, so observers of category find the matching list already
        // published.
        this.currentFoods.value = items.toList()
        this.category.value = item
    }

    fun updateFood(item: CateringFood, params: Map<String, String>): LiveData<Boolean> {
        val loading = MutableLiveData(true)
        ServiceInstance.api()
            .putCateringFood(item.id, params).enqueue(object : Callback<SuccessResponse> {
                override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                    loading.value = false
                }

                override fun onResponse(
                    call: Call<SuccessResponse>,
                    response: Response<SuccessResponse>
                ) {
                    // The flag clears for any HTTP status, and neither the passed item nor the
                    // food LiveData is updated here.
                    loading.value = false
                }

            })
        return loading;
    }
}
