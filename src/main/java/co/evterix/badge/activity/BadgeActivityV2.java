/*
 * Shows a user's badge wall: a row of type tabs over a pager of badge pages, kept in step in both
 * directions. onCreate resolves whose badges to show from the routed uid, builds an empty pager
 * adapter and asks BadgeWallPresenter to load. The presenter answers through onBadgesLoaded and
 * onBadgesRefreshed, which rebuild the tabs with setupTypeTabs and feed the adapter. Tapping a tab
 * moves the pager, and each page change recolours the tabs, logs an analytics event and scrolls
 * the tab row. Screenshots taken while the screen is resumed open a share dialog, and the share
 * menu item hands the flattened second-level types to BadgeSharePresenter.
 */
package co.evterix.badge.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.ShareDialogV2withPic;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.badge.R;
import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.bean.RecommendBadge;
import co.evterix.badge.ui.BadgePagerAdapter;
import co.evterix.badge.widget.dialog.BadgeTipsDialog;
import co.evterix.base.utils.PriradexExtention;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.ScreenUtils;
import app.core.LoginUserHolder;
import app.share.ShareContent;
import app.share.WeiboShare;
import app.share.PriradexRouteShare;
import app.badge.data.BadgeUtils;
import app.badge.data.BadgeTipsManager;
import app.badge.share.BadgeContract;
import app.badge.share.BadgeWallPresenter;
import app.badge.share.BadgeSharePresenter;
import app.progress.DialogMessenger;
import app.screenshot.ScreenshotObserver;
import badge.ui.BadgeDataCallback;
import badge.ui.ErrorCallback;
import app.upload.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("badge_wall")
public class BadgeActivityV2 extends AppCompactBaseActivity implements BadgeDataCallback, ErrorCallback, ScreenshotObserver.ScreenshotListener {

    /**
     * Analytics event names indexed by pager position. An empty entry, such as the one at index 1,
     * means that page logs nothing, and positions past the end are skipped in onPageSelected.
     */
    private static final String[] pageTitles = new String[]{
            "勋章-悦跑大咖", "",
            "勋章-精彩纷呈", "勋章-岁月如歌",
            "勋章-挑战行动", "勋章-纵跑天下"
    };

    @BindView(R.id.tv_badge_time_axis)
    public TextView tv_badge_time_axis;

    @BindView(R.id.viewPager)
    public LoopViewPager viewPager;

    @BindView(R.id.hs_badge_types)
    public HorizontalScrollView hs_badge_types;
    @BindView(R.id.ll_badge_types)
    public ViewGroup ll_badge_types;

    public BadgePagerAdapter adapter;

    public BadgeContract presenter;

    /**
     * Every second-level type of the last loaded type list, flattened in type order. It is
     * replaced whole on each tab rebuild and passed as is to the share presenter.
     */
    public List<BadgeSecondType> secondTypes = new ArrayList<>();

    public BadgeSharePresenter secondTypePresenter;
    public ScreenshotObserver lifecycleHelper;

    public BadgeTipsManager tipsManager;

    /**
     * Routed target user; 0 falls back to the logged-in user in onCreate.
     */
    @RouterField("uid")
    public int uid;
    /**
     * Routed badge type to open first. findTypePosition matches it against getBadgeType; it is not
     * a pager index.
     */
    @RouterField("type")
    public int tab;

    /**
     * True when uid equals the logged-in user; gates the tips dialog, the unread dots and
     * acquireBadge calls.
     */
    public boolean isSelf;

    @Override
    public void onAcquiredBadgesLoaded(List<BadgeV2> badgeList) {
    }

    /**
     * Ignores the path and shares the flattened second-level types instead.
     */
    public void onShareImageReady(String imagePath) {
        shareSecondTypes();
    }

