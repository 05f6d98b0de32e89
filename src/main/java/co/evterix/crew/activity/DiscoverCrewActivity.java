/*
 * Builds a crew discovery screen that stacks several sections in one DiscoverCrewAdapter inside a
 * pull-to-refresh list: own crew or pending application and creation, recommended crews, leaders,
 * talks, nearby and city crews, and city events. onCreate sets up presenters and a view model and
 * picks a province and city from the device's last location or the user's profile.
 * loadDiscoverData then starts independent loads whose results come back through the view
 * callbacks here, each stopping the spinner and feeding the adapter. The crewState, pendingApply
 * and pendingCreate fields together decide whether the "create" menu item is shown, and the
 * deepest section scrolled to is reported when the screen is destroyed.
 */
package co.evterix.crew.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.bean.LocationBean;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.eventbus.CrewEvnEvnet;
import co.evterix.app.handler.Subject;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.bean.crew.CityCrewEvent;
import co.evterix.crew.bean.crew.CrewEventV2;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.MyCrew;
import co.evterix.crew.bean.crew.RecommendLeaderBean;
import co.evterix.crew.domain.CrewApply;
import co.evterix.crew.domain.CrewCreateBean;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.domain.KOLRecomCrew;
import co.evterix.crew.viewmodel.CrewDiscoverViewModel;
import co.evterix.crew.widget.CrewSwipeRefreshLayout;
import co.evterix.crew.widget.adapter.DiscoverCrewAdapter;
import co.evterix.talk.bean.MediaSlideV2;
import co.evterix.talk.bean.TalkItem;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;

import app.core.LoginUserHolder;
import app.middleware.provider.CrewService;
import app.middleware.provider.LocationService;
import app.middleware.provider.ProviderRegistry;
import app.user.dao.UserExtraDao;
import app.presenter.user.UserListPresenter;
import app.presenter.user.UserListPresenterImpl;
import app.progress.DialogMessenger;
import app.user.listener.UserListCallback;
import app.util2.ListUtils;
import crew.cache.CrewListCache;
import crew.cache.CrewStateCache;
import crew.event.CityCrewEventSorter;
import lib.core.crew.presenter.apply.CrewApplyPresenter;
import lib.core.crew.presenter.apply.CrewApplyPresenterImpl;
import lib.core.crew.presenter.crew.discover.CrewStatePresenter;
import lib.core.crew.presenter.crew.discover.CrewStatePresenterImpl;
import lib.core.crew.presenter.crew.discover.DiscoverPresenter;
import lib.core.crew.presenter.crew.discover.DiscoverPresenterImpl;
import lib.core.crew.presenter.crew.recommend.RecommendPresenter;
import lib.core.crew.presenter.crew.recommend.RecommendPresenterImpl;
import lib.core.crew.ui.leader.CrewLeaderView;
import lib.core.crew.ui.view.crew.CrewListView;
import lib.core.crew.ui.view.crew.CrewPageView;
import lib.core.crew.ui.view.event.CrewEventView;
import lib.core.talk.presenter.TalkPresenter;
import lib.core.talk.presenter.TalkPresenterImpl;
import app.talk.callback.TalkItemCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterActivity("discover_crew")
public class DiscoverCrewActivity extends BaseDiscoverCrewActivity implements CrewListView, CrewLeaderView, CrewPageView, CrewEventView, TalkItemCallback, UserListCallback {

    /**
     * Request code sent with the crew creation route; onActivityResult matches it to reload the
     * discover presenter.
     */
    public static final int REQUEST_CREATE_CREW = 0x66;

    /**
     * Location sources are stepped through in this order, device then profile then none, by
     * switchLocationSource when city events come back empty.
     */
    public static final int LOCATION_SOURCE_DEVICE = 0;
    public static final int LOCATION_SOURCE_PROFILE = 1;
    public static final int LOCATION_SOURCE_NONE = 2;
    /**
     * 本地位置的区域来源
     */
    private int locationType = LOCATION_SOURCE_DEVICE;
    /**
     * Highest adapter item type seen as the first visible row; it only ever grows and is read once
     * in onDestroy.
     */
    private int scrollItemType = 0;

    private CrewStatePresenter crewStatePresenter;

    public CrewListCache crewListRepo;
    public LocationService locationManager;
    /**
     * Seeded from CrewStateCache in onCreate and replaced by showCrewState;
     * updateCreateMenuVisibility reads it without a null check.
     */
    public CrewStateV2 crewState;

    private CrewApplyPresenter applyPresenter;

    private DiscoverPresenter discoverPresenter;
    private TalkPresenter eventPresenter;
    private UserListPresenter leaderPresenter;

