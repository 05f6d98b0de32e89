/*
 * Decides whether to offer a newer beta build of the app and then either shows an install dialog
 * or, on the beta channel, fetches and installs the package itself. checkUpdate is the entry
 * point: it takes the beta task from the dynamic config into betaTask, which downloadOrInstall,
 * installApk and hasInvite then read, so those assume a task has already been loaded. A refusal is
 * kept both in a field and in shared preferences, and the beta channel ignores it. Downloads go
 * over Wi‑Fi into the offline store, and installApk checks package name, signatures and version
 * code before it hands the file to InstallAppActivity.
 */
package co.evterix.app.beta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import co.evterix.app.component.tinker.DynamicConfigHelper;
import co.evterix.app.db.MyInfo;
import co.evterix.app.preferences.MySharedPreferences;
import co.evterix.app.ui.tool.InstallAppActivity;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.core.base.common.config.OfflineStoreManager;
import app.download.DownloadHelper;
import app.util2.NetworkUtils;
import app.util2.SystemUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;

import rx.Subscriber;

public class BetaHelper {

    /**
     * Shared instance built lazily by getInstance with double-checked locking; volatile makes a
     * fully constructed object visible to other threads.
     */
    private static volatile BetaHelper instance;

    private BetaTask betaTask;

    /**
     * In-memory copy of the persisted refusal, loaded in the constructor and written only through
     * setRefused.
     */
    private boolean refused = false;

    private int localVersionCode;

    private String localVersionName;

    /**
     * Static and false until setAppChannel is called; true only for the exact, case-sensitive
     * string "beta".
     */
    private static boolean isBetaChannel;

    public static BetaHelper getInstance() {
        if (instance == null) {
            synchronized (BetaHelper.class) {
                if (instance == null) {
                    instance = new BetaHelper();
                }
            }
        }

        return instance;
    }

    public static void setAppChannel(String appChannel) {
        // A null channel throws NullPointerException here.
        isBetaChannel = appChannel.equals("beta");
    }

    /**
     * Users on the beta channel are never treated as having refused, so their offers keep coming
     * back.
     */
    private boolean isRefused() {
        if (isBetaChannel) {
            return false;
        }

        return refused;
    }

    /**
     * Stops a second download from starting while one is running; both download callbacks reset
     * it.
     */
    private boolean isDownloading;

    public BetaHelper() {
        refused = MySharedPreferences.getInstance().isBetaRefused();
        localVersionCode = SystemUtils.getVersionCode();
        localVersionName = SystemUtils.getVersionName();
    }

