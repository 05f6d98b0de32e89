/*
 * Adds a run-history entry to the chat extension menu. A click stores the RongExtension and opens
 * the record history screen for a result. When that screen returns OK with a data URI, the URI is
 * posted to a background HandlerThread. There a RunRecord is built from the URI's query parameters
 * and sent as a rich-content message into the stored conversation. onClick must therefore run
 * before onActivityResult.
 */
package app.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.fragment.app.Fragment;

import app.im.RongCloudManager;
import co.evterix.app.domain.RunRecord;
import co.evterix.im.R;

import com.grouter.GActivityCenter;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

public class RecordHistoryPlugin implements IPluginModule {
    private RongExtension extension;
    /**
     * Passed to startForResult. onActivityResult never compares it, only the result code.
     */
    private int requestCode = 788;

    public HandlerThread workerThread;
    public Handler handler;

    /**
     * Each instance starts its own HandlerThread. handler posts onto that looper, so parsing and
     * sending stay off the main thread.
     */
    public RecordHistoryPlugin() {
        workerThread = new HandlerThread("RongDemo");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    public class RecordHistoryTask implements Runnable {
        public Uri uri;

        public RecordHistoryTask(Uri uri) {
            this.uri = uri;
        }

        public void run() {
            // All five parameters must be present integer strings. Integer.valueOf throws
            // NumberFormatException on null or non-numeric text, for example meter=5000 parses but
            // meter=5.2 fails.
            String fid = uri.getQueryParameter("fid");
            String meter = uri.getQueryParameter("meter");
            String second = uri.getQueryParameter("second");
            String daka = uri.getQueryParameter("daka");
            String postRunId = uri.getQueryParameter("postRunId");
            RunRecord runRecord = new RunRecord();
            runRecord.setFid(Integer.valueOf(fid));
            runRecord.setMeter(Integer.valueOf(meter));
            runRecord.setSecond(Integer.valueOf(second));
            runRecord.setDaka(Integer.valueOf(daka));
            runRecord.setPostRunId(Integer.valueOf(postRunId));
            RichContentMessage message = RongCloudManager.createRunRecordMessage(runRecord);
            if (RongIM.getInstance() != null) {
                // Targets the conversation type and id of the extension saved by the latest
                // onClick. The send result is not acted on.
                RongIM.getInstance().sendMessage(extension.getConversationType(), extension.getTargetId(), message, null, null, new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        String content = "onSuccess--" + message;

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        String content = "onError--" + errorCode;

                    }
                });
            }
        }
    }

    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ic_record);
    }

    public String obtainTitle(Context context) {
        return context.getString(R.string.record_history);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other code, including cancel, is ignored. data must be
        // non-null on OK.
        switch (resultCode) {
            case -1:
                handler.post(new RecordHistoryTask(data.getData()));
                break;
            default:
                break;
        }
    }

    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // Kept for the worker task. A later click overwrites it, so a queued task sends to the
        // conversation clicked most recently.
        this.extension = extension;
        GActivityCenter.RecordHistoryActivity().startForResult(currentFragment, requestCode);
    }
}
