/*
 * Contract for a view that lays out DiscoverTopicTag items with adjustable paddings, tag and line
 * margins, and reports clicks and deletions with the tag and its position. Setters take float
 * values while the matching getters return int.
 */
package co.evterix.topic.util;

import co.evterix.topic.widget.DiscoverTopicTag;

import java.util.List;

public interface TopicTagView {

    /**
     * 设置话题tag的padding
     *
     * @param textPadding
     */
    void setTextPaddingTop(float textPadding);

    void setTextPaddingLeft(float textPadding);

    void setTextPaddingRight(float textPadding);

    void setTexPaddingBottom(float textPadding);

    void setTagMargin(float tagMargin);

    void setLineMargin(float lineMargin);

    void addTag(DiscoverTopicTag tag);

    void setTags(List<DiscoverTopicTag> tags);

    void setOnTagClickListener(OnTagClickListener l);

    void remove(int index);

    List<DiscoverTopicTag> getTags();

    void clearTags();

    void refreshLayout();

    int getTextPaddingTop();

    int getTextPaddingLeft();

    int getTextPaddingRight();

    int getTexPaddingBottom();

    int getTagMargin();

    int getLineMargin();

    void setOnTagDeleteListener(OnTagDeleteListener onTagDeleteListener);

    /**
     * Receives the tapped tag together with its index in the tag list.
     */
    public interface OnTagClickListener {

        void onTagClick(DiscoverTopicTag tag, int position);

    }

    /**
     * Receives the removed tag together with the position it held.
     */
    public interface OnTagDeleteListener {
        void onTagDelete(DiscoverTopicTag tag, int position);
    }
}
