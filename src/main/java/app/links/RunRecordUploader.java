/*
 * Uploads the logged-in user's locally stored run records to the server, one at a time, blocking
 * the calling thread. uploadPending serializes callers on a lock, uploadRecords loops and
 * aggregates the results, and uploadRecord sends one record and reconciles the local copy with the
 * server's reply. When at least one upload succeeded, RunFinishHelper's post-run follow-ups start.
 * A static UploadListener is told about each record the server gave a new fid.
 */
package app.links;

import android.app.Activity;
import android.content.Context;

import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.exception.MyException;
import co.evterix.app.util.RxJavaPluginUtils;

import com.grouter.GComponentCenter;

import app.core.LoginUserHolder;
import app.api.remote.RunRecordRemote;
import app.util2.Logger;
import app.util2.ServerConfig;
import app.cache.RunRecordDao;
import app.runner.main.event.RunRecordUploadedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;

public class RunRecordUploader {
    private static final String TAG = "RunRecordUploader";
    /**
     * Static, so the listener set through any instance is the one every upload notifies; while it
     * is null, no one is told.
     */
    private static UploadListener uploadListener;

    public interface UploadListener {
        void onRecordUploaded(RunRecord record);
    }

    public static UploadListener getUploadListener() {
        return uploadListener;
    }

    private void notifyRunFinish(Context context) {
        if (context instanceof Activity) {
            RunFinishHelper.getInstance().onRunFinish((Activity) context);
        } else {
            RunFinishHelper.getInstance().finishRunTasks();
        }
    }

    /**
     * Uploads each record of the current uid, keeps going past failures and remembers only the
     * last exception. Follow-ups run if anything succeeded, then that exception is rethrown. For
     * example, with three records where two succeed and one fails, the run-finish tasks start and
     * the caller gets the exception instead of 2.
     */
    private int uploadRecords(Context context, List<RunRecord> records) throws Exception {
        int size = records.size();
        if (size == 0)
            return 0;

        int count = 0;
        Exception ex = null;
        for (RunRecord rr : records) {
            if (rr.getUid() != LoginUserHolder.getInstance().getUid())
                continue;
            try {
                uploadRecord(rr);
                ++count;
            } catch (Exception e) {
                ex = e;
            }
        }

        if (count > 0)
            notifyRunFinish(context);

        if (ex != null)
            throw ex;

        return count;
    }

    private static void uploadRecord(final RunRecord rr) throws Exception {
        // A record of another uid is skipped without an exception; the caller leaves such
        // records out of its count.
        if (rr.getUid() != LoginUserHolder.getInstance().getUid())
            return;

        final int fid = rr.getFid();
        RunRecordRemote remote = new RunRecordRemote(MyInfo.getInstance(), null);
        remote.setTestServer(ServerConfig.getInstance().isTestServer());

        // One-element arrays let the anonymous subscriber hand back a status and a message; ret[0]
        // == 1 means success, which includes a duplicate upload.
        final int ret[] = new int[1];
        final String msg[] = new String[1];

        final RunRecordDao recordDao = GComponentCenter.RecordDataServiceImpl();
        remote.saveRecord(rr).toBlocking().subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                MyException e = MyException.getException(throwable);
                Logger.info(String.format("离线-提交的记录-onFailed：ret:%s,msg:%s", e.getStatusCode(), e.getMessage()));

                // Status 1 is treated as a duplicate upload: the local copy is deleted and the
                // call counts as a success.
                if (e.getStatusCode() == 1) {
                    Logger.info("删除记录-离线-提交的记录-跑步记录重复上传");
                    recordDao.deleteById(fid);
                    ret[0] = 1;
                    RxJavaPluginUtils.handleError(new Throwable("跑步记录重复上传"));
                } else {
                    ret[0] = e.getStatusCode();
                    msg[0] = e.getMessage();
                }
            }

            @Override
            public void onNext(JSONObject json) {
                EventBus.getDefault().post(new RunRecordUploadedEvent());

                Logger.info("离线-记录上传成功后：" + json.toString());
                ret[0] = 1;
                int recvFid = json.optInt("fid");
                // Only a positive server fid replaces the local row; otherwise the upload still
                // counts as a success and the local record stays untouched.
                if (recvFid > 0) {
                    Logger.info("删除记录-离线-记录上传成功后");
                    // The row is deleted under the old local fid before the record is updated with
                    // the server's fid and fields.
                    recordDao.deleteById(fid);
                    rr.setFid(recvFid);
                    rr.setLasttime(json.optInt("lasttime"));
                    rr.setUrl(json.optString("weixinurl"));
                    rr.setIs_fraud(json.optInt("fraud"));
                    rr.setPostRunId(json.optInt("postRunId"));
                    recordDao.update(rr);
                    if (null != getUploadListener()) {
                        getUploadListener().onRecordUploaded(rr);
                    }
                }
            }
        });
        if (ret[0] != 1) {
            throw new Exception(msg[0]);
        }
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public int uploadPending(final Context context) throws Exception {
        // The lock is the TAG string constant, held for the whole pass of reading and uploading.
        synchronized (TAG) { // 确保只有一个线程在访问服务器上传数据
            List<RunRecord> records = GComponentCenter.RecordDataServiceImpl().observeAll().toBlocking().first();
            return uploadRecords(context, records);
        }
    }
}
