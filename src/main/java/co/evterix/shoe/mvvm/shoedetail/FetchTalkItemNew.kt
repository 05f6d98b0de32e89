package co.evterix.shoe.mvvm.shoedetail

import co.evterix.talk.bean.TalkItemNew

// Relies on the default value of the repository call's second parameter.
suspend fun fetchTalkItemNew(repository: ShoeDetailRepository, shoeId: Int): List<TalkItemNew> =
    repository.getByShoeId(shoeId)
