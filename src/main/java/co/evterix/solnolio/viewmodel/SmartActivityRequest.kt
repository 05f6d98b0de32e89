/*
 * Fetches smart-track detail for domainId from the view model's repository.
 */
package co.evterix.solnolio.viewmodel

suspend fun smartActivityRequest(outer: SmartActivityRequestBlock) = with(outer) {
    getRepository(viewModel).getSmartTrackDetail(domainId)
}
