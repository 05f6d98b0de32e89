/*
 * Shows a user's profile page. onCreate reads the user from local DAOs and opens a brand detail
 * screen instead for verification types 1 and 2; otherwise it binds the cached user into
 * UserHeaderVH, builds three fragment pages and starts the loads. Follow status, follow totals,
 * cover URL, crew and user label arrive through LiveData observers, which push them into the
 * header holder and the compact toolbar views. UserDetailListener later replaces the cached user
 * with the loaded detail, fills in uid when the page was opened by nick alone, and rebinds.
 * EventBus subscriptions, registered in onCreate and removed in onDestroy, keep follow state and
 * remarks in step with other screens.
 */
package co.evterix.middleware.activity.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.CrewBean;
import co.evterix.app.bean.User;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.utils.image.RxPhotoCrop;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.feed.fragment.PhotoWallFragment;
import co.evterix.feed.fragment.UserFeedFragmentV3;
import co.evterix.feed.viewmodel.FeedUserViewModel;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.fragment.user.UserAboutFragment;
import co.evterix.topic.bean.UserLabel;
import co.evterix.topic.viewmodel.TopicViewModelV2;
import co.evterix.user.viewmodel.FollowViewModel;
import co.evterix.user.widget.dialog.UserSettingDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yalantis.ucrop.UCrop;

import app.net.result.Result2;
import app.core.LoginUserHolder;
import follow.model.UserFollowState;
import user.list.model.EmptyUserListMarker;
import app.presenter.user.UserDetailPresenter;
import app.presenter.user.UserDetailView;
import app.user.dao.RunLevelHelper;
import app.user.dao.UserExtraDao;
import app.user.dao.UserInfoDao;
import app.middleware.provider.CrewService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RongService;
import app.rx.SimpleSubscriber;
import app.progress.DialogMessenger;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.core.common.util.upload.ImageUploader;
import g.b.b.x0.ninepatch.PhotoSelectBuilder;
import app.middleware.ui.user.UserActivityContextFunction;
import app.middleware.ui.user.UserActivityFunction;
import co.evterix.user.follow.UserRemark;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 新版个人主页
 */
@RouterActivity("user")
public class UserActivityV2 extends AppCompactBaseActivity implements UserHeaderVH.HeaderActionListener {

    /**
     * Router parameter. When both it and uid are missing, onCreate falls back to the logged-in
     * user's uid; with uid unknown, refreshUserInfo passes it to the loader instead.
     */
    @RouterField("nick")
    public String nick;
    /**
     * Index of the page selected at start, in the adapter's order: 0 feed, 1 photo wall, 2 about.
     */
    @RouterField("tab")
    public int tab;
    /**
     * Id of the profile owner. Zero or negative means unknown; onDetailLoaded then takes the id
     * from the loaded detail and finishes the setup that needs it.
     */
    @RouterField("uid")
    public int uid;

    /**
     * User shown on the page. It starts from the local DAO, is replaced when details load, and
     * remark events and unfollows edit its remark in place.
     */
    public UserInfo userInfo;
    public UserDetail userDetail;
    public UserExtra userExtra;

    public UserInfoDao userInfoRepository;
    public UserExtraDao userExtraRepository;
    public CrewService crewRepository;
    public RunLevelHelper userDetailCache;
    public UserDetailView userLoader;

    /**
     * onCreate replaces this with the crew repository's LiveData before observeViewModels runs, so
     * updateCrew observes that instance.
     */
    public RxLiveData<CrewBean> crewLiveData = new RxLiveData<>();
    private FollowTotal followTotal;
    /**
     * Logged-in user's follow status toward this profile. -1 means not followed and makes a click
     * follow; any other value makes a click ask to unfollow. It stays -1 until the view model or
     * an event reports.
     */
    public int followStatus = -1;
    public FollowViewModel followViewModel;
    public FeedUserViewModel feedUserViewModel;
    public ImageUploader coverUploader;
    public TopicViewModelV2 topicViewModel;

    public UserFeedFragmentV3 feedFragment;
    public UserAboutFragment aboutFragment;
    public PhotoWallFragment photoWallFragment;

