/*
 * Drives the screen shown after a run. It loads the run record by fid and fills a pager of
 * shareable record cards. It also lists personal bests, unlock results, ad slots and an activity
 * banner, and routes onward when the finish button is pressed. onCreate reads route fields, sizes
 * imagePaths by whether a track and a smart track exist, subscribes to several LiveData sources,
 * then starts the loads. Each run record that arrives calls initData, which builds the card
 * adapter in renderContent; later daily, heat and cover-image results patch that adapter by
 * rebinding one page, whose index depends on how many track pages exist. imagePaths caches one
 * saved image per page and is shared by the share source, the card editor and onActivityResult.
 */
package co.evterix.middleware.activity.run;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.BasicShareView;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.share.ConsumeHeatStyle;
import co.evterix.middleware.bean.share.DailyBean;
import co.evterix.middleware.viewmodel.RunShareViewModel;
import co.evterix.middleware.widget.run.RunFinishActivityView;
import co.evterix.middleware.widget.run.RunFinishAdvertView;
import co.evterix.middleware.widget.run.RunFinishPbView;
import co.evterix.middleware.widget.run.RunFinishTreasureView;
import co.evterix.middleware.widget.run.adapter.ShareRecordCardAdapter;
import co.evterix.record.bean.RunPB;
import co.evterix.record.bean.UnLockResult;
import co.evterix.record.viewmodel.EggViewModel;
import co.evterix.record.viewmodel.RecordViewModel;
import co.evterix.track.bean.history.TrackRecordShare;
import co.evterix.user.bean.RunFinishBean;
import co.evterix.user.viewmodel.RegisterProgressModel;

import com.google.gson.Gson;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.umeng.socialize.UMShareAPI;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.DialogMessenger;
import app.util2.FontUtils;
import app.util2.UrlParamsBuilder;
import app.util2.DistanceUtils;
import app.util2.ScreenUtils;
import app.share.ShareContent;
import app.share.SaveImageShare;
import app.state.postrun.PostRunImage;
import app.state.postrun.PostRunEmpty;
import lib.core.middleware.track.SmartTrackCache;
import app.popup.TrackDrawPopup;
import lib.core.download.FileDownloader;
import app.base.download.event.DownloadEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

@RouterActivity("run_finish_share")
public class RunFinishActivity extends AppCompactBaseActivity {

    @BindView(R2.id.tv_title)
    public TextView       tv_title;
    @BindView(R2.id.shareView)
    public BasicShareView shareView;

    @BindView(R2.id.layout_advert)
    public ViewGroup layout_advert;

    @BindView(R2.id.layout_advert_wrapper)
    public ViewGroup layout_advert_wrapper;
    @BindView(R2.id.layout_share)
    public ViewGroup layout_share;
    @BindView(R2.id.btn_finish)
    public Button    btn_finish;
    @BindView(R2.id.tv_subtitle)
    public TextView  tv_subtitle;

    @BindView(R2.id.vp_picture)
    public ViewPager  vp_picture;
    @BindView(R2.id.vp_picture_stub)
    public View       vp_picture_stub;
    @BindView(R2.id.layout_pb)
    public ViewGroup  layout_pb;
    @BindView(R2.id.activityView)
    public RunFinishActivityView activityView;
    @BindView(R2.id.runFinishTreasureView)
    public RunFinishTreasureView mRunFinishTreasureView;
    @BindView(R2.id.run_finish_ad_view)
    public RunFinishAdView mRunFinishAdView;

    /**
     * One cached image path per card page; it starts with 3 slots, onCreate widens it to 4 or 5
     * when track pages exist, and onActivityResult may replace it wholesale. An empty or missing
     * entry means that page's image still has to be rendered.
     */
    public String[]        imagePaths = new String[3];
    public DailyBean       daily;
    public ConsumeHeatStyle consumeHeatStyle;
    public RunRecord       runRecord;

    /**
     * Route id passed to shareViewModel.loadRunRecord to fetch the run.
     */
    @RouterField("fid")
    public int fid;

