/*
 * Fetches the monthly check-in list for domainId from the view model's repository.
 */
package co.evterix.solnolio.viewmodel

suspend fun ranksRequest(outer: RanksRequestBlock) = with(outer) {
    getRepository(viewModel).getMonthCheckInList(domainId)
}
