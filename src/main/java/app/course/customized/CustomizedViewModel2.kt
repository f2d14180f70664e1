/*
 * Holds four independent string LiveData values, count, weight, time and name, that callers post
 * to and observe through this view model.
 */
package app.course.customized

import androidx.lifecycle.MutableLiveData
import com.ralrilor.app.fitness.arms.base.BaseViewModel

class CustomizedViewModel2 : BaseViewModel() {

    /**
     * Each holder is created on first access.
     */
    val countLiveData by lazy { MutableLiveData<String>() }
    val weightLiveData by lazy { MutableLiveData<String>() }
    val timeLiveData by lazy { MutableLiveData<String>() }
    val nameLiveData by lazy { MutableLiveData<String>() }

}
