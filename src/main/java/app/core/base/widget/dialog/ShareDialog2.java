package app.core.base.widget.dialog;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share panel (co.evterix.app.widget.ShareDialog is one): what it shares, which buttons it
 * shows, and whom it tells the outcome.
 */
public interface ShareDialog2 {

    void setShareButtonsVisible(boolean isVisible);

    void setDriverVisible(boolean isVisible);

    void setOtherButtonVisible(boolean isVisible);

    /**
     * Shows the buttons whose bits are set.
     */
    void applyShowFlags(int show);

    void setAnalyticsSource(String source);

    void setContentId(String contentId);

    void setContentType(String contentType);

    void setContentTitle(String contentTitle);

    void setShareCallback(ShareCallback callback);

    void setSecondaryShareContent(ShareContent content);

    void showShareDialog(ShareContent primaryContent);

    /**
     * What a share sends: a title, a text, an image (a path or data) and a link, with a topic for a
     * feed post.
     */
    class ShareContent {
        public String title;
        public String content;
        public String imgPath;
        public String url;
        public String imageData;
        public String topic;

        public ShareContent(String title, String content, String imgPath, String url) {
            this.title = title;
            this.content = content;
            this.imgPath = imgPath;
            this.url = url;
        }
    }

    /**
     * Told each share's result ("success", "fail", "cancel") and other events.
     */
    interface ShareCallback extends Callback {
        void onShareResult(SHARE_MEDIA media, String result);

        void onShareEvent(String media, String event);

        /** A share that the app itself carries out (a feed post) reports here. */
        @Override
        default void report(String media, String result) {
            onShareEvent(media, result);
        }
    }

    interface Callback {
        void report(String media, String result);
    }
}
