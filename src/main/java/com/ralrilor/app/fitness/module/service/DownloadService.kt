/*
 * An IntentService that checks for, downloads and unpacks a resource bundle under the app's
 * internal files folder, keeping its state in ObjectBoxHelper under the keys res_version and
 * res_language. onHandleIntent puts the service in the foreground on Android O and later, then
 * hands checkResUpdate to the app executor. checkResUpdate asks TrainApi for increments since the
 * stored version and passes the reply to DownloadIncrementCallback. The companion helpers check,
 * download, verify and unzip Res/Res.zip, while downloadFile fetches single files into
 * Res/<parentName>/ through DownloadTaskListener. That listener retries failed files from a
 * per-name counter and stores the version when a download completes.
 */
package com.ralrilor.app.fitness.module.service

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build

import com.ralrilor.app.common.download.core.cause.EndCause
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.utils.LogEventConstant

import com.ralrilor.app.common.download.core.DownloadRequest
import com.ralrilor.app.common.download.core.listener.DownloadListener
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper
import app.fitness.data.api.TrainApi
import app.download.DownloadFallbackTask
import app.download.DownloadIncrementCallback
import app.download.DownloadResultListener
import app.analytics.DownloadHelper
import app.analytics.EventLogger
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.ralrilor.app.fitness.arms.utils.ArmsUtils

import com.nox.fitness.weight.loss.workout.R

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ZipUtils
import androidx.core.app.NotificationCompat

import java.io.File
import java.io.IOException

/**
 * onHandleIntent returns as soon as checkResUpdate is submitted, so the update work runs on the
 * executor and not on the IntentService worker thread.
 */
class DownloadService: IntentService("IntentService") {

    @JvmField
    val TAG = DownloadService::class.java.simpleName

    /**
     * Passed to startForeground, which does not accept an id of 0.
     */
    private val NOTIFICATION_ID = 100

    /**
     * Joined with PathUtils.getInternalAppFilesPath() to build every path here: Res/Res.zip for
     * the bundle and Res/<parentName>/<fileName> for single files.
     */
    @JvmField
    val resFolderName = "Res"
    @JvmField
    val zipFileName = "Res.zip"

    companion object {

        /**
         * If the stored language differs from the current app_lan string, res_version is reset to
         * 0 so the request asks from the start. For example, stored "en" with a current "de"
         * resets the version to 0.
         */
        @JvmStatic
        fun checkResUpdate(service: DownloadService) {
            val thread = Thread.currentThread()
            val name = thread.name
            val lan = ObjectBoxHelper.getString("res_language", "")
            if(lan != service.getString(com.nox.fitness.weight.loss.workout.R.string.app_lan)) {
                ObjectBoxHelper.put("res_version", 0)
            }
            // enqueue is asynchronous, so this method returns before any reply arrives, and the
            // reply goes to DownloadIncrementCallback holding this service.
            val trainApi = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(TrainApi::class.java)
            trainApi.fetchIncrementRes(ObjectBoxHelper.getLong("res_version").toString(), NoxApplication.getInstance().getString(com.nox.fitness.weight.loss.workout.R.string.app_lan)).enqueue(DownloadIncrementCallback(service))
        }

        /**
         * Three cases, with MD5 compared ignoring case: the zip is missing, so it is downloaded;
         * the zip exists but its MD5 differs, so it is deleted and downloaded; the zip matches, so
         * DownloadFallbackTask runs on the executor instead.
         */
        @JvmStatic
        fun downloadIfNeeded(service: DownloadService, url: String, md5: String, version: Long) {
            var metMD5 = false
            val filePath = "${PathUtils.getInternalAppFilesPath()}/${service.resFolderName}/${service.zipFileName}"
            // The folder must exist before the file check and before DownloadHelper writes the zip
            // into it.
            FileUtils.createOrExistsDir("${PathUtils.getInternalAppFilesPath()}/${service.resFolderName}")
            if(FileUtils.isFileExists(filePath)) {
                metMD5 = md5.equals(FileUtils.getFileMD5ToString(filePath), true)
                if(!metMD5) {
                    FileUtils.delete(filePath)
                }
            }
            if(!metMD5) {
                DownloadHelper.startDownload(url, service.resFolderName, service.zipFileName,  DownloadResultListener(service, md5, version, url))
            } else {
                ArmsUtils.obtainAppComponentFromContext(service).executorService().execute(DownloadFallbackTask(service, md5, version, url))
            }
        }

        /**
         * Creates the folder and, if absent, the zip file, so both File objects point at existing
         * paths. The zip is then extracted into the same Res folder that holds it.
         */
        @JvmStatic
        fun unzipResource(service: DownloadService, version: Long) {
            val thread = Thread.currentThread()
            val name = thread.name
            FileUtils.createOrExistsDir("${PathUtils.getInternalAppFilesPath()}/${service.resFolderName}")
            FileUtils.createOrExistsFile("${PathUtils.getInternalAppFilesPath()}/${service.resFolderName}/${service.zipFileName}")
            try {
                val unzipFile =  File("${PathUtils.getInternalAppFilesPath()}/${service.resFolderName}/${service.zipFileName}");
                val targetDirectory = File("${PathUtils.getInternalAppFilesPath()}/${service.resFolderName}")
                // The version and language are saved only if ZipUtils.unzipFile returns without an IOException.
                // On failure the old values stay, so the next check asks from the same version.
                ZipUtils.unzipFile(unzipFile,targetDirectory)
                //设置版本号
                ObjectBoxHelper.put("res_version", version)
                ObjectBoxHelper.put("res_language", service.getString(com.nox.fitness.weight.loss.workout.R.string.app_lan))
                // The zip is deleted only after a successful unzip. On an IOException it stays on
                // disk.
                FileUtils.delete(File("${PathUtils.getInternalAppFilesPath()}/${service.resFolderName}/${service.zipFileName}"))
            }catch (e: IOException) {
                e.message
                // Only a fixed message is logged under unzip_error, not the exception text.
                EventLogger.logEvent(LogEventConstant.unzip_error, mapOf("error" to "unzip error"))
            }

        }

        /**
         * Reads the MD5 of Res/Res.zip and logs "MD5 not equal" under unzip_error on a mismatch.
         */
        @JvmStatic
        fun verifyMd5(service: DownloadService, md5: String): Boolean {
            val filePath = "${PathUtils.getInternalAppFilesPath()}/${service.resFolderName}/${service.zipFileName}"
            // The comparison ignores case. On a mismatch the path is handed to FileUtils.delete and false is
            // returned.
            val flag = md5.equals(FileUtils.getFileMD5ToString(filePath), true)
            if(!flag) {
                EventLogger.logEvent(LogEventConstant.unzip_error, mapOf("error" to "MD5 not equal"))
                FileUtils.delete(filePath)
            }
            return flag
        }
    }