    /**
     * Walks the badges and, for each one without a bundled image resource, builds a thumbnail URI
     * from its image URL with compress, rotate, webp and quality options appended. A null list
     * returns at once.
     */
    private void prefetchBadgeImages(List<BadgeV2> badges) {
        if (badges == null) return;
        for (BadgeV2 badge : badges) {
            boolean acquire = badge.isAcquire();
            // 有内置图片资源的勋章跳过
            if (BadgeUtils.getBadgeImageRes(badge, acquire) != 0) {
                continue;
            }
            String url = BadgeUtils.getBadgeImageUrl(badge, acquire);
            Uri uri = Uri.parse(ImageUrlUtils.appendThumbVersion(url, "!/compress/true/rotate/auto/format/webp/quality/90"));
        }
    }


    @Override
    public void onBadgesRefreshed(List<BadgeType> types, List<BadgeV2> badges) {
        // The tips dialog comes first, only for the owner and only when the tips manager allows it
        // for the logged-in uid.
        if (isSelf && tipsManager.shouldShowTips(LoginUserHolder.getInstance().getUid())) {
            BadgeTipsDialog dialog = new BadgeTipsDialog(this);
            dialog.show();
        }
        // On a refresh the tabs stay on the page now on screen unless the routed type is found in
        // the new list.
        setupTypeTabs(types, findTypePosition(tab, types, viewPager.getCurrentItem()));
        adapter.updateData(this, types, badges);
        prefetchBadgeImages(badges);
    }

    @Override
    public void onRecommendLoaded(List<RecommendBadge> recommendBadgeList) {

    }

    @Override
    public void onBadgesLoaded(List<BadgeType> types, List<BadgeV2> badges) {
        // Acts only while the adapter is empty, so this fills the first screen once. It then calls
        // loadBadges, whose answer arrives through onBadgesRefreshed and updates the same views.
        if (adapter.getCount() == 0) {
            setupTypeTabs(types, findTypePosition(tab, types, 0));
            adapter.updateData(this, types, badges);
            prefetchBadgeImages(badges);
            loadBadges();
        }
    }

    public void onBadgesChanged() {
        loadBadges();
    }

    public void loadBadges() {
        // Passes true for other users' walls and false for the owner's.
        boolean firstLoad = !isSelf;
        presenter.refreshBadges(uid, firstLoad);
    }

    @Override
    public void onScreenshotTaken(String path) {
        // A screenshot path goes straight into the same share dialog as onMessage.
        onMessage(path);
    }

    @Override
    public void onMessage(String filePath) {
        // Builds three share targets around the same image file and shows them in one dialog with
        // the image preview. Any exception while building or showing ends in a failure toast
        // instead.
        try {
            String topic = getString(R.string.priradex_badges);
            ShareContent shareContent = new ShareContent(getString(R.string.my) + topic, "#" + topic + "#", filePath, "");
            WeiboShare weiboShare = new WeiboShare("#" + topic + "# 乐动社下载地址：http://weibo.example/p/0000000000000", filePath);
            PriradexRouteShare priradexShare = new PriradexRouteShare("", "", filePath);
            priradexShare.setNormalBack(true);
            priradexShare.setTopic(topic);

            ShareDialogV2withPic dialog = (ShareDialogV2withPic) new ShareDialogV2withPic.WithPicBuilder()
                    .setContentShare(shareContent)
                    .setSinaShare(weiboShare)
                    .setPriradexShare(priradexShare)
                    .build(this);
            dialog.loadPicture(filePath);
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(this, R.string.screenshots_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws every page after any returned result, whatever the request or result code.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badges_v3);
        // Views are bound before routed fields are injected, and both happen before the uid check
        // below reads the injected uid.
        ButterKnife.bind(this);
        GRouter.inject(this);
        // A wall opened without a uid shows the logged-in user's own badges.
        if (uid == 0) {
            uid = LoginUserHolder.getInstance().getUid();
        }
        isSelf = uid == LoginUserHolder.getInstance().getUid();

        updateTitle();

        // The adapter starts empty, which is what lets onBadgesLoaded fill it exactly once.
        adapter = new BadgePagerAdapter(uid);
        viewPager.setAdapter(adapter);

        presenter = new BadgeWallPresenter(this, new DialogMessenger(this));
        // Results come back through this activity's callback methods, so the adapter and views
        // must exist before this call.
        presenter.loadBadges(uid);

        secondTypePresenter = new BadgeSharePresenter(this, new DialogMessenger(this));

        // Registered in onResume and unregistered in onPause, so screenshots are reported only
        // while the wall is in front.
        lifecycleHelper = new ScreenshotObserver(this);
        lifecycleHelper.setListener(this);

        tipsManager = new BadgeTipsManager();

        tv_badge_time_axis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnalyticsManager.Builder()
                        .buildTrack("勋章-时光轴");
                Intent intent = new Intent(BadgeActivityV2.this, BadgeTimeLineActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });
    }