    /**
     * The dialog is neither cancelable nor auto-dismissed, so "安装" opens the download URL and
     * leaves the dialog up, and only "拒绝" closes it.
     */
    private void showUpdateDialog(final Activity activity) {

        MaterialDialog.Builder builder = new MyMaterialDialog.Builder(activity)
                .title(betaTask.getName())
                .content(betaTask.changelog)
                .positiveText("安装")
                .cancelable(false)
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Uri uri = Uri.parse(betaTask.download_url);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(it);
                        setRefused(false);
                    }
                });
        builder.negativeText("拒绝")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        setRefused(true);
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Nothing happens unless the archive exists, parses, has this app's package name and the same
     * signature set, and is not older than the installed build. A wrong package or signature
     * deletes the file. For example, installed code 120 with archive code 119 keeps the file but
     * starts nothing.
     */
    private void installApk(final Context context, final File file) {
        if (!file.exists()) {
            return;
        }

        PackageInfo pkgInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        if (pkgInfo == null) {
            return;
        }
        String packageName = pkgInfo.packageName;
        if (!context.getPackageName().equals(packageName) || !hasSameSignatures(context, pkgInfo)) {
            file.delete();
            return;
        }
        int versionCode = SystemUtils.getVersionCode();

        if (pkgInfo.versionCode >= versionCode) {
            Intent serviceIntent = new Intent(context, InstallAppActivity.class);
            serviceIntent.putExtra(BetaTask.class.getSimpleName(), betaTask);
            serviceIntent.putExtra("path", file.getAbsolutePath());
            // NEW_TASK is needed because the context passed in may not be an Activity.
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(serviceIntent);
        }
    }

    /**
     * Signatures are compared as sets, so their order does not matter. A missing or empty array on
     * either side, or a lookup failure, gives false.
     */
    private static boolean hasSameSignatures(Context context, PackageInfo archiveInfo) {
        try {
            PackageInfo own = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] ownSignatures = own.signatures;
            Signature[] archiveSignatures = archiveInfo.signatures;
            if (ownSignatures == null || ownSignatures.length == 0
                    || archiveSignatures == null || archiveSignatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(ownSignatures)).equals(new HashSet<>(Arrays.asList(archiveSignatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void checkUpdate(final Activity activity, boolean isHandleClick) {
        // Visitors get no automatic check, but a check the user triggers still runs.
        if (isHandleClick == false && MyInfo.isVisitor()) {
            return;
        }

        DynamicConfigHelper.DynamicConfig dynamicConfig = DynamicConfigHelper.getInstance(activity).getConfig();
        if (dynamicConfig != null) {
            // A null config keeps whatever task an earlier call loaded.
            betaTask = dynamicConfig.betaTask;
        }

        if (betaTask == null) {
            return;
        }

        //相同版本号不处理
        if (localVersionName.equals(betaTask.getVersion_name())) {
            if (isHandleClick) {
                Toast.makeText(activity, "没有新的公测版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (betaTask.version_code < localVersionCode) {
            if (isHandleClick) {
                Toast.makeText(activity, "没有新的公测版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // && binds tighter than ||, so a user-triggered check always proceeds, and an automatic
        // one needs a non-zero invite and no refusal.
        if (isHandleClick || betaTask.invite != 0 && !isRefused()) {
            if (isBetaChannel) {
                // downloadOrInstall returns false only without Wi‑Fi and without a matching cached
                // package, and the dialog is then shown as a fallback.
                if (downloadOrInstall(activity)) {
                    return;
                }
            }
            // Posting to the UI thread lets callers on any thread run checkUpdate before the
            // dialog is built.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUpdateDialog(activity);
                }
            });
        }

    }

    /**
     * Returns true when it installs a cached package whose version name matches the task, or when
     * a download is under way or starts. A cached file with another version name is deleted first.
     * Without Wi‑Fi it returns false. betaTask must be non-null.
     */
    public boolean downloadOrInstall(final Context context) {
        final File apkFile = OfflineStoreManager.getInstance().getStore().getFile("beta_priradex.apk");

        if (apkFile.exists()) {
            PackageInfo pkgInfo = context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            String packageName = pkgInfo != null ? pkgInfo.packageName : null;
            if (pkgInfo != null && betaTask.version_name.equals(pkgInfo.versionName)) {
                installApk(context, apkFile);
                return true;
            } else {
                apkFile.delete();
            }
        }

        if (!NetworkUtils.isWifi(context)) {
            return false;
        }

        if (!isDownloading) {
            isDownloading = true;
            // Runs on the io scheduler, with callbacks on the main thread. Progress is ignored,
            // and only completion leads to an install.
            DownloadHelper.downloadWithProgress(betaTask.download_url, apkFile, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DownloadHelper.ProgressInfo>() {
                        @Override
                        public void onCompleted() {
                            isDownloading = false;
                            installApk(context, apkFile);
                        }

                        @Override
                        public void onError(Throwable e) {
                            isDownloading = false;
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(DownloadHelper.ProgressInfo integerIntegerProgressInfo) {

                        }
                    });
        }

        return true;
    }


    /**
     * Only an invite of exactly 1 counts here, while checkUpdate accepts any non-zero invite.
     */
    public boolean hasInvite() {
        if (betaTask == null) {
            return false;
        }
        return betaTask.invite == 1;
    }


    public void setRefused(boolean refused) {
        this.refused = refused;
        // Persisting the choice lets it survive a restart, because the constructor reads it back.
        MySharedPreferences.getInstance().setBetaRefused(refused);
    }

    /**
     * Serializable so installApk can pass it to InstallAppActivity as an Intent extra keyed by its
     * simple class name.
     */
    public static class BetaTask implements Serializable {

        private String task_id;
        private String name;
        private String version_name;
        private int version_code;
        private String changelog;
        private String download_url;

        private int invite;//是否有邀请


        public String getChangelog() {
            return changelog;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getInvite() {
            return invite;
        }

        public String getName() {
            return name;
        }

        public String getTask_id() {
            return task_id;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setChangelog(String changelog) {
            this.changelog = changelog;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setInvite(int invite) {
            this.invite = invite;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }
    }
}