    public FPagerAdapter pagerAdapter;

    /**
     * True when the logged-in uid is in the customer-service list of notify param 13003; passed to
     * the header whenever the follow status is bound.
     */
    public boolean isCustomerService;

    public RongService imHelper;

    @BindView(R2.id.toolbar_)
    public Toolbar toolbar_;
    @BindView(R2.id.layout_head)
    public ViewGroup layout_head;
    @BindView(R2.id.viewPager)
    public LoopViewPager viewPager;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R2.id.tv_name_small)
    public VipUserNickNameView tv_name_small;
    @BindView(R2.id.iv_avatar_small)
    public VipUserHeadViewV2 iv_avatar_small;
    @BindView(R2.id.btn_follow_small)
    public Button btn_follow_small;
    @BindView(R2.id.layout_info_small)
    public ViewGroup layout_info_small;
    @BindView(R2.id.appBar)
    public AppBarLayout appBar;
    public UserSettingDialog settingDialog;
    /**
     * Created in initView before any bind call. Every method except onFollowEvent uses it without
     * a null check.
     */
    public UserHeaderVH headerViewHolder;

    /**
     * The totals are kept so onFollowEvent can adjust the fan count locally without reloading.
     */
    private void setFollowTotal(FollowTotal followTotal) {
        this.followTotal = followTotal;
        headerViewHolder.bindFollowTotal(followTotal);
    }

    /**
     * Changes the fan count by one for follow events about this profile: status -1 subtracts one
     * and any other status adds one, so 12 fans become 13 after a follow. Events that arrive
     * before the totals have loaded are ignored.
     */
    private void onFollowEvent(UserFollowState event) {
        if (event.getUid() == uid && followTotal != null && headerViewHolder != null) {
            if (event.getFollowStatus() == -1) {
                followTotal.setFansTotal(followTotal.getFansTotal() - 1);
            } else {
                followTotal.setFansTotal(followTotal.getFansTotal() + 1);
            }
            headerViewHolder.bindFollowTotal(followTotal);
        }
    }

    private void updateHeaderUrl(String headerUrl) {
        userExtra.setHeaderurl(headerUrl);
        headerViewHolder.bindExtra(userExtra);
    }

    private void updateCrew(CrewBean crew) {
        headerViewHolder.bindCrew(crew);
    }

    /**
     * Only a success result carries a label; on failure the header keeps its current label.
     */
    private void updateUserLabel(Result2 result) {
        if (result instanceof Result2.Success) {
            UserLabel userLabel = (UserLabel) ((Result2.Success) result).getData();
            headerViewHolder.bindUserLabel(userLabel);
        }
    }

    public Observable uploadCover(String snapPath) {
        return requestCoverUpload(snapPath);
    }

    /**
     * Crops to a 1:1 square of at most 1080 by 1080 pixels. The output goes to a cache file named
     * by the current time in milliseconds.
     */
    public static Observable cropAvatar(Context c, FragmentActivity activity, String snapPath) {
        String tmpPath = c.getCacheDir() + File.separator + System.currentTimeMillis();
        UCrop crop = UCrop.of(
                Uri.parse("file://" + snapPath),
                Uri.parse("file://" + tmpPath)
        ).withAspectRatio(1, 1).withMaxResultSize(1080, 1080);
        return new RxPhotoCrop(activity).cropImage(crop);
    }

    private Observable requestCoverUpload(String snapPath) {
        return coverUploader.upload(snapPath);
    }

    /**
     * Signature matches the dialog's positive-button callback; the dialog and action arguments are
     * not used.
     */
    private void unfollowUser(MaterialDialog dialog, DialogAction action) {
        followViewModel.unfollow(uid);
    }

    /**
     * Follow status is loaded only when the profile belongs to someone else; follow totals are
     * loaded in both cases.
     */
    private void refreshFollowState() {
        if (uid != LoginUserHolder.getInstance().getUid()) {
            followViewModel.loadFollowStatus(uid);
        }
        followViewModel.loadFollowTotal(uid);
    }

    /**
     * With a known uid the loader gets the uid; otherwise the nick is the only key left, so it
     * gets the nick.
     */
    private void refreshUserInfo() {
        if (uid > 0) {
            userLoader.removeFromList(uid);
        } else {
            userLoader.showToast(nick);
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle. Follow events arrive twice: the bus
     * here adjusts fan counts, and the EventBus subscriber onFollowStatusChangeEvent updates the
     * buttons.
     */
    private void observeViewModels() {
        followViewModel.followStatusData.observe(this, this::onFollowStatusChanged);
        followViewModel.followTotalData.observe(this, this::setFollowTotal);
        LiveEventBus.get("user_follow", UserFollowState.class)
                .observe(this, this::onFollowEvent);
        feedUserViewModel.coverUrlData.observe(this, this::updateHeaderUrl);
        crewLiveData.observe(this, this::updateCrew);
        topicViewModel.getUserLabelData().observe(this, this::updateUserLabel);
    }

    private void onFollowStatusChanged(Integer status) {
        followStatus = status;
        applyFollowStatus(status);
    }

    /**
     * Does nothing on one's own profile. The header is bound first, because the small toolbar
     * button then copies the big button's text and colors. Status -1 gets the red background and 0
     * and 1 the stroked one; any other value keeps the previous background.
     */
    private void applyFollowStatus(int followStatus) {
        if (uid == LoginUserHolder.getInstance().getUid()) {
            return;
        }
        headerViewHolder.bindFollowStatus(followStatus, isCustomerService);
        if (settingDialog != null) {
            settingDialog.setFollowStatus(followStatus);
        }
        switch (followStatus) {
            case -1:
                btn_follow_small.setBackgroundResource(R.drawable.sl_feed_red_round);
                break;
            case 0:
                btn_follow_small.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp);
                break;
            case 1:
                btn_follow_small.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp);
                break;
        }
        btn_follow_small.setText(headerViewHolder.btn_follow.getText());
        btn_follow_small.setTextColor(headerViewHolder.btn_follow.getTextColors());
    }


    private void initFragments() {
        // All three fragments are rebuilt together if any is missing. Otherwise the existing
        // adapter is kept, and a second call only passes a known uid on to the fragments.
        if (aboutFragment == null || feedFragment == null || photoWallFragment == null) {
            aboutFragment = new UserAboutFragment();
            feedFragment = new UserFeedFragmentV3();
            photoWallFragment = new PhotoWallFragment();

            if (uid > 0) {
                aboutFragment.setUid(uid);
                feedFragment.setUid(uid);
                photoWallFragment.setUid(uid);
            }

            // Page order is feed, photo wall, about. It must match titleResIds in FPagerAdapter
            // and index 2, which onDetailLoaded treats as the about tab.
            pagerAdapter = new FPagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>(Arrays.asList(
                    feedFragment, photoWallFragment, aboutFragment
            )));
            // With three pages, a limit of 3 keeps every page's fragment alive while the user
            // swipes.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } else if (uid > 0) {
            aboutFragment.setUid(uid);
            feedFragment.setUid(uid);
            photoWallFragment.setUid(uid);
        }
    }

    /**
     * Rebinds both name views from userInfo. Remark and unfollow events change userInfo first and
     * then call this.
     */
    private void refreshNameView() {
        headerViewHolder.bindName(userInfo);
        tv_name_small.setUser(userInfo.toUser(), ScreenUtils.dpToPx(16));
    }

    /**
     * shouldAddRecent is false for the cached bind in onCreate and true when the loaded detail is
     * bound.
     */
    private void bindUserInfo(boolean shouldAddRecent) {
        User user = userInfo.toUser();
        headerViewHolder.bindUser(userInfo, userExtra, shouldAddRecent);
        refreshNameView();
        iv_avatar_small.setUser(user, dpToPx(30));

        // Hidden on one's own profile; onAppBarOffsetChanged applies the same rule while the bar
        // scrolls.
        if (uid == LoginUserHolder.getInstance().getUid()) {
            btn_follow_small.setVisibility(View.GONE);
        }
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 沉浸式状态栏
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) toolbar_.getLayoutParams();
            // The toolbar is moved down by the status bar's height so it is not drawn under the
            // status bar.
            p.topMargin = getStatusBarHeight();
        }

        // The holder must exist before the first bindUserInfo call in onCreate.
        headerViewHolder = new UserHeaderVH(layout_head, uid);
        headerViewHolder.setListener(this);
        appBar.addOnOffsetChangedListener((appBarLayout, offset) -> onAppBarOffsetChanged(appBarLayout, offset));
    }

    /**
     * percent measures how far the bar has collapsed, from 0 (expanded) to 1 (collapsed), and sets
     * the top bar's alpha. An offset of -150 in a 300 range gives 0.5 and an alpha of 127. From
     * 0.3 on, the compact name and avatar replace the small follow button. Below 0.3 the button
     * shows only for another user whose info is present.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        double percent = Math.abs((double) offset / appBarLayout.getTotalScrollRange());

        int color = getResources().getColor(co.evterix.feed.R.color.topbar_black);
        int alpha = (int) (255 * percent);
        int newColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        headerViewHolder.setTopBarColor(newColor);

        if (percent >= 0.3F) {
            layout_info_small.setVisibility(View.VISIBLE);
            btn_follow_small.setVisibility(View.GONE);
        } else {
            layout_info_small.setVisibility(View.GONE);
            if (uid != LoginUserHolder.getInstance().getUid() && userInfo != null) {
                btn_follow_small.setVisibility(View.VISIBLE);
            } else {
                btn_follow_small.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_v3);
        setTitle("");
        // Views must be bound and router fields injected before initView and the uid checks below
        // read them.
        ButterKnife.bind(this);
        GRouter.inject(this);
        EventBus.getDefault().register(this);
        initView();
        final DialogMessenger dm = new DialogMessenger(this);

        //依赖注入
        userInfoRepository = new UserInfoDao();
        userExtraRepository = new UserExtraDao();
        userDetailCache = new RunLevelHelper();

        userLoader = new UserDetailPresenter(new UserDetailListener(), new DialogMessenger(this));
        imHelper = ProviderRegistry.getRong();
        crewRepository = ProviderRegistry.getCrew();
        topicViewModel = new ViewModelProvider(this).get(TopicViewModelV2.class);

        followViewModel = (FollowViewModel) ViewModelProviders.of(this).get(FollowViewModel.class).init(this, dm);
        feedUserViewModel = (FeedUserViewModel) ViewModelProviders.of(this).get(FeedUserViewModel.class).init(this, dm);
        coverUploader = new ImageUploader("feed/cover");

        // With neither uid nor nick given, the page shows the logged-in user.
        if (uid <= 0 && TextUtils.isEmpty(nick)) {
            uid = LoginUserHolder.getInstance().getUid();
        }
        userInfo = userInfoRepository.getUser(uid);
        userExtra = userExtraRepository.getExtra(uid);
        // Verification types 2 and 1 each open their own brand detail screen in place of this
        // page. Returning skips all setup for the finished activity.
        if (userInfo.getVerType() == 2) {
            GActivityCenter.BrandDetailActivityV5().uid(uid).start(this);
            finish();
            return;
        }
        if (userInfo.getVerType() == 1) {
            GActivityCenter.BrandDetailActivity().uid(uid).start(this);
            finish();
            return;
        }

        // Cached data is bound first so the page has content before the loader reports.
        bindUserInfo(false);
        initFragments();
        refreshFollowState();

        // Must come before observeViewModels, which attaches updateCrew to this LiveData.
        crewLiveData = crewRepository.observeCrew(uid);
        // Fragments and the adapter already exist here, so the requested tab can be selected.
        viewPager.setCurrentItem(tab);
        refreshUserInfo();
        observeViewModels();
        topicViewModel.loadUserLabel(uid);

        NotifyParams.SpecialUsers specialUsers = NotifyParams.getInstance().getNotifyParam(13003, NotifyParams.SpecialUsers.class);
        if (specialUsers != null) {
            isCustomerService = specialUsers.getCustomerServices().contains(LoginUserHolder.getInstance().getUid());
        }
        // Tints the back arrow with the theme's white text color.
        Drawable drawable = getToolbar().getNavigationIcon();
        if (drawable != null) {
            drawable.setColorFilter(PriradexExtention.getAttrColor(this, R.attr.TextWhite), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings item appears only for another user whose info is present. The compact info
        // block's right margin leaves room for it: 56dp with the item, 16dp without.
        // onDetailLoaded invalidates the menu so this runs again after loading.
        if (uid != LoginUserHolder.getInstance().getUid() && userInfo != null) {
            menu.add("设置").setIcon(R.drawable.item_menu_more).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            ((ViewGroup.MarginLayoutParams) layout_info_small.getLayoutParams()).rightMargin = dpToPx(56);
        } else {
            ((ViewGroup.MarginLayoutParams) layout_info_small.getLayoutParams()).rightMargin = dpToPx(16);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R2.id.btn_follow_small)
    public void onFollow(View v) {
        // If the visitor check returns true, the click is dropped.
        if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) {
            return;
        }
        onFollowClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChangeEvent(UserFollowState state) {
        // Handles follow changes made elsewhere for this profile. The assignment inside the call
        // keeps the field and the buttons in step. An unfollow also clears the remark shown in the
        // name.
        if (state.getUid() != uid) {
            return;
        }
        applyFollowStatus(followStatus = state.getFollowStatus());
        if (followStatus == -1) {
            //取消关注，清空备注
            userInfo.setRemark("");
            refreshNameView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (VisitorCheckHelper.checkVisitorLogin(this)) {
            return false;
        }
        // The dialog is created once with the status current at that moment. applyFollowStatus and
        // onDetailLoaded keep it updated afterwards.
        if (title.equals("设置")) {
            Integer status = followViewModel.followStatusData.getValue();
            if (settingDialog == null) {
                settingDialog = new UserSettingDialog(this, userInfo, status);
            }
            settingDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkChangeEvent(UserRemark remark) {
        // Stores the new remark and redraws both name views.
        userInfo.setRemark(remark.getRemark());
        refreshNameView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMyInfo(EmptyUserListMarker myInfo) {
        // Reloads only when a user is bound and the page shows the logged-in user.
        if (userInfo == null) {
            return;
        }
        if (uid != LoginUserHolder.getInstance().getUid()) {
            return;
        }
        refreshUserInfo();
    }

    /**
     * 背景点击事件
     */
    @Override
    public void onCoverChangeClick() {
        //1. 是否是我
        if (uid == LoginUserHolder.getInstance().getUid()) {
            //2. 是否同意隐私保护
            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(this, "func_infoedit")) {
                return;
            }
            if (!ProviderRegistry.getUser().checkLogin(getContext())) {
                return;
            }
            // Runs the chosen image through the two activity functions in turn on the main thread.
            // Each string that comes out at the end is passed to updateCover.
            new PhotoSelectBuilder(this)
                    .setFuncType("func_infoedit")
                    .selectPathWithClick(getString(R.string.feed_change_runnercircle_cover), "更换封面-")
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new UserActivityContextFunction(this, this))
                    .flatMap(new UserActivityFunction(this))
                    .subscribe(new SimpleSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            feedUserViewModel.updateCover(s);
                        }
                    });
        }
    }

    @Override
    public void onFollowClick() {
        // Status -1 follows at once and logs a follow event. Any other status first asks for
        // confirmation, and unfollowUser runs only on the positive button.
        if (followStatus == -1) {
            followViewModel.follow(uid);

            new AnalyticsManager.Builder(new AnalyticsProperty.FOLLOW("跑者个人主页", uid)).buildTrackV2("follow");
        } else {
            new MyMaterialDialog.Builder(this)
                    .content("确定取消关注吗？")
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(this::unfollowUser)
                    .show();
        }
    }

    /**
     * Serves a fixed list of fragments, with page titles taken from titleResIds at the same index,
     * so the list and the array must have the same length. The array is public, and onDetailLoaded
     * rewrites its third entry.
     */
    public class FPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;
        public int titleResIds[] = {
                R.string.user_feed,
                R.string.user_detail_photos,
                R.string.user_about_him
        };

        public FPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return ResourceUtils.getString(titleResIds[position]);
        }
    }

    /**
     * Static wrappers let the inner listener reach the activity's context and its private setup
     * methods.
     */
    public static AppCompatActivity getBrandDetailContext(UserActivityV2 activity) {
        return activity.getContext();
    }

    public static AppCompatActivity getBrandDetailContextV1(UserActivityV2 activity) {
        return activity.getContext();
    }

    public static void initFragmentsOf(UserActivityV2 activity) {
        activity.initFragments();
    }

    public static void refreshFollowStateOf(UserActivityV2 activity) {
        activity.refreshFollowState();
    }

    public static void bindUserInfoOf(UserActivityV2 activity, boolean shouldAddRecent) {
        activity.bindUserInfo(shouldAddRecent);
    }

    /**
     * Receives the presenter's results. Only onDetailLoaded acts on them.
     */
    public class UserDetailListener implements app.user.listener.UserDetailListener {

        private UserDetailListener() {
        }

        @Override
        public void onDetailLoaded(UserDetail userDetail) {
            // The loaded data is stored before any check, so the activity holds it even on the
            // paths that finish.
            UserActivityV2.this.userDetail = userDetail;
            UserInfo user = userDetail.getUser();
            userInfo = user;
            UserActivityV2.this.userExtra = userDetail.getExtra();

            // A uid of -1 closes the page. Types 2 and 1 redirect as in onCreate, and uid 0 stops
            // after the data has been stored.
            if (userDetail.getUid() == -1) {
                finish();
                return;
            }

            if (userInfo.getVerType() == 2) {
                GActivityCenter.BrandDetailActivityV5().uid(user.getUid()).start(getBrandDetailContext(UserActivityV2.this));
                UserActivityV2.this.finish();
                return;
            }
            if (userInfo.getVerType() == 1) {
                GActivityCenter.BrandDetailActivity().uid(user.getUid()).start(getBrandDetailContextV1(UserActivityV2.this));
                UserActivityV2.this.finish();
                return;
            }

            if (userDetail.getUid() == 0) {
                return;
            }
            // Runs when the page was opened by nick alone. The uid is now known, so the fragments
            // receive it, follow state loads and crew updates are forwarded into crewLiveData.
            if (uid == 0) {
                uid = userDetail.getUid();
                initFragmentsOf(UserActivityV2.this);
                refreshFollowStateOf(UserActivityV2.this);
                crewRepository.observeCrew(uid).observe(UserActivityV2.this, UserDetailListener.this::showCrew);
            }
            if (imHelper != null) {
                imHelper.sendImageMessage("" + user.getUid(), user.getName(), Uri.parse(user.getFaceurl()));
            }
            aboutFragment.setUserInfo(user);
            bindUserInfoOf(UserActivityV2.this, true);

            // The about tab's title depends on whose profile it is: the own-profile title,
            // otherwise one title for gender 1 and another for any other value. The adapter's
            // array is updated too, so later title requests match the tab.
            if (tabLayout.getTabCount() >= 3) {
                int id;
                if (user.getUid() == LoginUserHolder.getInstance().getUid()) {
                    id = R.string.user_about_me;
                } else if (user.getGender() == 1) {
                    id = R.string.user_about_him;
                } else {
                    id = R.string.user_about_her;
                }
                pagerAdapter.titleResIds[2] = id;
                tabLayout.getTabAt(2).setText(id);
            }
            headerViewHolder.bindDetail(UserActivityV2.this.userDetail);
            if (settingDialog != null) {
                settingDialog.setUser(user);
            }
            // Rebuilds the options menu, whose settings item depends on userInfo.
            supportInvalidateOptionsMenu();
        }

        private void showCrew(CrewBean crew) {
            crewLiveData.setValue(crew);
        }

        @Override
        public void onDetailUpdated(UserDetail userDetail, int loadCode) {

        }

        @Override
        public void onDetailSaved(UserDetail userDetail, int requestCode) {

        }
    }
}
