/*
 * Shares content into the app's own feed by building a router URI with the content as query
 * parameters and starting it through GRouter. The constructors set contentType from which inputs
 * are present: a URL makes it rich media, otherwise an image makes it an image share, otherwise it
 * is text. share() requires login and then takes one of three paths: a brand share handed to the
 * callback, the rich-media route, or the feed post route. Fields are public and have setters, and
 * share() reads them only when it is called.
 */
package app.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.middleware.provider.ProviderRegistry;
import app.util2.UrlParamsBuilder;

import com.grouter.GRouter;

/**
 * 分享到动态，通过路由跳转到发布页
 */
public class PriradexRouteShare extends ShareAction2 {
    /**
     * Only TYPE_RICH_MEDIA changes routing in share(). Every other value of contentType goes to
     * feed_post_v2.
     */
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_RICH_MEDIA = 9;

    /**
     * Stays 0 after the no-argument or brand constructor, and share() handles 0 like any type
     * other than rich media.
     */
    public int contentType;

    /**
     * linkTitle is sent only on the rich-media route, while title is sent on both. linkContent
     * goes as linkContent on the rich-media route and as text on the feed post route.
     */
    public String linkTitle = "";
    public String title = "";
    public String linkContent = "";
    public String topic = "";
    public String imagePath = "";
    public String url = "";
    public String fromActivityName = "";
    public boolean normalBack = false;

    public String getImagePath() {
        return imagePath;
    }

    public String getImage() {
        return imagePath;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Writes into imagePath, and both routes send that value as the imagePath parameter.
     */
    public void setImageUrl(String url) {
        this.imagePath = url;
    }

    public void setNormalBack(boolean normalBack) {
        this.normalBack = normalBack;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Called only on the brand branch of share().
     */
    public Observer<String> callback;

    /**
     * 品牌跑圈的分享，交给callback处理
     * @param subtype
     * @param fid
     * @param callback
     */
    public PriradexRouteShare(int subtype, long fid, Observer<String> callback) {
        // Leaves contentType at 0 and the text fields empty. share() hands off to the callback
        // only when subtype and fid are both positive; otherwise the empty content goes to the
        // feed post route.
        this();
        this.brandFid = fid;
        this.brandUid = subtype;
        this.callback = callback;
    }

    public PriradexRouteShare(String title, String content, @Nullable String imagePath, @Nullable String url, @Nullable String topic) {
        this(title, content, imagePath, url);
        this.topic = topic;
    }

    /**
     * The title argument is stored in linkTitle, and the title field stays empty unless setTitle
     * is called.
     */
    public PriradexRouteShare(String title, String content, @Nullable String imagePath, @Nullable String url) {
        this();
        this.linkTitle = title;
        this.linkContent = content;
        this.imagePath = imagePath;
        this.url = url;

        // The URL wins over the image. For example, a non-empty url with imagePath "/a.jpg" gives
        // TYPE_RICH_MEDIA, and the image is still sent as imagePath.
        if (!TextUtils.isEmpty(url)) {
            // 链接分享
            contentType = TYPE_RICH_MEDIA;
        } else if (!TextUtils.isEmpty(imagePath)) {
            // 图片分享
            contentType = TYPE_IMAGE;
        } else {
            // 文字分享
            contentType = TYPE_TEXT;
        }
    }

    public PriradexRouteShare(String title, String content, String imagePath) {
        // Passes an empty url, so the result is an image or text share, never rich media.
        this(title, content, imagePath, "");
    }

    public PriradexRouteShare(ShareData params) {
        // A non-empty image URL is used, else the image path. For example, imageUrl "" with imagePath
        // "/a.jpg" passes "/a.jpg".
        this(params.getTitle(), params.getText(), (TextUtils.isEmpty(params.getImageUrl()) ? params.getImagePath() : params.getImageUrl()), params.getUrl());
    }

    public long brandFid;
    public int brandUid;

    public PriradexRouteShare() {
        super(10);
    }

    @Override
    public void share(Context context) {
        // When checkLogin returns false, share() returns without routing anywhere.
        if (!ProviderRegistry.getUser().checkLogin(context)) return;
        // Both values must be positive. For example, fid 5 with subtype 0 falls through to the
        // normal routes.
        if (brandUid > 0 && brandFid > 0) {
            // 品牌跑圈转过来的址
            callback.onChanged("share sampleapp");
        } else {
            if (contentType == TYPE_RICH_MEDIA) {
                // 链接分享
                Uri uri = Uri.parse("priradex://share_rich_media?" + new UrlParamsBuilder()
                        .add("imagePath", imagePath)
                        .add("linkTitle", linkTitle)
                        .add("linkContent", linkContent)
                        .add("title", title)
                        .add("topic", topic)
                        .add("url", url)
                        .add("fromActivityName", fromActivityName)
                        .add("isNormalBack", normalBack)
                        .build());
                GRouter.getInstance().startActivity(context, uri.toString());
            } else {
                // 图片或文字分享
                Uri uri = Uri.parse("priradex://feed_post_v2?" + new UrlParamsBuilder()
                        .add("imagePath", imagePath)
                        .add("title", title)
                        .add("text", linkContent)
                        .add("topic", topic)
                        .add("fromActivityName", fromActivityName)
                        .add("isNormalBack", normalBack)
                        .add("isShare", !"WatermarkImageShareActivity".equals(context.getClass().getSimpleName()) ? 1 : 0)
                        .build());

                // The isShare parameter above is 0 only when the context's simple class name is
                // WatermarkImageShareActivity, and 1 for any other caller.
                GRouter.getInstance().startActivity(context, uri.toString());
            }
        }
    }

    /**
     * Builds a rich-media share directly, skipping the constructor's type choice. contentType is
     * rich media even with an empty url, and title is set here, unlike the four-argument
     * constructor.
     */
    public static class RichMediaFactory {
        public PriradexRouteShare createRichMedia(String linkTitle, String linkContent, String url, String imgUrl, String title) {
            PriradexRouteShare share = new PriradexRouteShare();
            share.linkTitle = linkTitle;
            share.linkContent = linkContent;
            share.url = url;
            share.imagePath = imgUrl;
            share.title = title;
            share.contentType = PriradexRouteShare.TYPE_RICH_MEDIA;

            return share;
        }
    }
}
