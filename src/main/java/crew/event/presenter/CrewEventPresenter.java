/*
 * Presenter contract with one paging call, loadPage, on top of whatever Unsubscribable declares.
 */
package crew.event.presenter;

import app.pay.presenter.Unsubscribable;

public interface CrewEventPresenter extends Unsubscribable {

	void loadPage(int page);

}
