/*
 * Each call makes a new MutableLiveData for task detail results; it holds no value until a Success
 * or Error is set.
 */
package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.shoe.trial.bean.TaskDetail

internal object TaskDetailResultProvider : (() -> MutableLiveData<Result2<TaskDetail>>) {
    override fun invoke(): MutableLiveData<Result2<TaskDetail>> {
        return MutableLiveData<Result2<TaskDetail>>()
    }

}
