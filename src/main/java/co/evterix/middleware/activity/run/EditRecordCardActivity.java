/*
 * Shows a run's share cards in a pager, lets the user replace or restore each card's background,
 * and shares the rendered card as a JPEG. Router fields are injected in onCreate, and initData
 * parses them and sizes the per-page path arrays. The view model then loads the run record, and
 * its arrival runs refreshCardView, which builds the adapter, the pager, the share dialog and the
 * dots. Later daily-style, calorie, cover-image and membership events each rebind one page. The
 * background handlers, the page listener and the share source all share editedPaths and
 * originalPaths, which are indexed by pager position.
 */
package co.evterix.middleware.activity.run;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.LoginUserHolder;
import app.gson.GsonFactory;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.middleware.ui.run.EditRecordCardFunction;
import app.popup.TrackDrawPopup;
import app.progress.DialogMessenger;
import app.share.SaveImageShare;
import app.share.ShareContent;
import app.state.postrun.PostRunImage;
import lib.core.middleware.track.SmartTrackCache;
import app.util2.AppConfig;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.rx.SimpleSubscriber;
import g.b.b.x0.ninepatch.PhotoSelectBuilder;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.utils.image.RxPhotoCrop;
import co.evterix.app.widget.BasicShareView;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.feed.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.share.ConsumeHeatStyle;
import co.evterix.middleware.bean.share.DailyBean;
import co.evterix.middleware.viewmodel.RunShareViewModel;
import co.evterix.middleware.widget.run.adapter.ShareRecordCardAdapter;
import co.evterix.middleware.widget.run.share.DailyCardView2;
import co.evterix.middleware.widget.run.share.RunBaseShareView;
import co.evterix.topic.widget.DotLayout;
import co.evterix.track.bean.history.TrackRecordShare;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.socialize.UMShareAPI;
import com.yalantis.ucrop.UCrop;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;

@RouterActivity("edit_record_card")
public class EditRecordCardActivity extends AppCompactBaseActivity {

    /**
     * Per-page path of the image last rendered for sharing; an empty or null entry means the next
     * share renders the card again. The default size of 3 matches the three-card layout, and
     * initData resizes it to 4 or 5 when a challenge page or a smart-track page is added.
     */
    public String[] editedPaths = new String[3];
    /**
     * Per-page images passed in by the caller and sent back under "image_paths" by
     * finishWithImagePaths; a fresh render is written here only when that page has no custom
     * background.
     */
    public String[] originalPaths = new String[3];
    public RunRecord runRecord;

    public DailyBean dailyBean;
    public ConsumeHeatStyle consumeHeatStyle;
    public ShareRecordCardAdapter cardAdapter;

    public RunShareViewModel viewModel;
    /**
     * Assigned in setupShareDialog, which runs from setupViewPager only after the run record has
     * arrived.
     */
    private ShareDialogV2.Builder2 shareDialogBuilder;

    /**
     * Created only for runType 1 in refreshCardView; onDestroy cancels its dismiss timer.
     */
    private TrackDrawPopup shareLoader;

