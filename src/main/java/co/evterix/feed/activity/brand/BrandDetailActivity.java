/*
 * Shows a brand's profile page for the account id routed in as uid: a collapsing header with
 * cover, avatar, name, fan count and follow buttons, a horizontal shoe list, and a user feed
 * fragment below. onCreate injects the route field, binds views, then gets LiveData from the brand
 * view model, the user provider (follow status, fan total, user detail) and the shoe provider, and
 * observes each one so every emission updates part of the header. Follow status flows from its
 * LiveData into the followState field, which onFollow reads to choose between following at once
 * and a confirm-to-unfollow dialog. EventBus follow-change events for the same uid are posted back
 * into that LiveData. Registration with EventBus in onCreate is paired with unregistration in
 * onDestroy.
 */
package co.evterix.feed.activity.brand;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.User;
import co.evterix.app.bean.UserExtraV2;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.user.UserDetailV2;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.bean.brand.Brand;
import co.evterix.feed.fragment.UserFeedFragmentV3;
import co.evterix.feed.viewmodel.brand.BrandViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import follow.model.UserFollowState;
import app.upload.ImageUrlUtils;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.ShoeService;
import app.middleware.provider.UserService2;
import app.progress.DialogMessenger;
import app.shared.core.util.AvatarPreviewHelper;
import app.util2.FontUtils;
import app.util2.ImageLoader;
import app.util2.NumberUtils;
import app.shared.core.util.decoration.ItemDecorations;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌详情
 */
@RouterActivity("brand")
public class BrandDetailActivity extends AppCompactBaseActivity {


    /**
     * Filled by GRouter.inject from the route parameter "uid"; it is the account whose brand,
     * follow data, shoes and feed are all loaded.
     */
    @RouterField("uid")
    public int uid;

    public ShoeService shoeRepository;
    @BindView(R2.id.reyclerViewShoe)
    public RecyclerView reyclerViewShoe;


    @BindView(R2.id.toolbar_)
    public View toolbar_;
    @BindView(R2.id.appBar)
    public AppBarLayout appBar;

    @BindView(R2.id.iv_cover)
    public SimpleDraweeView iv_cover;

    @BindView(R2.id.iv_avatar)
    public SimpleDraweeView iv_avatar;

    @BindView(R2.id.btn_follow)
    public Button btn_follow;

    @BindView(R2.id.tv_name)
    public TextView tv_name;

    @BindView(R2.id.iv_vip)
    public ImageView iv_vip;


    @BindView(R2.id.tv_brand_type)
    public TextView tv_brand_type;
    @BindView(R2.id.tv_description)
    public TextView tv_description;
    @BindView(R2.id.tv_fans)
    public TextView tv_fans;


    @BindView(R2.id.view_mask)
    public View view_mask;

    @BindView(R2.id.layout_shoe)
    public ViewGroup layout_shoe;

    @BindView(R2.id.tv_name_small)
    public TextView tv_name_small;

    @BindView(R2.id.iv_avatar_small)
    public VipUserHeadViewV2 iv_avatar_small;

    @BindView(R2.id.btn_follow_small)
    public Button btn_follow_small;

    @BindView(R2.id.layout_info_small)
    public ViewGroup layout_info_small;

    public BrandViewModel brandViewModel;
    public UserService2 followRepository;

    /**
     * Last value received from followStatus: -1 not followed, 0 followed, 1 friend. It holds the
     * int default 0 until the first emission, so onFollow treats the brand as followed until then.
     */
    public int followState;
    public LiveData<UserDetailV2> userDetail;
    public LiveData<FollowTotal> followTotal;
    public MutableLiveData<Integer> followStatus;

