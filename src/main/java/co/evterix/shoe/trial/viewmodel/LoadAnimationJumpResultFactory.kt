/*
 * Each call returns a new, empty MutableLiveData for animation-jump results; it holds no value
 * until one is set.
 */
package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.shoe.bean.AnimationJumpInfo

//动画跳转数据的 LiveData
class LoadAnimationJumpResultFactory: ()-> MutableLiveData<Result2<AnimationJumpInfo>>{

    override fun invoke(): MutableLiveData<Result2<AnimationJumpInfo>> {
        return MutableLiveData()
    }
}
