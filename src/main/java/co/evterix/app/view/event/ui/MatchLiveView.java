/*
 * Shows a race-live panel that either asks a runner for a bib number and race item or, once those
 * are known, switches into live mode with share buttons. show stores the match, person and mode,
 * then picks one of three paths: enter live mode from complete person info, enter it again when
 * the stored race matches, or fill the race-item spinner and show the form. Committing the form
 * saves the choice in MatchLivePrefs, sends a join request, enters live mode and publishes a feed
 * post. Share clicks build content off the main thread, then dispatchShare sends it to the feed or
 * WeChat. show must run before commit or share, since those read the stored match.
 */
package co.evterix.app.view.event.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.ShareDialog;
import co.evterix.middleware.bean.MatchLive;
import co.evterix.middleware.bean.PersonInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GComponentCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import app.upload.ImageUrlUtils;
import app.middleware.provider.FeedService;
import app.middleware.provider.ProviderRegistry;
import app.rx.SimpleSubscriber;
import app.match.adapter.StringSpinnerAdapter;
import app.match.live.helper.MatchLiveSubscriber;
import app.util2.ActivityUtils;
import app.util2.AppContext;
import app.util2.ImageLoader;
import app.util2.SystemUtils;
import app.share.PriradexRouteShare;
import app.share.ShareHelper;
import app.core.base.widget.dialog.ShareDialog2;
import app.network.service.LiveService;
import app.cache.prefs.MatchLivePrefs;

import io.reactivex.ObservableEmitter;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;

/**
 * 实况条数据处理的UI层
 */
public class MatchLiveView extends FrameLayout {

    /**
     * Resource ids of the three share buttons, compared against in buildShareContent and
     * ShareHandler; dispatchShare switches on the same ids, so the sets must stay aligned.
     */
    public static final int shareFeedFriendId = R.id.btn_share_priradex_friend;
    public static final int shareWechatFriendId = R.id.btn_share_wechat_friend;
    public static final int shareWechatMomentId = R.id.btn_share_wechat_moment;