    @BindView(R2.id.vp_picture)
    public ViewPager vp_picture;

    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R2.id.dot_layout)
    public DotLayout dotLayout;

    @BindView(R2.id.shareView)
    public BasicShareView shareView;

    @BindView(R2.id.btn_change_background)
    public Button btn_change_background;

    @BindView(R2.id.btn_restore)
    public Button btn_restore;

    /**
     * Router fields are filled by GRouter.inject in onCreate, before initData reads them; position
     * is the first page shown and fid is the record id passed to loadRunRecord.
     */
    @RouterField("daily_json")
    public String daily_json;

    @RouterField("consume_heat_json")
    public String consume_heat_json;

    @RouterField("image_paths_json")
    public String image_paths_json;

    @RouterField("position")
    public int position;

    @RouterField("fid")
    public int fid;

    @RouterField("track_json")
    public String trackJson;

    private TrackRecordShare trackRecord;

    /**
     * Read from SmartTrackCache in onCreate; a non-empty id adds a page ahead of the data card,
     * shifting every later page index by one.
     */
    private String smartRunId; //智能跑道id

    private UserService2 myInfoManager;

    @OnClick(R2.id.btn_change_background)
    public void onChangeBackground(View view) {
        // The analytics event is sent before the membership check, so blocked attempts are also
        // recorded.
        new AnalyticsManager.Builder().buildTrack("编辑卡片-更换背景图");
        // A dot index above 0 means a daily style other than the first is selected; users without
        // the membership flag stop here with a toast.
        if (dotLayout.getCurrent() > 0 && !LoginUserHolder.getInstance().isPriradexVip()) {
            showToast("加入会员即可解锁日签样式");
            return;
        }
        // Picks a photo, passes it through EditRecordCardFunction (built with this activity), and
        // delivers the resulting path string on the main thread.
        new PhotoSelectBuilder(this)
                .setFuncType("func_other")
                .selectPathDefault()
                .flatMap(new EditRecordCardFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // 设置为自定义背景
                        int index = vp_picture.getCurrentItem();
                        // The index is read when the result arrives, so the background lands on
                        // the page visible at that moment.
                        cardAdapter.setPageBackgroundImage(index, s);
                        btn_restore.setEnabled(true);
                        shareDialogBuilder.setDefaultBackground(false);
                        // Clearing the cached render makes the next share draw the card again with
                        // the new background.
                        editedPaths[index] = "";
                    }
                });
    }

    //恢复默认
    @OnClick(R2.id.btn_restore)
    public void onRestoreBackground(View view) {
        new AnalyticsManager.Builder().buildTrack("编辑卡片-恢复默认");
        // Restore first clears the custom background, then falls back to the caller's image for
        // this page. For example, originalPaths[1] = "/a.jpg" makes editedPaths[1] "/a.jpg", which
        // is shared without a new render; otherwise the entry is emptied so the card is rendered
        // again.
        int index = vp_picture.getCurrentItem();
        cardAdapter.clearPageBackgroundImage(index);
        btn_restore.setEnabled(false);
        shareDialogBuilder.setDefaultBackground(true);
        if (!TextUtils.isEmpty(originalPaths[index])) {
            editedPaths[index] = originalPaths[index];
        } else {
            editedPaths[index] = "";
        }
    }

    /**
     * Delivered on the main thread once onCreate has registered. It stores a non-empty cover path,
     * then rebinds the data card, whose index is 0 with no extra pages, 1 with one extra page and
     * 2 with both, matching the label order in setupShareDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverImgSnapshotEvent(PostRunImage runImage) {
        if (!TextUtils.isEmpty(runImage.getImagePath())) {
            runRecord.setCoverImg(runImage.getImagePath());
        }
        // Progress bars are hidden even when the event carries no image path.
        cardAdapter.hideProgressBars();
        if (trackRecord == null && TextUtils.isEmpty(smartRunId)) {
            cardAdapter.rebindItem(0);
        } else if (trackRecord == null && !TextUtils.isEmpty(smartRunId)) {
            cardAdapter.rebindItem(1);
        } else if (trackRecord != null && !TextUtils.isEmpty(smartRunId)) {
            cardAdapter.rebindItem(2);
        } else {
            cardAdapter.rebindItem(1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so shares launched from this screen can deliver their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.evterix.middleware.R.layout.activity_edit_record_card);
        setTitle(co.evterix.middleware.R.string.mid_run_edit_record_card);
        // Views are bound before injection, and injection runs before initData, because initData
        // reads the injected JSON fields.
        ButterKnife.bind(this);
        GRouter.inject(this);
        // The view model is scoped to this activity and attached with a DialogMessenger for
        // progress or messages.
        viewModel = (RunShareViewModel) ViewModelProviders.of(this).get(RunShareViewModel.class).attach(this, new DialogMessenger(this));
        myInfoManager = ProviderRegistry.getUser();
        // Must be read before initData, because both the array sizes and the page layout depend on
        // it.
        smartRunId = SmartTrackCache.INSTANCE.getSmartTrack();
        // The loaded record arrives through runRecordLiveData; the observer is registered a few
        // lines later, and LiveData still hands the latest value to a newly active observer.
        viewModel.loadRunRecord(fid);
        initData();
        observeShareData();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        observeMyInfo();
        // A membership change rebinds the daily card, which sits at index 2, 3 or 4 depending on
        // how many extra pages precede it; the null check covers events that arrive before the run
        // record has built the adapter.
        LiveEventBus.get("open_member", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer t) {
                if (cardAdapter == null) {
                    return;
                }
                if (trackRecord == null && TextUtils.isEmpty(smartRunId)) {
                    cardAdapter.rebindItem(2);
                } else if (trackRecord != null && !TextUtils.isEmpty(smartRunId)) {
                    cardAdapter.rebindItem(4);
                } else {
                    cardAdapter.rebindItem(3);
                }
            }
        });
    }

    private void observeMyInfo() {
        IMyInfo myInfo = myInfoManager.getMyInfo();
        // A registration time of 0 is treated as user info that has not loaded yet, so only in
        // that case are later updates observed; otherwise nothing is subscribed.
        if (myInfo.getRegtime() == 0) {
            // 注册时间为0时等待用户信息更新
            String log = "EditRecordCardActivity myinfo:" + new Gson().toJson(myInfo);
            myInfoManager.observeMyInfo().observe(EditRecordCardActivity.this, iMyInfo -> {
                onMyInfoChanged(myInfo, iMyInfo);
            });
        }
    }

    private void onMyInfoChanged(IMyInfo old, IMyInfo iMyInfo) {
        // The adapter exists only after the run record arrives, so updates that come earlier are
        // dropped.
        if (cardAdapter == null) {
            return;
        }
        cardAdapter.setMyInfo(iMyInfo);
        // Rebinds every page rather than a single index.
        cardAdapter.notifyDataSetChanged();
    }

    private void observeShareData() {
        // Each new daily bean is stored and the daily card is rebound at its layout index: 2 with
        // no extra pages, 3 with one, 4 with both.
        viewModel.dailyLiveData.observe(this, new Observer<DailyBean>() {
            @Override
            public void onChanged(@Nullable DailyBean dailyBean) {
                EditRecordCardActivity.this.dailyBean = dailyBean;
                cardAdapter.setDailyBean(dailyBean);
                if (trackRecord == null && TextUtils.isEmpty(smartRunId)) {
                    cardAdapter.rebindItem(2);
                } else if (trackRecord == null && !TextUtils.isEmpty(smartRunId)) {
                    cardAdapter.rebindItem(3);
                } else if (trackRecord != null && !TextUtils.isEmpty(smartRunId)) {
                    cardAdapter.rebindItem(4);
                } else {
                    cardAdapter.rebindItem(3);
                }
            }
        });

        // The calorie card comes just before the daily card, so the rebind index is 1, 2 or 3 by
        // the same layout rule.
        viewModel.consumeHeatLiveData.observe(this, new Observer<ConsumeHeatStyle>() {
            @Override
            public void onChanged(@Nullable ConsumeHeatStyle consumeHeatStyle) {
                EditRecordCardActivity.this.consumeHeatStyle = consumeHeatStyle;
                //接收消耗热量相关
                cardAdapter.setConsumeHeatStyle(consumeHeatStyle);
                if (trackRecord == null && TextUtils.isEmpty(smartRunId)) {
                    cardAdapter.rebindItem(1);
                } else if (trackRecord == null && !TextUtils.isEmpty(smartRunId)) {
                    cardAdapter.rebindItem(2);
                } else if (trackRecord != null && !TextUtils.isEmpty(smartRunId)) {
                    cardAdapter.rebindItem(3);
                } else {
                    cardAdapter.rebindItem(2);
                }
            }
        });

        viewModel.runRecordLiveData.observe(this, new Observer<RunRecord>() {
            @Override
            public void onChanged(@Nullable RunRecord runRecord) {
                EditRecordCardActivity.this.runRecord = runRecord;
                //接收RunRecord相关
                refreshCardView();
            }
        });
    }

    /**
     * Runs on every run record emission and rebuilds the adapter each time, so the fields set
     * earlier are passed to the new adapter.
     */
    private void refreshCardView() {
        // 缺省一个分享数据
        if (dailyBean == null) {
            // A default bean lets the card draw right away; the fetched one replaces it later
            // through the daily observer.
            dailyBean = DailyBean.getDefault();
            viewModel.loadDaily();
        }
        if (consumeHeatStyle == null) {
            consumeHeatStyle = ConsumeHeatStyle.getDefaultStyle();
            // Reads the run record's fields, so it needs a record that has already arrived.
            viewModel.loadConsumeHeat(runRecord.getDaka(), runRecord.postRunId, runRecord.city, runRecord.getLasttime());
        }
        setupViewPager();
        // For runType 1, the popup stays up and schedules its own dismissal, and progress bars are
        // left for the PostRunImage event to hide; every other type hides them at once.
        if (runRecord != null && runRecord.runType == 1) {
            shareLoader = new TrackDrawPopup(this, runRecord);
            shareLoader.scheduleAutoDismiss();
        } else {
            cardAdapter.hideProgressBars();
        }
    }

    @Override
    public void onDestroy() {
        if (shareLoader != null) {
            // Stops the pending dismissal so it cannot fire after the activity is gone.
            shareLoader.cancelDismissTimer();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets the result but does not finish; it is called after each fresh default-background
     * render, so the latest originalPaths are returned whenever the activity closes.
     */
    private void finishWithImagePaths() {
        Intent data = new Intent();
        data.putExtra("image_paths", originalPaths);
        setResult(RESULT_OK, data);
    }

    @Nullable
    public RunBaseShareView getCurrentCardView() {
        // Can return null, as the annotation warns, when the adapter has no view for the current
        // page.
        int currentItem = vp_picture.getCurrentItem();
        return cardAdapter.getCardView(currentItem);
    }

    private void initData() {
        // Router JSON is read with the factory Gson, while trackJson below uses a plain Gson
        // instance.
        Gson gson = GsonFactory.createGson();
        if (!TextUtils.isEmpty(daily_json)) {
            dailyBean = gson.fromJson(daily_json, DailyBean.class);
        }
        if (!TextUtils.isEmpty(consume_heat_json)) {
            consumeHeatStyle = gson.fromJson(consume_heat_json, ConsumeHeatStyle.class);
        }
        // The check skips any JSON containing "null", e.g. ["a",null], leaving the default empty
        // arrays.
        if (!TextUtils.isEmpty(image_paths_json) && !image_paths_json.contains("null")) {
            this.originalPaths = gson.fromJson(image_paths_json, new TypeToken<String[]>() {
            }.getType());
            // copyOf pads with nulls or truncates to the requested length; for example, two paths
            // become [p0, p1, null].
            if (originalPaths.length != 0) {
                if (trackRecord == null) {
                    this.editedPaths = Arrays.copyOf(originalPaths, 3);
                } else {
                    this.editedPaths = Arrays.copyOf(originalPaths, 4);
                }
            }
        }

        // Layouts with extra pages replace both arrays with new empty ones: 5 slots for a
        // challenge plus a smart track, 4 for either one alone. Caller paths parsed above survive
        // only in the three-page layout, and trackJson that parses to null counts as having no
        // challenge.
        if (!TextUtils.isEmpty(trackJson)) {
            trackRecord = new Gson().fromJson(trackJson, TrackRecordShare.class);
            if (trackRecord != null) {
                this.editedPaths = new String[4];
                this.originalPaths = new String[4];
                if (!TextUtils.isEmpty(smartRunId)) {
                    this.editedPaths = new String[5];
                    this.originalPaths = new String[5];
                }
            } else {
                if (!TextUtils.isEmpty(smartRunId)) {
                    this.editedPaths = new String[4];
                    this.originalPaths = new String[4];
                }
            }
        } else if (!TextUtils.isEmpty(smartRunId)) {
            this.editedPaths = new String[4];
            this.originalPaths = new String[4];
        }
    }

    private void setupViewPager() {
        // The pager height equals the screen width minus 32 scaled dp, so cards fill the width
        // less the margins.
        int height = ScreenUtils.getScreenWidth(this) - dpToPx(32);

        cardAdapter = new ShareRecordCardAdapter(this, height, trackRecord, smartRunId);
        cardAdapter.setRunRecord(runRecord);
        cardAdapter.setConsumeHeatStyle(consumeHeatStyle);
        cardAdapter.setDailyBean(dailyBean);
        // The daily card reports its selected style and whether that style has a custom
        // background, which drives the dots and the restore button.
        cardAdapter.setDailyPageChangeListener((currentItem, showTips) -> updateDotState(currentItem, showTips));
        // The offscreen limit equals the page count (3, 4, 5 or 4), which keeps every card page
        // instantiated.
        if (trackRecord == null && TextUtils.isEmpty(smartRunId)) {
            vp_picture.setOffscreenPageLimit(3); //提前加载三页
        } else if (trackRecord == null && !TextUtils.isEmpty(smartRunId)) {
            vp_picture.setOffscreenPageLimit(4);
        } else if (trackRecord != null && !TextUtils.isEmpty(smartRunId)) {
            vp_picture.setOffscreenPageLimit(5);
        } else {
            vp_picture.setOffscreenPageLimit(4);
        }
        vp_picture.getLayoutParams().height = height;
        vp_picture.addOnPageChangeListener(new PageChangeListener());
        vp_picture.setAdapter(cardAdapter);
        // Opens the page the caller asked for; setupShareDialog below reads the current item, so
        // it must run after this line.
        vp_picture.setCurrentItem(position);
        tabLayout.setupWithViewPager(vp_picture);

        setupShareDialog();
        setupDotLayout();
    }

    /**
     * Returns Unit because it serves as the Kotlin lambda given to the adapter.
     */
    private Unit updateDotState(Integer currentItem, Boolean showTips) {
        dotLayout.setCurrent(currentItem);
        btn_restore.setEnabled(showTips);
        return Unit.INSTANCE;
    }

    private void setupDotLayout() {
        DotLayout.Params params = new DotLayout.Params();
        params.setNormalColor(ResourceUtils.getColor(co.evterix.feed.R.color.GreyGreen));
        params.setSelectedColor(Color.parseColor("#FF0039"));
        // Three dots, one per daily style.
        params.setDotCount(3);
        params.setDotWidth(dpToPx(5));
        params.setDotHeight(dpToPx(5));
        params.setDotSpacing(dpToPx(5));
        dotLayout.setParams(params);
    }

    // 按屏幕宽度相对375dp的设计稿缩放
    @Override
    public int dpToPx(float dp) {
        // Scales to a 375dp-wide design: dp × (screen width in dp ÷ 375) is passed to the base
        // conversion. On a 411dp-wide screen, 32 becomes about 35.07 before conversion.
        return super.dpToPx(ScreenUtils.pxToDp(getScreenWidth()) / 375.0F * dp);
    }

    private void setupShareDialog() {
        shareDialogBuilder = new ShareDialogV2.Builder2()
                .setActionListener(new ShareDialogV2.Builder2.ShareSource<String>() {
                    @Override
                    public Observable<String> observe(ShareDialogV2.Builder2 shareDialogBuilder) {
                        // Runs when a share is requested and returns the path of the image to
                        // share, or renders and saves the current card first.
                        int index = vp_picture.getCurrentItem();
                        // Any daily style after the first is
                        // rendered fresh on every share and never cached in editedPaths.
                        if (cardAdapter.getItemViewType(index) == ShareRecordCardAdapter.TYPE_DAILY
                                && dotLayout.getCurrent() > 0) {
                            // Members get a fresh render saved as a JPEG that is not stored in
                            // editedPaths or originalPaths; everyone else sees only the membership
                            // toast.
                            if (LoginUserHolder.getInstance().isPriradexVip()) {
                                // 这里不保存编辑过的
                                Bitmap bitmap = getCurrentCardView().getDrawingCache();
                                final String fileName = ImageUtilsV2.saveAsJpeg(bitmap);
                                // The drawing-cache bitmap is recycled once the JPEG is written.
                                bitmap.recycle();
                                EditRecordCardActivity.this.shareDialogBuilder.setImagePath(fileName);
                                shareDialogBuilder.withContentShare(new ShareContent("", "", fileName, ""))
                                        .registerShare(new SaveImageShare(fileName));
                                return Observable.just(fileName);
                            }
                            return Observable.create(subscriber -> showJoinMemberToast(subscriber));
                        }

                        String shareImage = editedPaths[index];
                        // A cached path whose file no longer exists is dropped, so the card is
                        // rendered again instead of sharing a missing file.
                        if (!TextUtils.isEmpty(shareImage) && !new File(shareImage).exists()) {
                            editedPaths[index] = "";
                            shareImage = "";
                        }
                        if (TextUtils.isEmpty(shareImage)) {
                            // 无缓存图片
                            Bitmap bitmap = getCurrentCardView().getDrawingCache();
                            final String fileName = ImageUtilsV2.saveAsJpeg(bitmap);
                            bitmap.recycle();
                            // A render counts only when a file name came back and the file exists;
                            // otherwise a RuntimeException carrying the save_failed text is thrown
                            // from observe.
                            if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {
                                editedPaths[index] = fileName;
                                // A render over a custom background updates only the cache, so the
                                // caller gets back only default-background images.
                                if (!cardAdapter.hasBackgroundImage(index)) {
                                    // 未更换背景时才更新
                                    originalPaths[index] = fileName;
                                }
                                // 更新分享原始数据
                                finishWithImagePaths();
                                EditRecordCardActivity.this.shareDialogBuilder.setImagePath(fileName);
                                shareDialogBuilder.withContentShare(new ShareContent("", "", fileName, ""))
                                        .registerShare(new SaveImageShare(fileName));
                                return Observable.just(fileName);
                            } else {
                                throw new RuntimeException(getString(co.evterix.middleware.R.string.save_failed));
                            }
                        } else {
                            EditRecordCardActivity.this.shareDialogBuilder.setImagePath(shareImage);
                            shareDialogBuilder.withContentShare(new ShareContent("", "", shareImage, ""))
                                    .registerShare(new SaveImageShare(shareImage));
                            return Observable.just(shareImage);
                        }
                    }

                    private void showJoinMemberToast(Subscriber<?> subscriber) {
                        showToast("加入会员即可解锁日签样式");
                    }
                });
        // Labels follow page order (challenge, smart track, data, calories, daily); pagerNum below
        // equals the array's length, and any index outside it falls back to "数据卡片". For example,
        // with a challenge and no smart track, page 2 maps to "编辑卡片-消耗热量".
        String[] strings = new String[]{"编辑卡片-数据", "编辑卡片-消耗热量", "编辑卡片-日签"};
        if (trackRecord != null) {
            String[] strings1 = new String[]{"挑战数据", "编辑卡片-数据", "编辑卡片-消耗热量", "编辑卡片-日签"};
            if (!TextUtils.isEmpty(smartRunId)) {
                strings1 = new String[]{"挑战数据", "智能跑道", "编辑卡片-数据", "编辑卡片-消耗热量", "编辑卡片-日签"};
            }
            strings = strings1;
        } else if (!TextUtils.isEmpty(smartRunId)) {
            strings = new String[]{"智能跑道", "编辑卡片-数据", "编辑卡片-消耗热量", "编辑卡片-日签"};
        }


        int pagerNum = 3;
        if (trackRecord != null) {
            if (!TextUtils.isEmpty(smartRunId)) {
                pagerNum = 5;
            } else {
                pagerNum = 4;
            }
        } else if (!TextUtils.isEmpty(smartRunId)) {
            pagerNum = 4;
        }
        shareDialogBuilder.setContentType(
                ((vp_picture.getCurrentItem() >= 0) &&
                        (vp_picture.getCurrentItem() < pagerNum))
                        ? strings[vp_picture.getCurrentItem()] : "数据卡片");

        // The share position is set only if page 2 is current when the dialog is first built.
        if (vp_picture.getCurrentItem() == 2) {
            shareDialogBuilder.setSharePosition("跑步分享卡片页");
        }

        // Starts assuming the default background; the background handlers and the page listener
        // update this later.
        shareDialogBuilder.setDefaultBackground(true);

        shareView.setBuilder(shareDialogBuilder);
    }

    /**
     * Keeps the share label, the default-background flag, the dot visibility and the restore
     * button in step with the selected page.
     */
    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private PageChangeListener() {
        }

        @Override
        public void onPageSelected(int index) {
            String[] strings = new String[]{"编辑卡片-数据", "编辑卡片-消耗热量", "编辑卡片-日签"};
            if (trackRecord != null) {
                String[] strings1 = new String[]{"挑战数据", "编辑卡片-数据", "编辑卡片-消耗热量", "编辑卡片-日签"};
                if (!TextUtils.isEmpty(smartRunId)) {
                    strings1 = new String[]{"挑战数据", "智能跑道", "编辑卡片-数据", "编辑卡片-消耗热量", "编辑卡片-日签"};
                }
                strings = strings1;
            } else if (!TextUtils.isEmpty(smartRunId)) {
                strings = new String[]{"智能跑道", "编辑卡片-数据", "编辑卡片-消耗热量", "编辑卡片-日签"};
            }

            // Whether the newly selected page has a custom background; this drives the share flag
            // and the restore button on non-daily pages.
            final boolean can = cardAdapter.hasBackgroundImage(index);

            if (shareDialogBuilder != null && vp_picture != null) {

                int pagerNum = 3;
                if (trackRecord != null) {
                    if (!TextUtils.isEmpty(smartRunId)) {
                        pagerNum = 5;
                    } else {
                        pagerNum = 4;
                    }
                } else if (!TextUtils.isEmpty(smartRunId)) {
                    pagerNum = 4;
                }
                shareDialogBuilder
                        .setContentType(
                                ((vp_picture.getCurrentItem() >= 0) &&
                                        (vp_picture.getCurrentItem() < pagerNum))
                                        ? strings[vp_picture.getCurrentItem()] : "数据卡片");
                shareDialogBuilder.setDefaultBackground(!can);
            }


            if (cardAdapter.getItemViewType(index) == ShareRecordCardAdapter.TYPE_DAILY) {
                // The cast follows the TYPE_DAILY check. On the daily card, the restore state and
                // the "日签样式N" pattern come from its selected style, where N is the style index
                // plus 1.
                DailyCardView2 cardView = (DailyCardView2) cardAdapter.getCardView(index);
                final boolean can2 = cardView.isCustomBackground(cardView.getCurrentItem());
                dotLayout.setVisibility(View.VISIBLE);
                if (shareDialogBuilder != null) {
                    shareDialogBuilder.setContentPattern("日签样式" + (cardView.getCurrentItem() + 1));
                }
                btn_restore.setEnabled(can2);
            } else {
                dotLayout.setVisibility(View.GONE);
                btn_restore.setEnabled(can);
            }
        }
    }

    public Observable startCrop(String path) {
        // Public entry that delegates to cropImage.
        return cropImage(path);
    }

    private Observable cropImage(String path) {
        // 在用户文件夹下生成好路径
        final String outputFile = (AppConfig.getUserFolder() + "/" + DateTime.now().toString()).replace("//", "/");
        final UCrop uCrop = UCrop.of(Uri.parse("file://" + path),
                Uri.parse("file://" + outputFile))
                .withAspectRatio(1, 1)
                .withMaxResultSize(1080, 1080);
        RxPhotoCrop rxPhotoCrop = new RxPhotoCrop(this);
        return rxPhotoCrop.cropImage(uCrop);
    }

}
