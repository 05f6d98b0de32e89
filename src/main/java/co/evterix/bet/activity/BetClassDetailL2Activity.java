/*
 * Shows one bet class. The presenter loads it by the routed class_id and calls back into
 * onCheckResult or onClassInfo, which either show the error panel or fill the header, banner, menu
 * and two tabs of topic and rank fragments. Each onClassInfo also starts an image chain that draws
 * the invite card into a bitmap, saves it and stores its path for sharing; when a diploma is
 * present, the diploma is drawn and saved the same way. Reloads come from the sponsor result,
 * class-update events and the error panel's button, and each one re-enters onClassInfo, so setup
 * there must tolerate repeats. Menu actions are matched by title and route to other screens, share
 * dialogs or the sponsor page.
 */
package co.evterix.bet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QRUtils;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.User;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.scrollablelayout.ScrollableLayout;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.bet.R;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.BetMyMission;
import co.evterix.bet.bean.UserClassInfo;
import co.evterix.bet.fragment.BetClassDetailFragment;
import co.evterix.bet.fragment.BetRankFragment;
import co.evterix.bet.fragment.BetTopicFragment;
import co.evterix.bet.widget.BetClassInfoView;
import co.evterix.bet.widget.dialog.BetDialog;
import co.evterix.bet.widget.dialog.BetFirstShareDialog;
import co.evterix.bet.widget.dialog.BetShareDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import app.core.LoginUserHolder;
import app.subscriber.ProgressSubscriber;
import app.rx.SimpleSubscriber;
import app.upload.ImageUrlUtils;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.DialogMessenger;
import app.util2.ImageLoader;
import app.util2.ListUtils;
import app.util2.MarketLauncher;
import app.util2.MenuHelper;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.core.common.util.view.ViewBitmapUtils;
import app.share.PriradexRouteShare;
import app.share.ShareContent;
import app.share.WeiboShare;
import app.share.WeixinShare;
import app.bet.meta.BetHelper;
import app.modules.bet.meta.ExitClassEvent;
import app.bet.callback.BetJoinListener;
import app.feed.ui.FeedListMarker;
import bet.presenter.BetClassPresenter;
import bet.presenter.BetClassPresenterImpl;
import app.modules.bet.presenter.BetShareHelper;
import bet.store.BetMissionStore;
import app.modules.bet.store.BetRemindManager;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.modules.bet.event.BetClassUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 约定跑-课程
 */
