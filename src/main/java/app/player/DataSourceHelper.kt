/*
 * A process-wide holder of the current player request headers, which builds a fresh ExoPlayer
 * data-source factory from them on each call. setHeaders and updateHeaders replace the headers,
 * and only factories built afterwards carry the new ones.
 */
package app.player

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/**
 * One per process: builds the data-source factories the players read their media through (asset,
 * file and http URIs), sending the current request headers with http requests.
 */
class DataSourceHelper private constructor(context: Context) {

    /**
     * The application context keeps the singleton from holding on to an activity.
     */
    private val appContext: Context = context.applicationContext

    private var requestHeaders: Map<String, String>? = null

    val headers: Map<String, String>?
        get() = requestHeaders

    fun setHeaders(headers: Map<String, String>?) {
        requestHeaders = headers
    }

    fun updateHeaders(headers: Map<String, String>?) = setHeaders(headers)

    fun getDataSourceFactory(): DataSource.Factory {
        // Lets redirects that switch between http and https be followed.
        val httpFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        requestHeaders?.let { httpFactory.setDefaultRequestProperties(it) }
        return DefaultDataSource.Factory(appContext, httpFactory)
    }

    fun createDataSourceFactory(): DataSource.Factory = getDataSourceFactory()

    companion object {
        @Volatile
        private var instance: DataSourceHelper? = null

        // The second check inside the lock stops two threads from both creating an instance; only
        // the first caller's context is used.
        @JvmStatic
        fun getInstance(context: Context): DataSourceHelper =
            instance ?: synchronized(this) {
                instance ?: DataSourceHelper(context).also { instance = it }
            }
    }
}
