/*
 * Runs the shoe home screen, which has a banner of the user's own shoes, a brand row, trial
 * history, a recommendation grid, a search hint and a five-tab pager of content fragments.
 * onCreate builds the views, attaches LiveData observers and then fires the loads. User shoes come
 * back through handleUserShoesLoaded, which sorts them, refreshes the banner and requests per-shoe
 * recommendation JSON. That JSON, the new-arrival list and the banner page all feed
 * updateRecommendSection, which picks what the grid shows for the shoe in view. EventBus events
 * for added, deleted or updated shoes reload the list and run the same path again.
 */
package co.evterix.shoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.handler.NotifyParams;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.PriradexTabLayout;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.shoe.R;
import co.evterix.shoe.activity.view.ShoeSearchView;
import co.evterix.shoe.adapter.ShoeBrandListAdapter;
import co.evterix.shoe.adapter.ShoeFragmentAdapter;
import co.evterix.shoe.adapter.ShoeHomeMyListAdapter;
import co.evterix.shoe.adapter.ShoeRecommendAdapter;
import co.evterix.shoe.adapter.TrialShoeAdapter;
import co.evterix.shoe.bean.ShoeBrand;
import co.evterix.shoe.bean.ShoeCommentPageType;
import co.evterix.shoe.bean.ShoeNews;
import co.evterix.shoe.bean.ShoeSearchHintBean;
import co.evterix.shoe.bean.ShoeStarting;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.fragment.ShoeCommentListFragment;
import co.evterix.shoe.fragment.ShoeHomeArticleListFragment;
import co.evterix.shoe.fragment.ShoeRankingFragment;
import co.evterix.shoe.fragment.ShoeVideoFragment;
import co.evterix.shoe.trial.model.TrialShoeViewModel;
import co.evterix.shoe.viewmodel.ShoeViewModel;
import co.evterix.shoe.viewmodel.UserShoeListViewModel;
import co.evterix.shoe.widget.dialog.StartingShoeDialog;
import co.evterix.topic.fragment.ShoeBrandFeedFragmentV2;
import co.evterix.track.mvvm.viewmodel.LevelViewModel;

