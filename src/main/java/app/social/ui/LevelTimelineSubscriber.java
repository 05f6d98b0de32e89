/*
 * Turns the server timeline into Level objects, keeping only entries with a nonzero achieved time
 * and a non-empty type. It saves them through the presenter's RunLevelHelper, records the last one
 * as the user's latest level, and shows them if a view exists.
 */
package app.social.ui;

import android.text.TextUtils;

import app.core.LoginUserHolder;
import app.pay.presenter.RxPresenter;

import co.evterix.user.bean.Level;
import co.evterix.user.bean.LevelNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间线
 */
public class LevelTimelineSubscriber extends RxPresenter.ToastSubscriber<List<LevelNew>> {

    private final LevelPresenterImpl presenter;

    public LevelTimelineSubscriber(LevelPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(List<LevelNew> list) {
        List<Level> newList = new ArrayList<>();
        for (LevelNew level : list) {
            // For example, entries with times 0, 1200 and 1500, where the 1500 one has an empty
            // type, yield a single Level: the 1200 one.
            if (level.getLevelAchievedTime() != 0 && !TextUtils.isEmpty(level.getLevelType())) {

                Level newLevel = new Level();
                newLevel.setLevel_type(level.getLevelType());
                newLevel.setLevel_name(level.getLevelName());
                newLevel.setLevel_achieved_time(level.getLevelAchievedTime());

                newList.add(newLevel);
            }
        }
        // The list is saved even when it is empty, and before any view check.
        LevelPresenterImpl.getLevelModel(presenter).saveLevels(newList);

        //最新一个等级
        if (newList.size() > 0) {
            // The last kept entry counts as the latest by position alone; achieved times are not
            // compared.
            String level_type = newList.get(newList.size() - 1).getLevel_type();
            long level_achieved_time = newList.get(newList.size() - 1).getLevel_achieved_time();
            if (!TextUtils.isEmpty(level_type)) {
                LevelPresenterImpl.getLevelModel(presenter).saveLatestLevel(LoginUserHolder.getInstance().getUid(), level_type, level_achieved_time);
            }
        }

        if (LevelPresenterImpl.getView(presenter) != null) {
            LevelPresenterImpl.getView(presenter).showLevels(newList);
        }
    }
}
