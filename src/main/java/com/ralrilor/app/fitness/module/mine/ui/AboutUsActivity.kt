/*
 * Shows the app's version name and wires the about page's two policy rows and its toolbar to click
 * handlers. A policy row opens its page in WebViewActivity with an empty title, and the toolbar
 * closes the activity.
 */
package com.ralrilor.app.fitness.module.mine.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity
import com.ralrilor.app.fitness.module.common.ext.setOnClickListeners
import com.blankj.utilcode.util.AppUtils

class AboutUsActivity : BaseActivity() {
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_version).text = AppUtils.getAppVersionName().toString()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_about_us

    override fun onLazyClick() {
        arrayOf<View>(
            findViewById(R.id.user_protocol),
            findViewById(R.id.privacy_protocol),
            findViewById(R.id.toolbar)
        ).setOnClickListeners {
            // The when yields a page address for the two policy rows and null for anything else.
            // The toolbar branch calls finish() first and then yields null, so the let block opens
            // no page.
            when (it.id) {
                R.id.privacy_protocol -> "https://sites.google.com/view/noxfitness-privacy/"
                R.id.user_protocol -> "https://sites.google.com/view/noxfit-tos/"
                R.id.toolbar -> {
                    finish(); null
                }
                else -> null
            }?.let {
                WebViewActivity.start(this, it, "")
            }
        }
    }


}
