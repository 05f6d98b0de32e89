/*
 * Connects NavigateShareActivity's view fields to views found by id under a root view, and sends
 * taps on the back icon to onBackClick. The one-argument constructor uses the window's decor view
 * as that root. unbind clears the fields and the listener and may be called only once.
 */
package co.evterix.app.running.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.running.widget.NavigateShareView;
import co.evterix.middleware.widget.share.BottomShareView;

public class NavigateShareActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private NavigateShareActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View backView;

    @UiThread
    public NavigateShareActivity_ViewBinding(NavigateShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavigateShareActivity_ViewBinding(final NavigateShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different class, so
        // the layout and the field types must agree.
        target.rl_nav_topbar = Utils.findRequiredViewAsType(source, R.id.rl_nav_topbar, "field 'rl_nav_topbar'", RelativeLayout.class);
        target.navigate_share_view = Utils.findRequiredViewAsType(source, R.id.navigate_share_view, "field 'navigate_share_view'", NavigateShareView.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.share_view = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'share_view'", BottomShareView.class);
        view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onBackClick'");
        backView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls onBackClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigateShareActivity target = this.target;
        // A repeated call fails loudly instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_nav_topbar = null;
        target.navigate_share_view = null;
        target.image_view = null;
        target.share_view = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
