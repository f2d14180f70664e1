package com.ralrilor.app.fitness.module.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.repository.entity.UserInfo

class CustomViewModel : BaseViewModel() {
    val customUserInfo:MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }
    /**
     * Lazily creates an empty UserInfo and stores it, so every later call returns the same
     * non-null instance.
     */
    fun getUserInfo():UserInfo{
        var userInfo  = customUserInfo.value
        if (userInfo == null){
            userInfo = UserInfo()
            customUserInfo.value = userInfo
        }
        return userInfo
    }
}
