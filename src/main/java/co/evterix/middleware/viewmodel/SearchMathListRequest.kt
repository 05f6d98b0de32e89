/*
 * On each suspend invocation, reads the block's filter and paging fields and passes them to
 * raceApi2.search.
 */
package co.evterix.middleware.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.talk.bean.MatchInfo

class SearchMathListRequest(private val outer: SearchMathListBlock) : suspend () -> PriradexResponse<List<MatchInfo>> {

    override suspend fun invoke() = outer.viewModel.raceApi2.search(outer.status, outer.type, outer.province, outer.city, outer.time, outer.keyword, outer.pageSize, outer.pageNo, outer.year, outer.areaType)
}
