/*
 * Holds share data in a ShareData and picks a link, image or text share from the inputs, checking
 * the URL first. The four-argument constructor writes each choice twice: once straight into
 * shareParams and once through the BaseShare setters. ContentBuilder instead fills a new ShareData
 * where this code sets no share type, and installs it as shareParams. getData returns the
 * shareParams object itself, so later changes to it, including through withImageUrl, are seen by
 * both.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;

import rx.Observable;

public class ShareContent extends BaseShare {
    public ShareContent() {}

    public ShareContent(String title, String text, String imageUrl, String linkUrl) {
        if (!TextUtils.isEmpty(linkUrl)) {
            // 链接分享
            shareParams.setShareType(4);
            shareParams.setTitleUrl(linkUrl);
            shareParams.setUrl(linkUrl);
            shareParams.setTitle(title);
            shareParams.setText(text);
            shareParams.setImageUrl(imageUrl);

            setShareType(4);
            setWebUrl(linkUrl);
            setTitle(title);
            setText(text);
            setImageUrl(imageUrl);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // 图片分享
            shareParams.setShareType(2);
            shareParams.setImageUrl(imageUrl);

            setShareType(2);
            // The setters also receive title and text here, while shareParams gets only the type
            // and the image URL.
            setTitle(title);
            setText(text);
            setImageUrl(imageUrl);
        } else {
            // 文字分享
            shareParams.setShareType(1);
            shareParams.setTitle(title);
            shareParams.setText(text);

            setShareType(1);
            setTitle(title);
            setText(text);
        }
    }

    /**
     * Writes only to shareParams and returns this, so calls can be chained.
     */
    public ShareContent withImageUrl(String imageUrl) {
        shareParams.setImageUrl(imageUrl);
        return this;
    }

    public ShareData getData() {
        return shareParams;
    }

    public static class ContentBuilder {
        public ShareData data = new ShareData();

        public ContentBuilder withTitle(String title) {
            data.setTitle(title);
            return this;
        }

        public ContentBuilder withText(String text) {
            data.setText(text);
            return this;
        }

        public ContentBuilder withImagePath(String path) {
            data.setImagePath(path);
            return this;
        }

        public ContentBuilder withImageUrl(String url) {
            data.setImageUrl(url);
            return this;
        }

        public ContentBuilder withUrl(String url) {
            data.setUrl(url);
            return this;
        }

        public ShareContent build() {
            ShareContent content = new ShareContent();
            // Replaces the ShareData that the no-argument constructor left. Every build() installs
            // the builder's single data object, so two contents built from one builder share the
            // same data.
            content.shareParams = data;
            return content;
        }
    }

    @Override
    public Observable<Integer> createObservable(Context context) {
        return null;
    }

    @Override
    public Observable<Integer> createObservable() {
        return null;
    }
}
