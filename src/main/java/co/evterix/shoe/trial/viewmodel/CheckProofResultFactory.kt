package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.shoe.trial.bean.CheckProof

/**
 * 创建 checkProofResult 实例的辅助函数
 */
internal fun TaskDetailViewModel.checkProofResult() = MutableLiveData<Result2<CheckProof>>()
