/*
 * Builds the Discover home tab: a scrolling page of sections (a two-column module grid, a
 * horizontal small list, online marathons, challenges, races, bet runs and courses), each shown
 * through its own RecyclerView adapter and filled from several ViewModels. onViewCreated binds
 * views, creates ViewModels and adapters, attaches observers, posts a cached or bundled config,
 * then calls loadAllData to start the requests. Each observer callback shows or hides its section
 * and reports to markApiResult. The apiResultFlags array is shared state that stops the
 * pull-to-refresh spinner once the tracked sections have all answered, and reloadAll clears it
 * before reloading.
 */
package co.evterix.middleware.fragment_v5;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import app.base.core.resource.Resource;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import app.core.common.util.gson.GsonProvider;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.app.widget.adapter.utils.GridItemDecoration;
import co.evterix.bet.viewmodel.BetRunIndexViewModel;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeListEntity;
import co.evterix.challenge.viewmodel.ChallengeListViewModel;
import app.cache.prefs.FindingModuleCache;
import app.base.util.density.GuideBuilder;
import co.evterix.marathon.viewmodel.OLMarathonViewModel;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.home.FindingModuleConfig;
import co.evterix.middleware.bean.jiran.Course;
import co.evterix.middleware.fragment_v5.adapter.HomeDiscoverBetRunAdapter;
import co.evterix.middleware.fragment_v5.adapter.HomeDiscoverBigListAdapter;
import co.evterix.middleware.fragment_v5.adapter.HomeDiscoverChallengeAdapter;
import co.evterix.middleware.fragment_v5.adapter.HomeDiscoverCourseAdapter;
import co.evterix.middleware.fragment_v5.adapter.HomeDiscoverMarathonAdapter;
import co.evterix.middleware.fragment_v5.adapter.HomeDiscoverRaceAdapter2;
import co.evterix.middleware.fragment_v5.adapter.HomeDiscoverSmallListAdapter;
import co.evterix.middleware.viewmodel.HomeDiscoverViewModel;
import co.evterix.middleware.viewmodel.MatchViewModel;
import app.net.result.Result2;
import co.evterix.other.search.viewmodel.SearchViewModel;
import co.evterix.shoe.viewmodel.ShoeViewModel;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as one tab under HomeBaseFragmentV5; the tab selection callbacks at the end do no work on
 * this page.
 */
public class HomeDiscoverFragmentV5 extends HomeBaseFragmentV5 {

    public HomeDiscoverViewModel homeDiscoverViewModel;
    public OLMarathonViewModel marathonViewModel;
    public MatchViewModel matchViewModel;
    public BetRunIndexViewModel betRunViewModel;
    public ChallengeListViewModel challengeViewModel;
    public ShoeViewModel shoeViewModel;
    public SearchViewModel searchViewModel;

    public FindingModuleCache configManager;

    @BindView(R2.id.recyclerViewBigList)
    public RecyclerView mBigListRecyclerView;
    @BindView(R2.id.recyclerViewSmallList)
    public RecyclerView mSmallListRecyclerView;

    @BindView(R2.id.recyclerViewChallenge)
    public RecyclerView mChallengeRecyclerView;
    @BindView(R2.id.recyclerViewRace)
    public RecyclerView mRaceRecyclerView;

    @BindView(R2.id.rv_marathon)
    public RecyclerView marathonRecyclerView;

    @BindView(R2.id.layout_marathon)
    public ViewGroup layout_marathon;

    @BindView(R2.id.layout_challenge)
    public ViewGroup layout_challenge;

    @BindView(R2.id.layout_bet)
    public ViewGroup layout_bet;

    @BindView(R2.id.layout_race)
    public ViewGroup layout_race;

