/*
 * Binds ScreenFriendsActivity's view fields from a source view, wires the commit button to
 * onCommit, and releases both on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup is a required lookup, so a missing or wrongly typed view fails at bind time.
 * The commit button is kept in a field so unbind can detach its click listener.
 */
package co.evterix.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.user.R;
import co.evterix.user.activity.view.ScreeLikeView;
import co.evterix.user.activity.view.ScreenCommentView;
import co.evterix.user.activity.view.ScreenFollowView;

public class ScreenFriendsActivity_ViewBinding implements Unbinder {
    private ScreenFriendsActivity target;

    /**
     * Held so unbind can remove the click listener from the same view it was set on.
     */
    private View commitButton;

    @UiThread
    public ScreenFriendsActivity_ViewBinding(ScreenFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScreenFriendsActivity_ViewBinding(final ScreenFriendsActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rootView'", RelativeLayout.class);
        target.btn_top_left = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'btn_top_left'", ImageButton.class);
        target.view_like = Utils.findRequiredViewAsType(source, R.id.view_like, "field 'view_like'", ScreeLikeView.class);
        target.view_comment = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'view_comment'", ScreenCommentView.class);
        target.view_follow = Utils.findRequiredViewAsType(source, R.id.view_follow, "field 'view_follow'", ScreenFollowView.class);
        // The commit view is looked up once and serves both the field cast and the click listener.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onCommit'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        commitButton = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
        // onCommit twice and start two imports.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommit();
            }
        });
        target.mTvLikeCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_like_comment_count, "field 'mTvLikeCommentCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenFriendsActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.btn_top_left = null;
        target.view_like = null;
        target.view_comment = null;
        target.view_follow = null;
        target.mBtnCommit = null;
        target.mTvLikeCommentCount = null;

        // Detaching the listener stops the button from holding a reference back to the activity.
        commitButton.setOnClickListener(null);
        commitButton = null;
    }
}
