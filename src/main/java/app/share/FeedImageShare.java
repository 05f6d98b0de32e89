/*
 * Shares a feed image by downloading it, saving it to the drafts folder, and then opening a share
 * screen with the saved file and the feed's details. share() starts an async bitmap load, and the
 * loader calls back into onBitmapReady. That callback stores savedImagePath. It launches the
 * screen only when saving returned a path and feedId is non-zero. The callback reads the fields
 * when it runs, so setter changes made before the load finishes reach the launched screen.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import app.util2.AppContext;
import app.util2.ImageLoader;

import co.evterix.app.utils.image.ImageUtilsV2;

import com.grouter.GActivityCenter;

/**
 * 直接分享跑步圈图片
 */
public class FeedImageShare extends ShareAction2 {
    public String imageUrl; // 原图的网络地址
    public String savedImagePath; // 先下载本地的图片地址

    public long feedId; // 已分享到跑步圈的id
    public String memo;
    public String nick;
    public long lastTime;
    public String faceUrl;
    public int gender;
    public String title;

    public FeedImageShare(String url, long fid, String title, String memo, String nick, long lastTime, String faceurl, int gend) {
        super(100);
        this.imageUrl = url;
        this.feedId = fid;
        this.memo = memo;
        this.nick = nick;
        this.lastTime = lastTime;
        this.faceUrl = faceurl;
        this.gender = gend;
        this.title = title;
    }

    /**
     * Runs with the downloaded bitmap. It overwrites savedImagePath on every call, so a second
     * share() replaces the first path. If the save returns an empty path or feedId is 0, nothing
     * opens and no message is shown.
     */
    private void onBitmapReady(Bitmap bitmap) {
        savedImagePath = ImageUtilsV2.saveToDraftDir(bitmap);
        if (!TextUtils.isEmpty(savedImagePath) && feedId != 0) {
            // Started with the application context from AppContext, not the context that was
            // passed to share().
            GActivityCenter.ShareFeedImageActivity()
                    .mImgPath(savedImagePath)
                    .fid(feedId)
                    .memo(memo)
                    .nick(nick)
                    .lasttime(lastTime)
                    .faceurl(faceUrl)
                    .gender(gender)
                    .title(title)
                    .start(AppContext.getContext());
        }
    }

    @Override
    public void share(final Context context) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The result arrives later through the method reference, so share() returns before the
            // screen opens.
            ImageLoader.getInstance().loadBitmap(context, imageUrl, this::onBitmapReady);
        } else {
            // A null or empty imageUrl fails at once with a toast, and nothing is loaded.
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getSavedImagePath() {
        return savedImagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Boxes the primitive lastTime into a Long.
     */
    public Long getLastTime() {
        return lastTime;
    }

    public String getMemo() {
        return memo;
    }

    public long getFeedId() {
        return feedId;
    }

    public String getNick() {
        return nick;
    }

    public void setFaceUrl(String faceurl) {
        this.faceUrl = faceurl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setSavedImagePath(String mImagePath) {
        this.savedImagePath = mImagePath;
    }

    public void setImageUrl(String mImageUrl) {
        this.imageUrl = mImageUrl;
    }

    /**
     * The argument is unboxed into the primitive field, so it must not be null.
     */
    public void setLastTime(Long lasttime) {
        this.lastTime = lasttime;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setFeedId(long newFid) {
        this.feedId = newFid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
