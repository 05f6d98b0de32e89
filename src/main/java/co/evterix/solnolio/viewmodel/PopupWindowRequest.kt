/*
 * Asks the repository for the smart-track activity at this city and coordinates.
 */
package co.evterix.solnolio.viewmodel

suspend fun popupWindowRequest(outer: PopupWindowRequestBlock) = with(outer) {
    getRepository(viewModel).getSmartTrackByCity(cityCode, longitude, latitude)
}
