/*
 * Implements the app-wide bet service, registered under the key "bet". init creates the DAO and
 * the view model, and onRegister subscribes the instance to EventBus. Class create and update
 * events clear the DAO's loaded flag and reload the runs through the view model, while logout and
 * home-exit events reset the loading flag. Stored runs are expanded into one dated entry per day.
 * The class listeners observe the view model's LiveData against the provider's own always-resumed
 * lifecycle.
 */
package co.evterix.bet.provider;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import co.evterix.app.bean.PublicBetUserStat;
import co.evterix.app.bean.PublicUserBetClass;
import co.evterix.app.bean.bet.PublicBetRunV2;
import co.evterix.app.bean.bet.PublicDateBetRun;
import co.evterix.bet.bean.BetMyMission;
import co.evterix.bet.bean.BetUserStat;
import co.evterix.bet.bean.UserJoinClassBean;
import co.evterix.bet.viewmodel.BetRunPublicViewModel;

import app.core.base.middleware.BaseProvider;
import app.middleware.provider.BetService;
import app.progress.NoOpProgressView;
import app.misc.EmptyBindMarker;
import app.misc.UserIdWrapper;
import lib.base.common.util.time.TimeUtils;
import app.net.result.Result2;
import lib.modules.bet.event.BetClassCreateEvent;
import lib.modules.bet.event.BetClassUpdateEvent;
import app.bet.callback.BetEventAdapter;
import bet.store.BetDao;
import bet.store.BetMissionStore;
import lib.base.bet.presenter.BetStatPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

public class BetProvider extends BaseProvider implements BetService, LifecycleOwner {

  public BetDao betDao;
  public BetRunPublicViewModel viewModel;
  private LifecycleRegistry lifecycle;

  @Override
  public String getProviderKey() {
    return "bet";
  }

  /**
   * betDao and viewModel stay null until init runs. The DAO constructor sets only betDao.
   */
  public BetProvider() {
  }

  public BetProvider(BetDao betDao) {
    this.betDao = betDao;
  }


  @Override
  public void init() {
    betDao = new BetDao();
    viewModel = new BetRunPublicViewModel();
  }

  @Override
  public boolean onRegister() {
    EventBus.getDefault().register(this);
    return super.onRegister();
  }


  @Override
  public void setBetVisible(boolean visible) {
    // The visible flag is passed straight to the DAO's loaded flag, so the event handlers below
    // call this with false before reloading.
    betDao.setHasLoaded(visible);
  }

  @Override
  public List<PublicDateBetRun> getBetRuns() {
    List<PublicBetRunV2> runs = betDao.getRuns();
    List<PublicDateBetRun> dateRuns = new ArrayList<>();
    for (PublicBetRunV2 run : runs) {
      DateTime start = new DateTime(run.getStartRunTime());
      DateTimeZone timeZone = TimeUtils.Zones.SERVER_ZONE;
      // Each day boundary is taken in the server zone and then converted to the device zone. The
      // run starts at the server-zone midnight of its start day and ends at 23:59:59 server time
      // on its end day, and dayCount comes from TimeUtils.countDays over these bounds.
      DateTime runStart = start.withZone(timeZone).withTimeAtStartOfDay().withZone(DateTimeZone.getDefault());
      DateTime runEnd = new DateTime(run.getEndRunTime()).withZone(timeZone).withTime(23, 59, 59, 0).withZone(DateTimeZone.getDefault());
      int dayCount = TimeUtils.countDays(runStart, runEnd);
      // One entry per day of the run
      for (int i = 0; i < dayCount; i++) {
        DateTime dateTime = runStart.plusDays(i);
        PublicDateBetRun dateRun = buildDateRun(run, dateTime);
        dateRuns.add(dateRun);
      }
    }
    return dateRuns;
  }

  @Override
  public void addStatListener(final BetService.BetStatListener listener) {
    // Creates a new presenter for each call and forwards only the uid, freeze amount and total
    // divide amount.
    new BetStatPresenter(new BetEventAdapter() {
      @Override
      public void onUserStat(BetUserStat betUserStat) {
        PublicBetUserStat stat = new PublicBetUserStat(betUserStat.getUid(), betUserStat.getFreezeAmount(), betUserStat.getTotalDivideAmount());
        listener.onBetStatLoaded(stat);
      }
    }, new NoOpProgressView()).loadStat();
  }

