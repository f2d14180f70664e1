package app.course.customized

import com.ralrilor.app.fitness.arms.base.BaseViewModel
import u.p.r

class CustomizedViewModel2 : BaseViewModel() {

    /**
     * Each holder is created on first access and is reachable only through its getter.
     */
    private val countLiveData by lazy { r<String>() }
    private val weightLiveData by lazy { r<String>() }
    private val timeLiveData by lazy { r<String>() }
    private val nameLiveData by lazy { r<String>() }

    fun getNameLiveData(): r<String> = nameLiveData

    fun getTimeLiveData(): r<String> = timeLiveData

    fun getCountLiveData(): r<String> = countLiveData

    fun getWeightLiveData(): r<String> = weightLiveData

}
