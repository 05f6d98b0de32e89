package co.evterix.bet.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.api.misc.ApiFactory;
import app.bet.util.BetTaskSelector;
import app.progress.ProgressToastView;
import bet.api.BetApi;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.app.bean.bet.BetTask;
import co.evterix.bet.bean.BetUserRole;
import co.evterix.bet.bean.UserPartinBetClass;

/**
 * The user's side of the bets: the role that bounds the classes the user may create, the classes
 * the user took part in, and the task the user runs now.
 */
public class BetRunViewModel extends RxViewModel {
    public final BetApi betApi = ApiFactory.create(BetApi.class);

    public final RxLiveData<BetUserRole> userRoleLiveData = new RxLiveData<>();
    public final RxLiveData<List<UserPartinBetClass>> partinListLiveData = new RxLiveData<>();
    public final RxLiveData<BetTask> betTaskLiveData = new RxLiveData<>();

    /** Hands the screen's progress view to the requests; returns the model. */
    public BetRunViewModel init(LifecycleOwner owner, ProgressToastView progress) {
        attach(owner, progress);
        return this;
    }

    public void loadUserRole() {
        betApi.getUserRole().subscribe(new RxObserver<BetUserRole>(userRoleLiveData.getErrorLiveData()) {
            @Override
            public void onNext(BetUserRole role) {
                userRoleLiveData.postValue(role);
            }
        });
    }

    /** The first page of the classes the user took part in. */
    public void loadPartinList() {
        betApi.getPartinClasses(1).subscribe(new RxObserver<List<UserPartinBetClass>>(partinListLiveData.getErrorLiveData()) {
            @Override
            public void onNext(List<UserPartinBetClass> classes) {
                partinListLiveData.postValue(classes);
            }
        });
    }

    /** Of the user's unsettled tasks, the one running now (BetTaskSelector), or null. */
    public void loadBetTask() {
        betApi.getUnsettledTasks().subscribe(new RxObserver<List<BetTask>>(betTaskLiveData.getErrorLiveData()) {
            @Override
            public void onNext(List<BetTask> tasks) {
                betTaskLiveData.postValue(BetTaskSelector.selectActiveTask(tasks));
            }
        });
    }
}
