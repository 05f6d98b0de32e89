/*
 * Receives an ACTION_SEND intent from another app and forwards what it carries. Guests are sent to
 * the login route instead. Link-like text is opened through GRouter, and any other text, plus the
 * path of an image stream if there is one, goes to PriradexRouteShare. The activity calls finish()
 * on every path, so it never stays on screen.
 */
package co.evterix.app.activity.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import co.evterix.app.activity.base.AppCompactBaseActivity;

import com.grouter.GRouter;

import app.core.LoginUserHolder;
import app.util2.SystemUtils;
import app.share.PriradexRouteShare;

/**
 * 接收第三方应用分享的内容并转发
 */
public class ShareFromOutActivity extends AppCompactBaseActivity {
    public ShareData shareData;

    /**
     * Trimmed text that starts with "http" and has no space is treated as a link and routed
     * directly. Anything else, including empty text, goes through PriradexRouteShare.
     */
    private void handleShare() {
        String text="";
        if (shareData!=null&&shareData.text!=null)
        {
            text=shareData.text.trim();
        }
        //可能是个网址，要直接打开
        if (text.startsWith("http") && !text.contains(" ")) {
            GRouter.getInstance().startActivity(ShareFromOutActivity.this, text);
            finish();
            return;
        }

        // shareData is null when the intent was not an ACTION_SEND with a type, so the stream Uri
        // passed on falls back to null.
        PriradexRouteShare share = new PriradexRouteShare("" , text , SystemUtils.getPathFromUri(ShareFromOutActivity.this , shareData != null ? shareData.streamUri : null));
        // Passes along the ACTIVITY_FROM extra, which is null when the sender did not set it.
        share.setFromActivityName(getIntent().getStringExtra("ACTIVITY_FROM"));
        share.share(ShareFromOutActivity.this);
        finish();
    }

  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            finish();
            return;
        }

        //未登录时先跳转登录页
        if (LoginUserHolder.isGuest()){
        	GRouter.getInstance().startActivity(ShareFromOutActivity.this, "priradex://login?avideHack=1");
        	finish();
        	return;
        }


        shareData = parseIntent(getIntent());
        handleShare();
    }

 

    public ShareData parseIntent(Intent intent) {
        if (intent == null){
            return null;
        }
        String action = intent.getAction();
        String type = intent.getType();
        ShareData shareData = null;
        if(Intent.ACTION_SEND.equals(action) && type != null) {
            shareData = new ShareData();
            if(!"text/plain".equals(type) && type.startsWith("image/")) {
                Uri streamUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (streamUri != null) {
                    shareData.streamUri = streamUri;
                }
            }
            // EXTRA_TEXT may be missing, which replaces the empty default with null; handleShare
            // checks for that before trimming.
            shareData.text = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        return shareData;
    }

    public static class ShareData {
        public Uri streamUri;
        public String text = "";
    }

}
