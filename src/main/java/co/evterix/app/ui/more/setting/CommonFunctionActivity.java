/*
 * Runs the common-function settings page: language choice, the personalization entry, log upload,
 * watch sync reset and cache clearing. onCreate fills the language label from PreferenceStore and
 * shows a counting placeholder for the cache size. Each onResume recomputes that size on an io
 * thread and writes the formatted value on the main thread. Clicks routed by the view binding
 * reach onViewClicked, which opens screens or shows confirmation dialogs; confirming the clear
 * dialog runs runClearCache. buildCacheFiles is the shared list of directories that both sizing
 * and clearing walk.
 */
package co.evterix.app.ui.more.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.more.LanguageChoiceActivity;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.ui.BasePresenterActivity;
import co.evterix.app.ui.more.priradexPersonalization.PriraDexPersonalizationActivity;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.privacy.FuncPrivacyHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import advert.manager.AdvertLoader;
import feed.cache.FeedDAO;
import app.cache.PushCache;
import app.commonfunction.CommonFunctionSubscriber;
import app.rx.SimpleSubscriber;
import app.util2.AppConfig;
import app.util2.AppContext;
import app.module.main.util.DirHelper;
import app.util2.ImageLoader;
import app.util2.LaunchHelper;
import app.util2.LogUploader;
import app.util2.Logger;
import app.util2.PreferenceStore;
import app.watch.sync.SyncErrorCodes;
import app.cache.prefs.CalendarPrefs;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CommonFunctionActivity extends BasePresenterActivity{

    /**
     * Set to true in the user preferences whenever the personalization row is tapped.
     */
    private static final String PRIRADEX_PERSONALIZATION_USED_STATUS = "priradex_personalization_used_statu";

    @BindView(R.id.tv_setting_language)
    public TextView tvSettingLanguage;

    @BindView(R.id.tv_setting_priradex_personalization)
    public TextView tvSettingPriradexPersonalization;

    @BindView(R.id.tv_setting_priradex_personalization_new_tips)
    public TextView tvSettingPriradexPersonalizationNewTips;

    @BindView(R.id.img_setting_clear)
    public ImageView imgSettingClear;

    @BindView(R.id.tv_setting_clear_data)
    public TextView tvSettingClearData;

    //微信
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_function);
        ButterKnife.bind(this);

        setTitle(R.string.function_page);

        // Created with a null app id; in this class the instance is read only by isWxAppInstalled.
        wxApi = WXAPIFactory.createWXAPI(this, null);

        // Shows the stored "language" preference, falling back to the follow_system string when
        // nothing is stored.
        tvSettingLanguage.setText(PreferenceStore.getDefault().getString("language", LaunchHelper.getString(R.string.follow_system)));

        // 描述文字
        this.tvSettingClearData.setText(R.string.counting);
    }

    /**
     * R.id.btn_setting_log：上传日志
     * R.id.layout_setting_language_r 语言
     * layout_setting_priradex_personalization_r 乐跑个性化
     * R.id.layout_setting_clear 清除缓存
     */
    @OnClick({R.id.btn_setting_log
            ,R.id.layout_setting_language_r
            ,R.id.layout_setting_priradex_personalization_r
            ,R.id.layout_setting_clear
            ,R.id.btn_reset_watch_upload_data})
    public void onViewClicked(View view) {
        // Log upload and watch data reset return early when VisitorCheckHelper.checkVisitorLogin
        // returns true. The reset also requires FuncPrivacyHelper.checkFuncPrivacyDialog to pass
        // for "func_other" before its confirm dialog appears.
        switch (view.getId()) {
            case R.id.btn_setting_log:
                if(VisitorCheckHelper.checkVisitorLogin(this)) return;
                new MyMaterialDialog.Builder(getContext()).title(R.string.commit_log).content(R.string.upload_log).positiveText(R.string.ok).negativeText(R.string.cancel)
                        .callback(new MyMaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        LogUploader.uploadCurrentLog(CommonFunctionActivity.this, true,null);
                    }
                }).show();

                break;
            case R.id.layout_setting_language_r:
                startActivity(new Intent(this, LanguageChoiceActivity.class));
                break;
            case R.id.layout_setting_priradex_personalization_r:
                startActivity(new Intent(this, PriraDexPersonalizationActivity.class));


                // The flag is written right after starting the screen, on every tap and not only
                // the first.
                PreferenceStore.getUserPrefs().putBoolean(PRIRADEX_PERSONALIZATION_USED_STATUS, true);
                break;
            case R.id.layout_setting_clear:
                new MyMaterialDialog.Builder(getContext()).title(R.string.tips).content(R.string.is_delete_cache)
                        .positiveText(R.string.ok).negativeText(R.string.cancel)
                        .callback(new MyMaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                runClearCache();
                            }
                        }).show();
                break;
            case R.id.btn_reset_watch_upload_data:
                if(VisitorCheckHelper.checkVisitorLogin(this)) return;

                if (!FuncPrivacyHelper.checkFuncPrivacyDialog(this, "func_other")) {
                    return;
                }

                new MyMaterialDialog.Builder(this)
                        .title(R.string.tips)
                        .content(R.string.syncing_data_to_smartwatch)
                        .positiveText(R.string.syncing_data_to_fix)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                new SyncErrorCodes().clear();
                            }
                        })
                        .show();
                break;
        }
    }


    /**
     * 清缓存观察者
     */
    private void runClearCache() {
        // The work runs on an io thread and is observed on the main thread. Both onError and
        // onCompleted dismiss the progress dialog shown here, so it is closed on either outcome.
        // No values are emitted, so onNext stays empty.
        showProgressDialog(R.string.deleting_cache, false);
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) {
                // Clears in this order: the image disk cache, feed records, old pushes, and the
                // calendar last-update time reset to 0. It then deletes each entry from
                // buildCacheFiles, the same set the size is computed over.
                ImageLoader.getInstance().clearDiskCache();

                FeedDAO cls = new FeedDAO();
                cls.clearAll();

                new PushCache().clearOldPush();


                new CalendarPrefs().setLastUpdateRecordsTime(0);

                //清除各个制定夹
                for (File f : buildCacheFiles()) {
                    AppConfig.deleteFile(f);
                }
                Logger.write("清除缓存！！！！！\n");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        // Writes "0K" directly rather than measuring again; the next onResume
                        // recomputes the real size.
                        tvSettingClearData.setText("0K");

                    }
                });
    }

    /*
         * 算缓存大小方法
         */
    private void calculateCacheSize() {
        // The size comes from a CommonFunctionSubscriber built with this activity. Only onNext is
        // overridden, so the label changes only when a value arrives and otherwise keeps the
        // counting text.
        Observable.create(new CommonFunctionSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long value) {
                        // intValue narrows the long total to the int byte count that
                        // formatCacheSize takes.
                        tvSettingClearData.setText(formatCacheSize(value.intValue()));
                    }
                });
    }

    /**
     * Five locations: the data dir, cache dir, temp dir, ad dir and the private "libs" app dir. A
     * location added here is both counted in the size and deleted by runClearCache.
     */
    private List<File> buildCacheFiles() {
        List<File> list = new ArrayList<>();
        list.add(new File(DirHelper.getDataDirPath()));
        list.add(new File(AppConfig.getCacheDirPath()));
        list.add(new File(AppConfig.getTempDirPath()));
        list.add(new File(AdvertLoader.getAdDir()));
        list.add(AppContext.getContext().getDir("libs", Context.MODE_PRIVATE));
        return list;
    }

    private boolean isWxAppInstalled() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * Sums AppConfig.getFileSize over buildCacheFiles, then emits the total once and completes.
     * Any exception skips both and is passed to the emitter as onError, so a partial size is never
     * emitted.
     */
    public void computeCacheSizeSafely(ObservableEmitter<Long> emitter) {
        try {
            long size = 0;
            for (File f : buildCacheFiles()) {
                size += AppConfig.getFileSize(f);
            }
            emitter.onNext(size);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private void refreshCacheSize() {
        calculateCacheSize();
    }

    public String formatCacheSize(int cacheSize) {
        // Below 1 MiB the result is whole kilobytes, truncated: 1500 bytes gives "1K" and 900
        // gives "0K". From 1,048,576 up it is megabytes to one decimal, so 3,670,016 gives "3.5M".
        // String.format uses the default locale, so the decimal separator can be a comma.
        return cacheSize < 1024 * 1024 ? String.format("%dK", cacheSize / 1024) : String.format("%.1fM", cacheSize / (1024 * 1024d));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputing here refreshes the label each time the page returns to the foreground, for
        // example after coming back from the language or personalization screens.
        refreshCacheSize();
    }

}
