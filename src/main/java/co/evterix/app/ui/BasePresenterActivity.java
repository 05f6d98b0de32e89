package co.evterix.app.ui;

import co.evterix.app.activity.base.BaseActivity;

/** A screen that hands its work to a presenter of type P, set once it is made. */
public abstract class BasePresenterActivity<P> extends BaseActivity {

    private P presenter;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public ActivityComponent getActivityComponent() {
        return new ActivityComponent();
    }
}
