/*
 * Presenter contract with one call, loadMyEvents, on top of whatever Unsubscribable declares.
 */
package crew.event.presenter;

import app.pay.presenter.Unsubscribable;

public interface MyEventPresenter extends Unsubscribable {

	void loadMyEvents();
}
