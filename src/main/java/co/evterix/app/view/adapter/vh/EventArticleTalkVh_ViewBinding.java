/*
 * Wires EventArticleTalkVh's views by id at construction and undoes it in unbind. The three view
 * fields use required-view lookups, which fail when an id is missing or the view has the wrong
 * type. The row view gets a debounced listener that forwards taps to onItemClick. unbind clears
 * the holder reference first, so a second call throws.
 */
package co.evterix.app.view.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class EventArticleTalkVh_ViewBinding implements Unbinder {
    private EventArticleTalkVh holder;
    private View clickedView;

    @UiThread
    public EventArticleTalkVh_ViewBinding(final EventArticleTalkVh target, View source) {
        this.holder = target;
        target.img_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'img_cover'", SimpleDraweeView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        clickedView = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventArticleTalkVh target = this.holder;
        if (target == null) {
            // Guards against unbinding twice, because holder is set to null just below and any
            // later call lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        target.img_cover = null;
        target.title = null;
        target.summary = null;

        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
