package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.shoe.bean.ShoeShareInfo

/**
 * 创建 addShortUrlResult 实例的辅助函数
 */
internal fun TaskDetailViewModel.addShortUrlResult() = MutableLiveData<Result2<ShoeShareInfo>>()
