/*
 * Wires the annotated fields of ArticleVH to views in the inflated row and routes clicks on the
 * itemView id to onItemClick; unbind reverses this, nulling the fields and removing the listener
 * so the holder no longer references the views.
 */
package co.evterix.other.ui.search.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.other.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ArticleVH_ViewBinding implements Unbinder {
    private ArticleVH target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View itemClickView;

    @UiThread
    public ArticleVH_ViewBinding(final ArticleVH target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks the id or the
        // view has another type.
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
        target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");

        itemClickView = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread pass.
        itemClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleVH target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cover = null;
        target.tv_title = null;
        target.tv_sub_title = null;
        target.tv_read_count = null;
        target.view_line = null;

        itemClickView.setOnClickListener(null);
        itemClickView = null;
    }
}
