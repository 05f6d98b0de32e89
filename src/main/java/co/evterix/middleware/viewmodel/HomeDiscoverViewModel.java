/*
 * Two independent requests fill the tab. The first loads the module config and also writes it to
 * FindingModuleCache, the cache HomeMainViewModel reads for its quick entries. The second loads
 * the course list. Both run on the io scheduler and deliver on the main thread.
 */
package co.evterix.middleware.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.api.misc.ApiFactory;
import app.cache.prefs.FindingModuleCache;
import app.network.service.CourseService;
import app.network.service.SquareService;
import app.rx.SimpleSubscriber;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.middleware.bean.home.FindingModuleConfig;
import co.evterix.middleware.bean.jiran.Course;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The discover tab's modules (its big and small lists, kept for the next start) and the courses
 * shown beside them.
 */
public class HomeDiscoverViewModel extends ViewModel {
    public final RxLiveData<FindingModuleConfig> findingConfig = new RxLiveData<>();
    public final MutableLiveData<List<Course>> courseList = new MutableLiveData<>();

    public void loadFindingConfig() {
        // doOnNext sits before observeOn, so the cache write happens on the io thread and before
        // the value is posted.
        ApiFactory.create(SquareService.class).getSquareList()
                .doOnNext(config -> new FindingModuleCache().saveConfig(config))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<FindingModuleConfig>() {
                    @Override
                    public void onNext(FindingModuleConfig config) {
                        findingConfig.setValue(config);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure goes to the separate error stream; findingConfig keeps its
                        // last value.
                        findingConfig.error.setValue(e);
                    }
                });
        // This request does not wait for the config; on failure SimpleSubscriber's own handling
        // runs and courseList is left unchanged.
        ApiFactory.create(CourseService.class).getSquareCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Course>>() {
                    @Override
                    public void onNext(List<Course> courses) {
                        courseList.setValue(courses);
                    }
                });
    }
}