import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.shoe.dao.StartingShoeTracker;
import app.shoe.comment.ShoeDistanceFormatter;
import app.shoe.comment.ShoeSorter;
import app.base.core.resource.Resource;
import app.progress.DialogMessenger;
import app.util2.ScreenUtils;
import shoe.model.UserShoeIdHolder;
import app.net.result.Result2;
import shoe.model.ShoeInfo;
import app.shoe.state.FullScreenVideoFlag;
import app.shoe.state.SelectedShoeHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@RouterActivity("shoe_brand")
public class ShoeBrandActivity extends BaseShoeActivity {
    /**
     * Analytics labels sent when a content tab is selected, indexed by pager position, so their
     * order must match the fragment order built in initView.
     */
    private static final String[] tabTitles = new String[]{"鞋库-推荐Tab", "鞋库-视频Tab", "鞋库-排行Tab", "鞋库-口碑Tab", "鞋库-动态Tab"};
    @BindView(7051)
    public AppBarLayout app_bar;
    @BindView(7402)
    public View cl_history;
    @BindView(7566)
    public TextView edt_search;
    @BindView(7918)
    public ImageView iv_camara;
    @BindView(8814)
    public LinearLayout ll_top;
    @BindView(9129)
    public RadioGroup mRGBanner;
    @BindView(11268)
    public LoopViewPager mVpBanner;
    @BindView(9397)
    public RelativeLayout rl_add_shoe;
    @BindView(9476)
    public View rl_search_shoe;
    @BindView(9550)
    public RecyclerView rv_main_history_trial;
    @BindView(9562)
    public RecyclerView rv_recommend_shoe;
    @BindView(9570)
    public RecyclerView rv_shoe_brands;
    @BindView(9670)
    public ShoeSearchView shoe_search_view;
    /**
     * Filled by GRouter.inject in onCreate, and used only when tab is 2 to pick the ranking
     * fragment's starting sub-tab.
     */
    @RouterField("subtab")
    public int subtab;
    /**
     * Starting content tab from the route, also passed to the comment fragment; values above 4
     * open the last tab.
     */
    @RouterField("tab")
    public int tab;
    @BindView(9778)
    public PriradexTabLayout tabLayout;
    @BindView(10019)
    public View tv_all_brand;
    @BindView(10689)
    public TextView tv_recommend_shoe_title;
    @BindView(11027)
    public View tv_trial_show;
    @BindView(11028)
    public View tv_trial_show_more;
    @BindView(11205)
    public LoopViewPager viewPager;
    /**
     * Read from the notify params in onCreate before initView, which uses it to show or hide the
     * camera button.
     */
    private boolean aiShoeEnabled;
    private ShoeBrandFeedFragmentV2 brandFeedFragment;
    private ShoeBrandListAdapter brandListAdapter;
    private ShoeCommentListFragment commentFragment;
    /**
     * Page most recently reported by the banner's onPageSelected, used to index userShoes when
     * choosing recommendations.
     */
    private int currentPosition = 0;
    private ShoeFragmentAdapter fragmentAdapter;
    private boolean fullScreenPlaying;
    private LevelViewModel levelViewModel;
    private ShoeHomeArticleListFragment articleFragment;
    private ShoeVideoFragment videoFragment;
    private ShoeRankingFragment rankingFragment;
    private ShoeHomeMyListAdapter myListAdapter;
    private ShoeRecommendAdapter recommendAdapter;
    /**
     * Latest recommendation JSON from the view model, an object keyed by shoe id as a string; null
     * or empty means no cached recommendations.
     */
    private String shoeNewsJson;
    private ShoeViewModel shoeViewModel;
    /**
     * New-arrival list, already capped at three items by onShoeNewsLoaded.
     */
    private List<ShoeNews> shoeNewsList = new ArrayList<>();
    /**
     * Every user shoe in display order, including statuses 2 and 3, handed to the banner adapter
     * alongside userShoes.
     */
    private List<UserShoe> sortedUserShoes = new ArrayList<>();
    private UserShoeListViewModel userShoeListViewModel;
    /**
     * Shoes shown in the banner: the sorted list without statuses 2 and 3, at most five real shoes
     * plus an optional placeholder.
     */
    private List<UserShoe> userShoes = new ArrayList<>();

