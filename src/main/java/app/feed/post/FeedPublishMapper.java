/*
 * Carries the form values captured in publishFeed so the flatMap can build the publish request
 * once the upload emits the remote image URL. Each emitted URL produces one postFeed Observable.
 */
package app.feed.post;

import io.reactivex.functions.Function;

import java.util.List;

import rx.Observable;

/**
 * 将上传后的图片地址映射为发布请求
 */
public final class FeedPublishMapper implements Function<String, Observable> {
    public final FeedPostPresenter presenter;
    public final String title;
    public final String linkTitle;
    public final String linkContent;
    public final String memo;
    public final String url;
    public final String source;
    public final int visibleType;
    public final List topics;
    public final String imageUrl;

    public FeedPublishMapper(final FeedPostPresenter presenter, final String title, final String linkTitle, final String linkContent, final String memo, final String url, final String source, final int visibleType, final List topics, final String imageUrl) {
        this.presenter = presenter;
        this.title = title;
        this.linkTitle = linkTitle;
        this.linkContent = linkContent;
        this.memo = memo;
        this.url = url;
        this.source = source;
        this.visibleType = visibleType;
        this.topics = topics;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Observable apply(String uploadedImageUrl) {
        return presenter.postFeed(title, linkTitle, linkContent, memo, url, source, visibleType, topics, imageUrl, uploadedImageUrl);
    }
}
