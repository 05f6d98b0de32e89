/*
 * Observer for the badge request made by loadBadgesWithCache. On success it groups the badges by
 * month, builds the timeline through the view model and posts it wrapped in Resource.success; on
 * failure it posts Resource.error. Both paths skip posting while getTimeline has not yet created
 * the live data.
 */
package co.evterix.badge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.badge.bean.BadgeTimeLineBean;
import co.evterix.badge.bean.BadgeV2;

import app.base.core.resource.Resource;

import java.util.List;

public class TimelineCallback  extends RxViewModel.RxObserver<List<BadgeV2>> {
    private final BadgeViewModel badgeViewModel;

    public TimelineCallback(BadgeViewModel badgeViewModel) {
        badgeViewModel.super();
        this.badgeViewModel = badgeViewModel;
    }

    @Override
    public void onError(Throwable e) {
        // The base RxObserver error handling runs before the error is posted.
        super.onError(e);
        if(BadgeViewModel.getTimelineLiveData(badgeViewModel) != null){
            BadgeViewModel.getTimelineLiveData(badgeViewModel).postValue(Resource.error(e));
        }
    }

    @Override
    public void onNext(List<BadgeV2> list) {
        list.size();
        List<BadgeTimeLineBean> timeline = BadgeViewModel.buildTimelineFor(badgeViewModel, badgeViewModel.groupByMonth(list));
        // An empty timeline is not posted, so observers keep whatever value they last received.
        if(BadgeViewModel.getTimelineLiveData(badgeViewModel) != null && timeline.size() >0){
            BadgeViewModel.getTimelineLiveData(badgeViewModel).postValue(Resource.success(timeline));
        }
    }
}
