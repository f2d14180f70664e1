package com.ralrilor.app.fitness.module.splash.viewmodel

import app.fitness.data.UserConfig
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import kotlinx.coroutines.CoroutineScope

class UserInfoViewModelUnBind1(private val model:UserInfoViewModel){

	/**
	 * Logs in again with the stored account to fetch the latest user information.
	 */
	suspend fun CoroutineScope.run() {
		// 自动登陆
		val user = UserConfig.getUserInfo()
		// Login runs in the model's own scope, so this returns at once. Only failures show the
		// network error toast.
		user?.run {
			model.loginWithToken(accessToken, openID, { }, { ToastUtils.showShort(R.string.net_error) })
		}
	}

}
