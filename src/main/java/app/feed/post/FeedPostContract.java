package app.feed.post;

import androidx.annotation.Nullable;

import app.pay.presenter.Unsubscribable;

import java.util.List;

/**
 * Publishing contract. imageUrl must be non-null; an http URL is reused as-is, and anything else
 * is uploaded first.
 */
public interface FeedPostContract extends Unsubscribable {
    /**
     * 发布feed
     *
     * @param imageUrl    图片地址
     * @param title       标题
     * @param linkTitle   链接描述
     * @param linkContent 链接内容
     * @param url         链接地址
     * @param memo        动态内容
     * @param source      来自哪里
     * @param visibleType 可见性类型
     * @param nearbyStatus 附近状态
     * @param topics      话题
     */
    void publishFeed(String imageUrl, String title, String linkTitle, @Nullable String linkContent, String url, @Nullable String memo, @Nullable String source, int visibleType, int nearbyStatus, List<String> topics);
}
