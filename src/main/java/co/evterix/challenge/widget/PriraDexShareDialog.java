/*
 * A dialog anchored to the bottom, with one click handler per share target. Each handler asks
 * createShareData for the picture path at tap time and dismisses the dialog after handing the path
 * on. Subclasses override createShareData to supply the picture; the base version returns a
 * ShareData with no path. The social platforms get the file decoded into a bitmap through
 * ShareHelper. The in-app share passes the path to PriradexRouteShare, and onOther offers the file
 * to other apps through the system chooser.
 */
package co.evterix.challenge.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import app.core.base.widget.BaseDialog;
import app.share.PriradexRouteShare;
import app.share.ShareHelper;
import app.util2.ActivityUtils;
import co.evterix.challenge.R;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * Shares a picture (createShareData) to the app's feed, WeChat, its moments, Weibo, QQ or
 * another app; the social platforms go through ShareHelper.
 */
public class PriraDexShareDialog extends BaseDialog {
    public FrameLayout mFrameLayoutContentView;

    public PriraDexShareDialog(@NonNull Context context) {
        super(context);
    }

    public ShareData createShareData() {
        return new ShareData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_priradex_share);
        // ButterKnife.bind needs the content view to be set first, so these two calls must stay in
        // this order.
        ButterKnife.bind(this);
        setGravity(Gravity.BOTTOM);
    }

    private void shareTo(SHARE_MEDIA platform) {
        ShareData data = createShareData();
        // BitmapFactory.decodeFile returns null when the file can't be read or decoded.
        ShareHelper.Companion.getInstance().shareBitmap(ActivityUtils.getActivity(getContext()), platform, null,
                BitmapFactory.decodeFile(data.getPicPath()), null);
        dismiss();
    }

    public void onPriradexFriend(View v) {
        ShareData data = createShareData();
        new PriradexRouteShare("", "", data.getPicPath(), null).share(getContext());
        dismiss();
    }

    public void onWechatMoment(View v) {
        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void onWechat(View v) {
        shareTo(SHARE_MEDIA.WEIXIN);
    }

    public void onSinaWeibo(View v) {
        shareTo(SHARE_MEDIA.SINA);
    }

    public void onQQ(View v) {
        shareTo(SHARE_MEDIA.QQ);
    }

    public void onOther(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The file is handed over as a content URI from the FileProvider whose authority is the
        // package name plus ".fileprovider". FLAG_GRANT_READ_URI_PERMISSION lets the chosen app
        // read it.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(),
                getContext().getPackageName() + ".fileprovider", new File(createShareData().getPicPath())));
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from the dialog's context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(Intent.createChooser(intent, null));
        dismiss();
    }

    public void onClose(View v) {
        dismiss();
    }

    /**
     * What is shared: the path of a saved picture.
     */
    public static class ShareData {
        private String picPath;

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }
}
