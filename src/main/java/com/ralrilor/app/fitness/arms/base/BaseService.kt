package com.ralrilor.app.fitness.arms.base

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Base of the app's started services. They are not bound, so onBind returns null.
 */
abstract class BaseService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
