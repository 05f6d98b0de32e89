/*
 * Uploads app log files in answer to command messages or user requests. A message of type log
 * either names a date, which sends the matching dated log from external storage, or names none,
 * which sends the current FileLogger file. For the current file, it writes diagnostic text through
 * Logger and requests a flush. On an io thread it then appends backup data to the file and uploads
 * it, and reports the outcome on the main thread through a progress view.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import co.evterix.app.R;
import co.evterix.app.db.MyInfo;

import app.progress.DialogMessenger;
import app.progress.NoOpProgressView;
import app.progress.ProgressToastView;

import app.subscriber.ProgressSubscriber;
import running.service.RunRecordManagerImpl;
import app.upload.UpyunBucket;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LogUploader {
    public static void handleLogMessage(JSONObject msg) {
        // Messages of any other type are ignored.
        if ("log".equals(msg.optString("type"))) {
            String date = msg.optString("date");
            if (!TextUtils.isEmpty(date)) {
                uploadLogByDate(date);
            } else {
                uploadCurrentLog(AppContext.getContext(), false, null);
            }
        }
    }


    public static void uploadLogByDate(String date) {
        String logDir = Environment.getExternalStorageDirectory().getPath() + "/linked-paceapp/xlog";
        // The date string is used as given, with no format check, so the file name is LOGSAMPLE_
        // plus that text.
        String filePath = logDir + "/LOGSAMPLE_" + date + ".xlog";
        File logFile = new File(filePath);
        if (!logFile.exists()) {
            Logger.logWithValue("文件不存在",filePath);
            return;
        }
        // The remote name joins the current user's uid and the same date.
        String remoteDir = "/linked-runner-file/Android_Log_Run/" + MyInfo.getMyUid() + "_" + date + ".xlog";
        UpyunBucket.getFileInstance()
                .upload(logFile, remoteDir)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Logger.log("上传跑步本地日志成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("上传跑步本地日志失败");
                    }

                    // Only completion or error is logged; the returned URL is not used.
                    @Override
                    public void onNext(String mapUrl) {

                    }
                });
    }

    public static void uploadCurrentLog(final Context context, final boolean needDialog, Consumer<String> observer){
        // Requires FileLogger.initLogFile to have set a file first.
        final String logFile = FileLogger.getLogFilePath();

        Logger.log("运行时详细日志：");
        Logger.log(RunRecordManagerImpl.getInstance(context).getLoggerString());

        // This only queues the flush on the background executor; it does not wait for it.
        FileLogger.getInstance().flushToFile();

        SimpleDateFormat f = DateFormatter.getDateFormat("yyyyMMdd_HH:mm:ss");
        String timestamp = f.format(new Date());
        // The version name loses its dots, e.g. 5.2.1 becomes 521, giving
        // log_v521_<time>_<uid>.txt.
        final String filename = String.format("log_v%s_%s_%s.txt", SystemUtils.getVersionName().replace(".", ""), timestamp, MyInfo.getInstance().getUid());
        SimpleDateFormat format = DateFormatter.getDateFormat("yyyy-MM");
        String path = format.format(new Date());
        // Uploads are grouped into one folder per year and month.
        final String remotePath = "/linked-runner-file/Android_Log/" + path + "/" + filename;
        final ProgressToastView dialog;
        // Only an Activity context gets a DialogMessenger; any other gets NoOpProgressView, so
        // dialog is never null below.
        if (context instanceof Activity) {
            dialog = new DialogMessenger(context);
        } else {
            dialog = new NoOpProgressView();
        }
        if (needDialog) {
            dialog.showProgressRes(R.string.uploading_log);
        }
        // subscribeOn below runs this on Schedulers.io, keeping the file append off the main
        // thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String name = Thread.currentThread().getName()+"--append";
                File logF = new File(logFile);
                // The stored backup data goes into the log file itself, in UTF-8, before the
                // upload.
                FilesKt.appendText(logF, "跑步数据备份backup:" + PreferenceStore.getBackupData(), Charsets.UTF_8);
                subscriber.onNext(logF.getAbsolutePath());
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String absolutePath) {
                String name = Thread.currentThread().getName()+"--flatMap";
                // flatMap chains the upload onto the emitted path; its emissions reach onNext on
                // the main thread.
                return UpyunBucket.getFileInstance().upload(new File(absolutePath), remotePath);
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ProgressSubscriber<String>(dialog, true) {
                // The superclass handler runs first; then a failure toast is shown, the dialog
                // closed and the failure logged.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    dialog.showToast("上传本地日志失败");
                    dialog.cancel();
                    Logger.log("上传本地日志失败");
                }

                @Override
                public void onNext(String s) {
                    dialog.showMessageRes(R.string.upload_log_success);
                    Logger.log("上传本地日志成功");
                    dialog.cancel();
                }
            });
    }
}
