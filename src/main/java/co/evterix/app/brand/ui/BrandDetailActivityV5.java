/*
 * Shows a brand's profile page for the numeric uid passed in by the router. The page has a
 * collapsing header, a follow button, a share action and one scrolling list. That list is a
 * composite adapter with topic, event, challenge and article sections, plus a feed adapter
 * inserted later. onCreate binds views, injects uid and wires the view models and repository
 * LiveData, and observeData attaches the observers before the loads start, so each result lands in
 * its section or header. Follow status comes from the repository and from bus events, is drawn by
 * updateFollowButton, and the stored value decides what a tap on the button does.
 */
package co.evterix.app.brand.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QRUtils;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.bean.user.UserDetailV2;
import co.evterix.app.brand.adapter.BrandArticleAdapter;
import co.evterix.app.brand.adapter.BrandChallengeListAdapter;
import co.evterix.app.brand.adapter.BrandDetailAdapter;
import co.evterix.app.brand.adapter.BrandEvnetAdapter;
import co.evterix.app.brand.adapter.BrandGridItemDecoration;
import co.evterix.app.brand.adapter.BrandGridLayoutManager;
import co.evterix.app.brand.adapter.TopicAdapter;
import co.evterix.app.brand.bean.BrandArticle;
import co.evterix.app.brand.bean.BrandMore;
import co.evterix.app.brand.bean.BrandTitle;
import co.evterix.app.brand.bean.BrandTopic;
import co.evterix.app.brand.bean.MemberCardInfo;
import co.evterix.app.brand.vm.BrandViewModelV5;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.app.widget.share.ShareBrandView;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.feed.bean.brand.Brand;
import co.evterix.feed.fragment.UserFeedFragmentV3;
import co.evterix.feed.viewmodel.brand.BrandViewModel;
import co.evterix.middleware.bean.Event;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.shoe.observe.ShoeListPresenter;
import app.subscriber.ProgressSubscriber;
import app.rx.SimpleSubscriber;
import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.DialogMessenger;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.ServerConfig;
import app.util2.ScreenUtils;
import app.share.ImageShareAction;
import app.share.PriradexRouteShare;
import app.share.QqShare;
import app.share.WeiboShare;
import app.share.WeixinBasicShare;
import app.share.WeixinMomentShare;
import app.core.common.util.view.ViewBitmapUtils;
import follow.model.UserFollowState;
import lib.base.feed.share.ShareHelper;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Every repository call, view-model load and share url keys on uid, so GRouter.inject must run in
 * onCreate before any of them.
 */
@RouterActivity("brand_detail")
public class BrandDetailActivityV5 extends AppCompactBaseActivity {

    @BindView(R.id.btn_follow)
    public Button btnFollow;

    @BindView(R.id.iv_share)
    public ImageView iv_share;

    @BindView(R.id.iv_brand_logo)
    public ImageView iv_brand_logo;

    @BindView(R.id.tv_brand_name)
    public TextView tv_brand_name;


    @BindView(R.id.rl_brand_view)
    public ShareBrandView rl_brand_view;

    @BindView(R.id.rl_top)
    public LinearLayout rl_top;

    @BindView(R.id.appBar)
    public AppBarLayout appBar;

