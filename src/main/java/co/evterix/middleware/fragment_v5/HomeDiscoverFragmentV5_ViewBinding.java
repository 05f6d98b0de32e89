/*
 * Connects HomeDiscoverFragmentV5 to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's matching field, and installs debounced click listeners that
 * forward to the fragment's handler methods. The clickable views are also kept here so unbind can
 * detach their listeners. unbind is the counterpart, meant to be called once when the fragment's
 * view goes away; it clears every bound field and listener, and a second call throws
 * IllegalStateException.
 */
package co.evterix.middleware.fragment_v5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class HomeDiscoverFragmentV5_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private HomeDiscoverFragmentV5 target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewSearch;

  private View viewScan;

  private View viewMarathonMore;

  private View viewRaceMore;

  private View viewChallengeMore;

  private View viewMoreBet;

  private View viewJiranCourseMore;

  /**
   * Must run on the main thread, with the inflated root passed as source.
   */
  @UiThread
  public HomeDiscoverFragmentV5_ViewBinding(final HomeDiscoverFragmentV5 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type. A layout change therefore shows up at bind time rather than on first
    // use.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", ViewGroup.class);
    target.mBigListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBigList, "field 'mBigListRecyclerView'", RecyclerView.class);
    target.mSmallListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewSmallList, "field 'mSmallListRecyclerView'", RecyclerView.class);
    target.mChallengeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewChallenge, "field 'mChallengeRecyclerView'", RecyclerView.class);
    target.mRaceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewRace, "field 'mRaceRecyclerView'", RecyclerView.class);
    target.marathonRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_marathon, "field 'marathonRecyclerView'", RecyclerView.class);
    target.layout_marathon = Utils.findRequiredViewAsType(source, R.id.layout_marathon, "field 'layout_marathon'", ViewGroup.class);
    target.layout_challenge = Utils.findRequiredViewAsType(source, R.id.layout_challenge, "field 'layout_challenge'", ViewGroup.class);
    target.layout_bet = Utils.findRequiredViewAsType(source, R.id.layout_bet, "field 'layout_bet'", ViewGroup.class);
    target.layout_race = Utils.findRequiredViewAsType(source, R.id.layout_race, "field 'layout_race'", ViewGroup.class);
    target.mBetRunRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBetRun, "field 'mBetRunRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_bg_marathon = Utils.findRequiredViewAsType(source, R.id.iv_bg_marathon, "field 'iv_bg_marathon'", ImageView.class);
    target.iv_bg_challenge = Utils.findRequiredViewAsType(source, R.id.iv_bg_challenge, "field 'iv_bg_challenge'", ImageView.class);
    target.iv_bg_bet = Utils.findRequiredViewAsType(source, R.id.iv_bg_bet, "field 'iv_bg_bet'", ImageView.class);
    target.iv_bg_race = Utils.findRequiredViewAsType(source, R.id.iv_bg_race, "field 'iv_bg_race'", ImageView.class);
    // The course container is a plain View field, so only its presence is checked, not its type.
    target.layout_jiran_course = Utils.findRequiredView(source, R.id.layout_jiran_course, "field 'layout_jiran_course'");
    target.recyclerVieJiranCourse = Utils.findRequiredViewAsType(source, R.id.recyclerVieJiranCourse, "field 'recyclerVieJiranCourse'", RecyclerView.class);
    // For click targets, the description string names the handler method and appears in the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewSearch = view;
    // DebouncingOnClickListener drops further clicks until the current one's reset has been
    // posted, which guards against double navigation from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onScan'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_marathon_more, "method 'onMarathon'");
    viewMarathonMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarathon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_race_more, "method 'onRace'");
    viewRaceMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRace(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_challenge_more, "method 'onChallenge'");
    viewChallengeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallenge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_more_bet, "method 'onMoreBet'");
    viewMoreBet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreBet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jiran_course_more, "method 'onMoreJiranCourse'");
    viewJiranCourseMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreJiranCourse(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDiscoverFragmentV5 target = this.target;
    // Guards against unbinding twice; target is cleared right after, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.layout_title = null;
    target.mBigListRecyclerView = null;
    target.mSmallListRecyclerView = null;
    target.mChallengeRecyclerView = null;
    target.mRaceRecyclerView = null;
    target.marathonRecyclerView = null;
    target.layout_marathon = null;
    target.layout_challenge = null;
    target.layout_bet = null;
    target.layout_race = null;
    target.mBetRunRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.iv_bg_marathon = null;
    target.iv_bg_challenge = null;
    target.iv_bg_bet = null;
    target.iv_bg_race = null;
    target.layout_jiran_course = null;
    target.recyclerVieJiranCourse = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewMarathonMore.setOnClickListener(null);
    viewMarathonMore = null;
    viewRaceMore.setOnClickListener(null);
    viewRaceMore = null;
    viewChallengeMore.setOnClickListener(null);
    viewChallengeMore = null;
    viewMoreBet.setOnClickListener(null);
    viewMoreBet = null;
    viewJiranCourseMore.setOnClickListener(null);
    viewJiranCourseMore = null;
  }
}