    /**
     * Shows cached recommendations for the banner shoe at currentPosition. The caller has already
     * bounds-checked that position. optString returns the entry's text whether it holds a string
     * or a nested array, and fastjson parses it into ShoeNews. An empty result leaves the grid as
     * it was, and a malformed object is only logged.
     */
    private void loadCachedRecommend() {
        try {
            if (TextUtils.isEmpty(this.shoeNewsJson)) {
                return;
            }
            JSONObject json = new JSONObject(this.shoeNewsJson);
            String shoeId = String.valueOf(this.userShoes.get(this.currentPosition).getShoeId());
            if (json.has(shoeId)) {
                String shoeNewsArray = json.optString(shoeId);
                if (!TextUtils.isEmpty(shoeNewsArray)) {
                    List<ShoeNews> newsList = JSON.parseArray(shoeNewsArray, ShoeNews.class);
                    if (newsList.size() > 0) {
                        showRecommendShoes(true, newsList);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds one dot per banner entry. Each dot's id is its list index, so checkBannerIndicator
     * can look dots up by position. Dots are 3dp squares with 4dp side and bottom margins. The
     * first dot is checked, and then the selection is synced to the pager's current item.
     */
    private void setupBannerIndicators(List<UserShoe> list) {
        this.mRGBanner.removeAllViews();
        if (list.size() == 0) {
            return;
        }
        int heightDp = ScreenUtils.dpToPx(3.0f);
        int marginDp = ScreenUtils.dpToPx(4.0f);
        for (int i = 0; i < list.size(); i++) {
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(heightDp, heightDp);
            params.leftMargin = marginDp;
            params.rightMargin = marginDp;
            params.bottomMargin = marginDp;
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setBackgroundResource(R.drawable.item_talk_category_header_dot_selector);
            radioButton.setButtonDrawable(0);
            radioButton.setId(i);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            this.mRGBanner.addView(radioButton, params);
        }
        checkBannerIndicator(this.mVpBanner.getCurrentItem());
    }

    /**
     * An empty list shows no dialog.
     */
    private void handleStartingShoes(List<ShoeStarting> staringShoeList) {
        if (staringShoeList.size() > 0) {
            showStartingShoeDialog(staringShoeList);
        }
    }

    /**
     * Null resources or null data are ignored, so a loading or failed state keeps the previous
     * banner. The guide is shown only after refreshMyShoes, because it checks visibilities that
     * refreshMyShoes sets.
     */
    private void handleUserShoesLoaded(Resource<List<UserShoe>> resource) {
        if (resource != null && resource.data != null) {
            sortUserShoes(resource.data);
            refreshMyShoes();
            showNewbieGuide();
        }
    }

    /**
     * Keeps only the first three items. For example, five items become items 0 to 2. The
     * recommendation section is then recomputed.
     */
    private void onShoeNewsLoaded(List<ShoeNews> newsList) {
        this.shoeNewsList = newsList.size() > 3 ? newsList.subList(0, 3) : newsList;
        updateRecommendSection();
    }

    /**
     * The new JSON is only stored here. updateRecommendSection decides whether the shoe in view
     * uses it.
     */
    private void onShoeNewsJsonChanged(String newsJson) {
        this.shoeNewsJson = newsJson;
        updateRecommendSection();
    }

    /**
     * Null or empty hints keep the current text. Every '#' becomes a double quote, so #abc#
     * displays as "abc".
     */
    private void showSearchHint(ShoeSearchHintBean searchHintBean) {
        String hint = searchHintBean.getSearchHintV2();
        if (!TextUtils.isEmpty(hint)) {
            if (hint.contains("#")) {
                hint = hint.replaceAll("#", "\"");
            }
            this.edt_search.setText(hint);
        }
    }

    /**
     * Appends a synthetic entry with brand id -2 at the end of the row. A null list still yields a
     * row containing that single entry. The list delivered by the LiveData is changed in place.
     */
    private void addAllBrandEntry(List<ShoeBrand> brandList) {
        ShoeBrand allBrandEntry = new ShoeBrand();
        allBrandEntry.setBrandId(-2);
        if (brandList == null) {
            brandList = new ArrayList();
        }
        brandList.add(allBrandEntry);
        this.brandListAdapter.setBrands(brandList);
    }

    @SensorsDataInstrumented
    private void onTrialMoreClick(View view) {
        GActivityCenter.TrialShoeActivity().start(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Created in initView and filled by updateTrialHistory.
     */
    private TrialShoeAdapter trialShoeAdapter;

    /**
     * Only a Success with a non-empty list shows the trial row and hides the history link.
     * Failures, null data and empty lists all fall through to the reverse visibility.
     */
    private void updateTrialHistory(Result2 result) {
        if (result instanceof Result2.Success) {
            List events = (List) ((Result2.Success) result).getData();
            if (events != null && events.size() > 0) {
                this.cl_history.setVisibility(View.GONE);
                this.tv_trial_show.setVisibility(View.VISIBLE);
                this.rv_main_history_trial.setVisibility(View.VISIBLE);
                this.trialShoeAdapter.setShoes(events);
                return;
            }
        }
        this.cl_history.setVisibility(View.VISIBLE);
        this.tv_trial_show.setVisibility(View.GONE);
        this.rv_main_history_trial.setVisibility(View.GONE);
    }

    /**
     * Must run after initView, because the page listeners are attached to pagers it has already
     * configured. LiveData delivers values only while the activity is at least started.
     */
    private void observeViewModels() {
        this.userShoeListViewModel.startingShoes.observe(this, new Observer() {
            @Override
            public final void onChanged(Object t) {
                ShoeBrandActivity.this.handleStartingShoes((List) t);
            }
        });
        this.userShoeListViewModel.userShoes.observe(this, new Observer() {
            @Override
            public final void onChanged(Object t) {
                ShoeBrandActivity.this.handleUserShoesLoaded((Resource) t);
            }
        });
        this.shoeViewModel.shoeNews.observe(this, this::onShoeNewsLoaded);
        this.userShoeListViewModel.recommendNewsJson.observe(this, this::onShoeNewsJsonChanged);
        this.shoeViewModel.searchHint.observe(this, this::showSearchHint);
        this.shoeViewModel.brands.observe(this, new Observer() {
            @Override
            public final void onChanged(Object t) {
                ShoeBrandActivity.this.addAllBrandEntry((List) t);
            }
        });
        // A banner swipe updates currentPosition first, because both the dot sync and the
        // recommendation refresh read it.
        this.mVpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ShoeBrandActivity.this.currentPosition = position;
                ShoeBrandActivity.this.checkBannerIndicator(position);
                ShoeBrandActivity.this.updateRecommendSection();
            }
        });
        // The position indexes tabTitles directly, which relies on the pager holding exactly as
        // many pages as there are titles.
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AnalyticsManager.appClick(tabTitles[position]);
            }
        });
    }

    /**
     * Caps the list at three entries. isRecommend picks both the title string and the adapter
     * mode. The grid and title hide when the list is empty or currentPosition is 6 or more. For
     * example, two items at position 1 are shown, and the same two at position 7 are hidden.
     */
    private void showRecommendShoes(boolean isRecommend, List<ShoeNews> newsList) {
        boolean hasRecommend = newsList.size() > 3;
        if (hasRecommend) {
            newsList = newsList.subList(0, 3);
        }
        this.tv_recommend_shoe_title.setText(getString(isRecommend ? R.string.shoe_home_recommended : R.string.shoe_home_new_arrival));
        this.recommendAdapter.setShoeNews(newsList, isRecommend);
        this.rv_recommend_shoe.setVisibility(newsList.size() > 0 && this.currentPosition < 6 ? View.VISIBLE : View.GONE);
        this.tv_recommend_shoe_title.setVisibility(newsList.size() > 0 && this.currentPosition < 6 ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing until the banner holds an entry at currentPosition; with three shoes and
     * position 3 it returns early. A shoe whose formatted distance is above 85 uses the cached
     * per-shoe JSON, and any other shoe gets the new-arrival list.
     */
    private void updateRecommendSection() {
        if (this.userShoes.size() - 1 < this.currentPosition) {
            return;
        }
        UserShoe currentShoe = this.userShoes.get(this.currentPosition);
        if (currentShoe == null) {
            return;
        }
        if (ShoeDistanceFormatter.formatDistanceKm(currentShoe.allmeter) > 85.0d) {
            loadCachedRecommend();
        } else {
            showRecommendShoes(false, this.shoeNewsList);
        }
    }

    /**
     * markShown is called right after show(), so it records the display, not a dismissal.
     */
    private void showStartingShoeDialog(List<ShoeStarting> staringShoeList) {
        StartingShoeDialog dialog = new StartingShoeDialog(getContext(), staringShoeList, true);
        dialog.show();
        new StartingShoeTracker().markShown();
    }

    private TrialShoeViewModel trialShoeViewModel;

    /**
     * The observer is attached before the load is triggered, so the result reaches
     * updateTrialHistory.
     */
    private void observeTrialShoes() {
        this.trialShoeViewModel.getTrialHistory().observe(this, this::updateTrialHistory);
        this.trialShoeViewModel.loadTrialHistory();
    }

    /**
     * Shoes with status 1 go first, sorted with the flag false, and every other status follows,
     * sorted with the flag true. userShoes then drops statuses 2 and 3 from that order. With seven
     * remaining shoes, the first five are kept and a placeholder with shoe id -1 is appended,
     * giving six entries. With exactly five shoes, no placeholder is added.
     */
    private void sortUserShoes(List<UserShoe> shoes) {
        List<UserShoe> focusedShoes = new ArrayList<>();
        List<UserShoe> shoes2 = new ArrayList<>();
        for (UserShoe shoe : shoes) {
            if (shoe.status == 1) {
                focusedShoes.add(shoe);
            } else {
                shoes2.add(shoe);
            }
        }
        this.sortedUserShoes.clear();
        this.sortedUserShoes.addAll(ShoeSorter.sortByRetireOrUse(focusedShoes, false));
        this.sortedUserShoes.addAll(ShoeSorter.sortByRetireOrUse(shoes2, true));
        this.userShoes.clear();
        for (UserShoe shoe2 : this.sortedUserShoes) {
            if (shoe2.status != 2 && shoe2.status != 3) {
                this.userShoes.add(shoe2);
            }
        }
        if (this.userShoes.size() > 5) {
            this.userShoes = this.userShoes.subList(0, 5);
            UserShoe addButton = new UserShoe();
            addButton.setShoeId(-1);
            this.userShoes.add(addButton);
        }
    }

    /**
     * Converts the banner's pager position with the adapter's getRealPosition and checks the
     * matching dot. The null check covers a position with no dot, such as an empty list.
     */
    private void checkBannerIndicator(int i) {
        RadioButton radioButton = (RadioButton) this.mRGBanner.getChildAt(this.myListAdapter.getRealPosition(i));
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    /**
     * The add-shoe card shows only when
     * there are no shoes, the banner when there is at least one, and the dots only when there are
     * two or more.
     */
    private void refreshMyShoes() {
        // The adapter needs both lists. This call must precede the visibility changes and the
        // guide that reads them.
        this.myListAdapter.setUserShoes(this.userShoes, this.sortedUserShoes);
        setupBannerIndicators(this.userShoes);
        this.rl_add_shoe.setVisibility(this.userShoes.size() > 0 ? View.GONE : View.VISIBLE);
        this.mVpBanner.setVisibility(this.userShoes.size() > 0 ? View.VISIBLE : View.GONE);
        this.mRGBanner.setVisibility(this.userShoes.size() > 1 ? View.VISIBLE : View.GONE);
        // Recommendation JSON is requested only for shoes whose formatted distance is above 85,
        // the same test used by updateRecommendSection. The reply arrives through
        // recommendNewsJson.
        List<Integer> shoeIds = new ArrayList<>();
        for (UserShoe userShoe : this.userShoes) {
            if (ShoeDistanceFormatter.formatDistanceKm(userShoe.allmeter) > 85.0d) {
                shoeIds.add(userShoe.getShoeId());
            }
        }
        this.userShoeListViewModel.loadRecommendNews(shoeIds);
    }

    /**
     * Requires the router fields to be injected and the trial view model to exist, because it
     * reads tab, subtab and aiShoeEnabled and starts the trial-history load.
     */
    private void initView() {
        this.myListAdapter = new ShoeHomeMyListAdapter();
        this.mVpBanner.setAdapter(this.myListAdapter);
        ((CollapsingToolbarLayout.LayoutParams) this.ll_top.getLayoutParams()).setMargins(0, getStatusBarHeight() + dpToPx(46.0f), 0, 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The brand row is horizontal. loadBrands in onCreate asks for 5 brands,
        // matching the 5 given here.
        this.brandListAdapter = new ShoeBrandListAdapter(5, ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(24.0f));
        this.rv_shoe_brands.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.rv_shoe_brands.setAdapter(this.brandListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.rv_main_history_trial.setLayoutManager(layoutManager);
        this.trialShoeAdapter = new TrialShoeAdapter(false);
        this.rv_main_history_trial.setAdapter(this.trialShoeAdapter);
        this.rv_main_history_trial.addItemDecoration(new TrialShoeAdapter.RecommendItemDecoration());
        this.iv_camara.setVisibility(this.aiShoeEnabled ? View.VISIBLE : View.GONE);
        this.recommendAdapter = new ShoeRecommendAdapter(this);
        this.rv_recommend_shoe.setLayoutManager(new GridLayoutManager(this, 3));
        this.rv_recommend_shoe.setAdapter(this.recommendAdapter);
        this.articleFragment = new ShoeHomeArticleListFragment();
        this.videoFragment = new ShoeVideoFragment();
        // Only the ranking tab (index 2) honours subtab; any other starting tab opens ranking at
        // sub-tab 0.
        this.rankingFragment = ShoeRankingFragment.newInstance(this.tab == 2 ? this.subtab : 0);
        this.commentFragment = ShoeCommentListFragment.newInstance(0, ShoeCommentPageType.PAGE_SHOE_HOME, 0, this.tab);
        this.brandFeedFragment = new ShoeBrandFeedFragmentV2();
        // This order defines the tab positions that tabTitles and the tab field refer to.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(this.articleFragment);
        fragments.add(this.videoFragment);
        fragments.add(this.rankingFragment);
        fragments.add(this.commentFragment);
        fragments.add(this.brandFeedFragment);
        this.fragmentAdapter = new ShoeFragmentAdapter(getSupportFragmentManager(), fragments);
        this.viewPager.setAdapter(this.fragmentAdapter);
        // A limit of 5 keeps every page's fragment alive while the user switches tabs.
        this.viewPager.setOffscreenPageLimit(5);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Clamps values above 4 to the last tab.
        this.viewPager.setCurrentItem(this.tab > 4 ? 4 : this.tab);
        observeTrialShoes();
    }

    /**
     * The last page points at the add-shoe card when
     * there are no shoes, otherwise at the banner. When neither is visible, that page is left out.
     */
    private void showNewbieGuide() {
        // Always adds three pages: the brand row, then two pages highlighting the search bar with
        // different layouts. It runs after every user-shoe load, so visibilities reflect the
        // latest list.
        Builder guideBuilder = NewbieGuide.with(this).setLabel("ShoeBrandMain").addGuidePage(GuidePage.newInstance().addHighLight(this.rv_shoe_brands, new RelativeGuide(R.layout.view_shoemain_brand, Gravity.BOTTOM))).addGuidePage(GuidePage.newInstance().addHighLight(this.rl_search_shoe, new RelativeGuide(R.layout.view_shoemain_search, Gravity.BOTTOM))).addGuidePage(GuidePage.newInstance().addHighLight(this.rl_search_shoe, new RelativeGuide(R.layout.view_shoemain_ai_scan, Gravity.BOTTOM)));
        if (this.rl_add_shoe.getVisibility() == View.VISIBLE) {
            guideBuilder.addGuidePage(GuidePage.newInstance().addHighLight(this.rl_add_shoe, new RelativeGuide(R.layout.view_shoemain_addshoe, Gravity.BOTTOM)));
        } else if (this.mVpBanner.getVisibility() == View.VISIBLE) {
            guideBuilder.addGuidePage(GuidePage.newInstance().addHighLight(this.tv_all_brand, new RelativeGuide(R.layout.view_shoemain_myshoe, Gravity.BOTTOM)).addHighLight(this.mVpBanner, new RelativeGuide(R.layout.view_shoemain_myshoe2, Gravity.TOP)));
        }
        guideBuilder.show();
    }

    @OnClick(10019)
    public void myShoe(View view) {
        // Opens the equipment screen only when the visitor check returns false.
        if (!VisitorCheckHelper.checkVisitorLogin(this)) {
            GActivityCenter.EquipmentShoeActivity().start(this);
        }
    }

    @OnClick(10786)
    public void onAddShoe(View view) {
        AnalyticsManager.appClick("鞋库-添加跑鞋");
        startActivity(new Intent(this, ShoeBrandListActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddShoeEvent(ShoeInfo shoeInfo) {
        this.userShoeListViewModel.loadUserShoes();
    }

    @Override
    public void onBackPressed() {
        // The video fragment gets the first chance to consume back; the activity handles back only
        // when the fragment returns false.
        if (!this.videoFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnClick(7918)
    public void onCamara(View view) {
        // Routes through GRouter by URI rather than an explicit Intent.
        GRouter.getInstance().startActivity(this, "priradex://scan_shoe");
        AnalyticsManager.appClick("鞋库-AI识鞋");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the bound views exist. GRouter.inject
        // must come before initView, which reads tab and subtab.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_brand);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        GRouter.inject(this);
        setNeedRefresh(false);
        setNeedReload(false);
        setNeedReload(false);
        // In the default Android L style, the search view is padded by the status bar height and
        // grows to the top-bar height plus that amount.
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        if (isUseDefaultAndroidLStyle()) {
            this.shoe_search_view.setPadding(0, statusBarHeight, 0, 0);
            this.shoe_search_view.getLayoutParams().height = getResources().getDimensionPixelSize(co.evterix.app.base.R.dimen.topbar_height) + statusBarHeight;
        }
        this.aiShoeEnabled = NotifyParams.getInstance().getFinalParamsOrDefault().showAIShoe == 1;
        this.shoeViewModel = ViewModelProviders.of(this).get(ShoeViewModel.class);
        // Bound with a dialog messenger so the view model can show progress on this activity.
        this.userShoeListViewModel = (UserShoeListViewModel) ViewModelProviders.of(this).get(UserShoeListViewModel.class).bind(this, new DialogMessenger(this));
        this.trialShoeViewModel = ViewModelProviders.of(this).get(TrialShoeViewModel.class);
        // View models and aiShoeEnabled are set before initView, and observers are attached before
        // any load starts.
        initView();
        observeViewModels();
        this.shoeViewModel.loadHomeData();
        this.shoeViewModel.loadBrands(0, 5);
        this.userShoeListViewModel.loadUserShoes();
        this.userShoeListViewModel.loadStartingShoes();
        // Passes fullScreenPlaying as it stands now; later FullScreenVideoFlag events change only
        // the field.
        this.shoe_search_view.bindAppBar(this.app_bar, this.aiShoeEnabled, this.fullScreenPlaying);
        // Placeholder text. A search hint delivered once the activity starts will replace it.
        this.edt_search.setText(getString(R.string.shoe_home_search));
        this.levelViewModel = ViewModelProviders.of(this).get(LevelViewModel.class);
        this.levelViewModel.checkShoeStore();
        this.cl_history.setOnClickListener((v) -> {
            GActivityCenter.TrialShoeActivity().start(ShoeBrandActivity.this);
            AnalyticsManager.appClick("全民体验官-查看往期活动");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.tv_trial_show_more.setOnClickListener(this::onTrialMoreClick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteShoeEvent(UserShoeIdHolder shoeEvent) {
        this.userShoeListViewModel.loadUserShoes();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus to match the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFullScreenVideo(FullScreenVideoFlag shoeVideoPlayerEvent) {
        this.fullScreenPlaying = shoeVideoPlayerEvent.fullScreenVideo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserShoeUpdateEvent(SelectedShoeHolder userShoeUpdateEvent) {
        this.userShoeListViewModel.loadUserShoes();
    }

    @OnClick(9476)
    public void searchShoe(View view) {
        // Logs the click before opening the search screen.
        AnalyticsManager.appClick("鞋库-搜索", "", "", 0, "");
        startActivity(new Intent(this, ShoeSearchActivity.class));
    }
}
