/*
 * Asks the view model's feedRepository for the feed count of uid and returns its response.
 */
package co.evterix.feed.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.feed.bean.FeedCountResult

suspend fun FeedViewModelV2GetFeedCount.getFeedCountRequest():PriradexResponse<FeedCountResult> = viewModel.feedRepository.getFeedCount ( uid )
