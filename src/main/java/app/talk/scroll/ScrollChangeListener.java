/*
 * Callback for a ScrollView scroll change, given the new and old left and top offsets.
 */
package app.talk.scroll;

import android.widget.ScrollView;

public interface ScrollChangeListener {
    void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt);
}
