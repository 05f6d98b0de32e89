/*
 * Shows the level list emitted by LevelPresenterImpl.loadLevels. It reaches the private view
 * through the static getView accessor.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

import co.evterix.user.bean.Level;

import java.util.List;

/**
 * 获取的用户等级列表
 */
public class LevelListSubscriber extends RxPresenter.ToastSubscriber<List<Level>> {

    private final LevelPresenterImpl presenter;

    public LevelListSubscriber(LevelPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(List<Level> list) {
        // If the presenter was given a null view, the list is dropped silently. Completion does
        // nothing.
        if (LevelPresenterImpl.getView(presenter) != null) {
            LevelPresenterImpl.getView(presenter).showLevels(list);//显示等级列表
        }
    }

    @Override
    public void onCompleted() {
    }
}