    /**
     * Read from SmartTrackCache in onCreate; whether it is empty decides the page count, the
     * imagePaths size and every rebind index.
     */
    private String              smartTrack;
    /**
     * Raw track JSON from the route, parsed into trackRecordShare in onCreate; when blank, no
     * track page is counted.
     */
    @RouterField("track_json")
    public  String              trackJson;
    private TrackRecordShare    trackRecordShare;
    /**
     * Created only in renderContent for a run with a non-zero fid that is not flagged as fraud, so
     * every callback that touches it checks for null first.
     */
    public  ShareRecordCardAdapter shareRecordAdapter;
    /**
     * Post-run id from the route; zero skips the personal best, unlock and run-finish-bean loads.
     */
    @RouterField("postRunId")
    public  int                 postRunId;
    @BindViews({R2.id.rl_stretch})
    public  List<View>          iv_banners;
    /**
     * Controls whether btn_finish is shown and whether onFinish navigates anywhere before closing.
     */
    @RouterField("fromRecordDataActivity")
    public  boolean             fromRecordDataActivity;
    @RouterField("betClassId")
    public  int                 betClassId;
    @RouterField("callback")
    public String callback;
    @RouterField("isNewBetClass")
    public int isNewBetClass;
    @RouterField("coupon")
    public int coupon;
    @RouterField("fullComplete")
    public int fullComplete;
    @RouterField("newBetJumpUrl")
    public String newBetJumpUrl;
    @RouterField("existUnJoinNewBet")
    public int existUnJoinNewBet;
    @RouterField("couponAmount")
    public int couponAmount;
    @RouterField("allCouponAmount")
    public int allCouponAmount;
    @RouterField("homeJumpUrl")
    public String homeJumpUrl;

    /**
     * Created in initData for runType 1 only; kept so onDestroy can cancel its dismiss timer.
     */
    private TrackDrawPopup snapshotTask;
    /**
     * Request code for the card editor opened in onEditCard.
     */
    private static final int REQUEST_CODE = 1;

    public RunShareViewModel shareViewModel;
    public RecordViewModel recordViewModel;
    private EggViewModel eggViewModel;
    private RegisterProgressModel registerProgressModel;

    /**
     * Null emissions are ignored, so initData never sees a missing record; each non-null emission
     * reruns initData and rebuilds the content.
     */
    private void setRunRecord(RunRecord value) {
        if (value == null) {
            return;
        }
        this.runRecord = value;
        if (runRecord != null) {
            initData();
        }
    }

    private void onPbListChanged(List<RunPB> list) {
        showPbList(list);
    }

    private void showUnLockResult(UnLockResult unLockResult) {
        mRunFinishTreasureView.setUnLockResult(unLockResult);
    }

    private void showAdvert(RunFinishBean runFinishBean) {
        if (runFinishBean != null) {
            mRunFinishAdView.bindData(mRunFinishAdView, postRunId, runFinishBean);
        }
    }

    /**
     * Reads the cached user info once; users with a known registration time never get adapter
     * refreshes from here.
     */
    private void observeMyInfo() {
        UserService2 iFace = ProviderRegistry.getUser();

        IMyInfo myInfoLocal = iFace.getMyInfo();
        //注册时间为 0 时，监听用户信息的更新
        if (myInfoLocal.getRegtime() == 0) {
            String log = "RunFinishActivity myinfo:" + new Gson().toJson(myInfoLocal);
            // The first local snapshot is passed as the old value to every later callback;
            // observation ends with this activity's lifecycle.
            iFace.observeMyInfo().observe(this, myInfo -> onMyInfoChanged(myInfoLocal, myInfo));
        }
    }

