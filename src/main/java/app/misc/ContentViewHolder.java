/*
 * Carries a possibly null ViewGroup as one object, so callers of getContentView must handle null.
 */
package app.misc;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class ContentViewHolder {

    public ViewGroup contentView;

    public ContentViewHolder(@Nullable ViewGroup contentView) {
        this.contentView = contentView;
    }

    public ViewGroup getContentView() {
        return contentView;
    }
}
