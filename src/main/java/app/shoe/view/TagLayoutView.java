/*
 * Contract for a tag layout: clearing, setting, adding, removing and refreshing tags, registering
 * click and delete listeners, and setting line margin, tag margin and text padding.
 */
package app.shoe.view;

import co.evterix.shoe.bean.Tag;

import app.shoe.listener.TagClickListener;
import app.shoe.listener.TagSelectListener;

import java.util.List;

public interface TagLayoutView {
    void clearTags();

    void setTags(List<Tag> tagList);

    void addTag(Tag tag);

    void refreshTags();

    void remove(int index);

    List<Tag> getTags();

    void setOnTagClickListener(TagClickListener listener);

    void setOnTagDeleteListener(TagSelectListener listener);

    void setLineMargin(float lineMargin);

    void setTagMargin(float tagMargin);

    void setTextPaddingLeft(float textPaddingLeft);

    void setTextPaddingRight(float textPaddingRight);

    void setTexPaddingBottom(float textPaddingBottom);

    void setTextPaddingTop(float textPaddingTop);

    /**
     * Margins and paddings are set as float but read back as int.
     */
    int getLineMargin();

    int getTagMargin();

    int getTextPaddingLeft();

    int getTextPaddingRight();

    int getTextPaddingTop();

    int getTexPaddingBottom();
}