    @BindView(co.evterix.im.R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Filled from the route's "uid" field. It is used both as the brand id for every request and
     * as the id compared with the logged-in user to hide the follow button.
     */
    @RouterField("uid")
    public int uid;


    public UserService2 detailRepository;
    public BrandViewModel brandViewModel;
    public ShoeListPresenter feedService;
    public BrandViewModelV5 brandViewModelV5;
    private BrandDetailAdapter detailAdapter;
    private TopicAdapter topicAdapter;
    private BrandChallengeListAdapter challengeAdapter;
    private BrandEvnetAdapter eventAdapter;
    private BrandArticleAdapter articleAdapter;

    private UserFeedFragmentV3 feedFragment;

    public LiveData<UserDetailV2> userDetailData;
    /**
     * Mutable because onFollowStatusChangeEvent posts statuses from bus events into it;
     * observeData sends every value to updateFollowButton.
     */
    public MutableLiveData<Integer> followStatusData;
    public LiveData<FollowTotal> followTotalData;
    /**
     * 当前显示的品牌
     */
    public Brand brand;
    /**
     * Written only when saveViewAsImage finishes saving the share card. initShareDialog adds the
     * image share only if this path is non-empty at the moment the dialog is first built.
     */
    private String sharePicPath;
    public ShareHelper shareHelper;
    private ImageView brandBackView;
    /**
     * Last status drawn on the button, read by onBtnFollow to choose between following and the
     * unfollow dialog. Until a status arrives it keeps the default 0, so a tap then opens the
     * unfollow confirmation.
     */
    private int followStatus;


    /**
     * The share card is built before the adapter gets the detail. bindShareCard returns at once on
     * null, but the adapter still receives that null.
     */
    private void handleUserDetail(UserDetailV2 userDetail) {
        bindShareCard(userDetail);
        detailAdapter.setUserDetail(userDetail);

    }

    /**
     * Caches the brand for initShareDialog, which reads its nick and face url. The share icon is
     * made visible here, after the field has been assigned.
     */
    private void showBrand(Brand brand) {
        this.brand = brand;
        detailAdapter.setBrand(brand);
        tv_brand_name.setText(brand.getNick());
        iv_share.setVisibility(View.VISIBLE);

    }

    /**
     * Takes a boxed status; the call unboxes it, so a null posted into followStatusData would
     * throw here.
     */
    private void handleFollowStatus(Integer status) {
        updateFollowButton(status);
    }

    private void handleFollowTotal(FollowTotal total) {

        detailAdapter.setFollowTotal(total);
    }

    private void handleMarathon(OLMarathonV2 oLMarathonV2) {
        detailAdapter.setMarathon(oLMarathonV2);
    }


    /**
     * Runs only from the positive button of the confirmation dialog built in onBtnFollow, and
     * passes uid and this activity to the repository.
     */
    private void unfollow(MaterialDialog dialog, DialogAction which) {
        detailRepository.observeFansCount(uid, this);
    }

    /**
     * Fades the top bar in as the app bar collapses. Example: if 250dp is 750px, an offset of -375
     * gives fraction 0.5 and alpha (int) 127.5 = 127, while -900 gives 1.2, which is clamped to
     * 255.
     */
    private void updateTopBar(AppBarLayout appBarLayout, int offset) {

        // The offset is negative while collapsing, so abs makes the fraction grow with the scroll
        // distance.
        double fraction = Math.abs(offset / (double) ScreenUtils.dpToPx(250));
        int accentColor = getResources().getColor(R.color.topbar_black);
        // Clamping keeps alpha within 0..255 once the scroll passes 250dp, since Color.argb
        // expects a byte-sized alpha.
        int alpha = (int) ((fraction > 1.0) ? 1.0 * 255 : fraction * 255);
        // Only the alpha is recomputed; the red, green and blue channels stay those of the
        // topbar_black color.
        rl_top.setBackgroundColor(Color.argb(alpha,
                Color.red(accentColor),
                Color.green(accentColor),
                Color.blue(accentColor)));
        // The name and logo appear after 60dp of collapse, well before the bar becomes fully
        // opaque at 250dp.
        if (Math.abs(offset) >= ScreenUtils.dpToPx(60)) {
            tv_brand_name.setVisibility(View.VISIBLE);
            iv_brand_logo.setVisibility(View.VISIBLE);
        } else {
            tv_brand_name.setVisibility(View.INVISIBLE);
            iv_brand_logo.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * A null adapter from the feed service is ignored. Otherwise it is inserted at index 4 of the
     * composite, which was built with four section adapters, and the whole list is refreshed.
     */
    private void applyAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            detailAdapter.insertAdapter(adapter, 4);
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Connects each LiveData to its handler, with this activity as the lifecycle owner. The four
     * section observers share one shape: an empty or null result leaves that section's adapter
     * untouched, and otherwise the section gets a title row, the items and a trailing "more" row.
     */
    private void observeData() {
        userDetailData.observe(this, userDetail -> {
            handleUserDetail(userDetail);
        });

        brandViewModel.brandData.observe(this, brand -> {
            showBrand(brand);
        });

        followStatusData.observe(this, integer -> {
            handleFollowStatus(integer);
        });

        followTotalData.observe(this, followTotal -> {
            handleFollowTotal(followTotal);
        });
        brandViewModelV5.memberCardInfo.observe(this, new Observer<MemberCardInfo>() {
            @Override
            public void onChanged(@Nullable MemberCardInfo memberCardInfo) {
                detailAdapter.setMemberCardInfo(memberCardInfo);

            }
        });

        brandViewModelV5.marathon.observe(this, oLMarathonV2 -> {
            handleMarathon(oLMarathonV2);

        });

        brandViewModelV5.articles.observe(this, new Observer<List<BrandArticle>>() {
            @Override
            public void onChanged(@Nullable List<BrandArticle> articles) {
                // Returning here keeps whatever items the article adapter already had, rather than
                // clearing them.
                if (articles == null || articles.size() == 0) {
                    return;
                }


                // Mixed list of BrandTitle, the article beans and BrandMore, which the section
                // adapter must be able to render by type.
                List<Object> datas = new ArrayList<>();
                // 显示到UI
                // title
                BrandTitle title = new BrandTitle(getString(R.string.shoe_classify_brand_information));
                datas.add(title);
                datas.addAll(articles);
                // 更多
                BrandMore more = new BrandMore("", "stride://BrandWorksList?brandId=" + uid + "&type=2", false);
                datas.add(more);


                articleAdapter.setItems(datas);

                // The composite adapter is notified rather than the section adapter, so the whole
                // list is rebound after the section changes.
                detailAdapter.notifyDataSetChanged();

            }
        });
//        推荐活动
        brandViewModelV5.events.observe(this, new Observer<List<Event>>() {
            @Override
            public void onChanged(@Nullable List<Event> events) {
                // Same flow as the articles observer, with type 4 in the route and true as the
                // last BrandMore argument.
                if (events == null || events.size() == 0) {
                    return;
                }


                List<Object> datas = new ArrayList<>();
                // 显示到UI
                // title
                BrandTitle title = new BrandTitle(getString(R.string.shoe_classify_popular_activities));
                datas.add(title);
                datas.addAll(events);
                // 更多
                BrandMore more = new BrandMore("", "stride://BrandWorksList?brandId=" + uid + "&type=4", true);
                datas.add(more);


                eventAdapter.setItems(datas);

                detailAdapter.notifyDataSetChanged();

            }
        });

        // 挑战
        brandViewModelV5.challenges.observe(this, new Observer<List<ChallengeEventEntity>>() {
            @Override
            public void onChanged(@Nullable List<ChallengeEventEntity> challenges) {
                // Same flow as the articles observer, with type 3 in the route and false as the
                // last BrandMore argument.
                if (challenges == null || challenges.size() == 0) {
                    return;
                }


                List<Object> datas = new ArrayList<>();
                // 显示到UI
                // title
                BrandTitle title = new BrandTitle(getString(R.string.shoe_classify_hot_challenges));
                datas.add(title);
                datas.addAll(challenges);
                // 更多
                BrandMore more = new BrandMore("", "stride://BrandWorksList?brandId=" + uid + "&type=3", false);
                datas.add(more);


                challengeAdapter.setItems(datas);

                detailAdapter.notifyDataSetChanged();

            }
        });

        // 话题
        brandViewModelV5.topics.observe(this, new Observer<List<BrandTopic>>() {
            @Override
            public void onChanged(@Nullable List<BrandTopic> brandTopics) {

                // Same flow as the articles observer, with type 1 in the route and true as the
                // last BrandMore argument.
                if (brandTopics == null || brandTopics.size() == 0) {
                    return;
                }


                List<Object> datas = new ArrayList<>();
                // 显示到UI
                // title
                BrandTitle title = new BrandTitle(getString(R.string.shoe_classify_hot_topic));
                datas.add(title);
                datas.addAll(brandTopics);
                // 更多
                BrandMore more = new BrandMore("", "stride://BrandWorksList?brandId=" + uid + "&type=1", true);
                datas.add(more);


                topicAdapter.setItems(datas);

                detailAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Builds the off-screen share card in this order: avatar bitmap, QR code, bind, then render to
     * a file. Nothing happens when the detail or its extra is null.
     */
    private void bindShareCard(UserDetailV2 userDetail) {
        if (userDetail == null) {
            return;
        }
        if (userDetail.extra != null) {
            String avatar = userDetail.getUser().getFaceurl();
            // The avatar url gets a fixed thumbnail processing suffix before the bitmap is loaded.
            Observable<Bitmap> observable = ImageLoader.loadBitmap(ImageUrlUtils.appendThumbVersion(avatar, "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90"));
            observable.subscribe(new SimpleSubscriber<Bitmap>() {

                @Override
                public void onNext(Bitmap icon) {
                    // The same bitmap serves as the share card avatar, the collapsed top-bar logo
                    // and the QR center logo.
                    rl_brand_view.setBrandVatar(icon);
                    iv_brand_logo.setImageBitmap(icon);
                    String shareUrl;
                    // The share page host depends on the server configuration, so test builds
                    // share test pages.
                    if (ServerConfig.getInstance().isTestServer()) {
                        shareUrl = "https://web-test.stride.example/brandShare?id=" + uid;

                    } else {
                        shareUrl = "https://web.stride.example/brandShare?id=" + uid;

                    }
                    // The QR code is a 180dp square encoding the share page url, with the avatar
                    // drawn in the middle at 0.18 of its size.
                    Bitmap qrCode = QRUtils.getInstance().createQRCodeAddLogo(shareUrl, ScreenUtils.dpToPx(180),
                            ScreenUtils.dpToPx(180), icon, .18f);

                    rl_brand_view.bindUser(userDetail, qrCode);
                    // Rendering happens only after bindUser, so the saved image contains the bound
                    // user data and QR code.
                    generateShareImage(BrandDetailActivityV5.this, rl_brand_view);
                }


            });
        }

    }

    /**
     * Static entry point that forwards to the instance's saveViewAsImage, used from the anonymous
     * subscriber in bindShareCard.
     */
    public static void generateShareImage(BrandDetailActivityV5 brandDetailActivityV5, ViewGroup rl_user_view) {
        brandDetailActivityV5.saveViewAsImage(rl_user_view);
    }

    /**
     * Static setter that also returns the path it stored, so callers outside an instance method
     * can assign sharePicPath.
     */
    public static String setSharePicPath(BrandDetailActivityV5 brandDetailActivityV5, String s) {
        brandDetailActivityV5.sharePicPath = s;
        return s;
    }

    /**
     * Static accessors that hand out the composite and section adapters, which are private fields.
     */
    public static BrandDetailAdapter getDetailAdapter(BrandDetailActivityV5 brandDetailActivityV5) {
        return brandDetailActivityV5.detailAdapter;
    }

    public static BrandArticleAdapter getArticleAdapter(BrandDetailActivityV5 brandDetailActivityV5) {
        return brandDetailActivityV5.articleAdapter;
    }

    public static BrandEvnetAdapter getEventAdapter(BrandDetailActivityV5 brandDetailActivityV5) {
        return brandDetailActivityV5.eventAdapter;
    }

    public static BrandChallengeListAdapter getChallengeAdapter(BrandDetailActivityV5 brandDetailActivityV5) {
        return brandDetailActivityV5.challengeAdapter;
    }

    public static TopicAdapter getTopicAdapter(BrandDetailActivityV5 brandDetailActivityV5) {
        return brandDetailActivityV5.topicAdapter;
    }

    /**
     * Builds the share dialog once and keeps it in shareHelper. The dialog reflects sharePicPath
     * as it was at that moment, so a card saved later is not added to it.
     */
    private void initShareDialog() {

        String url;

        if (ServerConfig.getInstance().isTestServer()) {
            url = "https://web-test.stride.example/brandShare?id=" + uid;
        } else {
            url = "https://web.stride.example/brandShare?id=" + uid;

        }
        // brand must already be set; showBrand assigns it before making the share icon visible.
        String avatar = brand.getFaceurl();
        String title = brand.getNick() + "品牌号";


        String description = "StrideApp官方认证账号，快来点击关注呀！更多有趣的活动等你参与！";
        WeixinBasicShare weixinShare = new WeixinBasicShare(title, description, avatar, url);

        QqShare qqShare = new QqShare(title, description, avatar, url);
        WeixinMomentShare momentShare = new WeixinMomentShare.WeixinMomentBuilder().fromTitleImageUrl(title, avatar, url);
        // This share target gets the description followed by the url as its text, and the bare
        // description as its second argument.
        WeiboShare mSinaShare = new WeiboShare(description + url, description);
        PriradexRouteShare mPriradexShare = new PriradexRouteShare(title, description, avatar, url);

        ShareDialogV2.Builder2 builder = new ShareDialogV2.Builder2()
                .setSinaShare(mSinaShare)// 设置新浪微博分享
                .setWechatFriendShare(weixinShare)// 设置微信好友分享
                .setQqShare(qqShare)// 设置qq分享
                .setPriradexShare(mPriradexShare)// 设置好友的分享
                .setShowPriradex(true) // 显示发送给好友的按钮
                .setWechatMomentShare(momentShare)// 设置微信朋友圈分享
        ;


        builder.setContentType("品牌主页");
        builder.setContentTitle(brand.getNick());
        // Without a saved card image, the dialog is built without the brand image share action.
        if (!TextUtils.isEmpty(sharePicPath)) {
            builder.setBrandShare(new ImageShareAction(sharePicPath));
        }
        shareHelper = new ShareHelper(this, builder);
    }

    /**
     * Turns the view into a file path in three stages. The view is drawn to a bitmap on the main
     * thread, since views are drawn there, the bitmap is written on the io scheduler, and the path
     * comes back on the main thread.
     */
    private void saveViewAsImage(ViewGroup rl_share_brand) {
        Observable
                .just(rl_share_brand)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<ViewGroup, Bitmap>() {
                    @Override
                    public Bitmap apply(ViewGroup viewGroup) {
                        return ViewBitmapUtils.toBitmap(viewGroup);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) {
                        return ImageUtilsV2.saveToDraftDir(bitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // Runs after both success and error, so the drawing cache is always released
                    // once the chain ends.
                    rl_share_brand.setDrawingCacheEnabled(false);
                    rl_share_brand.destroyDrawingCache();
                })
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String fullFileName) {
                        // On success the saved file path becomes sharePicPath. On error
                        // sharePicPath keeps its previous value.
                        setSharePicPath(BrandDetailActivityV5.this, fullFileName);

                    }
                });

    }

    @OnClick(R.id.btn_back)
    public void onBack(View view) {
        finish();
    }

    /**
     * The status is stored before the own-brand check, so onBtnFollow still sees it even while the
     * button is hidden.
     */
    public void updateFollowButton(int followStatus) {
        this.followStatus = followStatus;
        int loginUserId = LoginUserHolder.getInstance().getUid();
        // A user viewing their own brand page gets no follow button at all.
        if (uid == loginUserId) {
            btnFollow.setVisibility(View.GONE);
            return;
        } else {
            btnFollow.setVisibility(View.VISIBLE);
        }

        switch (followStatus) {
            case -1: // 未关注
                btnFollow.setText(R.string.feed_follow);
                btnFollow.getPaint().setFakeBoldText(true);
                btnFollow.setTextColor(ResourceUtils.getColor(R.color.white));
                btnFollow.setBackgroundResource(R.drawable.sl_feed_red_round);
                break;
            case 1: // 互相关注
                btnFollow.setText(R.string.feed_friend);
                btnFollow.getPaint().setFakeBoldText(false);

                btnFollow.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp);
                btnFollow.setTextColor(ResourceUtils.getColor(R.color.TextSecondary));
                break;
            case 0: // 已关注
                btnFollow.setText(R.string.feed_following);
                btnFollow.getPaint().setFakeBoldText(false);
                btnFollow.setTextColor(ResourceUtils.getColor(R.color.TextSecondary));
                btnFollow.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp);
                break;

            // Any other status leaves the button's text and style as they were.
            default:
                break;
        }

    }

    @OnClick(R.id.btn_follow)
    public void onBtnFollow() {
        // Guests are stopped here and the button does nothing for them.
        if (VisitorCheckHelper.checkVisitorLogin(this)) {
            return;
        }
        // Only -1 sends a follow request directly. Both 0 and 1 go through the unfollow
        // confirmation dialog first.
        if (followStatus == -1) {
            // 关注
            detailRepository.observeFollowStatus(uid, this);
        } else {
            // 取消关注

            new MyMaterialDialog.Builder(this)
                    .content("确定取消关注吗？")
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog1, which) -> unfollow(dialog1, which))
                    .show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brand_detail_v5);
        // Views are bound and uid is injected before any code below reads them.
        ButterKnife.bind(this);
        GRouter.inject(this);

        setTitle("");

        // 白色返回按钮
        brandBackView = (ImageView) findViewById(R.id.iv_brand_back);
        brandBackView.setColorFilter(getResources().getColor(R.color.white));

        tv_brand_name.setVisibility(View.INVISIBLE);
        iv_brand_logo.setVisibility(View.INVISIBLE);

        EventBus.getDefault().register(this);
        // 解决状态栏的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later the top bar is stretched to 44dp plus the status bar height, so
            // its content sits below the status bar.
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(44) + statusBarHeight);

            rl_top.setLayoutParams(layoutParams);
        }

