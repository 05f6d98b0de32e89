/*
 * Bottom share dialog for a run record. The constructor builds the Weibo, WeChat and in-app texts
 * from the record and hands them to a ShareHolder bound to this dialog's share buttons. It also
 * prepares two observables that produce the short and long share images and remember their paths.
 * ShareHolder waits on those observables before saving to the album or sharing to Weibo, and loads
 * a default icon before WeChat shares. The remaining buttons open a watermark picker or a record
 * card editor, or finish, and the host can later set betClassId, clear the cached paths or release
 * the holder's progress.
 */
package co.evterix.middleware.widget.dailog.run;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.image.ImageParam;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.domain.RunRecordData;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.app.widget.share.ShareActionHolder;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.solnolio.bean.SolnoLioDetailBean;
import co.evterix.track.bean.history.TrackRecordShare;

import com.google.gson.Gson;
import com.grouter.GRouter;
import com.ralrafen.Matisse;

import app.core.base.widget.BaseDialog;
import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.util2.UrlParamsBuilder;
import app.share.WeixinBasicShare;
import app.share.WeixinMomentShare;
import app.share.WeiboShare;
import app.share.ShareContent;
import app.share.PriradexRouteShare;
import app.network.service.RunApi;
import app.solnolio.api.SolnoLioApi;
import app.common.middleware.ui.dialog.image.LongImageFunction;
import app.common.middleware.ui.dialog.image.ShortImageFunction;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 分享弹窗
 */
public class RecordDetailShareDialog extends BaseDialog {
    /**
     * Request code for the watermark picker; the host activity matches it when the picker returns.
     */
    public static final int REQUEST_CODE_WATERMARK = 666;

    /**
     * Activity kept for the watermark picker, which starts from it.
     */
    public Activity activity;
    public RunRecord runRecord;
    public ShareActionHolder shareHolder;
    /**
     * Above zero, it adds a topic to the in-app share link, read at share time, and setBetClassId
     * also swaps the label text.
     */
    public int betClassId;

    public RunApi detailService;
    public SolnoLioApi domainService;

    private TrackRecordShare trackRecord;

    public String shortImagePath; // 短图
    public String longImagePath; // 加长图
    /**
     * Cold observables: each subscriber, from the album save or the Weibo click, reruns the image
     * step and refreshes the path fields.
     */
    public Observable<String> shortImageObservable;
    public Observable<String> longImageObservable;

    public String coverImagePath;
    /**
     * Shared progress view: the holder shows progress through it and the route share cancels it on
     * every outcome.
     */
    public ProgressToastView loadingDialog;

    public RecordDetailShareDialog(@NonNull Activity activity, RunRecord runRecord,
                                   Observable<String> saveShortImageObservale,
                                   Observable<String> saveLongImageObservale,
                                   TrackRecordShare trackRecordShare) {
        super(activity);
        this.activity = activity;
        trackRecord = trackRecordShare;
        // Content must be set before binding, since views are looked up in the window.
        setContentView(R.layout.dialog_mid_run_record_detail_share);
        ButterKnife.bind(this);
        setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.MidBottomDialogAnim);
        domainService = ApiFactory.create(SolnoLioApi.class);

        this.runRecord = runRecord;

        // Created before the holder so setProgressView receives it.
        loadingDialog = new DialogMessenger(activity);

        shareHolder = new ShareHolder(activity);
        shareHolder.setProgressView(loadingDialog);

        detailService = ApiFactory.create(RunApi.class);
        // Binds the holder's annotated views and clicks against this dialog's content.
        ButterKnife.bind(shareHolder, this);
        ButterKnife.bind(this);

        RunRecordData runRecordData = RunRecordData.getShareData(runRecord);

        String title = getString(R.string.record_share);
        // =============================微信分享标题===================
        String m2weixinTitle = "";
        String m2weixinTxt = "";
        String weiboTest = "";

