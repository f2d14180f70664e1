package com.ralrilor.app.fitness.module.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import app.store.query.UserRepository
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.repository.entity.UserInfo

class CustomViewModel : BaseViewModel() {
    val customUserInfo:MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }
    /**
     * Lazily takes the current user (a signed-in account completes its profile here), or a new
     * UserInfo when there is none, and stores it, so every later call returns the same instance.
     */
    fun getUserInfo():UserInfo{
        var userInfo  = customUserInfo.value
        if (userInfo == null){
            userInfo = UserRepository.getCurrentUser() ?: UserInfo()
            customUserInfo.value = userInfo
        }
        return userInfo
    }
}
