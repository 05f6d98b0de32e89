package bet.presenter;

import app.pay.presenter.Unsubscribable;

/**
 * In the implementation, a diploma is fetched only when isRequesDiploma is true, and creation
 * always sends newVersion as true.
 */
public interface BetClassPresenter extends Unsubscribable {
	/**
	 * 加载赛事详情
	 *
	 * @param isRequesDiploma 是否获取证书
	 */
	void loadClassDetail(int classId, boolean isRequesDiploma);

	/**
	 * 创建赛事
	 *
	 * @param title          标题
	 * @param coverImgUrl    封面链接
	 * @param introInfo      介绍
	 * @param runMeter       跑量目标
	 * @param runNum         跑次目标
	 * @param singleAmount   参赛费用
	 * @param isPrivate      是否私密赛事（1 为私密）
	 */
	void createBetClass(String title, String coverImgUrl, int startRunTime, int endRunTime, String introInfo,
					int playRuleType, int runMeter, int runNum, int singleAmount, int isPrivate, int maxNum);
}