    /**
     * All observers are tied to this activity's lifecycle and must be attached before onCreate
     * starts the loads, so the results reach the handlers below.
     */
    private void observeViewModels() {
        shareViewModel.dailyLiveData.observe(this, dailyBean -> onDailyChanged(dailyBean));
        shareViewModel.consumeHeatLiveData.observe(this, consumeHeatStyle -> onConsumeHeatChanged(consumeHeatStyle));
        shareViewModel.runRecordLiveData.observe(this, runRecord -> setRunRecord(runRecord));
        recordViewModel.getPbList().observe(this, list -> onPbListChanged(list));
        eggViewModel.getUnLockResult().observe(this, unLockResult -> showUnLockResult(unLockResult));
        registerProgressModel.getRunFinishBean().observe(this, runFinishBean -> showAdvert(runFinishBean));
    }

    /**
     * Serializes runRecord with Gson and then edits the JSON: it drops stepcontent and altitude
     * and writes content as an empty string when it is blank or null. Example: a record whose
     * content is null comes out with "content":"". A JSONException yields an empty string instead
     * of partial JSON.
     */
    private String buildTrackJson() {
        try {
            Gson gson = new Gson();
            JSONObject trackObj = new JSONObject(gson.toJson(runRecord));
            trackObj.remove("stepcontent");
            trackObj.put("content", TextUtils.isEmpty(runRecord.getContent()) ? "" : runRecord.getContent());
            trackObj.remove("altitude");
            return trackObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs for every run record that arrives; the share info and daily/heat requests go out only
     * under the condition below, and their results come back through onDailyChanged and
     * onConsumeHeatChanged.
     */
    private void initData() {
        // 服务器端生成的一条分享信息ID，>0才去请求更多分享信息
        if (runRecord.getFid() > 0 && !runRecord.isFraud()) {
            shareViewModel.initShareInfo();
            shareViewModel.loadDailyAndHeat(runRecord.getDaka(), runRecord.postRunId, runRecord.city, runRecord.getLasttime());//获取每日达标以及消耗的热量
        }
        // Defaults are set before renderContent so the adapter is built with non-null daily and
        // heat objects until the real ones arrive.
        daily = DailyBean.getDefault();
        consumeHeatStyle = new ConsumeHeatStyle();
        renderContent();
        //start snapshot task if need
        if (runRecord != null && runRecord.runType == 1) {
            snapshotTask = new TrackDrawPopup(this, runRecord);
            snapshotTask.scheduleAutoDismiss();
        } else if (shareRecordAdapter != null) {
            //not track run, hide the progress bars
            shareRecordAdapter.hideProgressBars();
        }
    }

    /**
     * One advert view is added per advert; a null or empty list hides the whole wrapper instead.
     */
    private void showAdverts() {
        List<PublicAdvert> adverts = ProviderRegistry.getAdvert().getAdvertsByPosition(25);
        if (adverts == null || adverts.isEmpty()) {
            layout_advert_wrapper.setVisibility(View.GONE);
            return;
        }

        // The image width uses the base, unscaled conversion of 32dp, while the 8dp top margin
        // below goes through the width-scaled override.
        int size = getScreenWidth() - super.dpToPx(32);
        int index = 0;
        for (PublicAdvert advert : adverts) {
            RunFinishAdvertView advertView = new RunFinishAdvertView(this);
            advertView.setImageSize(size);
            advertView.setAdvert(advert);
            advertView.setPosition(index);
            layout_advert.addView(advertView);
            ((ViewGroup.MarginLayoutParams) advertView.getLayoutParams()).topMargin = dpToPx(8);
            index++;
        }
    }

    /**
     * Scales dp by the screen width relative to a 375dp-wide screen before the base conversion.
     * Example: a 414dp screen gives 414/375 = 1.104, so dpToPx(283) asks the base for 312.4dp; a
     * 360dp screen gives 0.96, so 48dp becomes 46.08dp. The card height, pager margin and PB
     * spacing all go through this.
     */
    @Override
    public int dpToPx(float dip) {
        float psx = ScreenUtils.pxToDp(getScreenWidth());
        float adjust = psx / 375;
        return super.dpToPx(dip * adjust);
    }

    /**
     * Old rows are cleared first, so a repeated emission replaces the list rather than appending
     * to it. An empty list leaves layout_pb's visibility and tv_subtitle as they were. Every row
     * except the one indexOf places last gets a 9dp bottom margin. renderContent also writes
     * tv_title, so whichever of the two runs later decides the title.
     */
    private void showPbList(List<RunPB> pbList) {
        layout_pb.removeAllViews();
        if (pbList.size() > 0) {
            layout_pb.setVisibility(View.VISIBLE);
            tv_subtitle.setVisibility(View.GONE);
            boolean isNewPb = false;
            for (RunPB pb : pbList) {
                RunFinishPbView pbView = new RunFinishPbView(this);
                pbView.setData(pb);
                if (pbList.indexOf(pb) != pbList.size() - 1) {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = dpToPx(9);
                    layout_pb.addView(pbView, params);
                } else {
                    layout_pb.addView(pbView);
                }
                isNewPb |= pb.isNewPbShow();
            }

            if (isNewPb) {
                tv_title.setText(R.string.new_pb_results);
            }

        }
    }

    /**
     * Results go to the share SDK first so its own share flows can finish. For any OK result
     * except the two codes checked, the editor's image_paths array replaces imagePaths, so the
     * length then follows that array.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode != 10103 && requestCode != 10001) {
            this.imagePaths = data.getStringArrayExtra("image_paths");
        }
    }

    /**
     * The share source resolves the image for whichever page vp_picture shows at the moment
     * sharing starts.
     */
    private void setupShareBuilder() {
        ShareDialogV2.Builder2 builder = new ShareDialogV2.Builder2();
        builder.setActionListener(new ShareDialogV2.Builder2.ShareSource<String>() {
            @Override
            public Observable<String> observe(ShareDialogV2.Builder2 builder2) {
                int currentItem = vp_picture.getCurrentItem();
                String path = imagePaths[currentItem];
                if (!TextUtils.isEmpty(path)) {
                    // A cached path whose file is gone is cleared both in the array and locally,
                    // so the card is rendered again below.
                    if (!new File(path).exists()) {
                        imagePaths[currentItem] = "";
                        path = "";
                    }
                }
                // The current card's drawing cache is saved as a JPEG, the bitmap is recycled, and
                // the new path is cached for this page. A failed save throws from observe itself
                // rather than emitting an error through the Observable.
                if (TextUtils.isEmpty(path)) {
                    Bitmap bitmap = shareRecordAdapter.getCardView(currentItem).getDrawingCache();
                    String imagePath = ImageUtilsV2.saveAsJpeg(bitmap);
                    bitmap.recycle();
                    if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                        throw new RuntimeException(getString(R.string.save_failed));
                    }
                    imagePaths[currentItem] = imagePath;

                    // Both branches set the dialog builder's image path and register a content
                    // share plus a save-image share for the same file, then emit that path once.
                    builder.setImagePath(imagePath);
                    builder2.withContentShare(new ShareContent.ContentBuilder().withImagePath(imagePath).build()).registerShare(new SaveImageShare(imagePath));
                    return Observable.just(imagePath);
                } else {
                    builder.setImagePath(path);
                    builder2.withContentShare(new ShareContent.ContentBuilder().withImagePath(path).build()).registerShare(new SaveImageShare(path));
                    return Observable.just(path);
                }
            }
        });
        shareView.setBuilder(builder);
    }

    /**
     * The span covers the first occurrence of the formatted distance in the rendered string and
     * colors it with the theme red.
     */
    private void renderContent() {
        String distance = DistanceUtils.format(runRecord.getMeter());
        Spannable context = new SpannableString(getString(R.string.run_edit_you_have_run, distance));
        int start = context.toString().indexOf(distance);
        context.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.ThemePrimaryRed)),
                start, start + distance.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_subtitle.setText(context);
        // A zero fid or a fraud flag hides the whole share area and no adapter is created.
        if (runRecord.getFid() == 0 || runRecord.isFraud()) {
            layout_share.setVisibility(View.GONE);
        } else {
            layout_share.setVisibility(View.VISIBLE);

            // The width-scaled 283dp is the shared height of the pager, its stub and the adapter's
            // cards.
            int heightPx = dpToPx(283);
            shareRecordAdapter = new ShareRecordCardAdapter(this, heightPx, trackRecordShare, smartTrack);
            shareRecordAdapter.setRunRecord(runRecord);
            shareRecordAdapter.setConsumeHeatStyle(consumeHeatStyle);
            shareRecordAdapter.setDailyBean(daily);
            shareRecordAdapter.setCanScroll(false);

            // One more offscreen page is kept alive when a track card exists; a smart track does
            // not change this limit.
            if (trackRecordShare != null) {
                vp_picture.setOffscreenPageLimit(4);
            } else {
                vp_picture.setOffscreenPageLimit(3);
            }
            vp_picture.getLayoutParams().height = heightPx;
            vp_picture_stub.getLayoutParams().height = heightPx;
            vp_picture.setAdapter(shareRecordAdapter);
            // The negative margin pulls neighbouring pages 48dp (scaled) closer, so they overlap
            // the edges of the current page.
            vp_picture.setPageMargin(-dpToPx(48));
            vp_picture.setClickable(true);
            vp_picture.requestLayout();
            vp_picture_stub.requestLayout();
            shareView.setTextColor(Color.parseColor("#bb000000"));
        }