    /**
     * Set only by bindUserDetail; it stays null until user detail arrives, which onAvatar checks.
     */
    public User user;//用户

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        setTitle("");
        // Injection must run before uid is read below, and binding must run before toolbar_ is
        // touched.
        GRouter.inject(this);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbar_.getLayoutParams();
            // Changes the existing layout params in place to add a top margin equal to the status
            // bar height; this runs before the first layout pass.
            lp.topMargin = getStatusBarHeight();
        }

        tv_fans.setTypeface(FontUtils.getNumberTypeface());

        followRepository = ProviderRegistry.getUser();
        shoeRepository = ProviderRegistry.getShoe();

        brandViewModel = ViewModelProviders.of(this).get(BrandViewModel.class)
                .attach(this, new DialogMessenger(this));
        // Brand details (and the shoe list in initView) are only requested when uid is above 1,
        // while the follow LiveData below is requested for any uid.
        if (uid > 1) {
            //请求品牌详情
            brandViewModel.loadBrand(uid);
        }

        // These three must be assigned before observeData, which subscribes to them.
        followStatus = followRepository.observeFollowStatus(uid);
        followTotal = followRepository.observeFollowTotal(uid);
        userDetail = followRepository.observeUserDetail(uid);
        initView();
        observeData();


        // The feed fragment gets the same uid and is placed in the container view.
        UserFeedFragmentV3 fragment = new UserFeedFragmentV3();
        fragment.setUid(uid);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container,fragment )
                .commit();
        // Registered last; it receives follow events until onDestroy unregisters it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Examples: 99999 shows as "99999"; 123456 becomes 12.3456, which goes to
     * NumberUtils.roundDown with 1 and gets the 万 suffix; 100000000 or more shows "99999+". Counts
     * from 10000 to 99999 stay as plain digits.
     */
    private void showFansCount(FollowTotal followTotal) {
        int fansCount = followTotal.getFansTotal();
        String fansCountStr;
        if (fansCount >= 100000000) {
            fansCountStr = "99999+";
        } else if (fansCount >= 100000 && fansCount < 100000000) {
            fansCountStr = NumberUtils.roundDown(1, fansCount / 10000d) + "万";
        } else {
            fansCountStr = String.valueOf(fansCount);
        }
        tv_fans.setText(fansCountStr);
    }

    @OnClick({R2.id.btn_follow, R2.id.btn_follow_small})
    public void onFollow(View view) {
        // Both the large and the small follow button land here. Only -1 follows at once; any other
        // state asks for confirmation before unfollowing.
        if (followState == -1) {
            //关注
            followRepository.follow(uid, this);
        } else {
            //取消关注
            new MyMaterialDialog.Builder(this)
                    .content("确定取消关注吗？")
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> onUnfollowConfirmed(dialog, which))
                    .show();
        }
    }

    /**
     * The dialog and action arguments are unused; only the positive button leads here.
     */
    private void onUnfollowConfirmed(MaterialDialog dialog, DialogAction which) {
        followRepository.unfollow(uid, this);
    }

    private void observeData() {
        // Every observer is bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        userDetail.observe(this, this::bindUserDetail);

        brandViewModel.brandData.observe(this, this::bindBrandInfo);

        followStatus.observe(this, this::onFollowStatusChanged);
        followTotal.observe(this, this::showFansCount);


    }

    private void updateFollowButtons(int followState) {
        // On the user's own brand the method returns early, so neither button is restyled and the
        // text copy at the end is skipped.
        if (uid == LoginUserHolder.getInstance().getUid()) {
            return;
        } else {
            btn_follow.setVisibility(View.VISIBLE);
            // A state other than 1, 0 or -1 leaves the large button's text and style as they were,
            // but still visible.
            switch (followState) {
                case 1:
                    //好友
                    btn_follow.setText(R.string.feed_friend);
                    btn_follow.getPaint().setFakeBoldText(false);
                    btn_follow.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp);
                    btn_follow.setTextColor(getResources().getColor(R.color.TextSecondary));
                    btn_follow_small.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp);
                    break;
                case 0:
                    //已经关注
                    btn_follow.setText(R.string.feed_following);
                    btn_follow.getPaint().setFakeBoldText(false);
                    btn_follow.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp);
                    btn_follow.setTextColor(getResources().getColor(R.color.TextSecondary));
                    btn_follow_small.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp);
                    break;
                case -1:
                    //未关注
                    btn_follow.setText(R.string.feed_follow);
                    btn_follow.getPaint().setFakeBoldText(true);
                    btn_follow.setBackgroundResource(R.drawable.sl_feed_red_round);
                    btn_follow.setTextColor(getResources().getColor(R.color.white));
                    btn_follow_small.setBackgroundResource(R.drawable.sl_feed_red_round);
                    break;
            }
        }
        // The small button only gets its background in the switch; its text and text colors are
        // copied from the large button here.
        btn_follow_small.setText(btn_follow.getText());
        btn_follow_small.setTextColor(btn_follow.getTextColors());
    }

    private void initView() {
        // Fades the header mask and shows or hides the compact info bar as the app bar collapses.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            onAppBarOffsetChanged(layout, verticalOffset);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        reyclerViewShoe.setLayoutManager(layoutManager);

        //设置分割线
        reyclerViewShoe.addItemDecoration(ItemDecorations.spacing(dpToPx(8), dpToPx(16), dpToPx(16), 0));

        if (uid > 1) {
            shoeRepository.observeShoeAdapter(this, uid)
                    .observe(this, this::showShoeAdapter);
        }

    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        System.out.println("appBar.getBottom()=" + appBarLayout.getBottom());
        // Scales from 0 when fully expanded to 1 when fully collapsed. Example: a scroll range of
        // 600 and an offset of -300 give 0.5, so the top bar color is drawn with alpha 127.
        double percent = Math.abs(verticalOffset) / (double) appBarLayout.getTotalScrollRange();
        int initColor = getResources().getColor(R.color.topbar_black);
        int color = Color.argb((int) (255 * percent), Color.red(initColor), Color.green(initColor),
                Color.blue(initColor));
        view_mask.setBackgroundColor(color);
        // The compact bar appears from 40% collapse onward, for example once the offset passes
        // -240 with a range of 600.
        if (percent >= 0.4f) {
            layout_info_small.setVisibility(View.VISIBLE);
        } else {
            layout_info_small.setVisibility(View.GONE);
        }
    }

    private void showShoeAdapter(RecyclerView.Adapter adapter) {
        // A null adapter leaves layout_shoe at whatever visibility it already has.
        if (adapter != null) {
            layout_shoe.setVisibility(View.VISIBLE);
            reyclerViewShoe.setAdapter(adapter);
        }
    }


    private void bindUserDetail(UserDetailV2 userDetail) {
        UserExtraV2 userExtra = userDetail.extra;
        if (userExtra != null) {
            // Requests the cover through a fixed resize and format suffix appended by
            // ImageUrlUtils; the avatar below uses a 350x350 variant.
            String coverUrl = ImageUrlUtils.appendThumbVersion(userExtra.getHeaderurl(), "!/fw/1080/compress/true/rotate/auto/format/webp/quality/90");
            ImageLoader.display(coverUrl, iv_cover);
        }
        if (userDetail.getUser() != null) {
            user = userDetail.getUser();

            tv_name.setText(user.getNick());
            String avatarUrl = ImageUrlUtils.appendThumbVersion(user.getFaceurl(), "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90");
            ImageLoader.display(avatarUrl, iv_avatar);

            tv_name_small.setText(user.getNick());
            // The compact header avatar is sized at 30dp.
            iv_avatar_small.setUser(user, dpToPx(30));

            //设置vip的图像
            iv_vip.setImageResource(user.getVipDrawableRes());

            // Only the small follow button is hidden here; updateFollowButtons leaves the large
            // one untouched for the own brand.
            if (uid == LoginUserHolder.getInstance().getUid()){
                //自己的品牌时不显示小的关注按钮
                btn_follow_small.setVisibility(View.GONE);
            }

        }
    }

    private void bindBrandInfo(Brand brand) {
        tv_brand_type.setText(brand.getBrandTypeStr());
        tv_description.setText(brand.getDescription());
    }



    private void onFollowStatusChanged(Integer followStatus) {
        // Unboxes the Integer, so a null emission would throw. The stored value is what onFollow
        // checks on the next click.
        followState = followStatus;
        updateFollowButtons(followStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChangeEvent(UserFollowState o) {
        // Events for other accounts are ignored.
        if (o.getUid() != uid) {
            return;
        }
        // postValue sends the change through the same observer path as provider updates, so
        // followState and both buttons change together.
        followStatus.postValue(o.getFollowStatus());
    }

    @OnClick(R2.id.iv_avatar)
    public void onAvatar(@SuppressWarnings("unused") View view) {
        // Does nothing until user detail has been loaded.
        if (user != null) {
            AvatarPreviewHelper.show(this, user.getFaceurl(), uid);
        }
    }
}
