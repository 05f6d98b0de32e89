/*
 * Creates a new, empty LiveData for receipt-confirmation results each time it is called.
 */
package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2

object ConfirmReceiptResultFactory : (() -> MutableLiveData<Result2<String>>) {
    override fun invoke(): MutableLiveData<Result2<String>> {
        return MutableLiveData()
    }
}
