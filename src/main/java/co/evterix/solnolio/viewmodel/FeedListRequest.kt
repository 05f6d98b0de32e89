package co.evterix.solnolio.viewmodel

/**
 * A page of the domain's feeds after lastFid, 20 at a time.
 */
suspend fun feedListRequest(outer: FeedListRequestBlock) = with(outer) {
    getRepository(viewModel).getRundoaminFeedList(solnoLioId, 20, lastFid)
}
