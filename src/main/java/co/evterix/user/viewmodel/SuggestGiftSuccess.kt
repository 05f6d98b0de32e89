/*
 * Publishes a successful gift suggestion to giftLiveData, storing null as is when the result is
 * null.
 */
package co.evterix.user.viewmodel

import co.evterix.user.bean.SuggestGift

internal class SuggestGiftSuccess(private val model: RegisterProgressModel) : (SuggestGift?) -> Unit {

    override fun invoke(result: SuggestGift?) {
        model.giftLiveData.value = result
    }

}
