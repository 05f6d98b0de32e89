/*
 * Runs a screen for composing and publishing a feed post: text, an optional title, images or one
 * video, a topic, a linked run record, a location and a visibility scope. In onCreate, routed
 * fields and an optional JSON draft seed this state through setupImageList. Later edits go through
 * listeners that call updatePostButtonState to toggle the post button. setLocationType and
 * setLocationText decide what location is shown; they share locationType, the location strings and
 * runRecord. Posting validates the content, may first download FFmpeg library files for a video,
 * then hands PostParams to PostFeedManager, while leaving the screen can save, keep or delete a
 * FeedDraft. Subclasses supply initViews.
 */
package co.evterix.feed.activity.post;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.bean.RequestType;
import co.evterix.app.bean.Run;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.eventbus.LocationEvent;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.utils.media.VideoItem;
import co.evterix.app.widget.GuidanceIndicatorView;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.base.widget.TagFlowLayout;
import co.evterix.feed.R;
import co.evterix.feed.bean.FeedSolnoLioInfo;
import co.evterix.feed.bean.PostParams;
import co.evterix.feed.bean.feed.FeedDraft;
import co.evterix.feed.bean.feed.FeedDraftAddress;
import co.evterix.feed.bean.feed.FeedGuideDAO;
import co.evterix.feed.ui.ChooseRunRecordDialog;
import co.evterix.feed.ui.ChooseShareScopeDialog;
import co.evterix.feed.ui.adapter.PostFeedImageAdapter;
import co.evterix.feed.ui.adapter.PostImageTouchHelperCallback;
import co.evterix.feed.viewmodel.FeedLocationViewModel;
import co.evterix.feed.viewmodel.RecordDataViewModel;
import co.evterix.map.bean.MapPoi;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GActivityCenter;
import com.grouter.GComponentCenter;
import com.grouter.GRouter;
import com.grouter.RouterField;
import com.ralrafen.Matisse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.modules.app.filter.EmojiInputFilter;
import app.rx.SimpleSubscriber;
import app.download.DownloadHelper;
import app.core.feed.draft.DraftManager;
import lib.core.feed.event.PostDraftFeedEvent;
import app.feed.manager.PostFeedManager;
import app.gson.GsonFactory;
import app.link.FileMover;
import common.modules.base.tools.InputFilterUtils;
import app.middleware.provider.LocationService;
import app.middleware.provider.ProviderRegistry;
import app.net.result.Result2;
import app.util2.ActivityUtils;
import app.util2.AppConfig;
import app.util2.DistanceUtils;
import app.util2.ImageLoader;
import app.core.base.util.KeyboardUtils;
import app.util2.ScreenUtils;
import app.util2.TimeFormatter;
import app.util2.UrlParamsBuilder;
import common.modules.app.utils.topic.TopicUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public abstract class BasePostFeedActivity extends AppCompactBaseActivity implements PostFeedImageAdapter.OnAddImageListener {
    /**
     * Request codes for child screens; onActivityResult switches on these values.
     */
    public static final int REQUEST_LOCATION = 444;
    public static final int REQUEST_IMAGE = 555;
    public static final int REQUEST_TOPIC = 666;
    public static final int REQUEST_FRIEND = 777;
    public static final int REQUEST_RECORD = 888;
    public static final int REQUEST_EDIT_IMAGES = 999;
    /**
     * JSON of a FeedDraft injected by the router; when it is non-empty, setupImageList calls
     * loadDraft to restore state from it.
     */
    @RouterField("draft")
    public String draftJson = "";
    /**
     * A value of 1 marks a shared post: submitPost maps it to setShare(true), and drafts save and
     * restore it.
     */
    @RouterField("isShare")
    public int isShare;
    @BindView(4592)
    public EditText edt_release;
    @BindView(5174)
    public RelativeLayout rl_root;
    @BindView(5377)
    public TextView tip_nearby_feed;
    @BindView(5466)
    public TextView tv_feed_record;
    @BindView(4470)
    public CheckBox cb_share_select;
    @BindView(5166)
    public ViewGroup rl_feed_record;
    @BindView(5173)
    public ViewGroup rl_record_select;

    @BindView(5182)
    public ViewGroup rl_topic_select;

    @BindView(5181)
    public ViewGroup rl_topic;

    @BindView(5585)
    public TextView tv_topic;
    @BindView(5446)
    public TextView tv_delete_topic;
    @BindView(4977)
    public ViewGroup ll_location;
    @BindView(5490)
    public TextView tv_location;
    @BindView(5344)
    public TagFlowLayout taglayout_location;
    @BindView(4823)
    public ImageView ivLocation;
    @BindView(5528)
    public TextView tv_private;
    @BindView(4843)
    public ImageView iv_private;
    @BindView(5440)
    public TextView tv_count;
    @BindView(5576)
    public TextView tv_title_count;
    @BindView(4792)
    public ImageView iv_feed_record;
    @BindView(5525)
    public TextView tv_post;
    @BindView(4594)
    public EditText edt_title;
    @BindView(4565)
    public View divider;
    /**
     * These are alternative image inputs. setupImageList reads them in priority order: imagePath
     * first, then the video JSON, then imagePaths as a list of path strings, then imageList as
     * FeedEditImage JSON.
     */
    @RouterField("image_paths")
    public String imagePaths = "";
    @RouterField("image_list")
    public String imageList = "";
    @RouterField("imagePath")
    public String imagePath = "";
    /**
     * The initial text. onMemoTextChanged then keeps it equal to the trimmed editor text, and
     * submitPost sends it.
     */
    @RouterField("text")
    public String memo = "";
    @RouterField("topic")
    public String topic = "";
    @RouterField("title")
    public String title = "";
    @RouterField("data_topic_type")
    public String data_topic_type = "";
    @RouterField("data_topic_name")
    public String data_topic_name = "";
    @RouterField("fromActivity")
    public String mFromActivity = "";
    /**
     * Location parts chosen so far. setLocationText writes them, and saveDraft and submitPost read
     * them.
     */
    public String locationCountry = "";
    public String locationProvince = "";
    public String locationCity = "";
    /**
     * Visibility scope: 1 public, 2 friends, 3 private, 4 partly public, as mapped in
     * refreshVisibleTypeView.
     */
    public int visibleType = 1;
    public PostFeedImageAdapter imageAdapter;
    /**
     * Which location source is shown, from 0 to 6; see setLocationType for each code.
     */
    private int locationType;
    @RouterField("video")
    public String mVideoItemJson;
    /**
     * Non-null while a video is attached; the image row is hidden during that time, and saveDraft
     * stores the video instead of images.
     */
    public VideoItem videoItem;
    private VideoVH videoVH;
    @BindView(5195)
    public RecyclerView rv_images;
    @BindView(4967)
    public LinearLayout ll_bottom;
    @BindView(4985)
    public LinearLayout ll_private;
    @BindView(4907)
    public ViewGroup layout_ext;
    @BindView(4965)
    public LinearLayout ll_add_share_guide;
    private boolean sharePicDisabled = false;
    private FeedGuideDAO guideDao;
    private ChooseShareScopeDialog shareScopeDialog;
    private ChooseRunRecordDialog runRecordDialog;
    private RunRecord runRecord;
    /**
     * Domain name and id for the linked run record; showRunRecord sets it, and location type 6
     * reads it.
     */
    private FeedSolnoLioInfo solnoLioInfo;
    private String guideUrl;
    @BindView(4842)
    public ImageView btnPostFeedGuide;
    /**
     * The draft being edited. Its id is reused on save, and the draft is deleted after posting or
     * discarding.
     */
    private FeedDraft draft;
    /**
     * Non-null only while the library download runs; onDownloadCancel uses this to tell a user
     * cancel from a normal dismiss.
     */
    private Subscription downloadSubscription = null;
    private RecordDataViewModel recordDataViewModel;
    private LocationService locationHelper;
    /**
     * Cached last fix from locationHelper. onLocationClick refreshes it, and location type 1 reads
     * it.
     */
    private LocationBean lastLocation;
    private String guideIconUrl;
    private FeedLocationViewModel locationViewModel;

    /**
     * Passes the library URL, an archive file in the download dir, an unzip target under that dir
     * and the app-private libs dir to DownloadHelper.downloadAndMove, with progress shown in a
     * cancellable dialog. Success and failure both go on to submitPost; on success the library is
     * loaded first if it is not loaded yet.
     */
    private void downloadFfmpegLibs(Context context) {
        MaterialDialog downloadDialog = new MyMaterialDialog.Builder(getContext()).content("0%")
                .progress(true, 0)
                .cancelable(true)
                .dismissListener(dialog -> onDownloadCancel(dialog))
                .show();
        final String host = AppConfig.getDownloadDir();
        String filePath = AppConfig.getFileName(FileMover.getLibUrl());
        final String unzipto = host + AppConfig.getBaseName(filePath);
        final String unzipToRoot = context.getDir("libs",
                Context.MODE_PRIVATE).getAbsolutePath();
        downloadSubscription = DownloadHelper.downloadAndMove(FileMover.getLibUrl(), new File(host +
                        AppConfig.getFileName(FileMover.getLibUrl())),
                host, unzipto, unzipToRoot, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DownloadHelper.ProgressInfo>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Cleared before dismiss, so the dismiss listener finds no subscription
                        // and does not report a cancel.
                        downloadSubscription = null;
                        downloadDialog.dismiss();
                        if (!RxFFmpegInvoke.getInstance().loadSuccess) {
                            RxFFmpegInvoke.getInstance().loadSo();
                        }
                        submitPost();
                    }

                    @Override
                    public void onError(Throwable e) {
                        downloadSubscription = null;
                        downloadDialog.dismiss();
                        Toast.makeText(BasePostFeedActivity.this.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        submitPost();
                    }

                    @Override
                    public void onNext(DownloadHelper.ProgressInfo progressInfo) {
                        // The percentage comes from bytes read; for example, 512 of 2048 bytes
                        // shows 25%.
                        downloadDialog.setContent("正在下载资源" + progressInfo.bytesRead * 100L / progressInfo.contentLength +
                                "%");
                    }
                });
    }

    private void initEditTexts() {
        // A trailing # gets a space appended, so "#" becomes "# ", before the cursor is placed at
        // the end of the text.
        if (memo.endsWith("#")) {
            memo += " ";
        }
        edt_release.setText(memo);
        edt_release.setSelection(Math.max(0, memo.length()));
        if (!TextUtils.isEmpty(topic)) {
            setTopic(topic);
        }
        if (!TextUtils.isEmpty(title)) {
            edt_title.setText(title);
        }
        // Only the title gets the emoji filter here; the memo field gets no filter in this method.
        InputFilterUtils.addFilter(edt_title,
                new EmojiInputFilter(this, "不能含有表情符号"));
    }

    /**
     * Runs on every dismiss of the download dialog; only a subscription that is still active
     * counts as a user cancel.
     */
    private void onDownloadCancel(DialogInterface dialog) {
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
            Toast.makeText(getContext(), "取消下载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called on every global layout of the root, so the bottom bar follows each change of
     * available height.
     */
    private void onRootLayoutChanged() {
        onGlobalLayout();
    }

    /**
     * Item 0 saves the draft and then finishes. Item 1 deletes any loaded draft from storage and
     * then finishes. Other indexes do nothing.
     */
    private void onUnsavedDialogItemClick(MaterialDialog dialog, View view, int which, CharSequence text) {
        switch (which) {
            case 0:
                // save action
                saveDraft();
                finish();
                break;
            case 1:
                // not save action
                if (draft != null) {
                    new DraftManager().delete(draft.getId());
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Callback of the scope dialog; it returns Unit because the dialog takes a Kotlin function.
     * Choosing a scope also hides the nearby tip.
     */
    private Unit onVisibleTypeSelected(Integer type) {
        visibleType = type;
        refreshVisibleTypeView();
        tip_nearby_feed.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    /**
     * A null record means the user removed the run record. A non-null record triggers a domain
     * lookup, and the dialog is closed only when onSolnoLioResult arrives.
     */
    private Unit onRunRecordSelected(RunRecord record) {
        runRecord = record;
        if (record != null) {
            showProgressDialog(R.string.loading);
            recordDataViewModel.loadSolnoLio(record.getPostRunId());
        } else {
            // cancel add run record
            showRunRecord(null);
            if (runRecordDialog != null) {
                runRecordDialog.cancel();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Called through LiveData for each domain lookup. A failed or empty result still shows the
     * record, just without a domain, so showRunRecord falls back to the record's city or to no
     * location.
     */
    private void onSolnoLioResult(Result2 result) {
        dismissProgressDialog();
        if (result instanceof Result2.Success) {
            Result2.Success success = (Result2.Success) result;
            FeedSolnoLioInfo info = (FeedSolnoLioInfo) success.getData();
            if (info != null) {
                // These ids decide in showRunRecord whether location type 6 is selected.
                runRecord.setSolnoLioId(info.getDomainId());
                runRecord.setSolnoLioName(info.getName());
            }
        }
        showRunRecord(runRecord);
        if (runRecordDialog != null) {
            runRecordDialog.cancel();
        }
    }

    /**
     * The city text becomes the POI's city and name joined by a middle dot, so city X and POI Y
     * give "X·Y". Type 3 then shows that text through setLocationText.
     */
    @SensorsDataInstrumented
    private void onPoiClick(List list, int i, View it) {
        locationCity = (((MapPoi) (list.get(i))).
                getCity() + "·" +
                (((MapPoi) (list.get(i))).getName()));
        locationProvince = (((MapPoi) (list.get(i))).getProvince());
        setLocationType(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Fills the tag row with the names of at most the first five POIs; an empty or failed result
     * leaves the row unchanged.
     */
    private void onNearbyLocationsResult(Result2 result) {
        if (result instanceof Result2.Success) {
            Result2.Success success = (Result2.Success) result;
            List list = (List) success.getData();
            if (list != null && !list.isEmpty()) {
                taglayout_location.setVisibility(View.VISIBLE);
                taglayout_location.setMaxLine(1);
                // Clearing first replaces the city tag added in onCreate and any earlier results.
                taglayout_location.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    if (i < 5) {
                        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout
                                .item_feed_location_tag, null);
                        tv.setText(((MapPoi) (list.get(i))).getName());
                        // Copied into a final local so that each tag's lambda keeps its own index.
                        final int finalI = i;
                        tv.setOnClickListener(view -> onPoiClick(list, finalI, view));
                        taglayout_location.addView(tv);
                    }
                }
            }
        }
    }

    /**
     * Uses the tag text as the city, leaves province and country as they are, then shows it as a
     * city-level location.
     */
    @SensorsDataInstrumented
    private void onCityTagClick(TextView tv, View it) {
        locationCity = tv.getText().toString();
        setLocationType(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Outcome of the permission dialog; a denial does nothing. A grant records the grant for
     * func_feed, starts location updates, and opens the chooser when at least one of the given
     * names is non-empty.
     */
    private Unit onLocationPermissionResult(String city,
                                          String province,
                                          String country,
                                          double longitude,
                                          double latitude,
                                          Boolean granted) {
        if (granted) {
            // 开启定位开关
            FuncPermissionHelper.setLocationGranted("func_feed", true);
            locationHelper.startLocation();
            if (!(TextUtils.isEmpty(city) && TextUtils.isEmpty(province) &&
                    TextUtils.isEmpty(country))) {
                GActivityCenter.ChooseFeedLocationActivityV2()
                        .city(city)
                        .longitude(longitude)
                        .latitude(latitude)
                        .startForResult(BasePostFeedActivity.this, REQUEST_LOCATION);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Index 0 starts location, and may open the chooser, when func_feed is already granted;
     * otherwise it asks for the grant. Index 1 only records the grant. Other values are ignored.
     */
    private Unit onLocationFuncChecked(String city,
                                     String province,
                                     String country,
                                     double longitude,
                                     double latitude,
                                     Integer index) {
        switch (index) {
            case 0:
                if (FuncPermissionHelper.isLocationGranted("func_feed")) {
                    locationHelper.startLocation();
                    if (!(TextUtils.isEmpty(city) && TextUtils.isEmpty(province) &&
                            TextUtils.isEmpty(country))) {
                        GActivityCenter.ChooseFeedLocationActivityV2()
                                .city(city)
                                .longitude(longitude)
                                .latitude(latitude)
                                .startForResult(BasePostFeedActivity.this, REQUEST_LOCATION);
                    }
                } else {
                    // 去打开定位
                    FuncPermissionHelper.showFuncPermissionDialog(this, "func_feed", "_location",
                            granted -> onLocationPermissionResult(city, province, country,
                                    longitude, latitude, granted));
                }
                break;
            case 1:
                FuncPermissionHelper.setLocationGranted("func_feed", true);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Reorders the adapter data while the user drags an image.
     */
    private void onImageMoved(int from, int to) {
        imageAdapter.swapItemMoved(from, to);
    }

    private void showTopicGuide(View show) {
        new GuidanceIndicatorView.GuidanceBuilder()
                .style(1)
                .text("话题移动到这里")
                .direction(4)
                .anchor(show)
                .root(rl_root)
                .show(getContext());
    }

    /**
     * Anchored to the image row inside rl_root; showLongPressGuide makes sure it is shown only
     * once.
     */
    private void showDragImageGuide() {
        new GuidanceIndicatorView.GuidanceBuilder()
                .style(4)
                .text("长按图片拖动调整顺序")
                .direction(2)
                .offset(dpToPx(2.0F))
                .anchor(rv_images)
                .root(rl_root)
                .show(getContext());
    }

    /**
     * Called in onCreate after setupImageList, so images, draft values, texts and the topic row
     * are already in place.
     */
    public abstract void initViews();

    /**
     * Codes outside 1 to 4 fall back to the public look, the same as code 1; code 4 also reuses
     * the public icon.
     */
    private void refreshVisibleTypeView() {
        switch (visibleType) {
            case 1:
                tv_private.setText(R.string.visible_public);
                iv_private.setImageResource(R.drawable.icon_feed_public);
                break;
            case 2:
                tv_private.setText(R.string.visible_friends);
                iv_private.setImageResource(R.drawable.icon_feed_friend);
                break;
            case 3:
                tv_private.setText(R.string.visible_private);
                iv_private.setImageResource(R.drawable.icon_feed_private);
                break;
            case 4:
                tv_private.setText(R.string.visible_partially_public);
                iv_private.setImageResource(R.drawable.icon_feed_public);
                break;
            default:
                tv_private.setText(R.string.visible_public);
                iv_private.setImageResource(R.drawable.icon_feed_public);
                break;
        }
    }

    private void initListener() {
        // 监听键盘的弹出与收起
        rl_root.getViewTreeObserver().addOnGlobalLayoutListener(() -> onRootLayoutChanged());
    }

    /**
     * Last state applied to the post button. It starts false, and onPostClick checks it.
     */
    private boolean canPost;

    /**
     * Restyles only on a change, so repeated calls with the same value do nothing. Because canPost
     * starts false, an initial false call keeps the layout's own styling.
     */
    private void setPostEnabled(boolean canPost) {
        if (this.canPost == canPost) {
            return;
        }
        this.canPost = canPost;
        if (canPost) {
            int normalColor = ContextCompat.getColor(this, R.color.white);
            tv_post.setTextColor(normalColor);
            Drawable d = ContextCompat.getDrawable(this, R.drawable.bg_theme_primary_corner_4);
            tv_post.setBackground(d);
        } else {
            tv_post.setTextColor(ContextCompat.getColor(this, R.color.TextTertiary));
            Drawable d = ContextCompat.getDrawable(this, R.drawable.bg_cardcell_corners_4);
            tv_post.setBackground(d);
        }
    }

    /**
     * Parses draftJson and copies its values into fields and views. Memo, video and images are
     * only staged into memo, mVideoItemJson and imageList; the rest of setupImageList and
     * initEditTexts then apply them. If parsing fails, draft stays unset and nothing is restored.
     */
    private void loadDraft() {
        if (TextUtils.isEmpty(draftJson)) {
            return;
        }
        try {
            draft = JSON.parseObject(draftJson, FeedDraft.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (draft != null) {
            if (!TextUtils.isEmpty(draft.getTitle())) {
                edt_title.setText(draft.getTitle());
            }
            if (!TextUtils.isEmpty(draft.getMemo())) {
                memo = draft.getMemo();
            }
            if (!TextUtils.isEmpty(draft.getVedio())) {
                mVideoItemJson = draft.getVedio();
            }
            if (!TextUtils.isEmpty(draft.getImages())) {
                imageList = draft.getImages();
            }
            //绑定跑步记录动态
            RunRecord runRecord = null;
            // A record id of 0 means no record. The lookup tries the record id first, then falls
            // back to the post run id.
            if (draft.getRecordFid() != 0) {
                runRecord = GComponentCenter.RecordDataServiceImpl().findById(draft.getRecordFid());
                if (runRecord == null) {
                    runRecord = GComponentCenter.RecordDataServiceImpl().findByFid(draft.getPostRunId());
                }
                showRunRecord(runRecord);
            }
            if (!TextUtils.isEmpty(draft.getAddress())) {
                //绑定地址
                FeedDraftAddress draftAddressObject = draft.getDraftAddress();
                // Set directly rather than through setLocationType, so the saved texts are shown
                // as stored instead of being derived again.
                locationType = draftAddressObject.getLocationType();
                // Type 6 is not restored from the saved texts. The domain is fetched again for the
                // run record and applied in onSolnoLioResult.
                if (draftAddressObject.getLocationType() != 6) {
                    setLocationText(draftAddressObject.getCountry(),
                            draftAddressObject.getProvince(),
                            draftAddressObject.getCity());
                } else {
                    if (runRecord != null) {
                        recordDataViewModel.loadSolnoLio(runRecord.getPostRunId());
                    }
                }
            }
            // Only scopes 1 to 4 are accepted; any other saved value keeps the default.
            if (draft.getVisibleType() > 0 && draft.getVisibleType() <= 4) {
                //绑定可见
                visibleType = draft.getVisibleType();
                refreshVisibleTypeView();
            }
            //绑定是否分享动态封面图
            cb_share_select.setChecked(draft.isToSharePic());
            try {
                //绑定话题
                if (!TextUtils.isEmpty(draft.getTopics())) {
                    // Topics are stored as a JSON list of strings, and only the first one is
                    // shown.
                    List<String> topics = GsonFactory.createGson().fromJson(draft
                                    .getTopics(),
                            new TypeToken<List<String>>() {
                            }.getType());
                    if (topics.size() > 0) {
                        setTopic(topics.get(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isShare = draft.getIsShare();
        }
    }

    /**
     * Builds a new FeedDraft from the current views and fields and stores it through DraftManager.
     * It uses the loaded draft's id, or a random non-negative id for a new draft, so a reopened
     * draft keeps its id.
     */
    private void saveDraft() {
        FeedDraft aDraft = new FeedDraft();
        if (draft != null) {
            aDraft.setId(draft.getId());
        } else {
            aDraft.setId(new Random().nextInt(Integer.MAX_VALUE));
        }
        aDraft.setIsShare(isShare);
        aDraft.setTitle(edt_title.getText().toString().trim());
        aDraft.setMemo(edt_release.getText().toString().trim());
        //绑定视频
        if (videoItem != null) {
            aDraft.setVedio(JSON.toJSONString(videoItem));
        }
        //绑定图片
        else {
            List<FeedEditImage> listImages = imageAdapter.getImages();
            for (FeedEditImage image : listImages) {
                // If both paths contain "picture" and both files exist, each file is copied with
                // ImageUtilsV2.copyToPicturesDir. The returned paths replace the old ones on the
                // items from getImages before they are serialized.
                if (image.getEditedPath().contains("picture") && image.getSourcePath().contains
                        ("picture")) {
                    if (ImageUtilsV2.fileExists(image.getEditedPath()) && ImageUtilsV2
                            .fileExists(image.getSourcePath())) {
                        image.setEditedPath(ImageUtilsV2.copyToPicturesDir(image
                                .getEditedPath()));
                        image.setSourcePath(ImageUtilsV2.copyToPicturesDir(image
                                .getSourcePath()));
                    }
                }
            }
            // An empty list leaves images unset, so loadDraft does not restore any images.
            if (listImages.size() > 0) {
                aDraft.setImages(JSON.toJSONString(listImages));
            }
        }
        if (runRecord != null) {
            //绑定跑步id
            aDraft.setRecordFid(runRecord.fid);
            aDraft.setPostRunId(runRecord.postRunId);
        }
        //绑定地址类
        aDraft.setAddress(JSON.toJSONString(new FeedDraftAddress(locationType, locationCountry,
                locationProvince, locationCity)));
        //绑定可见性
        aDraft.setVisibleType(visibleType);
        aDraft.setTime(System.currentTimeMillis());
        // The topic is read from the chip text, which setTopic has already stripped of #.
        String topic = tv_topic.getText().toString();
        if (!TextUtils.isEmpty(topic)) {
            List<String> topics = Arrays.asList(topic);
            aDraft.setTopics(new Gson().toJson(topics));
        }

        aDraft.setToSharePic(cb_share_select.isChecked());
        new DraftManager().save(aDraft);
        showToast(R.string.save_to_draft);
    }

    /**
     * 底部发布栏浮于键盘之上
     */
    private void onGlobalLayout() {
        // With a positive height and the memo focused, the bottom bar is raised by that many
        // pixels; in any other case it is hidden and its offset reset.
        int contentHeight = ScreenUtils.getContentHeight(this);
        if (contentHeight > 0 && edt_release.isFocused()) {
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bottom.setTranslationY(-contentHeight);
        } else {
            ll_bottom.setVisibility(View.GONE);
            ll_bottom.setTranslationY(0);
        }
    }

    /**
     * Each guide is shown once. The topic flag is set before the bubble is posted, and
     * divider.post defers the bubble until after layout so its anchor has a size.
     */
    private void showGuides() {
        if (!guideDao.hasShowTopicGuide()) {
            guideDao.setShowTopicGuide(true);
            // Anchors to whichever topic row setTopic left visible.
            final View show = rl_topic_select.getVisibility() == View.VISIBLE ? rl_topic_select :
                    rl_topic;
            divider.post(() -> showTopicGuide(show));
        }
        // The nearby tip stays visible until onPrivateClick sets its flag.
        if (guideDao.hasShowNearbyFeed()) {
            tip_nearby_feed.setVisibility(View.GONE);
        } else {
            tip_nearby_feed.setVisibility(View.VISIBLE);
        }
    }

    private void showLongPressGuide() {
        if (!guideDao.hasShowLongPressDragImage()) {
            guideDao.setShowLongPressDragImage(true);
            divider.post(() -> showDragImageGuide());
        }
    }

    /**
     * Shows the share guide row until closeShareGuide or onDestroy sets its flag; it is called on
     * every button-state update.
     */
    private void showShareGuide() {
        if (!guideDao.hasShowShareImage()) {
            ll_add_share_guide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rejects a memo over 1000 characters. It also rejects the post when the title counter text,
     * memo, selected images, video and run record are all empty. Each failure shows its own toast.
     */
    private boolean isContentValid() {
        if (edt_release.getText().length() > 1000) {
            showToast(R.string.over_1000_words);
            return false;
        }
        String title = tv_title_count.getText().toString().trim();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(getMemoText()) && imageAdapter.getSelectedImages()
                .size() == 0 && videoItem == null && runRecord == null) {
            Toast.makeText(this, getString(R.string.feed_is_sure_input_nothing), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * More than three topics in the memo, as counted by TopicUtils, blocks posting; exactly three
     * is allowed.
     */
    private boolean checkTopicCount() {
        int topicCount = TopicUtils.countTopics(getMemoText());
        if (topicCount > 3) {
            Toast.makeText(this, R.string.post_feed_edit_more_than_3_topic_post_tip, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Reached from onPostClick and from the download callbacks. It builds PostParams for either
     * the video or the images and queues them with PostFeedManager, adding run data when a record
     * is linked. It then deletes any loaded draft, posts a refresh event, and finishes with
     * RESULT_OK.
     */
    public void submitPost() {
        if (!isContentValid()) return;
        RunRecord record = this.runRecord;
        PostParams postParams;
        if (videoItem != null) {
            postParams = new PostParams(
                    memo,
                    videoItem.getPath(),
                    videoItem.getThumbPath(),
                    locationCountry,
                    locationProvince,
                    locationCity
            );
        } else {
            postParams = new PostParams(
                    memo,
                    imageAdapter.getImages(),
                    locationType,
                    locationCountry,
                    locationProvince,
                    locationCity
            );
        }

        postParams.setShare(isShare == 1);
        postParams.setVisibleType(visibleType);
        postParams.setFromActivity(mFromActivity);
        postParams.setTitle(edt_title.getText().toString().trim());

        postParams.setShareFeedImage(cb_share_select.isChecked());

        postParams.setData_topic_type(data_topic_type);

        String topic = tv_topic.getText().toString();
        if (!TextUtils.isEmpty(topic)) {
            List<String> topics = Arrays.asList(topic);
            postParams.setTopics(topics);
        }

        if (record != null) {
            // Domain fields are sent only when the record has a domain id; setLocationText clears
            // that id whenever a text location is chosen.
            if (record.getSolnoLioId() != null) {
                postParams.setDomainId(record.getSolnoLioId());
                postParams.setDomainName(record.getSolnoLioName());
            }
            postParams.setRecordFid(record.getFid());
            postParams.setPostRunId(record.getPostRunId());
            // Run type 1 posts as type 1; every other run type, including indoor type 7, posts as
            // type 7.
            if (record.getRunType() == 1) {
                postParams.setType(1);
            } else {
                postParams.setType(7);
            }
            Run run = new Run();
            run.setMeter(record.getMeter());
            run.setSecond(record.getSecond());
            run.setSource(record.getSource());
            PostFeedManager.getInstance().addPostWithRun(postParams, run);
        } else {
            PostFeedManager.getInstance().addPost(postParams);
        }
        if (draft != null) {
            new DraftManager().delete(draft.getId());
            // 删除草稿需要刷新列表
            EventBus.getDefault().post(new PostDraftFeedEvent());
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The trimmed memo text, used by the empty checks and by topic counting.
     */
    public String getMemoText() {
        return edt_release.getText().toString().trim();
    }

    // check if is open GPS
    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context
                .LOCATION_SERVICE);
        // A missing LocationManager counts as GPS being off.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager
                .GPS_PROVIDER);
    }

    /**
     * Opens the picker for the slots left out of nine; for example, 3 images leave 6. Choosing a
     * video is allowed only while no image is present.
     */
    @Override
    public void onAddImageClick() {
        int selectSize;
        // 添加图片
        selectSize = 9 - imageAdapter.getImages().size();
        boolean enableVideo = imageAdapter.getImages().size() == 0;
        Matisse.from(BasePostFeedActivity.this)
                .choose()
                .maxSelectable(selectSize)
                .isEnableVideo(enableVideo)
                .forResult(REQUEST_IMAGE);
    }

    /**
     * Stores the flag so that showShareGuide no longer shows the row.
     */
    @OnClick(4402)
    public void closeShareGuide() {
        guideDao.setShowShareImage(true);
        ll_add_share_guide.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard while the editor is still attached, then applies the custom exit
     * transition after super.finish.
     */
    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(edt_release);
        super.finish();
        ActivityUtils.overrideExitTransition(this);
    }

    /**
     * Attaches the adapter and drag-to-reorder, restores any draft, then loads one initial media
     * source. The order is a single imagePath, else a video JSON, else a list of paths, else a
     * list of FeedEditImage. Lists are cut to nine items; the FeedEditImage list first drops items
     * whose edited or source file is missing.
     */
    public void setupImageList() {
        rv_images.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_images.setAdapter(imageAdapter);
        PostImageTouchHelperCallback callback = new PostImageTouchHelperCallback();
        callback.setOnItemMoveListener((from, to) -> onImageMoved(from, to));
        new ItemTouchHelper(callback).attachToRecyclerView(rv_images);

        if (!TextUtils.isEmpty(draftJson)) {
            loadDraft();
        }

        if (!TextUtils.isEmpty(imagePath)) {
            FeedEditImage feedEditImage = new FeedEditImage(imagePath);
            imageAdapter.addImage(feedEditImage);
        } else if (!TextUtils.isEmpty(mVideoItemJson)) {
            try {
                // Invalid video JSON ends the screen after a toast; the view holder is bound only
                // when parsing succeeds.
                videoItem = new Gson().fromJson(mVideoItemJson, VideoItem.class);
                videoVH.bindVideo(videoItem);
                rv_images.setVisibility(View.GONE);
            } catch (Exception e) {
                showToast("数据错误");
                finish();
            }
        } else if (!TextUtils.isEmpty(imagePaths)) {
            List<String> list = new Gson().fromJson(imagePaths, new TypeToken<List<String>>() {
            }.getType());
            // For example, 12 routed paths keep only the first 9.
            if (list.size() > 9) {
                list = list.subList(0, 9);
            }
            List<FeedEditImage> feedEditImages = new ArrayList<>();
            for (String path : list) {
                feedEditImages.add(new FeedEditImage(path));
            }
            imageAdapter.addImages(feedEditImages);
        } else if (!TextUtils.isEmpty(imageList)) {
            try {
                List<FeedEditImage> feedEditImages = JSON.parseArray(imageList, FeedEditImage
                        .class);
                List<FeedEditImage> tempList = new ArrayList<>();
                if (feedEditImages != null && feedEditImages.size() > 0) {
                    for (FeedEditImage image : feedEditImages) {
                        if (ImageUtilsV2.fileExists(image.getEditedPath()) &&
                                ImageUtilsV2.fileExists(image.getSourcePath())) {
                            tempList.add(image);
                        }
                    }
                    if (tempList.size() > 9) {
                        tempList = tempList.subList(0, 9);
                    }
                }
                imageAdapter.addImages(tempList);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Runs after the draft has staged memo and topic, so the editors show them.
        initEditTexts();
        refreshVisibleTypeView();
        updatePostButtonState();
        // The drag guide is shown only when there are two or more images.
        if (imageAdapter.getImages().size() > 1) {
            showLongPressGuide();
        }
        cb_share_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box with no selected image and no video shows a toast and unchecks
                // it, which calls this listener again with false.
                sharePicDisabled = !isChecked;
                if (isChecked) {
                    if (imageAdapter.getSelectedImages().size() == 0 && videoItem == null) {
                        showToast("需要添加图片才能生成分享图哦");
                        cb_share_select.setChecked(false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * GPS Location Tip to Open
     */
    public void openLocationSettings() {
        try {
            showToast(R.string.need_gps_location);
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the non-empty parts in the location fields and shows the most specific one: city,
     * then province, then country. The parameters are reused as fallbacks; for example, with
     * country C, province P and no city, country becomes P and "P" is shown. If all parts are
     * empty, the view shows a prompt, or a hidden-location text for type 4, with the plain icon
     * and the tag row.
     */
    public void setLocationText(String country, String province, String city) {
        // 依次取城市、省份、国家中第一个非空的作为显示文本
        if (!TextUtils.isEmpty(city)) {
            locationCity = city;
        } else {
            locationCity = "";
            city = "";
        }
        if (!TextUtils.isEmpty(province)) {
            locationProvince = province;
            if (!TextUtils.isEmpty(city)) {
                province = city;
            }
        } else {
            locationProvince = "";
            province = city;
        }
        if (!TextUtils.isEmpty(country)) {
            locationCountry = country;
            if (!TextUtils.isEmpty(province)) {
                country = province;
            }
        } else {
            locationCountry = "";
            country = province;
        }

        if (TextUtils.isEmpty(country)) {
            if (locationType == 4) {
                country = "不显示位置";
            } else {
                country = "您在哪里？";
            }
            ivLocation.setImageResource(R.drawable.ic_feed_common_place);
            tv_location.setTextColor(getResources().getColor(R.color.TextPrimary));
            taglayout_location.setVisibility(View.VISIBLE);
        } else {
            ivLocation.setImageResource(R.drawable.ic_feed_common_place_blue);
            tv_location.setTextColor(getResources().getColor(R.color.TextLink));
            taglayout_location.setVisibility(View.GONE);
        }
        // Any text location drops the record's domain, so submitPost no longer sends it; type 6
        // bypasses this method for that reason.
        if (runRecord != null) {
            runRecord.setSolnoLioId(null);
            runRecord.setSolnoLioName(null);
        }
        tv_location.setText(country);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; a cancel keeps the current state.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case BasePostFeedActivity.REQUEST_IMAGE:
                    // The picker returns either an image list, which is appended to the adapter,
                    // or a video path and thumbnail, which replace the image row with the video
                    // holder.
                    if (data.hasExtra("image_list")) {
                        String stringExtra = data.getStringExtra("image_list");
                        try {
                            List<FeedEditImage> imageList = JSON.parseArray(stringExtra,
                                    FeedEditImage.class);
                            imageAdapter.addImages(imageList);
                            updatePostButtonState();
                            if (imageAdapter.getImages().size() > 1) {
                                showLongPressGuide();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (data.hasExtra("video_path")) {
                        String videoPath = data.getStringExtra("video_path");
                        String videoThumbPath = data.getStringExtra("video_thumb_path");
                        videoItem = new VideoItem(videoPath, videoThumbPath);
                        videoVH.bindVideo(videoItem);
                        rv_images.setVisibility(View.GONE);
                        updatePostButtonState();
                    }
                    break;
                case BasePostFeedActivity.REQUEST_TOPIC:
                    setTopic(data.getStringExtra("topic"));
                    break;
                case BasePostFeedActivity.REQUEST_FRIEND:
                    String nickName = data.getStringExtra("nick");
                    if (!TextUtils.isEmpty(nickName)) {
                        // Inserts "@nick " at the cursor; for example, nick A with the cursor at 3
                        // puts "@A " at position 3.
                        int startPosition = edt_release.getSelectionStart();
                        Editable editable = edt_release.getText();
                        editable.insert(startPosition, "@" + nickName + " ");
                    }
                    break;
                case BasePostFeedActivity.REQUEST_LOCATION:
                    // An empty city from the chooser means no location, so type 4 is used;
                    // otherwise type 3 shows the city or province. locationCountry keeps its
                    // previous value.
                    locationCity = data.getStringExtra("city");
                    locationProvince = data.getStringExtra("province");
                    if (TextUtils.isEmpty(locationCity)) {
                        setLocationType(4);
                    } else {
                        setLocationType(3);
                    }
                    break;
                // Replaces all images with the edited list and applies the returned topic; a
                // missing topic clears it.
                case REQUEST_EDIT_IMAGES:
                    if (data.hasExtra("image_list")) {
                        String imageList = data.getStringExtra("image_list");
                        try {
                            List<FeedEditImage> images = JSON.parseArray(imageList,
                                    FeedEditImage.class);
                            imageAdapter.replaceImages(images);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setTopic(data.getStringExtra("topic"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // This check reads the memo, selected images, video and run record, but not the title.
        if (TextUtils.isEmpty(getMemoText()) && imageAdapter.getSelectedImages().size() == 0 && videoItem == null
                && runRecord == null) {
            // The loaded draft is deleted along with its files whose paths contain "draft_", and
            // the screen closes without asking. Any other case shows a save-or-discard dialog
            // handled by onUnsavedDialogItemClick.
            if (draft != null) {
                //删除无用图片
                for (FeedEditImage image : draft.getImageList()) {
                    if (image.getSourcePath().contains("draft_")) {
                        AppConfig.deleteFile(new File(image.getSourcePath()));
                    }
                    if (image.getEditedPath().contains("draft_")) {
                        AppConfig.deleteFile(new File(image.getEditedPath()));
                    }
                }
                new DraftManager().delete(draft.getId());
            }
            finish();
            return;
        }
        new MyMaterialDialog.Builder(this).title(getResources().getString(R.string.save_draft))
                .content(getResources().getString(R.string.save_draft_hint))
                .items(new String[]{getResources().getString(R.string.save), getResources()
                        .getString(R.string.not_save)})
                .itemsCallback((dialog, view, which, text) -> onUnsavedDialogItemClick(dialog, view, which, text)).negativeText(android.R.string.cancel).show();
    }

    @OnClick(5178)
    public void onCheckShareClick(View view) {
        // Toggling goes through the checkbox, so its change listener still checks for media.
        cb_share_select.setChecked(!cb_share_select.isChecked());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Views must be bound and router fields injected before anything below reads them.
        // ViewModels, dialogs and the adapter must exist before setupImageList, since loadDraft
        // may call showRunRecord and loadSolnoLio.
        super.onCreate(bundle);
        setContentView(R.layout.activity_post_feed_base);
        ButterKnife.bind(this);
        GRouter.inject(this);
        EventBus.getDefault().register(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        recordDataViewModel = new ViewModelProvider(this).get(RecordDataViewModel.class);
        locationViewModel = new ViewModelProvider(this).get(FeedLocationViewModel.class);
        guideDao = new FeedGuideDAO();
        videoVH = new VideoVH();
        imageAdapter = new PostFeedImageAdapter(this, this);

        // Dialogs report their choices through Kotlin lambdas that return Unit.
        shareScopeDialog = new ChooseShareScopeDialog(this, visibleType ->
                this.onVisibleTypeSelected(visibleType));
        runRecordDialog = new ChooseRunRecordDialog(this,
                recordDataViewModel,
                record -> onRunRecordSelected(record));

        // Both observers are tied to this activity's lifecycle. Domain results update the run
        // record's location, and location results fill the POI tags.
        recordDataViewModel.getSolnoLioResult().observe(this, (result) ->
                onSolnoLioResult(result));
        locationViewModel.getLocationListResult().observe(this, (result) ->
                this.onNearbyLocationsResult(result));

        locationHelper = ProviderRegistry.getLocation();
        lastLocation = locationHelper.getLastLocation();
        // This prefetch checks the func_other grant, while onLocationClick checks func_feed.
        if (lastLocation != null && FuncPermissionHelper.isLocationGranted("func_other")) {
            locationViewModel.searchLocation("", lastLocation.getLongitude(),
                    lastLocation.getLatitude(), 1, RequestType.REFRESH);
            // A city tag is shown at once; onNearbyLocationsResult replaces it with POI tags when
            // non-empty results arrive.
            if (!TextUtils.isEmpty(lastLocation.getCity())) {
                taglayout_location.setVisibility(View.VISIBLE);
                taglayout_location.setMaxLine(1);
                taglayout_location.removeAllViews();
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout
                        .item_feed_location_tag, null);

                tv.setText(lastLocation.getCity());
                tv.setOnClickListener(it -> onCityTagClick(tv, it));
                taglayout_location.addView(tv);
            }
        }
        guideUrl = NotifyParams.getInstance().getFinalParamsOrDefault().publisherGuideUrl;
        guideIconUrl = NotifyParams.getInstance().getFinalParamsOrDefault().publisherGuideIconUrl;
        // The guide button appears only when both the page URL and the icon URL are set.
        if (TextUtils.isEmpty(guideUrl) || TextUtils.isEmpty(guideIconUrl)) {
            btnPostFeedGuide.setVisibility(View.GONE);
        } else {
            btnPostFeedGuide.setVisibility(View.VISIBLE);
            //加载帮助图标
            ImageLoader.load(NotifyParams.getInstance().getFinalParamsOrDefault().publisherGuideIconUrl,
                    btnPostFeedGuide);
        }
        // setupImageList sets the topic rows and images that initViews and showGuides read
        // afterwards.
        setupImageList();
        initViews();
        initListener();
        showGuides();

    }

    @OnClick(5446)
    public void onDeleteTopic(View view) {
        setTopic("");
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus to match the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Marks the share guide as shown, so the row does not appear on any later visit.
        guideDao.setShowShareImage(true);
        super.onDestroy();
    }

    // When add a friend in feed post page
    @OnClick(4974)
    public void onFriendClick() {
        // Opens the friend picker in selection mode; the chosen nick comes back through
        // REQUEST_FRIEND.
        GRouter.getInstance().startActivityForResult(this, "priradex://my_friends?isSelectedMode" +
                "=true&selectType=1", REQUEST_FRIEND);
    }

    @OnClick(5481)
    public void onKeepDraftClick() {
        // Asks for confirmation, then saves and closes; cancelling keeps the user editing.
        new MyMaterialDialog.Builder(this).title(getResources().getString(R.string.hint))
                .content(getResources().getString(R.string.keep_draft_hint))
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveDraft();
                        finish();
                    }
                })
                .show();
    }

    // location button clicked
    @OnClick(4977)
    public void onLocationClick() {
        // Location names are used only when a last fix exists and func_feed is granted. With no
        // names, GPS being off leads to system settings, and otherwise a permission dialog opens
        // whose choice goes to onLocationFuncChecked. With any name, the chooser opens directly.
        lastLocation = locationHelper.getLastLocation();
        String country = "";
        String province = "";
        String city = "";
        double longitude = 0;
        double latitude = 0;
        if (lastLocation != null && FuncPermissionHelper.isLocationGranted("func_feed")) {
            country = lastLocation.getCountry();
            province = lastLocation.getProvince();
            city = lastLocation.getCity();
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
        }
        if (TextUtils.isEmpty(country) && TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            if (!isGpsEnabled()) {
                openLocationSettings();
                return;
            }
            double finalLongitude = longitude;
            double finalLatitude = latitude;
            String finalProvince = province;
            String finalCity = city;
            PriradexExtention.checkShowLocationPermissionDialog(this, index -> onLocationFuncChecked(finalCity, finalProvince, finalCity, finalLongitude, finalLatitude, index));
        } else {
            GActivityCenter.ChooseFeedLocationActivityV2()
                    .city(city)
                    .longitude(longitude)
                    .latitude(latitude)
                    .startForResult(BasePostFeedActivity.this, REQUEST_LOCATION);
        }
    }

    /**
     * Each new fix refreshes the nearby POI search; events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        locationViewModel.searchLocation("", locationEvent.getLocationBean().getLongitude(),
                locationEvent.getLocationBean().getLatitude(), 1, RequestType.REFRESH);
    }

    /**
     * Focus changes also move the bottom bar, since onGlobalLayout checks memo focus.
     */
    @OnFocusChange(4592)
    public void onMemoFocusChange(View v, boolean hasFocus) {
        onGlobalLayout();
    }

    /**
     * memo is trimmed, but the counter uses the raw length; for example, "hi  " stores "hi" and
     * shows 4/1000.
     */
    @OnTextChanged(4592)
    public void onMemoTextChanged(CharSequence s, int start, int before, int count) {
        memo = s.toString().trim();
        tv_count.setText(s.length() + "/1000");
        updatePostButtonState();
    }

    /**
     * Checks topic count, button state and login in that order. A video needs the library file to
     * be present and loaded; if either check fails, the library is downloaded and submitPost runs
     * from its callback. The click is logged whenever the topic check passes.
     */
    @OnClick(R.id.tv_post)
    public void onPostClick() {
        if (checkTopicCount()) {
            if (!canPost) return;
            if (!ProviderRegistry.getUser().checkLogin(this)) {
                return;
            }

            if (videoItem != null) {
                String ffmpegFile = FileMover.getLibPath();
                boolean fileMoved = FileMover.exists(ffmpegFile);
                if (!fileMoved) {
                    downloadFfmpegLibs(getApplicationContext());
                } else {
                    if (RxFFmpegInvoke.getInstance().loadSuccess) {
                        submitPost();
                    } else {
                        downloadFfmpegLibs(getApplicationContext());
                    }
                }
            } else {
                submitPost();
            }
            AnalyticsManager.appClick("发布动态-发布", "", "", 0, "");
        }
    }

    @OnClick(4985)
    public void onPrivateClick(View view) {
        // Marks the nearby tip as seen and opens the scope dialog at the current scope.
        guideDao.setShowNearbyFeed(true);
        shareScopeDialog.showWithVisibleType(visibleType);
    }

    /**
     * Three views open the same run record dialog.
     */
    @OnClick({4987, 5173, 5166})
    public void onRecordClick(View view) {
        runRecordDialog.show();
    }

    @OnClick(5467)
    public void onRecordDeleteClick() {
        // Performs the same reset as showRunRecord(null): clears record and domain and sets the
        // location to type 0.
        rl_feed_record.setVisibility(View.GONE);
        rl_record_select.setVisibility(View.VISIBLE);
        runRecord = null;
        solnoLioInfo = null;
        setLocationType(0);
        updatePostButtonState();
    }

    @OnTextChanged(R.id.edt_title)
    public void onTitleChange(CharSequence s, int start, int before, int count) {
        // Shows the length out of 20; for example, 5 characters show 5/20, and an empty title
        // shows nothing.
        if (s.length() == 0) {
            tv_title_count.setText("");
        } else {
            tv_title_count.setText(String.format("%s/20", s.length()));
        }
    }

    /**
     * A second listener on the same field that keeps the post button in step with the title.
     */
    @OnTextChanged(R.id.edt_title)
    public void onTitleChanged(CharSequence s, int start, int before, int count) {
        updatePostButtonState();
    }

    // When a new topic is added
    @OnClick({5181, 5182, 4998})
    public void onTopicClick() {
        // The chosen topic comes back through REQUEST_TOPIC and goes to setTopic.
        startActivityForResult(new Intent(this, FeedSearchTopicActivity.class), REQUEST_TOPIC);
    }

    /**
     * Types 1, 5 and 6 read lastLocation, runRecord and solnoLioInfo, so those must be set before
     * selecting them. Type 6 keeps the record's domain because it does not go through
     * setLocationText.
     */
    public void setLocationType(int newType) {
        locationType = newType;
        switch (locationType) {
            case 1://当前地址
                // Only the country of the last fix is passed, so type 1 shows the country.
                setLocationText(lastLocation.getCountry(), "", "");
                break;
            case 2://省级
                setLocationText(locationCountry, locationProvince, "");
                break;
            case 3://市级
                setLocationText(locationCountry, locationProvince, locationCity);
                break;
            case 4://不显示
                setLocationText("", "", "");
                break;
            case 5://选择跑步id关联的城市
                setLocationText(runRecord.getCountry(), runRecord.getProvince(), runRecord
                        .getCity());
                break;
            case 6://跑步id关联的跑址
                // Writes the domain back to the record so that submitPost sends it.
                runRecord.setSolnoLioId(solnoLioInfo.getDomainId());
                runRecord.setSolnoLioName(solnoLioInfo.getName());
                tv_location.setText(runRecord.getSolnoLioName());
                tv_location.setTextColor(getResources().getColor(R.color.TextLink));
                ivLocation.setImageResource(R.drawable.ic_feed_common_place_blue);
                taglayout_location.setVisibility(View.GONE);
                break;
            default:
                // Type 0 and unknown codes clear the location display.
                setLocationText("", "", "");
                break;
        }
    }

    @OnClick(R.id.btn_post_feed_guide)
    public void postFeedGuide() {
        // guideUrl can only be reached here when onCreate made the button visible, which needs
        // both guide URLs.
        AnalyticsManager.appClick("发布动态-社区指南");
        GActivityCenter.WebViewActivity()
                .url(guideUrl)
                .start(this);
    }

    /**
     * Shows or clears the run record card and picks the location. A null record resets record,
     * domain and location to type 0, and a record with a domain selects type 6. Without a domain,
     * type 5 (the record's city) is picked only when the current type is 0 or 5 and the record has
     * a city; any other current type, such as city type 3, falls back to 0.
     */
    public void showRunRecord(RunRecord record) {
        if (record == null) {
            rl_feed_record.setVisibility(View.GONE);
            rl_record_select.setVisibility(View.VISIBLE);
            runRecord = null;
            solnoLioInfo = null;
            setLocationType(0);
            updatePostButtonState();
        } else {
            runRecord = record;
            String disatance = DistanceUtils.format(record.getMeter());
            String time = TimeFormatter.format(record.getSecond());
            // Run type 7 shows the indoor icon and label; all other types show the outdoor ones.
            if (runRecord.getRunType() == 7) {
                iv_feed_record.setImageResource(R.drawable.ic_feed_common_run_indoor_blue);
                tv_feed_record.setText("完成室内跑 " + disatance + " km，用时 " + time);
            } else {
                iv_feed_record.setImageResource(R.drawable.ic_feed_common_run_blue);
                tv_feed_record.setText("完成户外跑 " + disatance + " km，用时 " + time);
            }
            rl_feed_record.setVisibility(View.VISIBLE);
            rl_record_select.setVisibility(View.GONE);

            if (TextUtils.isEmpty(runRecord.getSolnoLioId())) {
                if (locationType == 0 || locationType == 5) {
                    if (TextUtils.isEmpty(runRecord.getCity())) {
                        setLocationType(0);
                    } else {
                        setLocationType(5);
                    }
                } else {
                    setLocationType(0);
                }
            } else {
                solnoLioInfo = new FeedSolnoLioInfo(runRecord.getSolnoLioName(),
                        runRecord.getSolnoLioId());
                setLocationType(6);
            }
            updatePostButtonState();
        }
    }

    /**
     * Removes every #, so "#run#" becomes "run", and shows the topic chip instead of the picker
     * row; an empty or null topic restores the picker row.
     */
    public void setTopic(String topic) {
        if (!TextUtils.isEmpty(topic)) {
            String newTopic = topic.replace("#", "");
            tv_topic.setText(newTopic);
            rl_topic.setVisibility(View.VISIBLE);
            rl_topic_select.setVisibility(View.GONE);
        } else {
            tv_topic.setText("");
            rl_topic.setVisibility(View.GONE);
            rl_topic_select.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables posting when any of memo, title, selected images, run record or video is present,
     * stopping at the first match. Each call also refreshes the share guide.
     */
    public void updatePostButtonState() {
        showShareGuide();
        String memo = edt_release.getText().toString().trim();

        if (!TextUtils.isEmpty(memo)) {
            setPostEnabled(true);
            return;
        }

        String title = edt_title.getText().toString().trim();
        if (!TextUtils.isEmpty(title)) {
            setPostEnabled(true);
            return;
        }

        int pictures = imageAdapter.getSelectedImages().size();
        if (pictures > 0) {
            setPostEnabled(true);
            return;
        }

        if (runRecord != null) {
            setPostEnabled(true);
            return;
        }

        if (videoItem != null) {
            setPostEnabled(true);
            return;
        }
        setPostEnabled(false);
    }

    /**
     * A holder over the layout_video view of the activity layout rather than a list row; its
     * fields are filled by the generated binding.
     */
    public class VideoVH extends RecyclerView.ViewHolder {
        @BindView(4780)
        public ImageView iv_delete;
        @BindView(4815)
        public SimpleDraweeView iv_img;

        public VideoVH() {
            super(BasePostFeedActivity.this.findViewById(R.id.layout_video));
            ButterKnife.bind(this, itemView);

            // The thumbnail side scales 80 units of a 375-wide screen; for example, a screen 1080
            // px wide gives a 230 px square.
            int width = ScreenUtils.getScreenWidth(BasePostFeedActivity.this.getContext());
            int vWidth = (int) (width / 375f * 80);

            iv_img.getLayoutParams().width = vWidth;
            iv_img.getLayoutParams().height = vWidth;
        }

        /**
         * Shows the holder and loads the frame at 1,000,000 microseconds, one second in, of the
         * local video file as a center-cropped thumbnail.
         */
        public void bindVideo(VideoItem videoItem) {
            itemView.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);

            Glide.with(BasePostFeedActivity.this.getContext())
                    .load(new File(videoItem.getPath()))
                    .apply(new RequestOptions().centerCrop())
                    .frame(1000000L)
                    .into(iv_img);
        }

        @OnClick({4780})
        public void onDelete() {
            // Brings back the image row, drops the video, and then re-evaluates the post button.
            rv_images.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.GONE);
            videoItem = null;
            updatePostButtonState();
        }

        @OnClick({4815, 4878})
        public void onVideoClick(View v) {
            // An empty path does nothing; otherwise the preview route opens in preview-only mode
            // with 5 to 15 second bounds.
            if (TextUtils.isEmpty(videoItem.getPath())) {
                return;
            }
            UrlParamsBuilder builder = new UrlParamsBuilder()
                    .put("min_second", 5)
                    .put("max_second", 15)
                    .put("is_just_preview", Boolean.TRUE)
                    .put("video_path", videoItem.getPath());
            GRouter.getInstance().startActivity(v.getContext(), "priradex://video_preview?" + builder.build());
        }
    }
}
