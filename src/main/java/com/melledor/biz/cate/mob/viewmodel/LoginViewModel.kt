/*
 * Holds the login screen's state as LiveData: the domain, username and password entries and the
 * Auth result, all starting without a value.
 */
package com.melledor.biz.cate.mob.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melledor.biz.library.pojo.Auth

class LoginViewModel : ViewModel() {
    val domain: MutableLiveData<String> = MutableLiveData()
    var username: MutableLiveData<String> = MutableLiveData()
    var password: MutableLiveData<String> = MutableLiveData()
    val auth: MutableLiveData<Auth> = MutableLiveData()
}
