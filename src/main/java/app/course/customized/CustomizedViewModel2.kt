package app.course.customized

import androidx.lifecycle.MutableLiveData
import com.ralrilor.app.fitness.arms.base.BaseViewModel

class CustomizedViewModel2 : BaseViewModel() {

    /**
     * Each holder is created on first access and is reachable only through its getter.
     */
    private val countLiveData by lazy { MutableLiveData<String>() }
    private val weightLiveData by lazy { MutableLiveData<String>() }
    private val timeLiveData by lazy { MutableLiveData<String>() }
    private val nameLiveData by lazy { MutableLiveData<String>() }

    fun getNameLiveData(): MutableLiveData<String> = nameLiveData

    fun getTimeLiveData(): MutableLiveData<String> = timeLiveData

    fun getCountLiveData(): MutableLiveData<String> = countLiveData

    fun getWeightLiveData(): MutableLiveData<String> = weightLiveData

}