        // A record with a source uses the source-specific texts; otherwise the WeChat title leads
        // with the distance.
        if (!TextUtils.isEmpty(runRecord.source)) {
            m2weixinTitle = getString(R.string.share2weixin_title_with_source, runRecord.source);
            m2weixinTxt = getString(R.string.share2weixin_content_with_source, runRecordData.kilos, runRecordData.time, runRecordData.pace, runRecordData.kilocalorie);
            weiboTest = getString(R.string.share_sina_topic) + getString(R.string.share2weibo_content_with_source, runRecord.source, runRecordData.kilos, runRecordData.time, runRecordData.url);
        } else {
            m2weixinTitle = getString(R.string.share2weixin_title, runRecordData.kilos);
            m2weixinTxt = getString(R.string.share2weixin_content, runRecordData.time, runRecordData.speed, runRecordData.pace, runRecordData.kilocalorie);
            weiboTest = getString(R.string.share_sina_topic) + getString(R.string.share2weibo_content, runRecordData.kilos, runRecordData.time, runRecordData.url);
        }

        // Copy configured for the record's last time replaces the WeChat title and the Weibo text,
        // with @distance becoming for example 5.2km; the WeChat body text stays as chosen above.
        String customText = NotifyParams.getInstance().getShareCopywriting(runRecord.getLasttime());
        if (customText != null) {
            m2weixinTitle = customText.replace("@distance", runRecordData.kilos + "km");
            weiboTest = m2weixinTitle + " " + runRecordData.url;
        }

        longImageObservable = createLongImageObservable(saveLongImageObservale);

        PriradexRouteShare routeShare = new PriradexRouteShare() {
            @Override
            public void share(Context context) {
                loadingDialog.updateProgressText("加载中...");

                // Looks up the domain for the record's post-run id off the main thread; the
                // loading view is cancelled on every outcome, and only a result opens the share
                // page.
                domainService.getByRun(RecordDetailShareDialog.this.runRecord.postRunId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SolnoLioDetailBean>() {
                            @Override
                            public void onCompleted() {
                                loadingDialog.cancel();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.cancel();
                            }

                            @Override
                            public void onNext(SolnoLioDetailBean bean) {
                                loadingDialog.cancel();
                                UrlParamsBuilder paramsBuilder = new UrlParamsBuilder();
                                paramsBuilder.add("fid", RecordDetailShareDialog.this.runRecord.fid);
                                // A null result still opens the page, just without domain
                                // parameters.
                                if (bean != null) {
                                    paramsBuilder.add("domainId", bean.getDomainId());
                                    paramsBuilder.add("domainName", bean.getName());
                                }
                                // betClassId is read now, so a value set after construction still
                                // applies.
                                if (betClassId > 0) {
                                    paramsBuilder.add("topic", "约定跑");
                                }
                                // Opens the in-app route with fid plus whatever domain and topic
                                // params were added.
                                GRouter.getInstance().startActivity(RecordDetailShareDialog.this.getContext(), "priradex://record_share_v3?" + paramsBuilder.build());
                            }
                        });
            }
        };

        // 分享类容
        WeiboShare weiboShare = new WeiboShare(weiboTest);
        // Created after weiboShare because each emitted short image path is also set on it.
        shortImageObservable = createShortImageObservable(saveShortImageObservale, weiboShare);

        WeixinBasicShare weixinBasicShare = new WeixinBasicShare(m2weixinTitle, m2weixinTxt, null, runRecordData.url);
        WeixinMomentShare momentShare = new WeixinMomentShare(m2weixinTitle, null, null, runRecordData.url);
        // The generic content share reuses the Weibo text and the record's link.
        ShareContent shareContent = new ShareContent(title, weiboTest, null, runRecordData.url);
        ShareDialogV2.Builder2 builder2 = new ShareDialogV2.Builder2()
                .setPriradexShare(routeShare)
                .setSinaShare(weiboShare)
                .setWechatFriendShare(weixinBasicShare)
                .setWechatMomentShare(momentShare)
                .withContentShare(shareContent);