        detailRepository = ProviderRegistry.getUser();
        brandViewModel = ViewModelProviders.of(this).get(BrandViewModel.class).attach(this, new DialogMessenger(this));
        // Both view models get their own DialogMessenger for progress and error display, scoped to
        // this activity.
        brandViewModelV5 = (BrandViewModelV5) ViewModelProviders.of(this).get(BrandViewModelV5.class).attach(this, new DialogMessenger(this));
        feedService = (ShoeListPresenter) ProviderRegistry.getShoe();

        userDetailData = detailRepository.observeUserDetail(uid);
        // Source of the button state; its values are the -1, 0 and 1 handled in
        // updateFollowButton.
        followStatusData = detailRepository.observeUserCount(uid);
        followTotalData = detailRepository.observeFollowTotal(uid);

        topicAdapter = new TopicAdapter(this);
        eventAdapter = new BrandEvnetAdapter(this);
        challengeAdapter = new BrandChallengeListAdapter(this);
        articleAdapter = new BrandArticleAdapter(this);

        // Sections are added in the order topic, event, challenge, article, with a header row
        // first.
        detailAdapter = new BrandDetailAdapter.Builder2()
                .addAdapter(topicAdapter)
                .addAdapter(eventAdapter)
                .addAdapter(challengeAdapter)
                .addAdapter(articleAdapter)
                .setHasHeader(true)
                .build();
        // A two-column grid whose layout manager receives the composite adapter.
        recyclerView.setLayoutManager(new BrandGridLayoutManager(getContext(), 2, detailAdapter));
        recyclerView.addItemDecoration(new BrandGridItemDecoration());
        recyclerView.setAdapter(detailAdapter);
        detailAdapter.notifyDataSetChanged();
        // The adapter receives uid after it is attached to the list.
        detailAdapter.setUid(uid);