    /**
     * Retry budget per file name, shared by every DownloadTaskListener of this service instance.
     * Entries are never removed.
     */
    @JvmField
    val retryCounts: MutableMap<String, Int> = mutableMapOf()


    override fun onHandleIntent(intent: Intent?) {
        // From Android O, the notification passed to startForeground needs a channel. The channel
        // id and name both come from app_name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.app_name)
            val channel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            channel.name = getString(R.string.app_name)
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(this, channelId).run {
                setContentTitle(getString(R.string.app_name))
                // 2 is the NotificationCompat maximum priority, which applies on versions before
                // channels.
                setPriority(2)
                setAutoCancel(true)
                setShowWhen(true)
                setSmallIcon(com.nox.fitness.weight.loss.workout.R.drawable.icon_logo_small)
                setColor(Utils.getApp().resources.getColor(com.nox.fitness.weight.loss.workout.R.color.FF5D4B))
                build()
            }
            startForeground(NOTIFICATION_ID, notification)
        }
        ArmsUtils.obtainAppComponentFromContext(this).executorService().execute{checkResUpdate(this)}
    }

    /**
     * A version of -1 means a completed download records nothing.
     */
    private inner class DownloadTaskListener(private val version: Long, private val taskKey: String, private val parentName: String) : DownloadListener() {
        override fun taskStart(task: DownloadRequest) {

        }

        override fun taskEnd(task: DownloadRequest, cause: EndCause, e: Exception?) {
            when(cause) {
                EndCause.ERROR -> {
                    EventLogger.logEvent(LogEventConstant.download_file_error)
                    // each file gets up to three retries
                    if(retryCounts.containsKey(taskKey).not()) retryCounts[taskKey] = 3
                    // Trace: on the first error the count is set to 3, a retry is queued and the
                    // count drops to 2. Errors at 2 and 1 queue two more retries, and an error at
                    // 0 queues none, so there are three retries in all.
                    if(retryCounts[taskKey]!! > 0) {
                        ArmsUtils.obtainAppComponentFromContext(this@DownloadService).executorService().execute(RetryTask())
                        retryCounts[taskKey] = retryCounts[taskKey]!! - 1
                    }
                }
                EndCause.COMPLETED -> {
                    if(version != -1L) {
                        ObjectBoxHelper.put("res_version", version)
                        ObjectBoxHelper.put("res_language", getString(com.nox.fitness.weight.loss.workout.R.string.app_lan))
                    }
                }
                else -> {
                }
            }

        }

        private inner class RetryTask: Runnable {

            override fun run() {
                // downloadFile is called without a version, so it uses -1, and a retried download
                // that completes does not store res_version or res_language.
                downloadFile(parentName, taskKey)
            }

        }

    }

    fun downloadFile(parentName: String, fileName: String, version: Long = -1L) {
        val filePath = "${PathUtils.getInternalAppFilesPath()}/${resFolderName}/${parentName}/${fileName}"
        FileUtils.createOrExistsDir("${PathUtils.getInternalAppFilesPath()}/${resFolderName}/${parentName}")
        // When FileUtils.isFileExists reports true for the path, no download or listener is started.
        if(FileUtils.isFileExists(filePath).not()) {
            DownloadHelper.startDownload(fileName, resFolderName, parentName, DownloadTaskListener(version, fileName, parentName))
        }
    }
}
