/*
 * Each call returns a new, empty MutableLiveData for research-form results; observers receive
 * nothing until a value is set.
 */
package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.shoe.trial.bean.ResearchInfo

/**
 * 获取留档调研表单
 * */
class ResearchFormParamResultFactory: ()-> MutableLiveData<Result2<ResearchInfo>>{
    override fun invoke(): MutableLiveData<Result2<ResearchInfo>> {
        return MutableLiveData()
    }
}