        //处理滑动
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> updateTopBar(appBarLayout, i));
        // Observers are attached before the loads are issued. The loads differ only in their last
        // argument: 5 for articles and 3 for events, challenges and topics.
        observeData();
        brandViewModel.loadBrand(uid);
        brandViewModelV5.loadMemberCard(uid); // 会员卡
        brandViewModelV5.loadMarathon(uid); // 马拉松
        brandViewModelV5.loadArticles(uid, 0, 5); // 资讯
        brandViewModelV5.loadEvents(uid, 0, 3); // 推荐活动
        brandViewModelV5.loadChallenges(uid, 0, 3); // 热门挑战
        brandViewModelV5.loadTopics(uid, 0, 3); // 热门话题

        //add fragment
        {
            // After a recreation the fragment manager has already restored the feed fragment in
            // the container. Reusing it avoids adding a second copy, while uid and embedded mode
            // are set again in both cases.
            feedFragment = (UserFeedFragmentV3) getSupportFragmentManager().findFragmentById(R.id.container);
            boolean restored = feedFragment != null;
            if (!restored) {
                feedFragment = new UserFeedFragmentV3();
            }
            feedFragment.setUid(uid);
            feedFragment.setEmbedded(true);
            if (!restored) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, feedFragment).commit();
            }
        }
        //瀑布流 Feed实现
        feedService.observeShoeAdapter(this, uid).observe(this, adapter -> applyAdapter(adapter));
    }

    @Override
    public void onDestroy() {
        // The bus registration made in onCreate is undone here, so events stop reaching a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Status changes made elsewhere for this brand feed the LiveData the button observes. postValue
     * delivers on a later main-thread pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChangeEvent(UserFollowState event) {
        // Events about other users are ignored; only changes to this page's uid update the button.
        if (event.getUid() != uid) {
            return;
        }
        followStatusData.postValue(event.getFollowStatus());
    }

    @OnClick(R.id.iv_share)
    public void onShare(View v) {
        // Guests cannot open the share dialog.
        if (VisitorCheckHelper.checkVisitorLogin(this)) {
            return;
        }

        // 首次分享时创建分享弹窗
        if (this.shareHelper == null) {
            // The dialog is built lazily on the first tap and reused on later taps.
            initShareDialog();
        }
        if (this.shareHelper != null) {
            this.shareHelper.show();
        }


    }


}
