/*
 * Asks the view model's feedRepository to delete fid and returns its response.
 */
package co.evterix.feed.viewmodel

import co.evterix.app.api.PriradexResponse

suspend fun FeedViewModelV2DeleteFeed.deleteFeedRequest():PriradexResponse<String> = viewModel.feedRepository.deleteFeed ( fid )