    @BindView(R2.id.recyclerViewBetRun)
    public RecyclerView mBetRunRecyclerView;

    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.layout_title)
    public ViewGroup layout_title;
    @BindView(R2.id.iv_bg_marathon)
    public ImageView iv_bg_marathon;
    @BindView(R2.id.iv_bg_challenge)
    public ImageView iv_bg_challenge;
    @BindView(R2.id.iv_bg_bet)
    public ImageView iv_bg_bet;
    @BindView(R2.id.iv_bg_race)
    public ImageView iv_bg_race;

    @BindView(R2.id.layout_jiran_course)
    public View layout_jiran_course;
    @BindView(R2.id.recyclerVieJiranCourse)
    public RecyclerView recyclerVieJiranCourse;

    public HomeDiscoverBigListAdapter bigListAdapter;
    public HomeDiscoverSmallListAdapter smallListAdapter;
    public HomeDiscoverMarathonAdapter marathonAdapter;

    public HomeDiscoverChallengeAdapter challengeAdapter;
    public HomeDiscoverRaceAdapter2 raceAdapter;

    public HomeDiscoverBetRunAdapter betRunAdapter;
    public HomeDiscoverCourseAdapter courseAdapter;

    /**
     * One slot per tracked section, indexed by the flag constants below; true means that section's
     * latest request has answered, with success or failure. Only indices 0 to 3 exist.
     */
    public boolean[] apiResultFlags = new boolean[4];
    /**
     * Indices into apiResultFlags. betFlag is 4, one past the four-slot array, so markApiResult
     * never stores it, and bet-run answers do not affect when refreshing stops.
     */
    private static final int homeFlag = 0, marathonFlag = 1, challengeFlag = 2, raceFlag = 3, betFlag = 4;


    private boolean hidden = true;
    /**
     * Guide overlay returned by GuideBuilder in showTrainTips, kept so onHiddenChanged can hide
     * it.
     */
    private View trainTipsView;


    public HomeDiscoverFragmentV5() {
        super("发现");
    }

    // Marks one section as answered; the refresh indicator stops once every flag is set.
    private void markApiResult(int flag, boolean isSuccess) {
        // Flags at or past the array length, which here means betFlag, are used only for the
        // show/hide step below.
        if (flag < apiResultFlags.length) {
            apiResultFlags[flag] = true;
        }
        System.out.println("mApiResultFlag[]=" + Arrays.toString(apiResultFlags) + ", flag=" + flag + ", isSuccess=" + isSuccess);

        if (isSuccess) {
            // On success the section's placeholder image is hidden and its list is shown. homeFlag
            // has no entry in either map, so it only affects the flag array.
            Map<Integer, View> bgViewMap = new HashMap<>();
            Map<Integer, View> rvMap = new HashMap<>();

            bgViewMap.put(marathonFlag, iv_bg_marathon);
            bgViewMap.put(challengeFlag, iv_bg_challenge);
            bgViewMap.put(raceFlag, iv_bg_race);
            bgViewMap.put(betFlag, iv_bg_bet);

            rvMap.put(marathonFlag, marathonRecyclerView);
            rvMap.put(challengeFlag, mChallengeRecyclerView);
            rvMap.put(raceFlag, mRaceRecyclerView);
            rvMap.put(betFlag, mBetRunRecyclerView);

            if (bgViewMap.containsKey(flag)) {
                bgViewMap.get(flag).setVisibility(View.GONE);
            }
            if (rvMap.containsKey(flag)) {
                rvMap.get(flag).setVisibility(View.VISIBLE);
            }
        }

        // Refreshing stops only when every slot is true, so one unanswered section keeps the
        // spinner going. For example, after reloadAll the flags [true, true, false, true] keep it
        // spinning until the challenge result or error arrives.
        boolean pausing = true;
        for (boolean b : apiResultFlags) {
            if (!b) {
                pausing = false;
                break;
            }
        }
        if (pausing) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs on each shoe-news emission and redraws the small list with the items the adapter
     * already holds.
     */
    private void refreshSmallList(List list) {
        smallListAdapter.notifyDataSetChanged();
    }

    /**
     * JSON form of the last non-empty search-type list. It stays null until one arrives and is
     * passed to the search screen in onViewClicked.
     */
    private String searchType;

    private void saveSearchType(Resource resource) {
        // A null result, null data or an empty list leaves the previous value untouched.
        if (resource != null && resource.data != null && ((ArrayList)resource.data).size() > 0){
            ArrayList data = (ArrayList) resource.data;
            searchType = GsonProvider.getGson().toJson(data);
        }
    }

    /**
     * This runs for the asset/cached config posted in onViewCreated as well as for network
     * results. So the home flag can be set before any request returns. An empty list hides its
     * row, and the adapter still receives it; a later non-empty list shows the row again.
     */
    private void showFindingConfig(FindingModuleConfig config) {
        markApiResult(homeFlag, true);

        if (config.getBigList().size() == 0) {
            mBigListRecyclerView.setVisibility(View.GONE);
        } else {
            mBigListRecyclerView.setVisibility(View.VISIBLE);
        }
        if (config.getSmallList().size() == 0) {
            mSmallListRecyclerView.setVisibility(View.GONE);
        } else {
            mSmallListRecyclerView.setVisibility(View.VISIBLE);
        }

        bigListAdapter.setModules(config.getBigList());
        smallListAdapter.setItems(config.getSmallList());
    }

    private void onBigListError(Throwable e) {
        markApiResult(homeFlag, false);
    }

    private void showMarathon(List<OLMarathonV2> list) {
        // Success is marked before filtering, so a list in which every marathon has ended still
        // counts as answered.
        markApiResult(marathonFlag, true);

        // Finished races are removed in place through the iterator, which avoids
        // ConcurrentModificationException. This edits the same list object the ViewModel emitted.
        Iterator<OLMarathonV2> iterator = list.iterator();
        while (iterator.hasNext()) {
            OLMarathonV2 marathon = iterator.next();
            if (marathon.isRaceEnd()) {
                iterator.remove();
            }
        }

        // If nothing is left, the section hides and the adapter keeps its previous marathons.
        if (list.size() == 0) {
            layout_marathon.setVisibility(View.GONE);
            return;
        }

        layout_marathon.setVisibility(View.VISIBLE);
        marathonAdapter.setMarathons(list);
    }

    private void onMarathonError(Throwable e) {
        markApiResult(marathonFlag, false);
    }

    private void showRaces(Result2 result) {
        // Any Result2 that is not a Success counts as a failure for the race flag and leaves the
        // section's visibility as it was.
        if (result instanceof Result2.Success) {
            markApiResult(raceFlag, true);
            List data = (List) ((Result2.Success) result).getData();
            // Null or empty data hides the race row.
            if (data != null && data.size() > 0) {
                layout_race.setVisibility(View.VISIBLE);
                raceAdapter.setNewData(data);
            } else {
                layout_race.setVisibility(View.GONE);
            }
        } else {
            markApiResult(raceFlag, false);
        }
    }


    private void showChallenges(ChallengeListEntity data) {
        markApiResult(challengeFlag, true);

        List<ChallengeEventEntity> result = data.getNotCancelList();
        if (result.size() == 0) {
            layout_challenge.setVisibility(View.GONE);
            return;
        }

        // Removes at most the first entry whose challenge id is -1. The break right after remove
        // ends the for-each before its iterator is used again, so no
        // ConcurrentModificationException is thrown.
        for (ChallengeEventEntity challengeEventEntity : result) {
            if (challengeEventEntity.getChallengeId() == -1) {
                result.remove(challengeEventEntity);
                break;
            }
        }

        layout_challenge.setVisibility(View.VISIBLE);
        challengeAdapter.setChallenges(result);
    }

    private void onChallengeError(Throwable e) {
        markApiResult(challengeFlag, false);
    }


    private void showBetRuns(Result2 result) {
        // Follows the same pattern as showRaces: a success marks betFlag, which falls outside the
        // tracked array, and layout_bet is shown only when the data is non-empty.
        if (result instanceof Result2.Success) {
            markApiResult(betFlag, true);
            List data = (List) ((Result2.Success) result).getData();

            if (data == null || data.isEmpty()) {
                layout_bet.setVisibility(View.GONE);
            } else {
                layout_bet.setVisibility(View.VISIBLE);
                betRunAdapter.setClasses(data);
            }
        } else {
            markApiResult(betFlag, false);
        }
    }

    @OnClick(R2.id.layout_challenge_more)
    public void onChallenge(View view) {
        AnalyticsManager.appClick("广场-一起来挑战-更多挑战", "", "", 0, "");
        GRouter.getInstance().startActivity(view.getContext(), "priradex://running_event?tab=1");
    }

    @OnClick(R2.id.layout_race_more)
    public void onRace(View view) {
        // A true result from checkVisitorLogin stops the action, while the privacy check must
        // return true to continue. The analytics event is recorded only after both checks pass.
        if (VisitorCheckHelper.checkVisitorLogin(context)) {
            return;
        }
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_other")) {
            return;
        }
        AnalyticsManager.appClick("广场-近期赛事-更多赛事", "", "", 0, "");
        GRouter.getInstance().startActivity(view.getContext(), "priradex://offline_event");
    }

    @OnClick(R2.id.layout_marathon_more)
    public void onMarathon(View view) {
        AnalyticsManager.appClick("广场-最新线上马拉松-更多线上马", "", "", 0, "");
        // Uses the configured online-marathon URL if there is one, otherwise the built-in list
        // route; an empty string counts as absent.
        String marathonUrl = NotifyParams.getInstance().getFinalParamsOrDefault().onlineMarathonUrl;
        if (TextUtils.isEmpty(marathonUrl)) {
            marathonUrl = "priradex://olMarathonList";
        }
        GRouter.getInstance().startActivity(view.getContext(), marathonUrl);
    }

    @OnClick(R2.id.iv_scan)
    public void onScan(View view) {
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_other")) {
            return;
        }
        // Here the event is logged after navigation starts, and only when the privacy check has
        // passed.
        GRouter.getInstance().startActivity(view.getContext(), "priradex://qrcode");
        AnalyticsManager.appClick("广场-扫一扫", "", "", 0, "");
    }

    @OnClick(R2.id.layout_more_bet)
    public void onMoreBet(View view) {
        AnalyticsManager.appClick("广场-瓜分奖金约定跑-更多跑班", "", "", 0, "");
        GRouter.getInstance().startActivity(getActivity(), "priradex://bet_run_index");
    }


    @OnClick(R2.id.layout_jiran_course_more)
    public void onMoreJiranCourse(View view) {

        // Same gates as onRace, in the same order, but no analytics event is sent.
        if (VisitorCheckHelper.checkVisitorLogin(context)) {
            return;
        }
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_other")) {
            return;
        }
        GRouter.getInstance().startActivity(getContext(),"priradex://www.runapp.example/onfirefit");
    }

    @OnClick(R2.id.btn_search)
    public void onViewClicked() {
        // searchType may still be null if search types have not loaded yet.
        GActivityCenter.SearchActivity().remoteSearchtype(searchType).start(this);
        AnalyticsManager.appClick("广场-搜索", "", "", 0, "");
    }


    private void reloadAll(){
        // Clearing the flags first makes the spinner wait for fresh answers. Otherwise the
        // previous round's true values would stop it at the first callback.
        Arrays.fill(apiResultFlags, false);
        loadAllData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_discover_v5, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // On API 19 and above the title bar is pushed down by the status bar height. The params
        // object is edited in place before the first layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout_title.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.topMargin = ScreenUtils.getStatusBarHeight();
        } else {
            params.topMargin = 0;
        }

        // Every ViewModel is scoped to this fragment, so the same fragment instance gets the same
        // instances back.
        homeDiscoverViewModel = ViewModelProviders.of(this).get(HomeDiscoverViewModel.class);
        marathonViewModel = ViewModelProviders.of(this).get(OLMarathonViewModel.class);
        matchViewModel = new ViewModelProvider(this).get(MatchViewModel.class);
        betRunViewModel = ViewModelProviders.of(this).get(BetRunIndexViewModel.class);
        challengeViewModel = ViewModelProviders.of(this).get(ChallengeListViewModel.class);
        shoeViewModel = ViewModelProviders.of(this).get(ShoeViewModel.class);
        searchViewModel= ViewModelProviders.of(this).get(SearchViewModel.class);


        configManager = new FindingModuleCache();

        {
            mBigListRecyclerView.addItemDecoration(new GridItemDecoration(ScreenUtils.dpToPx(16.0F)));
            mBigListRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            bigListAdapter = new HomeDiscoverBigListAdapter();
            mBigListRecyclerView.setAdapter(bigListAdapter);
        }

        {
            mSmallListRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            smallListAdapter = new HomeDiscoverSmallListAdapter();
            mSmallListRecyclerView.setAdapter(smallListAdapter);
        }

        {
            marathonRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            marathonAdapter = new HomeDiscoverMarathonAdapter();
            marathonRecyclerView.setAdapter(marathonAdapter);
            // Heights scale with getDisplayHeight against a base of 375. A value of 750 gives 750
            // / 375 * 156 = 312 pixels, and the backdrop image is sized to match the list.
            marathonRecyclerView.getLayoutParams().height = (int) (getDisplayHeight() / 375f * 156f);
            iv_bg_marathon.getLayoutParams().height = (int) (getDisplayHeight() / 375f * 156f);
        }

        {
            mChallengeRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            challengeAdapter = new HomeDiscoverChallengeAdapter(mChallengeRecyclerView);
            mChallengeRecyclerView.setAdapter(challengeAdapter);
        }

        {
            mRaceRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            raceAdapter = new HomeDiscoverRaceAdapter2();
            mRaceRecyclerView.setAdapter(raceAdapter);
        }

        {
            mBetRunRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            betRunAdapter = new HomeDiscoverBetRunAdapter(mBetRunRecyclerView);
            mBetRunRecyclerView.setAdapter(betRunAdapter);
        }

        {
            // The course section starts hidden and appears only when the courseList observer
            // receives a non-empty list.
            layout_jiran_course.setVisibility(View.GONE);
            recyclerVieJiranCourse.setLayoutManager(new LinearLayoutManager(view.getContext()));
            courseAdapter = new HomeDiscoverCourseAdapter();
            recyclerVieJiranCourse.setAdapter(courseAdapter);
        }

        // Observers are attached before the default config is posted and data is requested, so the
        // first emissions reach the show methods.
        observeViewModels();

        swipeRefreshLayout.setOnRefreshListener(this::reloadAll);

        // Posting the cached or bundled config fills the grid before any network answer. Through
        // showFindingConfig it also sets the home flag. postValue delivers the value on the main
        // thread later.
        FindingModuleConfig defaultConfig = configManager.getConfigOrLoadAsset();
        homeDiscoverViewModel.findingConfig.postValue(defaultConfig);

        loadAllData();

        // The delay gives the small list time to lay out its items before showTrainTips looks for
        // position 3.
        mSmallListRecyclerView.postDelayed(this::showTrainTips, 500L);
    }

    private void showTrainTips() {
        // The tip is attempted at most once, because the preference is set after the first try
        // even when the fourth item was not on screen and nothing was shown.
        if (PreferenceStore.getInstance().getBoolean("discover_train_tips", false)) {
            return;
        }
        // findViewByPosition returns null for an item that is not laid out, for example when the
        // list has fewer than four items.
        View view = mSmallListRecyclerView.getLayoutManager().findViewByPosition(3);
        if (view != null) {
            GuideBuilder optionsBuilder = new GuideBuilder();
            optionsBuilder.setRootView(getActivity().getWindow().getDecorView());
            optionsBuilder.setTargetView(view);
            trainTipsView = optionsBuilder
                    .setMarginTop(12)
                    .setMarginRight(12)
                    .setMarginBottom(12)
                    .setMarginLeft(12)
                    .show(getActivity(), mSmallListRecyclerView);
        }
        PreferenceStore.getInstance().putBoolean("discover_train_tips", true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Hiding the tab hides the guide overlay; showing the tab again does not bring it back.
        if (hidden) {
            if (trainTipsView != null) {
                trainTipsView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Each call only starts a request. Results come back through the observers registered in
     * observeViewModels.
     */
    private void loadAllData() {
        homeDiscoverViewModel.loadFindingConfig();
        marathonViewModel.loadMarathons(true);
        {
            challengeViewModel.loadChallengeList();
        }
        matchViewModel.loadMatches();

        shoeViewModel.loadHomeData();
        searchViewModel.loadSearchTypes();
    }

    private void observeViewModels() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added afresh on the next onViewCreated without piling up.
        homeDiscoverViewModel.findingConfig.observe(getViewLifecycleOwner(), this::showFindingConfig);
        homeDiscoverViewModel.findingConfig.getError().observe(getViewLifecycleOwner(), this::onBigListError);
        marathonViewModel.pagedMarathons.observe(getViewLifecycleOwner(), this::showMarathon);
        marathonViewModel.pagedMarathons.getError().observe(getViewLifecycleOwner(), this::onMarathonError);
        matchViewModel.getMatchResult().observe(getViewLifecycleOwner(), this::showRaces);
        challengeViewModel.challengeListLiveData.observe(getViewLifecycleOwner(), this::showChallenges);
        challengeViewModel.challengeListLiveData.getError().observe(getViewLifecycleOwner(), this::onChallengeError);
        betRunViewModel.getBetRuns().observe(getViewLifecycleOwner(), this::showBetRuns);
        shoeViewModel.shoeNews.observe(getViewLifecycleOwner(), this::refreshSmallList);
        searchViewModel.getSearchTypes().observe(getViewLifecycleOwner(), this::saveSearchType);

        // Null or empty course lists are ignored, leaving the section as it was.
        homeDiscoverViewModel.courseList.observe(getViewLifecycleOwner(), new Observer<List<Course>>() {
            @Override
            public void onChanged(List<Course> courses) {
                if (courses != null && courses.size() > 0) {
                    layout_jiran_course.setVisibility(View.VISIBLE);
                    courseAdapter.setCourses(courses);
                    challengeAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onTabSelected() {
    }

    @Override
    public void onTabUnselected() {
    }
}