    private void updateTitle() {
        UserService2 provider = ProviderRegistry.getUser();
        if (provider != null) {
            // The owner sees R.string.my, and others see R.string.her or R.string.his by the
            // viewed user's sex. With no user provider the else branch always uses R.string.his.
            String self = getResources().getString(isSelf ? R.string.my : (provider.getUserById(uid).isFemale() ? R.string.her : R.string.his));
            setTitle(getString(R.string.whose_badges, self));
        } else {
            String self = getResources().getString(R.string.his);
            setTitle(getString(R.string.whose_badges, self));
        }
    }

    private void setupTypeTabs(List<BadgeType> types, int firsPosition) {
        // 夹平二级分类
        flattenSecondTypes(types);

        // 清空历史tap
        ll_badge_types.removeAllViews();
        // Rebuilds the tab row from scratch for the given types and moves the pager to
        // firsPosition. The listener is set before bind, so the selected tab's bind triggers
        // onTapType right away, and for the owner that calls acquireBadge for that type.
        tapViewHolders = new TapVH[types.size()];
        // 设置tap
        TapListener tapListener = new TapListener();
        for (int i = 0; i < types.size(); i++) {
            BadgeType type = types.get(i);
            // The unread dot shows only on the owner's wall, for types the presenter reports as
            // acquired; selecting the tab later hides it.
            boolean showDot = isSelf && presenter.isAcquired(type.getBadgeType());
            TapVH vh = new TapVH(getLayoutInflater());
            vh.setListener(tapListener);
            vh.bind(type, i, i == firsPosition, showDot);
            ll_badge_types.addView(vh.itemView);
            tapViewHolders[i] = vh;
        }
        // 设置pager
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // 定位默认
        ll_badge_types.post(() -> setCurrentPage(firsPosition));
    }

    /**
     * 将父子结构二维的数据平铺，方便share
     */
    private void flattenSecondTypes(List<BadgeType> types) {
        // A new list is filled and then assigned, so secondTypes is never seen half-filled, and an
        // empty types list leaves it empty.
        List<BadgeSecondType> temp = new ArrayList<>();
        for (BadgeType type : types) {
            temp.addAll(type.getSecondTypes());
        }
        secondTypes = temp;
    }

    /**
     * Returns the index of the first type whose getBadgeType equals currentType, else
     * defaultPosition, which is also returned for a null list. For types with badge types 2, 5 and
     * 7 and a currentType of 5 the result is 1; for 9 it is defaultPosition.
     */
    private int findTypePosition(int currentType, List<BadgeType> types, int defaultPosition) {
        if (types == null) {
            return defaultPosition;
        }
        for (int j = 0; j < types.size(); j++) {
            if (currentType == types.get(j).getBadgeType()) {
                return j;
            }
        }
        return defaultPosition;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // Menu items are told apart by title, so the share item must carry the text of
        // R.string.share.
        if (title.equals(getString(R.string.share))) {
            shareSecondTypes();
            return true;
        } else {
            return super.onOptionsItemSelected(title);
        }
    }

