package shared.modules.crew.ui.view.event;

import co.evterix.crew.bean.crew.event.CrewEventDetailEntity;

/**
 * An app crew event's detail screen: the event as loaded (and whether a user is signed in), a
 * failed load, and the answer to a sign-up.
 */
public interface CrewEventDetailView {
    void onEventDetailLoaded(boolean isLogin, CrewEventDetailEntity eventDetail);

    void showCustomExceptionToast(Throwable e);

    void onLoadError(String msg);

    void onJoinResult(boolean success, String message);
}
