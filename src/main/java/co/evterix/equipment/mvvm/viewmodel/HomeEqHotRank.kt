/*
 * Fetches one hot rank page from the guest or regular repository call and hands it to
 * onHotRankResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.LoginUserHolder

fun HomeEqViewModel.getHotRank(pageNum: Int) = launch {
    onHotRankResult(
        pageNum, if (LoginUserHolder.isGuest()) {
            repository.getGuestHotRank(pageNum)
        } else {
            repository.getHotRank(pageNum)
        }
    )
}