    /**
     * These views are filled by ButterKnife.bind in the constructor and stay null until that call.
     */
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_popup)
    public SimpleDraweeView mIvPopup;
    @BindView(R.id.rl_match_project)
    public RelativeLayout mRlMatchProject;
    @BindView(R.id.rl_match_number)
    public RelativeLayout mRlMatchNumber;
    @BindView(R.id.rl_match_live)
    public RelativeLayout rl_match_live;
    @BindView(R.id.rl_sure_info)
    public RelativeLayout mRlSureInfo;
    @BindView(R.id.et_number)
    public EditText mEtMatchNumber;
    @BindView(R.id.spinner)
    public Spinner spinner;
    @BindView(R.id.tv_tip1)
    public TextView mTvTip1;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.ll_share)
    public LinearLayout mLlShare;
    @BindView(R.id.view_dialog_gap)
    public View view_dialog_gap;

    /**
     * Set by RaceItemSelectListener. raceItemName starts as the spinner placeholder, and
     * commitMatchNumber uses that text to detect that no item has been chosen.
     */
    private int raceItemId = 0;
    private int raceItemMeters = 0;
    private String raceItemName = "请选择比赛项目";
    /**
     * Holds only race items inside their valid window, in spinner order minus the placeholder row.
     */
    private List<MatchLive.RaceItemsBean> raceItems = new ArrayList<>();
    /**
     * liveModeShown turns true the first time live content is drawn; together with inLiveMode it
     * lets setLiveMode skip repeated entries.
     */
    private boolean liveModeShown = false;
    private boolean inLiveMode = false;
    private Context context;
    /**
     * Local store for the chosen race, bib, item, team and live flag; show reads it back to
     * re-enter live mode for the same race.
     */
    private MatchLivePrefs matchLiveApi;
    private FeedService shareHelper;
    /**
     * Used as the image for the feed post and for feed shares; WeChat shares get a local drawable
     * instead through ShareHandler.
     */
    private String defaultPopupImgUrl = "https://activity-assets.example/racelive/saishilive_thumb.png";
    private MatchLive matchLive;
    private PersonInfo personInfo;
    /**
     * Mode passed to show; value 1 adds the route tip in live mode.
     */
    private int matchMode;

    private LiveService matchService;
    private ShareHandler shareHandler = new ShareHandler();

    public MatchLiveView(Context context) {
        this(context, null);
    }

    public MatchLiveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, or the bound fields
     * would stay null.
     */
    public MatchLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.view_match_live, this);
        this.context = context;
        ButterKnife.bind(this);

        matchLiveApi = new MatchLivePrefs();
        shareHelper = ProviderRegistry.getFeed();
        matchService = ApiFactory.create(LiveService.class);
    }

    /**
     * Returns the inner panel, not this view; every hide or show in this class toggles that panel.
     */
    public RelativeLayout getMatchLiveView() {
        return rl_match_live;
    }

    public ShareHandler getShareHandler() {
        return shareHandler;
    }

    @OnClick({R.id.btn_share_wechat_moment, R.id.btn_share_wechat_friend, R.id.btn_share_priradex_friend, R.id.iv_close, R.id.rl_match_live,
            R.id.btn_commit, R.id.btn_passerby, 2131300313})
    public void onViewClicked(View view) {
        // An id with no case below falls through with no action.
        switch (view.getId()) {
            case R.id.iv_close:
                rl_match_live.setVisibility(GONE);
                // Tracks the team event only when the person has a non-zero team id and a team
                // name; otherwise it tracks the personal event.
                new AnalyticsManager.Builder()
                        .buildTrack(personInfo != null && personInfo.getTeamId() != 0 && personInfo.getTeamName() != null
                                ? "开始跑步-队伍赛事实况-关闭" : "开始跑步-个人赛事实况-关闭");
                break;
            case R.id.rl_match_live:
                // Outside live mode a tap on the panel does nothing, so the form stays open.
                if (inLiveMode) {
                    rl_match_live.setVisibility(GONE);
                }
                break;
            case R.id.btn_commit:
                commitMatchNumber();
                break;
            case R.id.btn_passerby:
                trackSignUp(false);
                // A passer-by clears the stored live state so the next show asks again.
                matchLiveApi.setLive(false);
                matchLiveApi.clearMatchLive();
                rl_match_live.setVisibility(GONE);
                break;
            case R.id.btn_share_priradex_friend:
            case R.id.btn_share_wechat_friend:
            case R.id.btn_share_wechat_moment:
                // The clicked view id doubles as the share type for the whole share chain.
                share(view.getId());
                break;
        }
    }

    private void commitMatchNumber() {
        // The bib is trimmed, so input made only of spaces counts as empty and is rejected.
        String bib = mEtMatchNumber.getText().toString().trim();
        if (TextUtils.isEmpty(bib)) {
            Toast.makeText(context, "请输入参赛号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The listener writes the placeholder back when the placeholder row is picked again, so
        // commit is blocked again even though raceItemId keeps the earlier item.
        if (raceItemName.equals("请选择比赛项目")) {
            Toast.makeText(context, "请选择比赛项目", Toast.LENGTH_SHORT).show();
            return;
        }

        // The choice is saved locally before the asynchronous join is sent. Live mode, tracking
        // and the feed share then proceed whatever the join result is. Requires show to have set
        // matchLive first.
        matchLiveApi.saveMatchLive(matchLive.getRaceId(), matchLive.getLiveName(), bib, raceItemId, raceItemName, raceItemMeters);
        joinMatch(bib, raceItemId);
        setLiveMode(true);
        trackSignUp(true);
        shareMatch();
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread. On success
     * the progress is saved to prefs; on failure the error message is shown as a toast, and live
     * mode already entered stays on.
     */
    public void joinMatch(String bib, int raceItemId) {
        matchService.join(bib, raceItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(MatchLiveView.this.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // getMatchLiveApi(this) returns the same matchLiveApi field used
                        // elsewhere.
                        getMatchLiveApi(MatchLiveView.this).saveProgress();
                    }
                });
    }

    /**
     * Posts to the feed with a personal title, for example nick A and live name L give "A正在参加L".
     * The team id is 0 in the personal case, and that value is passed to buildShareUrl.
     */
    private void shareMatch() {
        String nick = LoginUserHolder.getInstance().getNick();
        String title = nick + "正在参加" + matchLive.getLiveName();
        String content = "来看看" + nick + "跑到哪儿了！";
        int teamId = 0;
        // Team wording needs a non-zero team id and a non-null team name. The same test appears in
        // setLiveMode, buildShareContent and the close click; keep them in step.
        if (personInfo != null
                && personInfo.getTeamId() != 0
                && personInfo.getTeamName() != null) {
            teamId = personInfo.getTeamId();
            title = nick + "正在代表" + personInfo.getTeamName() + "参加" + matchLive.getLiveName();
            content = "欢迎关注" + personInfo.getTeamName() + "的赛况！";
        }
        String url = matchLiveApi.buildShareUrl(matchLive.getRaceId(), teamId);
        shareHelper.publishFeed(defaultPopupImgUrl, title, content, url, "", "", 0);
    }

    private void setLiveMode(boolean isLive) {
        // The flag is stored before the early return, so prefs reflect the latest call even when
        // the UI is left unchanged.
        matchLiveApi.setLive(isLive);

        // While live mode is already on, a later setLiveMode(true) only persists the flag. It
        // skips the UI update, the onLiveModeEntered call and the entry tracking, so these don't
        // repeat while live mode stays on. setLiveMode(false) always refreshes the form.
        if (isLive
                && liveModeShown
                && inLiveMode) {
            return;
        }

        inLiveMode = isLive;

        // Live mode hides the form rows and shows the close button, the gap and the share row;
        // form mode does the reverse.
        mRlMatchNumber.setVisibility(isLive ? GONE : VISIBLE);
        mRlMatchProject.setVisibility(isLive ? GONE : VISIBLE);
        mRlSureInfo.setVisibility(isLive ? GONE : VISIBLE);
        iv_close.setVisibility(isLive ? VISIBLE : GONE);
        view_dialog_gap.setVisibility(isLive ? VISIBLE : GONE);

        mLlShare.setVisibility(isLive ? VISIBLE : GONE);
        // Form mode reads matchLive here, so show must have stored it first.
        mTvTitle.setText(isLive ? "你已进入赛事实况模式" : "你正在参加" + matchLive.getLiveName() + "吗？");
        if (isLive) {
            StringBuilder sb = new StringBuilder();
            if (personInfo != null
                    && personInfo.getTeamId() != 0
                    && personInfo.getTeamName() != null) {
                // The team id is stored in prefs only in the team case; the personal case leaves
                // any earlier value as it is.
                matchLiveApi.setTeamId(personInfo.getTeamId());
                sb.append("你正在代表").append(personInfo.getTeamName()).append("参加").append(matchLive.getLiveName()).append("\n")
                        .append("邀请更多朋友关注你的战队赛况吧！");
            } else {
                sb.append("邀请更多朋友关注你的赛况吧！");
            }
            // Extra route tip shown only for mode value 1 passed to show.
            if (matchMode == 1) {
                sb.append("\n").append("在寻找彩蛋过程中请留意比赛路线").append("\n").append("避免偏离赛道");
            }
            mTvTip1.setText(sb.toString());

            liveModeShown = true;
            GComponentCenter.MatchLiveServiceImpl().onLiveModeEntered(context);

            // The race id comes from prefs, which were saved just before by commit or show. The
            // time is in whole seconds: milliseconds divided by 1000.
            new AnalyticsManager.Builder()
                    .property("赛事ID", matchLiveApi.getRaceId())
                    .property("时间", System.currentTimeMillis() / 1000L)
                    .buildTrack("赛事实况-进入赛事实况模式弹窗");
        } else {
            mTvTip1.setText("完善以下信息，进入实况模式");
            // Prefills the bib from prefs, so a runner who returns to the form sees the last bib
            // entered.
            mEtMatchNumber.setText(matchLiveApi.getBib());
        }
    }

    /**
     * These static helpers write a private field of the given view and return the value written.
     */
    public static int setRaceItemId(MatchLiveView matchLiveView, int raceItemId) {
        matchLiveView.raceItemId = raceItemId;
        return raceItemId;
    }

    /**
     * Returns the live field, not a copy, so callers see the same list that show clears and
     * refills.
     */
    public static List getRaceItems(MatchLiveView matchLiveView) {
        return matchLiveView.raceItems;
    }

    public static int setRaceItemMeters(MatchLiveView matchLiveView, int raceItemMeters) {
        matchLiveView.raceItemMeters = raceItemMeters;
        return raceItemMeters;
    }

    public static String setRaceItemName(MatchLiveView matchLiveView, String raceItemName) {
        matchLiveView.raceItemName = raceItemName;
        return raceItemName;
    }

    public static MatchLivePrefs getMatchLiveApi(MatchLiveView matchLiveView) {
        return matchLiveView.matchLiveApi;
    }

    /**
     * 判断当前比赛项目是否可以在有效期内
     */
    private static boolean isWithinValidTime(long validTime, long invalidTime) {
        long currentTime = System.currentTimeMillis();
        return validTime < currentTime && invalidTime + 60 * 1000l > currentTime;
    }

    /**
     * 构建分享的内容
     */
    @SneakyThrows
    public void buildShareContentSafely(int shareId, ObservableEmitter emitter) {
        buildShareContent(shareId, emitter);
    }

    /**
     * Builds the same personal or team title as shareMatch. It tracks the share label, which stays
     * empty for an unknown id, and emits exactly one ShareContent and then completes.
     */
    private void buildShareContent(int shareType, ObservableEmitter emitter) throws Exception {
        String nick = LoginUserHolder.getInstance().getNick();
        String title = nick + "正在参加" + matchLive.getLiveName();
        String content = "来看看" + nick + "跑到哪儿了！";

        int teamId = 0;

        String type = "";
        if (shareFeedFriendId == shareType) {
            type = "动态";
        } else if (shareWechatFriendId == shareType) {
            type = "微信";
        } else if (shareWechatMomentId == shareType) {
            type = "朋友圈";
        }

        if (personInfo != null
                && personInfo.getTeamId() != 0
                && personInfo.getTeamName() != null) {
            teamId = personInfo.getTeamId();
            title = nick + "正在代表" + personInfo.getTeamName() + "参加" + matchLive.getLiveName();
            content = "欢迎关注" + personInfo.getTeamName() + "的赛况！";

            new AnalyticsManager.Builder()
                    .property("类型名称", type)
                    .buildTrack("开始跑步-队伍赛事实况-分享类型");

        } else {
            new AnalyticsManager.Builder()
                    .property("类型名称", type)
                    .buildTrack("开始跑步-个人赛事实况-分享类型");
        }

        String url = matchLiveApi.buildShareUrl(matchLive.getRaceId(), teamId);

        // Two versions are built: one with the remote default image and one with a local drawable
        // encoded by ShareDialog; ShareHandler picks between them by share type.
        ShareDialog2.ShareContent content1 = new ShareDialog2.ShareContent(title, content, defaultPopupImgUrl, url);

        String localResourceUrl = ShareDialog.encodeResourceImage(context, R.drawable.icon_match_live);
        ShareDialog2.ShareContent weixinFriendContent = new ShareDialog2.ShareContent(title, content, localResourceUrl, url);

        ShareDialog2.ShareContent shareContent = getShareHandler().pickShareContent(shareType, content1, weixinFriendContent);
        emitter.onNext(shareContent);
        emitter.onComplete();
    }

    /**
     * 预先埋点-用户是否参加比赛
     *
     * @param sign ture: 点击“是”按钮， false: 点击“不是”按钮
     */
    private void trackSignUp(boolean sign) {
        new AnalyticsManager.Builder()
                .buildTrack(sign ? "开始跑步-赛事实况报名-确认信息" : "开始跑步-赛事实况报名-我是路人");
    }

    /**
     * Each end callback hides the panel, whether the share succeeded, failed or was cancelled;
     * onStart does nothing.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            rl_match_live.setVisibility(GONE);
            Toast.makeText(AppContext.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A SHARE_MEDIA name starting with WEIXIN covers both WeChat friend and moments. QQ is
            // matched by its exact name, and any other failure shows the generic message.
            if (share_media.name().startsWith("WEIXIN") && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mm")) {
                Toast.makeText(AppContext.getContext(), "您未安装微信，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            } else if ("QQ".equals(share_media.name()) && !(SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mobileqq"))) {
                Toast.makeText(AppContext.getContext(), "您未安装QQ，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AppContext.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
            }
            rl_match_live.setVisibility(GONE);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(AppContext.getContext(), "取消分享", Toast.LENGTH_SHORT).show();
            rl_match_live.setVisibility(GONE);
        }
    };

    public void show(MatchLive match, PersonInfo personInfo, int mode) {
        // A null match returns before any state changes, so the panel keeps its previous
        // visibility.
        if (match == null) {
            return;
        }
        // The match, person and mode are stored before any branch, because setLiveMode and later
        // share calls read them.
        matchLive = match;
        this.personInfo = personInfo;
        matchMode = mode;

        rl_match_live.setVisibility(VISIBLE);

        String popupImgUrl = match.getPopupImgUrl();
        if (!TextUtils.isEmpty(popupImgUrl)) {
            // Compression and webp format options are added to the popup image URL; an empty URL
            // leaves whatever image the view already showed.
            ImageLoader.getInstance().display(ImageUrlUtils.appendThumbVersion(popupImgUrl, "!/compress/true/rotate/auto/format/webp/quality/90"), mIvPopup);
        }

        //若参数personInfo有比赛信息，则直接进入实况模式
        if (personInfo != null
                && !TextUtils.isEmpty(personInfo.getBib())
                && personInfo.getRaceItemId() != 0
                && !TextUtils.isEmpty(personInfo.getRaceItemName())) {

            matchLiveApi.saveMatchLive(match.getRaceId(), match.getLiveName(),
                    personInfo.getBib(), personInfo.getRaceItemId(),
                    personInfo.getRaceItemName(), personInfo.getRaceItemMerters());

            // Progress is saved directly here, without sending a join request as the form path
            // does.
            matchLiveApi.saveProgress();
            setLiveMode(true);
        } else if (matchLiveApi.isMatchLiveRace(match.getRaceId())) {
            //如果选择了同一个比赛，也直接进入实况模式
            setLiveMode(true);
        } else {
            List<String> projects = new ArrayList<>();
            // The list is cleared so repeated show calls don't accumulate items. projects gets
            // the placeholder at index 0, then only items inside their valid window, keeping it
            // one ahead of raceItems.
            raceItems.clear();
            projects.add("请选择比赛项目");
            for (int i = 0; i < match.getRaceItems().size(); i++) {
                MatchLive.RaceItemsBean bean = match.getRaceItems().get(i);
                if (isWithinValidTime(bean.getStartValidTime(), bean.getStartInvalidTime())) {
                    raceItems.add(bean);
                    projects.add(bean.getName());
                }
            }
            String[] raceProjectNames = projects.toArray(new String[projects.size()]);
            StringSpinnerAdapter adapter = new StringSpinnerAdapter(context, raceProjectNames, R.layout.item_match_live_spinner);
            spinner.setAdapter(adapter);
            // A new listener is attached on each form show. It reads raceItems, which was just
            // rebuilt to match the adapter.
            spinner.setOnItemSelectedListener(new RaceItemSelectListener());

            // Form mode refreshes the title and prefills the bib even when live mode was on
            // before.
            setLiveMode(false);
        }
    }

    private void share(int shareType) {
        // The content is built on a new thread and delivered on the main thread. Errors are only
        // printed, so a failed build shares nothing and the panel stays visible.
        Observable.create(new MatchLiveSubscriber(MatchLiveView.this, shareType))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareDialog2.ShareContent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ShareDialog2.ShareContent contentBuilder) {
                        dispatchShare(shareType, contentBuilder);
                    }
                });
    }

    public void dispatchShare(int mtype, ShareDialog2.ShareContent shareContent) {
        // Any id outside the three share buttons is ignored.
        switch (mtype) {
            case R.id.btn_share_priradex_friend:
                shareToFeed(context, shareContent.title, shareContent.content, shareContent.imgPath, shareContent.url);
                break;
            case R.id.btn_share_wechat_friend:
                shareByPlatform(context, SHARE_MEDIA.WEIXIN, shareContent.title, shareContent.content, shareContent.imgPath, shareContent.url);
                break;
            case R.id.btn_share_wechat_moment:
                shareByPlatform(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent.title, shareContent.content, shareContent.imgPath, shareContent.url);
                break;
        }
    }

    private void shareToFeed(Context context, String title, String content, String imgUrl, String targetUrl) {
        // When checkLogin returns false, nothing is shared and the panel stays visible.
        if (!ProviderRegistry.getUser().checkLogin(getContext())) return;
        PriradexRouteShare share = new PriradexRouteShare(title, content, imgUrl, targetUrl);
        share.share(context);
        // The panel is hidden right after the feed share starts; no result callback is used on
        // this path.
        rl_match_live.setVisibility(GONE);
    }

    public class RaceItemSelectListener implements AdapterView.OnItemSelectedListener {

        @Override
        @SensorsDataInstrumented
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Items are the adapter's strings, so index 0 is the placeholder text added by show.
            String project = (String) parent.getItemAtPosition(position);
            if (!TextUtils.isEmpty(project) && !project.equals("请选择比赛项目")) {
                // Spinner position 0 is the placeholder, so position p maps to raceItems[p - 1].
                // For example, choosing position 2 reads raceItems.get(1). This holds only while
                // show fills projects and raceItems in parallel.
                raceItemId = raceItems.get(position - 1).getId();
                raceItemMeters = raceItems.get(position - 1).getMeters();
            }
            // The name is stored even for the placeholder, which resets the selection as seen by
            // commitMatchNumber.
            raceItemName = project;
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * 向第三方分享内容
     */
    public void shareByPlatform(Context mContext, SHARE_MEDIA platform, String title, String content, String imgUrl, String url) {
        // A null content aborts the share with no toast. An empty URL sends only the content text
        // and image, leaving the title unused.
        if (content == null) return;
        if (TextUtils.isEmpty(url)) {
            //分享普通文本
            ShareHelper.Companion.getInstance().shareImageText(ActivityUtils.getActivity(mContext), platform, content, imgUrl, shareListener);
        } else {

            if (!TextUtils.isEmpty(url)) {
                // Any URL lacking "http" has "https:" prepended; a value starting with two slashes
                // therefore gets the https scheme.
                if (!url.contains("http")) {
                    //地址缺少协议头时补全为https
                    url = "https:" + url;
                }
                //有目标地址
                ShareHelper.Companion.getInstance().shareWebImage(ActivityUtils.getActivity(mContext), platform, title, content, imgUrl, url, shareListener);
            } else {
                //本地图片
                Bitmap picture = BitmapFactory.decodeFile(imgUrl);
                ShareHelper.Companion.getInstance().shareBitmapWeb(ActivityUtils.getActivity(mContext), platform, title, content, picture, url, shareListener);
            }
        }
    }

    public void shareWithPlatformName(final Context context, final String platformName, String title, final String content, final String imgUrl, String url) {
        new Handler();
    }

    /**
     * For a WeChat friend or moments id with non-null WeChat content, the WeChat version is
     * returned; for the feed id or a null WeChat content, the default content is returned.
     */
    public static class ShareHandler {
        public ShareDialog2.ShareContent pickShareContent(int mType
                , ShareDialog2.ShareContent content, @Nullable ShareDialog2.ShareContent weixinFriendContent) {
            if ((mType == shareWechatFriendId || mType == shareWechatMomentId)
                    && weixinFriendContent != null) {
                return weixinFriendContent;
            }
            return content;
        }
    }

}
