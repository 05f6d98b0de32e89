/*
 * Contract for loading one page of classes with optional range filters; a null Integer bound is
 * left out of the request. It also holds int mode and filter constants.
 */
package bet.presenter;

import app.pay.presenter.Unsubscribable;

public interface BetClassListPresenter extends Unsubscribable {
	int MODE_ANY = 1;
	int MODE_FREE = 2;


	/**
	 * 加载赛事列表
	 */
	void loadBetClasses(int dataType,

				  Integer runMeterFrom,
				  Integer runMeterTo,
				  Integer runNumFrom,
				  Integer runNumTo,
				  Integer startRunTimeFrom,
				  Integer startRunTimeTo,
				  int pageNum);




	class ListFilterType {
		public static final int FILTER_ALL = 0;
		public static final int FILTER_PAID = 1;
	}
}
