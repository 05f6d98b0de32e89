/*
 * Adds a visiting-card entry to the chat extension menu. A click stores the RongExtension and
 * launches SearchFollowedFriendActivity as a pick action through the extension. When that returns
 * OK with a data URI, a background HandlerThread builds a User from the URI's query parameters. It
 * then sends that user as a rich-content card message into the stored conversation. onClick has to
 * precede onActivityResult for the extension to be set.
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
import co.evterix.app.bean.User;
import co.evterix.im.R;
import co.evterix.user.activity.SearchFollowedFriendActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

public class VisitingCardPlugin implements IPluginModule {
    private RongExtension extension;
    /**
     * Given to startActivityForPluginResult; onActivityResult ignores it and only checks the
     * result code.
     */
    private int requestCode = 20;

    public HandlerThread workerThread;
    public Handler handler;

    /**
     * One HandlerThread per instance; tasks posted through handler build and send the card off the
     * main thread.
     */
    public VisitingCardPlugin() {
        workerThread = new HandlerThread("RongDemo");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    public class VisitingCardTask implements Runnable {
        public Uri uri;

        public VisitingCardTask(Uri uri) {
            this.uri = uri;
        }

        public void run() {
            // Only userId is parsed. It must be present and an integer string, because
            // Integer.valueOf throws NumberFormatException otherwise. userName and faceurl are
            // copied as-is and may be null.
            String userId = uri.getQueryParameter("userId");
            String userName = uri.getQueryParameter("userName");
            String faceurl = uri.getQueryParameter("faceurl");
            User user = new User();
            user.setUid(Integer.valueOf(userId));
            user.setNick(userName);
            user.setFaceurl(faceurl);
            RichContentMessage visitingCardMessage = RongCloudManager.createVisitingCardMessage(user);
            if (RongIM.getInstance() != null) {
                // Sends into the conversation of the extension saved by the latest onClick; send
                // outcomes are not acted on.
                RongIM.getInstance().sendMessage(extension.getConversationType(), extension.getTargetId(), visitingCardMessage, null, null, new IRongCallback.ISendMessageCallback() {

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
        return context.getResources().getDrawable(R.drawable.rc_ic_user_card);
    }

    public String obtainTitle(Context context) {
        return context.getString(R.string.visiting_card);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; other codes are ignored, and data must be non-null on OK.
        switch (resultCode) {
            case -1:
                handler.post(new VisitingCardTask(data.getData()));
                break;
            default:
                break;
        }
    }

    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // Stored for the later worker task and overwritten by each click.
        this.extension = extension;
        Intent intent = new Intent(currentFragment.getActivity(), SearchFollowedFriendActivity.class);
        intent.setAction(Intent.ACTION_PICK);
        // Extras tell the picker that it was opened from the chat extension.
        intent.putExtra("ACTIVITY_FROM", "rong");
        intent.putExtra("isFromRong", true);
        extension.startActivityForPluginResult(intent, requestCode, this);
    }
}