    private CrewDiscoverViewModel viewModel;

    private RecommendPresenter recommendPresenter;
    /**
     * Query location used by the recommend and city crew loads; set by initView and
     * switchLocationSource, and empty strings when no source is left.
     */
    private String province;
    private String city;


    @BindView(R2.id.swipe_layout)
    public CrewSwipeRefreshLayout mSwipeRefreshLayout;
    private DiscoverCrewAdapter adapter;
    private UserExtraDao userDetailRepo;
    @BindView(R2.id.toolbar_title)
    public TextView toolbar_title;
    private UserExtra userExtra;

    /**
     * Set by leaderObserver, then replaced in onUserInfosLoaded by only the leaders that matched a
     * loaded user.
     */
    private List<RecommendLeaderBean> leaderList;

    /**
     * A non-null pending apply or create hides the create menu item.
     */
    private CrewApply pendingApply;
    private CrewCreateBean pendingCreate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_crew);
        // Binding must happen before toolbar_title and mSwipeRefreshLayout are touched below.
        ButterKnife.bind(this);
        setTitle(R.string.crew_crew);
        // Paired with the unregister in onDestroy so onMessageEvent stops receiving events once
        // the screen is gone.
        EventBus.getDefault().register(this);
        toolbar_title.setTextSize(20);
        toolbar_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        crewState = new CrewStateCache().getCurrentState();
        locationManager = ProviderRegistry.getLocation();
        crewListRepo = new CrewListCache();
        applyPresenter = new CrewApplyPresenterImpl(this);
        discoverPresenter = new DiscoverPresenterImpl(this);
        eventPresenter = new TalkPresenterImpl(this, new DialogMessenger(this));

        // The view model is scoped to this activity; its leaders LiveData is observed below with
        // the activity as lifecycle owner.
        viewModel = ViewModelProviders.of(this).get(CrewDiscoverViewModel.class).attach(this, new DialogMessenger(this));
        crewStatePresenter = new CrewStatePresenterImpl(this);
        leaderPresenter = new UserListPresenterImpl(this);
        recommendPresenter = new RecommendPresenterImpl(this, new DialogMessenger(this));

        adapter = new DiscoverCrewAdapter(this);
        viewModel.getLeaders().observe(this, leaderObserver);
        userDetailRepo = new UserExtraDao();
        // Loaded before initView because initView falls back to the profile's province and city
        // when there is no device location.
        userExtra = userDetailRepo.getExtra(LoginUserHolder.getInstance().getUid());
        if (discoverPresenter != null) {
            discoverPresenter.refresh();
        }
        // initView fixes province and city, so it must run before loadDiscoverData, which sends
        // them with its requests.
        initView();
        loadDiscoverData();
    }

    /**
     * Shows the cached nearby crew list at once; later crew pages from the presenter add to or
     * replace it.
     */
    private void refreshCrewList() {
        mSwipeRefreshLayout.setRefreshing(false);
        List<CrewV2> list = this.crewListRepo.getNearbyList();
        adapter.setCrews(list);
    }

    private void initView() {
        // A device location wins; otherwise a non-empty profile province is used with the profile
        // city; otherwise both become empty and the source is NONE.
        LocationBean bean = locationManager.getLastLocation();
        if (bean != null) {
            locationType = LOCATION_SOURCE_DEVICE;
            province = bean.getProvince();
            city = bean.getCity();
        } else if (!TextUtils.isEmpty(userExtra.getProvince())) {
            locationType = LOCATION_SOURCE_PROFILE;
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            province = userExtra.getProvince();
            city = userExtra.getCity();
        } else {
            locationType = LOCATION_SOURCE_NONE;
            province = "";
            city = "";
        }

        ListRecyclerView rootListView = mSwipeRefreshLayout.getRootListView();

        // The scroll listener below casts the layout manager back to LinearLayoutManager, which
        // holds because it is set here.
        rootListView.setLayoutManager(new LinearLayoutManager(this));
        rootListView.setRecyclerAdapter(adapter);
        rootListView.setHasFixedSize(true);
        rootListView.setNestedScrollingEnabled(false);
        rootListView.setFocusable(false);

        // The spinner starts on for the first load and every result callback turns it off; loading
        // more at the list end is disabled.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setLoadAutoEnabled(false);
        mSwipeRefreshLayout.setLoadEnabled(false);
        // A pull reloads crew state as well as every discover section.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                crewStatePresenter.loadCrewState();
                loadDiscoverData();
            }
        });
        refreshCrewList();
        rootListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The position is looked up in the adapter to find the section type at the top of
                // the screen.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int itemType = adapter.getItemType(firstVisibleItemPosition);
                // Remember the deepest section type the user has scrolled to
                if (itemType > scrollItemType) {
                    scrollItemType = itemType;
                }
            }
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (crewStatePresenter == null) {
            crewStatePresenter = new CrewStatePresenterImpl(this);
        }
        crewStatePresenter.loadCrewState();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (crewStatePresenter != null) {
            crewStatePresenter.loadCrewState();
        }
        if (applyPresenter != null) {
            applyPresenter.refreshApplyState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence menuText) {
        if (menuText.equals("create")) {
            new AnalyticsManager.Builder().buildTrack("");
            // When the visitor check returns true the click is consumed and crew creation is not
            // opened.
            if (VisitorCheckHelper.checkVisitorLogin(this)) {
                return true;
            }
            GRouter.getInstance().startActivityForResult(this, "priradex://crew_create", REQUEST_CREATE_CREW);
            return true;
        } else if (menuText.equals(("search"))) {
            new AnalyticsManager.Builder().buildTrack("");
            GRouter.getInstance().startActivity(getContext(), "priradex://search?searchType=crew,crew_node");
            return true;
        } else if (menuText.equals(("crew_info"))) {
            GActivityCenter.CrewMainActivity().start(getContext());
        }
        return super.onOptionsItemSelected(menuText);
    }

    private MenuItem createMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Drawable addicon = getResources().getDrawable(R.drawable.icon_crew_create);
        addicon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        Drawable searchicon = getResources().getDrawable(R.drawable.ic_crew_discover_search);
        searchicon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        createMenuItem = menu.add("create").setIcon(addicon).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add("search").setIcon(searchicon).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        updateCreateMenuVisibility();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows create only when there is no crew, no application in progress and no pending create or
     * apply; e.g. after showCrewApply stores a non-null apply it hides. Before the menu is built
     * this returns early, and onCreateOptionsMenu calls it again.
     */
    public void updateCreateMenuVisibility() {
        if (createMenuItem == null) {
            return;
        }
        if (!crewState.hasCrew() && !crewState.isApplying() && pendingCreate == null && pendingApply == null) {
            createMenuItem.setVisible(true);
        } else {
            createMenuItem.setVisible(false);
        }
    }

    /**
     * The four loads are independent and each answers through its own callback, so the sections
     * can fill in any order.
     */
    private void loadDiscoverData() {
        recommendPresenter.loadRecommendCrews(province, city, null, 0, 0);
        viewModel.loadLeaders();
        eventPresenter.loadTalks(9, 1, 6);
        discoverPresenter.loadCityCrews(province, city, 0, 8);
    }

    /**
     * The deepest section reached is sent to analytics as a position.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Map the deepest section type reached to its tracking position
        int itemPosition = 1;
        switch (scrollItemType) {
            case 9:
                itemPosition = 2;
                break;
            case 10:
                itemPosition = 3;
                break;
            case 11:
                itemPosition = 4;
                break;
            case 12:
                itemPosition = 5;
                break;
            default:
                break;
        }
        String scrollMessage = "onScrolled:" + itemPosition;
        new AnalyticsManager.Builder()
                .property("", itemPosition)
                .buildTrack("跑团主页跳出前浏览到哪个板块");
    }

    @Override
    public void onCrewEventsLoaded(List<CrewEventV2> crewEventList) {

    }

    @Override
    public void onSlidesLoaded(List<MediaSlideV2> slides) {

    }

    /**
     * Delivered on the main thread; any such event makes the discover presenter refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrewEvnEvnet event) {
        if (discoverPresenter != null) {
            discoverPresenter.refresh();
        }
    }

    @Override
    public void onUsersFetched(List<UserDetail> list) {

    }

    /**
     * Stores the leaders and asks for their user infos by the plucked "uid" values; an empty list
     * or no uids stops here, so the adapter keeps its previous leaders.
     */
    public Observer<List<RecommendLeaderBean>> leaderObserver = new Observer<List<RecommendLeaderBean>>() {
        @Override
        public void onChanged(@Nullable List<RecommendLeaderBean> leaderList) {
            DiscoverCrewActivity.this.leaderList = leaderList;
            if (leaderList.size() > 0) {
                final List uids = ListUtils.pluck(leaderList, "uid");
                if (uids == null || uids.size() <= 0) {
                    return;
                }
                leaderPresenter.updateUserInfos(uids);
            }
        }
    };

    @Override
    public void showKolRecomCrews(List<KOLRecomCrew> crews) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (this.adapter != null) {
            adapter.setKolRecomCrews(crews);
        }
    }

    /**
     * Moves one step down the source chain and reloads only recommended crews; from NONE it does
     * nothing, so at most two steps happen.
     */
    private void switchLocationSource() {
        if (this.locationType == LOCATION_SOURCE_NONE) {
            return;
        }
        if (this.locationType == LOCATION_SOURCE_DEVICE) {
            this.locationType = LOCATION_SOURCE_PROFILE;
            this.province = userExtra.getProvince();
            this.city = userExtra.getCity();
        } else if (this.locationType == LOCATION_SOURCE_PROFILE) {
            this.locationType = LOCATION_SOURCE_NONE;
            this.province = "";
            this.city = "";
        }
        recommendPresenter.loadRecommendCrews(this.province, this.city, null, 0, 0);
    }

    @Override
    public void onItemsLoaded(List<TalkItem> list, int i) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.setTalks(list);
        }
    }

    @Override
    public void onSubjectsLoaded(List<Subject> list) {

    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * Walks leaderList in order and copies nick and face URL from the user with the same uid;
     * leaders with no match are dropped. E.g. leaders A, B, C with users for A and C give A, C.
     */
    @Override
    public void onUserInfosLoaded(List<UserInfo> users) {
        mSwipeRefreshLayout.setRefreshing(false);
        List<RecommendLeaderBean> newLeaders = new ArrayList<>();
        for (int i = 0; i < leaderList.size(); i++) {
            for (UserInfo user : users) {
                RecommendLeaderBean recommend = leaderList.get(i);
                if (recommend.getUid() == user.getUid()) {
                    recommend.setSource_name(user.getNick());
                    recommend.setFaceurl(user.getFaceurl());
                    newLeaders.add(recommend);
                }
            }
        }
        leaderList = newLeaders;
        if (adapter != null) {
            adapter.setLeaders(newLeaders);
        }
    }

    @Override
    public void onUsersPage(List<UserDetail> list, int i) {

    }


    @Override
    public void showCrewPage(List<CrewV2> crews, int offset, int limit) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.addCrews(crews);
        }
    }

    /**
     * Cuts the current list to the first offset items, then appends the page; e.g. 12 shown,
     * offset 8, 5 new gives 13; with only 6 shown nothing is cut and the result is 11.
     */
    @Override
    public void showCrewPageAlt(List<CrewV2> crews, int offset, int limit) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter != null) {
            List json = adapter.getCrews();
            if (json.size() > offset) {
                json = json.subList(0, offset);
            }
            json.addAll(crews);
            adapter.setCrews(json);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            // With data, a create bean is built from the "applyId" extra (0 if absent); without
            // data the pending create is cleared.
            if (requestCode == 101) {
                if (data != null) {
                    CrewCreateBean createBean = discoverPresenter.buildCreateBean(data.getIntExtra("applyId", 0));
                    showCreateResult(createBean);
                } else {
                    showCreateResult(null);
                }
            } else if (requestCode == REQUEST_CREATE_CREW) {
                if (discoverPresenter != null) {
                    discoverPresenter.reload();
                }
            }
        }
    }

    @Override
    public void showMyCrew(MyCrew crew) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.setMyCrew(crew);
        }
    }

    @Override
    public void showCrewApply(CrewApply apply) {
        mSwipeRefreshLayout.setRefreshing(false);
        this.pendingApply = apply;
        adapter.setCrewApply(apply);
        updateCreateMenuVisibility();
    }

    @Override
    public void showCreateResult(CrewCreateBean bean) {
        mSwipeRefreshLayout.setRefreshing(false);
        this.pendingCreate = bean;
        if (adapter != null) {
            adapter.setCreateBean(bean);
        }
        updateCreateMenuVisibility();
    }

    @Override
    public void showCrewState(CrewStateV2 crewStateV2) {
        mSwipeRefreshLayout.setRefreshing(false);
        this.crewState = crewStateV2;
        if (adapter != null) {
            adapter.setCrewState(crewStateV2);
        }
        if (crewStateV2.hasCrew()) {
            discoverPresenter.loadMyCrewInfo();
            CrewService crewService = ProviderRegistry.getCrew();
            if (crewService != null) {
                crewService.clearCrew();
            }

        } else {
            discoverPresenter.reload();
            applyPresenter.getUserOnGoingApplyCrew();
        }
        updateCreateMenuVisibility();
    }

    @Override
    public void showCityEvents(List<CityCrewEvent> crewEventList) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (crewEventList.size() == 0) {
            switchLocationSource();
            return;
        }
        List<CityCrewEvent> sortedList = CityCrewEventSorter.sortByCity(crewEventList, city);
        if (adapter != null) {
            adapter.setCityEvents(sortedList.size() > 5 ? sortedList.subList(0, 5) : sortedList);
        }
    }

}