  @Override
  public PublicUserBetClass getUserBetClass() {
    // Reads the stored mission and returns null when there is none.
    BetMyMission mission = new BetMissionStore().getMission();
    if (mission == null) {
      return null;
    } else {
      return mission.toPublicUserBetClass();
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onJoinClassEvent(BetClassUpdateEvent event) {
    if (event.isSuccess()) {
      setBetVisible(false);
      loadBets();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBetCreateClassEvent(BetClassCreateEvent event) {
    if (event.isSuccess()) {
      setBetVisible(false);
      loadBets();
    }
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onLogout(UserIdWrapper event) {
    new BetMissionStore().clearMission();
    setLoading(false);
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onHomeExit(EmptyBindMarker event) {
    setLoading(false);
  }

  @Override
  public void loadBets() {
    // From the first day of last month to the last day of next month
    DateTime current = new DateTime().withTimeAtStartOfDay();
    // For example, on 15 March the start is 1 February at 00:00 and the end is 30 April at 00:00,
    // because 1 March plus two months is 1 May and one day earlier is 30 April. The end is the
    // start of that last day.
    BaseDateTime start = current.withDayOfMonth(1).plusMonths(-1);
    BaseDateTime end = current.withDayOfMonth(1).plusMonths(2).plusDays(-1);
    // The epoch seconds are cast to int for the view model's request.
    int runStart = (int) (start.getMillis() / 1000);
    int runEnd = (int) (end.getMillis() / 1000);
    viewModel.loadRuns(runStart, runEnd);
  }


  @Override
  public void addClassListener(final BetService.BetClassListener listener) {
    // Each call refreshes and replaces the previous observer. The listener fires only for a successful,
    // non-empty result.
    viewModel.refresh();
    viewModel.getUserClasses().removeObservers(this);
    viewModel.getUserClasses().observe(this, result -> {
      if (result instanceof Result2.Success) {
        // The data is cast unchecked to UserJoinClassBean items and each one is converted to the
        // public class type.
        Result2.Success success = (Result2.Success) result;
        List<UserJoinClassBean> data = (List<UserJoinClassBean>) success.getData();
        if (data != null && !data.isEmpty()) {
          List<PublicUserBetClass> classes = new ArrayList<>();
          for (UserJoinClassBean userJoinClassBean : data) {
            classes.add(userJoinClassBean.toPublicUserBetClass());
          }
          if (listener != null) {
            listener.onClassesLoaded(classes);
          }
        }
      }
    });
  }

  @NonNull
  @Override
  @NotNull
  public Lifecycle getLifecycle() {
    // One lifecycle, resumed for as long as the provider lives, so that the class listeners hear
    // the view model (a new, never started lifecycle each call kept every observer inactive).
    if (lifecycle == null) {
      lifecycle = new LifecycleRegistry(this);
      lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }
    return lifecycle;
  }

  @Override
  public void setLoading(boolean loading) {
    // A new presenter with no listener or progress view is built on every call, used only for its
    // loading flag.
    new BetStatPresenter(null, null).setLoading(loading);
  }

  @Override
  public boolean isLoading() {
    return new BetStatPresenter(null, null).isLoading();
  }

  /**
   * 构建日期运动PublicDateBetRun
   */
  public PublicDateBetRun buildDateRun(PublicBetRunV2 publicBetRunV2, DateTime runStartDay) {
    // The integer total-complete value becomes true only when it equals 1. The record time is the
    // completion time for this particular day.
    PublicDateBetRun run = new PublicDateBetRun(publicBetRunV2.getClassKind(), runStartDay,
            publicBetRunV2.getClassId(), publicBetRunV2.getTitle(),
            publicBetRunV2.getCheckinTimes(), publicBetRunV2.getCompleteNum(), publicBetRunV2.getDayRunMeter(),
            publicBetRunV2.getPartinTime(), publicBetRunV2.isTotalComplete() == 1,
            publicBetRunV2.getCompleteSheet());
    run.setRecordDateTime(publicBetRunV2.getCompleteDateTimeAtThatDay(runStartDay));
    run.setAdvanceGraduateTime(publicBetRunV2.getAdvanceGraduateTime());
    return run;
  }
}