        builder2.setContentType("跑步链接");
        showShareDialog(builder2);
    }

    // 记录加长图的图片存储路径
    private void setLongImagePath(String imagePath) {
        longImagePath = imagePath;
    }

    /**
     * 如果保存过加长图的话,直接使用
     */
    private Observable pickLongImage(Observable saveLongImageObservale, Integer flag) {
        // 已保存的文件存在时直接使用, 避免每次都重新保存一张到磁盘
        if (!TextUtils.isEmpty(longImagePath)) {
            File file = new File(longImagePath);
            if (file != null && file.exists()) {
                return Observable.just(longImagePath);
            }
        }
        // Reached with an empty path, after clearImagePaths, or when the file no longer exists.
        return saveLongImageObservale;
    }

    private Observable pickShortImage(Observable saveShortImageObservale, Integer flag) {
        // 已保存的文件存在时直接使用, 避免每次都重新保存一张到磁盘

        if (!TextUtils.isEmpty(shortImagePath)) {
            File file = new File(shortImagePath);
            if (file != null && file.exists()) {
                return Observable.just(shortImagePath);
            }
        }

        return saveShortImageObservale;
    }

    private Observable<String> createLongImageObservable(Observable<String> saveLongImageObservable) {
        return Observable.just(0)
                .flatMap(new LongImageFunction(this, saveLongImageObservable))
                .doOnNext(new rx.functions.Action1<String>() {
                    @Override
                    public void call(String imagePath) {
                        setLongImagePath(imagePath);
                    }
                });
    }

    private Observable<String> createShortImageObservable(Observable<String> saveShortImageObservale, final WeiboShare weiboShare) {
        return Observable.just(0).flatMap(new ShortImageFunction(this, saveShortImageObservale))
                .doOnNext(new rx.functions.Action1<String>() {
                    @Override
                    public void call(String imagePath) {
                        shortImagePath = imagePath;
                        // Keeps the Weibo share's image in step with the latest short image.
                        weiboShare.setImagePath(imagePath);
                    }
                });
    }

    /**
     * Share button handler that holds each action until the images or icon it needs are ready,
     * then runs the base behavior.
     */
    public class ShareHolder extends ShareActionHolder {
        public String iconPath;

        public ShareHolder(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onSave2Album(View view) {
            // concat saves the short image before subscribing to the long one, and toList emits
            // once both complete, so onNext sees both path fields filled by the doOnNext steps.
            Observable.concat(shortImageObservable, longImageObservable)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<String>>() {
                        @Override
                        public void onNext(List<String> imagePaths) {
                            // The base save behavior runs first, then the image page opens with
                            // both labelled paths.
                            ShareHolder.super.onSave2Album(view);

                            ImageParam shortImageParam = new ImageParam(R.string.share_short_picture, shortImagePath);
                            ImageParam longImageParam = new ImageParam(R.string.share_long_picture, longImagePath);
                            UrlParamsBuilder urlParams = new UrlParamsBuilder();
                            // Both images go as one JSON list, short first, each with its label
                            // string.
                            urlParams.addJson("images_json", Arrays.asList(shortImageParam, longImageParam));
                            GRouter.getInstance().startActivity(view.getContext(), "priradex://share_images?" + urlParams.build());
                        }
                    });
        }

        @Override
        public void onSinaWeiboClick() {
            // Weibo sharing waits until the short image path is on weiboShare.
            shortImageObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<String>() {
                        @Override
                        public void onNext(String imagePath) {
                            ShareHolder.super.onSinaWeiboClick();
                        }
                    });
        }

        @Override
        public void onWechatFriendClkick() {
            // 还没有图标时, 加载默认的icon
            if (TextUtils.isEmpty(iconPath)) {
                // runType 1 picks the outdoor icon and any other value the indoor one; the result
                // is cached in iconPath so later taps reuse it.
                iconPath = resourceToBase64(1 == runRecord.runType? R.drawable.ico_mid_outdoor_run_icon_144:R.drawable.ico_mid_indoor_run_icon_144);
                // Both WeChat targets get the icon, so whichever is tapped first serves the other
                // too.
                builder.getWechatMomentShare().setImage(iconPath);
                builder.getWechatFriendShare().setImage(iconPath);
            }
            super.onWechatFriendClkick();
        }

        @Override
        public void onWechatMoment() {
            // 还没有图标时, 加载默认的icon
            if (TextUtils.isEmpty(iconPath)) {
                iconPath = resourceToBase64(1 == runRecord.runType? R.drawable.ico_mid_outdoor_run_icon_144:R.drawable.ico_mid_indoor_run_icon_144);
                builder.getWechatMomentShare().setImage(iconPath);
                builder.getWechatFriendShare().setImage(iconPath);
            }
            super.onWechatMoment();
        }
    }

    @BindView(R2.id.tv_priradex)
    public TextView tv_priradex;

    @OnClick(R2.id.rl_watermark)
    public void onWatermark(View view) {
        // Opens a single-image picker, videos excluded, carrying the run record; the result comes
        // back under REQUEST_CODE_WATERMARK.
        Matisse.from(activity)
                .choose()
                .isEnableVideo(false)
                .maxSelectable(1)
                .runRecord(runRecord)
                .forResult(REQUEST_CODE_WATERMARK);
    }

    @OnClick(R2.id.rl_card)
    public void onCard(View view) {
        try {
            Gson gson = new Gson();
            // The track share data travels as JSON in the link's query along with fid; any failure
            // is printed and the dialog stays open.
            String trackJson = gson.toJson(trackRecord);

            UrlParamsBuilder paramsBuilder = new UrlParamsBuilder();
            paramsBuilder.add("fid",runRecord.getFid());
            paramsBuilder.add("track_json", trackJson);

            GRouter.getInstance().startActivity(view.getContext(),"priradex://edit_record_card" + "?" + paramsBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.btn_finish)
    public void onFinish(View view) {
        new AnalyticsManager.Builder().buildTrack("跑步详情页-分享类型-完成");

        dismiss();
    }

    /**
     * Decodes the drawable to a bitmap and returns whatever saveAsJpeg gives back, which the
     * WeChat shares take as their image.
     */
    public String resourceToBase64(@DrawableRes int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        return ImageUtilsV2.saveAsJpeg(bitmap);
    }

    /**
     * Only dismisses the holder's progress view; the dialog itself stays.
     */
    public void releaseShareHolder() {
        if (shareHolder != null) {
            shareHolder.dismissProgress();
        }
    }

    public void clearImagePaths() {
        // 清除图片路径
        shortImagePath = "";
        longImagePath = "";
    }

    /**
     * Returns the short image path as a one-item observable when its file still exists, else the
     * given save observable.
     */
    public Observable getShortImage(Observable saveShortImageObservale, Integer flag) {
        return pickShortImage(saveShortImageObservale, flag);
    }

    /**
     * Same as getShortImage, for the long image.
     */
    public Observable getLongImage(Observable saveProdrssengthImageObservale, Integer flag) {
        return pickLongImage(saveProdrssengthImageObservale, flag);
    }

    public void showShareDialog(ShareDialogV2.Builder2 builder2) {
        shareHolder.setBuilder(builder2);
    }

    public void setBetClassId(int betClassId) {
        this.betClassId = betClassId;
        // Zero or less leaves the label unchanged; tv_priradex is bound in the constructor, so
        // this works any time after it.
        if (betClassId > 0) {
            tv_priradex.setText(R.string.mid_run_share_bet_checkin);
        }
    }

    public void setCoverImagePath(String coverImgWithMapPath) {
        coverImagePath = coverImgWithMapPath;
    }
}
