/*
 * Request step of the wait-to-pay count call; suspends while raceApi fetches it.
 */
package co.evterix.middleware.viewmodel

class MatchViewModelGetWait2PayCountRequest(private val model: MatchViewModel) {
    suspend operator fun invoke() = model.raceApi.getWait2PayCount()
}
