/*
 * Wires a challenge row's holder to its views. The constructor looks up the cover, title and
 * join-count views in the inflated row, stores them on the holder, then routes taps on the row
 * root to the holder's onItemClick. unbind reverses this once, clearing the fields and the click
 * listener.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeDiscoverChallengeAdapter$VH_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private HomeDiscoverChallengeAdapter.VH target;

    private View itemClickView;

    @UiThread
    public HomeDiscoverChallengeAdapter$VH_ViewBinding(final HomeDiscoverChallengeAdapter.VH target, View source) {
        this.target = target;

        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_apply_count = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tv_apply_count'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
        itemClickView = view;
        // A debounced listener suppresses repeat taps that arrive before the first one has been
        // handled, so a quick double tap opens the challenge once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDiscoverChallengeAdapter.VH target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cover = null;
        target.tv_title = null;
        target.tv_apply_count = null;

        // Removing the listener drops its reference to the holder, so the row view no longer keeps
        // the holder reachable.
        itemClickView.setOnClickListener(null);
        itemClickView = null;
    }
}
