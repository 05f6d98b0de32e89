/*
 * Retrofit interface on the wear host with two suspend calls that take a shoe's integer pid. One
 * fetches its grade as a ContrastShoeGradeBean and the other fetches its comments as a
 * BasePageShoeComment, each wrapped in PriradexResponse.
 */
package app.equipment.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.ContrastShoeGradeBean
import co.evterix.shoe.bean.BasePageShoeComment
import retrofit2.http.GET
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.wear)
interface ShoeGradeApi {

	/**
	 * 拉取球鞋评分
	 * @param pid 球鞋pid
	 * @return [PriradexResponse]<[ContrastShoeGradeBean]>
	 */
	@GET("/getShoeGradeByPid")
	suspend fun getShoeGrade(@Query("pid") pid: Int): PriradexResponse<ContrastShoeGradeBean>

	/**
	 * 拉取球鞋评论
	 * @param pid Int 球鞋pid
	 */
	@GET("/getCommentListByPid")
	suspend fun getShoeComments(@Query("pid") pid: Int): PriradexResponse<BasePageShoeComment>
}
