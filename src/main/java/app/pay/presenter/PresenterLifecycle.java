/*
 * Lifecycle hooks a presenter receives: state save and restore, destroy, resume and pause.
 */
package app.pay.presenter;

import android.os.Bundle;

public interface PresenterLifecycle {
    void onSaveState(Bundle outState);

    void onRestoreState(Bundle savedInstanceState);

    void destroy();

    void resume();

    void pause();
}