    private void shareSecondTypes() {
        secondTypePresenter.share(secondTypes, uid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void setCurrentPage(int currentPage) {
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onDestroy() {
        if (lifecycleHelper != null) {
            lifecycleHelper.reset();
        }

        tapViewHolders = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.unregister();
    }

    /**
     * Keeps the tab row in step with the pager: recolours the tabs, logs the page's analytics name
     * and scrolls the row so the new tab sits near the middle of the screen.
     */
    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        private PageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
            // Relies on tapViewHolders having one entry per pager page, as set by setupTypeTabs.
            for (int i = 0; i < tapViewHolders.length; i++) {
                boolean selected = i == position;
                tapViewHolders[i].updateSelection(selected);
            }

            if (position >= 0 && position < getPageTitles().length) {
                if (!TextUtils.isEmpty(getPageTitles()[position])) {
                    new AnalyticsManager.Builder()
                            .buildTrack(getPageTitles()[position]);
                }
            }
            if (ll_badge_types.getChildCount() > 0) {
                //获取每个图标的宽度
                View childAt = ll_badge_types.getChildAt(0);
                // The first tab's width stands in for all tabs, so centring is exact only when
                // tabs share that width.
                int width = childAt.getWidth();

                //计算 横向滑动距离
                int dx = (ScreenUtils.getScreenWidth(getPagerContext(BadgeActivityV2.this)) - width) / 2;

                View item = ll_badge_types.getChildAt(position);
                Rect rect = new Rect();
                //获取当前
                item.getGlobalVisibleRect(rect);
                // Distance from the tab's current on-screen left edge to that offset. A tab whose
                // left edge is at 900 gives 460, so the row scrolls 460 px and the tab lands at
                // 440; negative values scroll left.
                int smoothDX = rect.left - dx;

                hs_badge_types.smoothScrollBy(smoothDX, 0);
            }
        }

    }


    /**
     * Static helpers giving the inner classes the activity's getContext.
     */
    public static AppCompatActivity getPagerContext(BadgeActivityV2 a) {
        return a.getContext();
    }

    public static String[] getPageTitles() {
        return pageTitles;
    }

    /**
     * Starts empty so onPageSelected can loop before any tabs exist. setupTypeTabs replaces it,
     * and onDestroy nulls it.
     */
    public TapVH[] tapViewHolders = new TapVH[0];

    /**
     * Receives tab selections; only the owner's selections reach the presenter, as acquireBadge
     * for that type.
     */
    public class TapListener {
        private TapListener() {
        }

        public void onTapType(int badgeType) {
            if (isSelf) {
                presenter.acquireBadge(uid, badgeType);
            }
        }
    }

    /**
     * One tab in the type row. ButterKnife binds its views in the constructor; bind sets its
     * position, type and label, and updateSelection styles it.
     */
    public class TapVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_badge_type)
        public TextView tv_badge_type;
        @BindView(R.id.view_badge_type_line)
        public View view_badge_type_line;
        @BindView(R.id.view_badge_type_dot)
        public View view_badge_type_dot;

        public int badgeType;
        public int position;
        public TapListener listener;

        public TapVH(LayoutInflater inflater) {
            // Inflated with no parent, so the root's layout attributes from XML are not applied;
            // the row assigns default params when the view is added.
            super(inflater.inflate(R.layout.item_badge_tap, null));
            ButterKnife.bind(this, itemView);
        }

        public void bind(BadgeType type, int position, boolean selected, boolean showNotice) {
            this.position = position;
            this.badgeType = type.getBadgeType();
            this.tv_badge_type.setText(type.getBadgeTypeName());
            view_badge_type_dot.setVisibility(showNotice ? View.VISIBLE : View.GONE);
            updateSelection(selected);
        }

        @OnClick(R.id.ll_badge_tap)
        public void onTapClick() {
            // Only moves the pager; the tab restyling follows through
            // PageChangeListener.onPageSelected.
            viewPager.setCurrentItem(position);
        }

        /**
         * Selected tabs get the primary text colour and a visible underline. Others get the
         * secondary colour, with the underline INVISIBLE so it keeps its space. Selecting also
         * hides the dot and reports the type to the listener, and this happens on every selection,
         * not only the first.
         */
        public void updateSelection(boolean selected) {
            tv_badge_type.setTextColor(PriradexExtention.getAttrColor(getTapContext(BadgeActivityV2.this), selected ? R.attr.TextPrimary : R.attr.TextSecondary));
            view_badge_type_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            if (selected) {
                view_badge_type_dot.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onTapType(badgeType);
                }
            }
        }

        public void setListener(TapListener listener) {
            this.listener = listener;
        }
    }
    public static AppCompatActivity getTapContext(BadgeActivityV2 a) {
        return a.getContext();
    }
}
