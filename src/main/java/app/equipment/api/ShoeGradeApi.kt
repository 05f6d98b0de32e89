package app.equipment.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.ContrastShoeGradeBean
import co.evterix.shoe.bean.BasePageShoeComment
import p.b0.f
import p.b0.t

/**
 * pid is an Int here, while EquipmentApi.addShoesComparison takes pid as a String. Both calls
 * suspend.
 */
@PriradexHost(PriradexHost.Host.wear)
interface ShoeGradeApi {

	/**
	 * 拉取球鞋评分
	 * @param pid 球鞋pid
	 * @return [PriradexResponse]<[ContrastShoeGradeBean]>
	 */
	@f("/getShoeGradeByPid")
	suspend fun getShoeGrade(@t("pid") pid: Int): PriradexResponse<ContrastShoeGradeBean>

	/**
	 * 拉取球鞋评论
	 * @param pid Int 球鞋pid
	 */
	@f("/getCommentListByPid")
	suspend fun getShoeComments(@t("pid") pid: Int): PriradexResponse<BasePageShoeComment>
}