@RouterActivity("bet_class_detail_L2")
public class BetClassDetailL2Activity extends AppCompactBaseActivity implements BetJoinListener, FeedListMarker,
        BetClassInfoView.Listener {
    
    /**
     * Filled by GRouter.inject in onCreate from the route parameters; every load request reads it,
     * so injection must come before the first load.
     */
    @RouterField("class_id")
    public int classId;
    
    /**
     * When true, the first completed invite card save opens the first-share dialog and then clears
     * this flag, so the dialog opens once.
     */
    @RouterField("is_first_created")
    public boolean isFirstCreated;
    
    /**
     * Decides where onExitClass goes: back to the list by finishing, or to the bet run index
     * route.
     */
    @RouterField("is_from_bet_class_list")
    public boolean isFromBetClassList;
    
    public BetMissionStore missionManager;
    public BetRemindManager remindManager;
    
    public BetShareHelper betHelper;
    
    /**
     * Null until the first onClassInfo; the options menu and the scroll tinting check for null
     * before reading it.
     */
    public BetClass betClass;
    public UserService2 userService;
    
    @BindView(R.id.iv_more_notice)
    public View iv_more_notice;
    
    @BindView(R.id.iv_private_flag)
    public View iv_private_flag;

    @BindView(R.id.iv_banner)
    public SimpleDraweeView iv_banner;
    
    @BindView(R.id.betClassInfoView)
    public BetClassInfoView betClassInfoView;

    @BindView(R.id.layout_error)
    public LinearLayout layout_error;
    @BindView(R.id.layout_tab)
    public ViewGroup layout_tab;

    @BindView(R.id.scrollableLayout)
    public ScrollableLayout scrollableLayout;
    @BindView(R.id.bet_diploma)
    public BetDiplomaView mBetDiplomaView;
    @BindView(R.id.bet_invitecard)
    public BetInviteCardView mBetInviteCardView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public LoopViewPager viewPager;

    public BetTopicFragment topicFragment;
    public BetRankFragment rankFragment;
    private BetFirstShareDialog firstShareDialog;
    /**
     * Path of the last saved invite card image, passed to the share and first-share dialogs; null
     * until the first save completes.
     */
    private String sharePath;

    public BetClassPresenter presenter;


    /**
     * Request code for the sponsor page; a RESULT_OK carrying it in onActivityResult reloads the
     * class.
     */
    public static final int REQUEST_SPONSOR = 1;

    /**
     * True when the user's own class info names this class; it selects the larger menu and the
     * analytics labels.
     */
    public boolean isMyClass;

    /**
     * Starts true and turns false for good once any page other than index 1 is selected; while it
     * is false, every page selection is tracked.
     */
    private boolean isPageTrackEnabled = true;

    /**
     * Renders the container to a bitmap on the main thread, writes the bitmap to the draft
     * directory on the io scheduler, and handles the resulting path back on the main thread.
     */
    private void saveInviteCardImage(final ViewGroup container) {
        Observable.just(container)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<ViewGroup, Bitmap>() {
                    @Override
                    public Bitmap apply(ViewGroup viewGroup) {
                        return ViewBitmapUtils.toBitmap(viewGroup);
                    }
                }).observeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) {
                        return ImageUtilsV2.saveToDraftDir(bitmap);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        // Drops the drawing cache left over from rendering the view to a bitmap.
                        container.setDrawingCacheEnabled(false);
                        container.destroyDrawingCache();
                        sharePath = s;
                        // This is reached only after the whole chain started in onClassInfo has
                        // run, so the dialog receives a ready sharePath.
                        if (isFirstCreated) {
                            showFirstShareDialog(betClass, true);
                            isFirstCreated = false;
                        }
                    }
                });
    }

    /**
     * Uses the same render-and-save steps as saveInviteCardImage, but the saved path goes to the
     * info view instead of sharePath, and no dialog opens.
     */
    private void saveDiplomaImage(final ViewGroup container) {
        Observable.just(container)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<ViewGroup, Bitmap>() {
                    @Override
                    public Bitmap apply(ViewGroup viewGroup) {
                        return ViewBitmapUtils.toBitmap(viewGroup);
                    }
                }).observeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) {
                        return ImageUtilsV2.saveToDraftDir(bitmap);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        container.setDrawingCacheEnabled(false);
                        container.destroyDrawingCache();
                        betClassInfoView.setSharePath(s);
                    }
                });
    }

    /**
     * First step of the invite card chain: the QR code now, then the creator avatar, then the
     * cover image through loadCoverImage, then the save. It runs on every onClassInfo, so each
     * reload writes a new QR file and a new card image.
     */
    private void loadInviteCardData() {
        // The tracking parameters are appended with '&', so they join a query string that the
        // share URL already carries; the current user's uid goes into utm_medium.
        String qrCodeUrl = betClass.getShareUrl() + "&utm_campaign=qrcode_betrun_card&utm_medium=" + LoginUserHolder.getInstance().getUid();
        Bitmap qrCodeBitmap = QRUtils.getQRCodeBitmap(qrCodeUrl, 234, ResourceUtils.getColor(co.evterix.bet.R.color.black), 0);
        String qrCodeImgPath = ImageUtilsV2.saveWithFormat(qrCodeBitmap, Bitmap.CompressFormat.PNG);
        // The bitmap is recycled once it is saved, because only the file path is handed to the
        // card view.
        qrCodeBitmap.recycle();
        mBetInviteCardView.setQrCode(qrCodeImgPath);

        // The creator is looked up by the class's create uid, and the avatar is requested at
        // 100x100.
        User createdUser = userService.getUserById(betClass.getCreateUid());
        String url = ImageUrlUtils.avatarThumbUrl(createdUser.getFaceurl(), createdUser.getGender(), "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90");
        ImageLoader.load(url).subscribe(new SimpleSubscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                mBetInviteCardView.setHeadmasterVatar(bitmap);
                // The cover is loaded only after the avatar arrives, so the card is bound with
                // both images before it is saved.
                loadCoverImage();
            }
        });
    }

    /**
     * Called by the observer on each update of the observed users; it looks up the creator by id
     * again and redraws the info view.
     */
    private void bindCreatedUser(List<User> list) {
        User user = userService.getUserById(betClass.getCreateUid());
        betClassInfoView.setCreatedUser(user);
        betClassInfoView.refreshView();
    }

    private void loadCoverImage() {
        // The cover is requested as a 350x350 thumbnail; binding the card and saving it both wait
        // for the decoded bitmap.
        String url = ImageUrlUtils.appendThumbVersion(betClass.getCoverImgUrl(), "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90");
        ImageLoader.load(url).subscribe(new SimpleSubscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                mBetInviteCardView.bindInviteCard(betClass, bitmap);
                saveInviteCardImage(mBetInviteCardView);
            }
        });
    }

    /**
     * Builds the two tab pages only once; later calls, one per reload, skip straight to moving the
     * info view.
     */
    private void initTabs(final BetClass betClass) {
        if (rankFragment == null || topicFragment == null) {
            topicFragment = BetTopicFragment.newInstance(classId, 1);
            // The topic page is index 0 and the rank page is index 1; the rank fragment receives
            // the class status and run counts as they are at the first load.
            BetClassDetailFragment[] fs = new BetClassDetailFragment[]{topicFragment, rankFragment = BetRankFragment.newInstance(classId, betClass.getClassStatus(), betClass.getRunNum(), betClass.getFullCompleteNum())};
            final FPagerAdapter adapter = new FPagerAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(fs)));
            // Tells the scrollable layout which page's content scrolls with it; this is kept in
            // step with the selected page in the listener below.
            scrollableLayout.getHelper().setCurrentScrollable(topicFragment);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);

            // setupWithViewPager creates one tab per adapter page from the page titles, which this
            // adapter does not supply, so the two texts are set here; this relies on there being
            // exactly two pages.
            tabLayout.getTabAt(0).setText(co.evterix.bet.R.string.bet_class_topic);
            tabLayout.getTabAt(1).setText(co.evterix.bet.R.string.bet_class_rank);

            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (position != 1){
                        isPageTrackEnabled = false;
                    }
                    // Example: selecting page 1 first leaves the flag true, so nothing is tracked;
                    // selecting page 0 clears it, and from then on selections of both page 0 and
                    // page 1 are tracked.
                    if (!isPageTrackEnabled){
                        AnalyticsManager.Builder builder = new AnalyticsManager.Builder();
                        builder.buildTrack(position==0?"跑班详情-跑班话题":"跑班详情-跑班排名");
                    }
                    scrollableLayout.getHelper().setCurrentScrollable(adapter.getItem(position));
                }
            });
            viewPager.setCurrentItem(0);
            // A topic change switches the pager to the rank page.
            topicFragment.setListener(new BetTopicFragment.TopicListener() {
                @Override
                public void onTopicChanged() {
                    viewPager.setCurrentItem(1);
                }
            });
        }

        // Runs on every call: it detaches the info view and re-adds it as the first child of its
        // parent.
        ViewGroup vp = (ViewGroup) betClassInfoView.getParent();
        vp.removeView(betClassInfoView);
        vp.addView(betClassInfoView, 0);
    }

    /**
     * Sets the new-remind flag, so the menu badge shows after the next menu rebuild, and then
     * opens the dialog with the current sharePath.
     */
    private void showFirstShareDialog(BetClass betClass, boolean isFirstCreated) {
        remindManager.setNewRemind(true);
        firstShareDialog = new BetFirstShareDialog(this, betClass, sharePath, betHelper, isFirstCreated);
        firstShareDialog.show();
    }

    /**
     * Error path from the presenter: it hides the content and banner and fills layout_error for a
     * missing class when noClass is true, or for a network error otherwise.
     */
    @Override
    public void onCheckResult(boolean noClass) {
        scrollableLayout.setVisibility(View.GONE);
        iv_banner.setVisibility(View.GONE);
        ErrorVH errorVH = new ErrorVH(layout_error);
        errorVH.showError(noClass);
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onClassInfo(final BetClass betClass, UserClassInfo userInfo, final BetClassDiploma diploma) {
        // Stored before anything else, because the image chains and the menu read this field.
        this.betClass = betClass;
        loadInviteCardData();

        // The diploma image is built only when the presenter passes a diploma; its saved path goes
        // to the info view.
        if (diploma != null) {
            String url = ImageUrlUtils.avatarThumbUrl(diploma.getFaceurl(), 1, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90");
            ImageLoader.load(url).subscribe(new SimpleSubscriber<Bitmap>() {
                @Override
                public void onNext(Bitmap bitmap) {
                    mBetDiplomaView.bindDiploma(diploma, bitmap, 0);
                    saveDiplomaImage(mBetDiplomaView);
                }
            });
        }

        setStay_screen_title(betClass.getTitle());

        //如果当前版本过低，显示升级
        if (betClass.getPlayRuleType() > 1) {
            // Play rule types above 1 stop here with the upgrade panel, returning before the
            // banner, the menu rebuild and the tabs are set up.
            new ErrorVH(layout_error).showVersionTooLow();
            scrollableLayout.setVisibility(View.GONE);
            iv_banner.setVisibility(View.GONE);
            return;
        }

        scrollableLayout.setVisibility(View.VISIBLE);
        betHelper.attach(this, betClass);

        layout_error.setVisibility(View.GONE);
        scrollableLayout.setVisibility(View.VISIBLE);
        iv_banner.setVisibility(View.VISIBLE);

        BetMyMission mission = missionManager.getMission();

        // Example: a user class id of 12 and a class id of 12 give true; missing user info gives
        // false.
        isMyClass = userInfo == null ? false : userInfo.getClassId() == betClass.getClassId();

        betClassInfoView.bindClass(betClass, userInfo, mission, diploma);

        // A sponsor banner makes the toolbar transparent and clears the title, so the 720-wide
        // banner image shows through.
        if (!TextUtils.isEmpty(betClass.getSponsorBannerImgUrl())) {
            setToolbarAndStatusBarColor(Color.TRANSPARENT);
            String url = ImageUrlUtils.appendThumbVersion(betClass.getSponsorBannerImgUrl(), "!/fw/720/compress/true/rotate/auto/format/webp/quality/90");
            iv_banner.setImageURI(url);
            setTitle("");
        }

        if (betClass.isPrivate()) {
            iv_private_flag.setVisibility(View.VISIBLE);
        } else {
            iv_private_flag.setVisibility(View.GONE);
        }

        // Rebuilds the options menu now that betClass and isMyClass are known.
        supportInvalidateOptionsMenu();
        if (userService != null) {
            // Observes every sponsor uid plus the creator; an empty sponsor list gets a fresh list
            // so the creator can still be added. Updates go to bindCreatedUser, with this activity
            // as the observer's owner.
            List<Integer> users = betClass.getSponsorList().isEmpty() ? new ArrayList<>() : ListUtils.extractField(betClass.getSponsorList(), "uid", int.class);
            users.add(betClass.getCreateUid());
            userService.observeUsersLive(users).observe(this, t -> bindCreatedUser(t));
        }
        // Runs last, after the info view is bound, so on the first load the tab pages are built
        // from this class's status and counts.
        initTabs(betClass);
    }

    @Override
    public void onExitClass(int classId) {
        // Posted before leaving, so subscribers learn of the exit whichever branch follows.
        EventBus.getDefault().post(new ExitClassEvent(classId));

        if (isFromBetClassList) {
            finish();
        } else {
            // 退出约定跑后，返回约定跑主页
            GRouter.getInstance().startActivity(this, "priradex://bet_run_index");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the sponsor page reloads the class, passing false where
        // the initial load passes true.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SPONSOR) {
            presenter.loadClassDetail(classId, false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the back navigation; this activity stays registered until onDestroy, so its
        // own onBetJoinSuccessEvent also receives the event and cancels any first-share dialog.
        EventBus.getDefault().post(new BetHelper());
    }

    /**
     * 加入约定成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBetJoinSuccessEvent(BetHelper entity) {
        // Only a dialog opened by showFirstShareDialog is cancelled; the field holds the latest
        // one.
        if (firstShareDialog != null) {
            firstShareDialog.cancel();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(co.evterix.bet.R.style.FeedCoolTheme);

        setContentView(co.evterix.bet.R.layout.activity_bet_class_detail_l2);

        setToolbarColorRes(co.evterix.bet.R.color.transparent);

        setTitle(co.evterix.bet.R.string.bet_class_detail);
        // Views are bound after setContentView; GRouter.inject must precede the load request so
        // that classId is set.
        ButterKnife.bind(this);
        GRouter.inject(this);
        // Registered here and unregistered in onDestroy, which covers both @Subscribe methods.
        EventBus.getDefault().register(this);

        // Content stays hidden until onClassInfo makes it visible.
        scrollableLayout.setVisibility(View.GONE);

        // Created before the load request, because its callbacks use these helpers.
        missionManager = new BetMissionStore();
        remindManager = new BetRemindManager();
        userService = ProviderRegistry.getUser();
        betHelper = new BetShareHelper();

        presenter = new BetClassPresenterImpl(this, new DialogMessenger(this));
        presenter.loadClassDetail(classId, true);

        betClassInfoView.setListener(this);
        scrollableLayout.setOnScrollListener(new ScrollListener());
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT and above, the banner height is 83 dp plus the status bar height: at 3x
            // density, for example, 249 px plus a 72 px status bar gives 321 px.
            iv_banner.getLayoutParams().height = dpToPx(83) + getStatusBarHeight();
        }

        // The toolbar's back button tracks an event and finishes directly, bypassing onBackPressed
        // and its BetHelper post.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                new AnalyticsManager.Builder().buildTrack("跑班详情-返回");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before the class loads, the menu gets no items from here and the badge is hidden;
        // onClassInfo rebuilds the menu later.
        if (betClass != null) {
            iv_more_notice.setVisibility(remindManager.hasNewRemind() ? View.VISIBLE : View.GONE);
            // Every user gets the remind item; its click is matched by title in
            // onOptionsItemSelected.
            menu.add(co.evterix.bet.R.string.bet_punch_card_remind).setIcon(co.evterix.bet.R.drawable.ic_bet_clock_in_remind);
            // A member's own class adds the class list and history items and switches the title;
            // sponsoring is offered unless the class type is 2, and sharing only when there is a
            // share URL.
            if (isMyClass) {
                menu.add(co.evterix.bet.R.string.bet_class_list).setIcon(co.evterix.bet.R.drawable.ico_bet_menu_class_list); // 跑班列表
                menu.add(co.evterix.bet.R.string.bet_histroy).setIcon(co.evterix.bet.R.drawable.ico_bet_menu_history); // 我的参与
                if (betClass.getClassType() != 2)
                    menu.add(co.evterix.bet.R.string.bet_sponsor_class).setIcon(co.evterix.bet.R.drawable.ico_bet_menu_sponsor); // 赞助约定跑
                if (!TextUtils.isEmpty(betClass.getShareUrl()))
                    menu.add(co.evterix.bet.R.string.share).setIcon(co.evterix.bet.R.drawable.ico_bet_share); //分享

                MenuHelper.decorateMenu(menu);
                setTitle(co.evterix.bet.R.string.bet_my_class);
            } else {
                if (betClass.getClassType() != 2)
                    menu.add(co.evterix.bet.R.string.bet_sponsor_class).setIcon(co.evterix.bet.R.drawable.ico_bet_menu_sponsor); // 赞助约定跑
                if (!TextUtils.isEmpty(betClass.getShareUrl()))
                    menu.add(co.evterix.bet.R.string.share).setIcon(co.evterix.bet.R.drawable.ico_bet_share); //分享
            }
            MenuHelper.decorateMenu(menu);
        } else {
            iv_more_notice.setVisibility(View.GONE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown and releases the share API instance held for
        // this activity.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinClassEvent(BetClassUpdateEvent event) {
        // rankFragment exists only once initTabs has run. The dialog is shown
        // as a join, not as a first creation.
        if (event.isSuccess()) {
            presenter.loadClassDetail(classId, true);
            if (rankFragment != null) {
                rankFragment.refresh();
            }
            // Opens with the betClass and sharePath held at this moment, as a join rather than a
            // first creation.
            showFirstShareDialog(betClass, false);
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Opening the menu consumes the new-remind flag and hides the badge; in this class, only
        // showFirstShareDialog sets the flag again.
        if (remindManager.hasNewRemind()) {
            remindManager.setNewRemind(false);
            iv_more_notice.setVisibility(View.GONE);
        }
        if (menu != null) {
            AnalyticsManager.Builder builder = new AnalyticsManager.Builder();
            builder.buildTrack(isMyClass ? "我的约定跑-更多" : "跑班详情-更多");
        }
        return super.onMenuOpened(featureId,menu);
    }

    /**
     * Items are told apart by comparing the clicked title with string resources, so each title
     * added in onCreateOptionsMenu must equal one of these strings.
     */
    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (title.equals(getString(co.evterix.bet.R.string.share))) {
            AnalyticsManager.Builder builder = new AnalyticsManager.Builder();
            builder.buildTrack(isMyClass ? "我的约定跑-分享" : "跑班详情-分享");
            // A private class shared by a non-member gets an explanation dialog instead of the
            // share sheet; a join button is added when the info view's button action is 1.
            if (betClass.isPrivate() && !isMyClass) {
                BetDialog.Builder2 dialogBuilder = new BetDialog.Builder2(this)
                        .title(co.evterix.bet.R.string.bet_private_class)
                        .content(co.evterix.bet.R.string.bet_share_private_class_content)
                        .negativeText(co.evterix.bet.R.string.bet_got_it);

                if (betClassInfoView.getButtonAction() == 1) {
                    dialogBuilder.positiveText(co.evterix.bet.R.string.bet_join_it)
                            .positiveColor(Color.parseColor("#FF2244"))
                            .onPositive(new BetDialog.ButtonClickListener() {
                                @Override
                                public void onClick(@NonNull BetDialog dialog, @NonNull DialogAction which) {
                                    betClassInfoView.joinClass();
                                }
                            });
                }
                dialogBuilder.show();

                return true;
            } else {
                // Each share target gets its content from betHelper, which onClassInfo attached to
                // this class.
                ShareContent shareContent = betHelper.createShareContent(betClass);
                WeiboShare weiboShare = betHelper.createWeiboShare(betClass);
                PriradexRouteShare routeShare = betHelper.createRouteShare(betClass);
                WeixinShare weixinShare = betHelper.createWeixinShare(betClass);
                new BetShareDialog.ShareBuilder()
                        .setBetClass(betClass, sharePath)
                        .setShareSdk(shareContent)
                        .setCommonShare(weixinShare)
                        .setSinaShare(weiboShare)
                        .setShareBase(routeShare)
                        .setContentType("约定跑链接").setContentId(String.valueOf(betClass.getClassId()))
                        .setContentTitle(betClass.getTitle())
                        .build(this)
                        .show();
                return true;
            }

        } else if (title.equals(getString(co.evterix.bet.R.string.bet_histroy))) {
            AnalyticsManager.Builder builder = new AnalyticsManager.Builder();
            builder.buildTrack("我的约定跑-我的参与");
            // 我的参与
            GRouter.getInstance().startActivity(this, "priradex://bet_partin");
            return true;

        } else if (title.equals(getString(co.evterix.bet.R.string.bet_class_list))) {
            AnalyticsManager.Builder builder = new AnalyticsManager.Builder();
            builder.buildTrack("我的约定跑-跑班列表");
            //跑班列表
            GRouter.getInstance().startActivity(this, "priradex://bet_run_index");
            return true;

        } else if (title.equals(getString(co.evterix.bet.R.string.bet_sponsor_class))) {
            //赞助约定跑
            int classStatus = betClass.getClassStatus();
            // A class status of 61 or 51 blocks sponsoring and shows a toast instead.
            if (classStatus == 61 || classStatus == 51) {
                Toast.makeText(this, co.evterix.bet.R.string.bet_class_end, Toast.LENGTH_SHORT).show();
                return true;
            }
            AnalyticsManager.Builder builder = new AnalyticsManager.Builder();
            builder.buildTrack(isMyClass?"我的约定跑-赞助跑班":"跑班详情-赞助跑班");
            // The result comes back through onActivityResult with REQUEST_SPONSOR.
            GRouter.getInstance().startActivityForResult(this, "priradex://bet_sponsor_class?class_id=" + classId, REQUEST_SPONSOR);
        } else if (title.equals(getString(co.evterix.bet.R.string.bet_punch_card_remind))) {
            AnalyticsManager.Builder builder = new AnalyticsManager.Builder();
            builder.buildTrack("我的约定跑-更多-打卡提醒");
            GRouter.getInstance().startActivity(this, "priradex://BetClockInRemind");
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    /**
     * Holds a fixed list of pages; getItem returns the same instances built in initTabs, so the
     * page listener can hand them to the scrollable layout.
     */
    public static class FPagerAdapter extends FragmentPagerAdapter {
        private List<? extends BetClassDetailFragment> fragments;
        public FPagerAdapter(FragmentManager fm, List<? extends BetClassDetailFragment> fragmentDatas) {
            super(fm);
            fragments = fragmentDatas;
        }

        @Override
        public BetClassDetailFragment getItem(int position) {
            return fragments.get(position);
        }

        public List<? extends BetClassDetailFragment> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    /**
     * Tints the toolbar as the content scrolls, and switches the tab bar background when the
     * layout reaches or leaves its top.
     */
    public class ScrollListener implements ScrollableLayout.OnScrollListener {

        public boolean wasOnTop;
        /**
         * Fade distance in pixels: 20 dp, converted when the listener is created.
         */
        public int threshold = ScreenUtils.dpToPx(20);

        private ScrollListener() {
        }

        @Override
        public void onScroll(int currentY, int maxY) {
            // The fade applies only to classes that have a sponsor name.
            if (betClass != null && !TextUtils.isEmpty(betClass.getSponsorName())) {
                if (currentY < threshold) {
                    // Example: a threshold of 60 px and a currentY of 30 give an alpha of 127.5,
                    // cast to 127; at or past the threshold, the opaque top bar color is set once,
                    // guarded by titleColored.
                    float alpha = (float) currentY / (float) threshold * 255;
                    setToolbarAndStatusBarColor(Color.argb((int) alpha, 30, 31, 35));
                    titleColored = false;
                } else if (!titleColored) {
                    titleColored = true;
                    setToolbarAndStatusBarColor(ResourceUtils.getColor(co.evterix.bet.R.color.topbar_black));
                }
            }

            // The background changes only when the on-top state flips, not on every scroll event.
            if (wasOnTop != scrollableLayout.isOnTop()) {
                wasOnTop = scrollableLayout.isOnTop();
                if (wasOnTop) {
                    layout_tab.setBackgroundColor(getResources().getColor(R.color.topbar_black));
                } else {
                    layout_tab.setBackgroundResource(R.color.colorPrimary);
                }
            }
        }

        public boolean titleColored;
    }

    /**
     * Fills layout_error, which serves as the holder's item view, with one of the error states;
     * each time an error is shown, a new holder is bound over the same layout.
     */
    public class ErrorVH extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_error)
        public SimpleDraweeView iv_error;
        @BindView(R.id.tv_error)
        public TextView tv_error;
        @BindView(R.id.tv_error_msg)
        public TextView tv_error_msg;

        @BindView(R.id.btn_error)
        public Button btn_error;

        /**
         * 0，网络错误（或约定跑不存在），1，版本过低
         */
        public int state;

        public ErrorVH(ViewGroup container) {
            super(container);
            ButterKnife.bind(this, itemView);
            // The detail message is shown only in the missing-class state.
            tv_error_msg.setVisibility(View.GONE);
        }

        /**
         * noClass shows the missing-class image and message without a button; otherwise it shows a
         * network error with a reload button and sets state 0.
         */
        public void showError(boolean noClass) {
            itemView.setVisibility(View.VISIBLE);
            if (noClass) {
                iv_error.setImageResource(co.evterix.bet.R.drawable.ico_bet_class_not_exist);
                tv_error.setText(co.evterix.bet.R.string.bet_find_no_class);
                tv_error_msg.setText(co.evterix.bet.R.string.bet_class_not_exist);

                btn_error.setVisibility(View.GONE);
                tv_error_msg.setVisibility(View.VISIBLE);

            } else {
                iv_error.setImageResource(co.evterix.bet.R.drawable.ico_bet_network_error);
                tv_error.setText(co.evterix.bet.R.string.bet_network_error);
                btn_error.setText(co.evterix.bet.R.string.bet_reload);
                state = 0;
            }
        }

        /**
         * Sets state 1, so the button opens the app market instead of reloading.
         */
        public void showVersionTooLow() {
            itemView.setVisibility(View.VISIBLE);
            iv_error.setImageResource(co.evterix.bet.R.drawable.ico_bet_version_too_low);
            tv_error.setText(co.evterix.bet.R.string.bet_version_too_low);
            btn_error.setText(co.evterix.bet.R.string.bet_update);
            state = 1;
        }

        @OnClick(R.id.btn_error)
        public void onReload(View view) {
            // state starts at 0, so a holder that never set it reloads on a click.
            switch (state) {
                case 0:
                    presenter.loadClassDetail(classId, true);
                    break;
                case 1:
                    MarketLauncher.openMarket(view.getContext());
                    break;
            }
        }
    }
    
}