        // A non-empty callback also relabels the button so it leads back to the activity, matching
        // the web-view branch in onFinish.
        if (!fromRecordDataActivity) {
            btn_finish.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callback)) {
            btn_finish.setText("回到活动");
        }

        // Runs on every render and installs a fresh share builder on shareView each time.
        setupShareBuilder();

        // The title is picked by run seconds modulo the array length. Example: 1805 seconds with 6
        // entries gives 1805 % 6 = 5.
        String[] encourage = getResources().getStringArray(R.array.mid_run_encourage);
        int i = runRecord.getSecond() % encourage.length;
        tv_title.setText(encourage[i]);
    }

    /**
     * Pushes the new user info into the adapter and redraws every page; this does nothing before
     * the adapter exists.
     */
    private void onMyInfoChanged(IMyInfo oldValue, IMyInfo newValue) {
        if (shareRecordAdapter != null) {

            shareRecordAdapter.setMyInfo(newValue);
            shareRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The daily card index is 2 with neither track nor smart track, 3 with one of them and 4 with
     * both; it shifts up by one for each that is present.
     */
    private void onDailyChanged(DailyBean dailyBean) {
        this.daily = dailyBean;
        if (shareRecordAdapter != null) {
            shareRecordAdapter.setDailyBean(dailyBean);

            if (trackRecordShare == null && TextUtils.isEmpty(smartTrack)) {
                //no track and smart track
                shareRecordAdapter.rebindItem(2);
            } else if (trackRecordShare != null && !TextUtils.isEmpty(smartTrack)) {
                //both track and smart track
                shareRecordAdapter.rebindItem(4);
            } else {
                //one of track and smart track
                shareRecordAdapter.rebindItem(3);
            }
        }
    }

    /**
     * Same page rule as onDailyChanged, one index lower: 1, 2 or 3.
     */
    private void onConsumeHeatChanged(ConsumeHeatStyle consumeHeatStyle) {
        this.consumeHeatStyle = consumeHeatStyle;
        if (shareRecordAdapter != null) {
            shareRecordAdapter.setConsumeHeatStyle(consumeHeatStyle);

            if (trackRecordShare == null && TextUtils.isEmpty(smartTrack)) {
                //no track and smart track
                shareRecordAdapter.rebindItem(1);
            } else if (trackRecordShare != null && !TextUtils.isEmpty(smartTrack)) {
                //both track and smart track
                shareRecordAdapter.rebindItem(3);
            } else {
                //one of track and smart track
                shareRecordAdapter.rebindItem(2);
            }
        }
    }

    /**
     * Runs on the main thread. A non-empty path becomes the run's cover image; an empty one keeps
     * the old cover but still ends the loading state. The cover card index is 0, 1 or 2 by the
     * same page rule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverImgSnapshotEvent(PostRunImage event) {
        System.out.println(getClass().getSimpleName() + ", onCoverImgSnapshotEvent");
        if (!TextUtils.isEmpty(event.getImagePath())) {
            runRecord.setCoverImg(event.getImagePath());
        }

        //end loading
        if (shareRecordAdapter == null) {
            return;
        }
        shareRecordAdapter.hideProgressBars();

        if (trackRecordShare == null && TextUtils.isEmpty(smartTrack)) {
            //no track and smart track
            shareRecordAdapter.rebindItem(0);
        } else if (trackRecordShare != null && !TextUtils.isEmpty(smartTrack)) {
            //both track and smart track
            shareRecordAdapter.rebindItem(2);
        } else {
            // one of track and smart track
            shareRecordAdapter.rebindItem(1);
        }
    }

    /**
     * Order matters: GRouter.inject fills the route fields and ButterKnife.bind fills the views
     * before anything reads them. smartTrack and trackRecordShare must be set before a run record
     * arrives, because renderContent builds the adapter from them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_finish);
        GRouter.inject(this);
        ButterKnife.bind(this);

        smartTrack = SmartTrackCache.INSTANCE.getSmartTrack();
        DialogMessenger messenger = new DialogMessenger(this);
        shareViewModel = (RunShareViewModel) ViewModelProviders.of(this)
                .get(RunShareViewModel.class).attach(this, messenger);

        recordViewModel = (RecordViewModel) ViewModelProviders.of(this)
                .get(RecordViewModel.class).attach(this, messenger);

        eggViewModel = ViewModelProviders.of(this)
                .get(EggViewModel.class);

        registerProgressModel = ViewModelProviders.of(this).get(RegisterProgressModel.class);
        // The run-finish bean, shown through showAdvert, is requested only when coming from the
        // record data screen with a post-run id.
        if (fromRecordDataActivity && postRunId != 0) {
            registerProgressModel.loadRunFinishBean(postRunId);
        }

        // Sizes imagePaths to the page count: 3 base pages, plus one for a parsed track and one
        // for a non-empty smart track. Example: track JSON that parses plus a cached smart track
        // gives 5 slots; JSON that parses to null with a smart track gives 4.
        if (!TextUtils.isEmpty(trackJson)) {
            trackRecordShare = new Gson().fromJson(trackJson, TrackRecordShare.class);
            if (trackRecordShare != null) {
                imagePaths = new String[4];
                //track
                if (!TextUtils.isEmpty(smartTrack)) {
                    //track + smart track
                    imagePaths = new String[5];
                }
            } else if (!TextUtils.isEmpty(smartTrack)) {
                //smart track
                imagePaths = new String[4];
            }
        } else if (!TextUtils.isEmpty(smartTrack)) {
            //smart track
            imagePaths = new String[4];
        }

        // Observers are attached before loadRunRecord below, so its result reaches setRunRecord.
        observeViewModels();
        showAdverts();

        shareViewModel.loadRunRecord(fid);
        if (postRunId != 0) {
            recordViewModel.loadPbList(postRunId);
        }

        // The PostRunImage and DownloadEvent handlers receive posts only between this registration
        // and the unregistration in onDestroy.
        EventBus.getDefault().register(this);
        observeMyInfo();

        // On API 23 or later with no fallback font available, a start event is logged and the font
        // file is downloaded into FontUtils.fallbackFontFile; onDownloadEvent logs success.
        if (FontUtils.getFallbackFont() == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new AnalyticsManager.Builder().property("status", "开始下载")
                    .buildTrackV2("download_DroidSansFallback");
            File file = FontUtils.fallbackFontFile;
            new FileDownloader().download("http://cdn.example/font/DroidSansFallback.ttf", file, "21c2bad9a3edef4ae21540f73729df37", 1000);
        }
        shareViewModel = ViewModelProviders.of(this)
                .get(RunShareViewModel.class);

        if (postRunId != 0) {
            eggViewModel.checkUnLock(postRunId);
        }

        // activityView is shown only when an advert exists for this position; otherwise onCreate
        // stops here and the view keeps its layout visibility.
        PublicAdvert advert = ProviderRegistry.getAdvert().findAdvert(29);
        if (advert == null) {
            return;
        }
        activityView.setVisibility(View.VISIBLE);
        activityView.bindAdvert(advert, postRunId);
    }

    /**
     * Cancels the popup's dismiss timer so it cannot fire after the activity is gone, and drops
     * the EventBus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        if (snapshotTask != null) {
            snapshotTask.cancelDismissTimer();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the success state is tracked; every other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        int state = event.getState();
        //2 为下载成功
        if (state == 2) {
            new AnalyticsManager.Builder().property("status", "下载成功")
                    .buildTrackV2("download_DroidSansFallback");
        }
    }

    /**
     * Opens the card editor for a result with the current daily, heat, fid, cached image paths,
     * track, smart track and page position, each object as Gson JSON in the query string. The
     * edited paths come back through onActivityResult.
     */
    @OnClick(R2.id.vp_picture)
    public void onEditCard(View view) {
        Gson gson = new Gson();
        UrlParamsBuilder builder = new UrlParamsBuilder()
                .put("daily_json", gson.toJson(daily))
                .put("consume_heat_json", gson.toJson(consumeHeatStyle))
                .put("fid", runRecord.getFid())
                .put("image_paths_json", gson.toJson(this.imagePaths))
                .put("track_json", gson.toJson(trackRecordShare))
                .put("smart_track", smartTrack)
                .put("position", vp_picture.getCurrentItem());
        GRouter.getInstance().startActivityForResult(this,
                "priradex://edit_record_card?" + builder.build(), REQUEST_CODE);
    }

    /**
     * Always closes this screen. From the record data screen it either opens the callback in a web
     * view or, without a callback, routes to record history with isFinishRun set; both paths post
     * PostRunEmpty.
     */
    @OnClick(R2.id.btn_finish)
    public void onFinish(View view) {
        if (fromRecordDataActivity) {
            if (!TextUtils.isEmpty(callback)) {
                GActivityCenter.WebViewActivity().url(callback).start(this);
                EventBus.getDefault().post(new PostRunEmpty());
            } else {
                new AnalyticsManager.Builder().buildTrack("跑步完成页-完成");
                UrlParamsBuilder builder = new UrlParamsBuilder();
                builder.put("isFinishRun", true);
                // Only a fully completed run adds a target. An old-style bet class with a positive
                // id routes to its detail page, and a coupon with a new bet class uses
                // newBetJumpUrl. Any other new bet class passes its coupon fields instead.
                // Example: betClassId 7 with isNewBetClass 0 yields the detail page for
                // class_id=7.
                if (fullComplete == 1) {
                    if (betClassId > 0 && isNewBetClass == 0) {
                        builder.put("url", "priradex://bet_class_detail?class_id=" + betClassId);
                    } else if (coupon == 1 && isNewBetClass == 1) {
                        builder.put("url", newBetJumpUrl);
                    } else {
                        if (isNewBetClass == 1) {
                            builder.put("existUnJoinNewBet", existUnJoinNewBet);
                            builder.put("couponAmount", couponAmount);
                            builder.put("allCouponAmount", allCouponAmount);
                            builder.put("homeJumpUrl", homeJumpUrl);
                        }
                    }

                }
                EventBus.getDefault().post(new PostRunEmpty());
                GRouter.getInstance().startActivity(this, "priradex://record_history?" + builder.build());
            }
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Logs the stretch click, then opens the warm-up list with fixed query values.
     */
    @OnClick(R2.id.rl_stretch)
    public void onStretch(View view) {
        AnalyticsManager.appClick("跑步完成页-跑后拉伸", "", "", 0, "");
        GRouter.getInstance().startActivity(this, "priradex://warm_up_list?wid=2&open_mode=1");
    }
}
