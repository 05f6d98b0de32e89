/*
 * Marathon provider for calendar requests: init creates the local class cache, syncCalendar hands
 * calendar data to a presenter, and getMarathons reads races in a time range from that cache and
 * turns them into dated entries. init has to run before getMarathons, because dataSource stays
 * null until then. getProviderKey returns the fixed key "marathon".
 */
package app.marathon.calendar;

import co.evterix.app.bean.PublicDateOLMarathon;
import co.evterix.app.bean.js.CalendarJsData;
import co.evterix.app.bean.olmarathon.OLMarathonV2;

import app.core.base.middleware.BaseProvider;
import base.core.app.olmarathon.local.cache.ClassCache;
import app.middleware.provider.MarathonService;
import app.progress.NoOpProgressView;
import app.modules.marathon.presenter.CalendarSyncPresenter;
import app.marathon.view.ViewCallback;

import io.reactivex.functions.Function;

import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;

public class MarathonJsBridge extends BaseProvider implements MarathonService {

    public ClassCache dataSource;

    @Override
    public void init() {
        dataSource = new ClassCache();
    }

    @Override
    public void syncCalendar(CalendarJsData data) {
        new CalendarSyncPresenter(new ViewCallback() {

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }
        }, new NoOpProgressView())
                // 空的视图回调，仅借用 presenter 来同步日历数据
                .syncCalendar(data);
    }

    @Override
    public List<PublicDateOLMarathon> getMarathons(long starttime, long endtime) {
        // Race start and end values are treated as seconds and scaled to milliseconds for
        // DateTime, e.g. 1,500 becomes 1,500,000 ms. toList emits one list, empty if the range has
        // no races, so first() still returns, and toBlocking makes the calling thread wait for it.
        return Observable.from(dataSource.queryMarathons(starttime, endtime))
                .map(new Function<OLMarathonV2, PublicDateOLMarathon>() {
                    @Override
                    public PublicDateOLMarathon apply(OLMarathonV2 olMarathonV2) {
                        return new PublicDateOLMarathon(olMarathonV2.getMarathonId(),
                                new DateTime(olMarathonV2.getRaceStartTime() * 1000L),
                                new DateTime(olMarathonV2.getRaceEndTime() * 1000L),
                                olMarathonV2.getMarathonName(),
                                olMarathonV2.getJumpUrl());
                    }
                }).toList().toBlocking().first();
    }

    @Override
    public String getProviderKey() {
        return "marathon";
    }

}
