/*
 * ButterKnife binding for BetClassCompleteDialog. The constructor looks up the three views the
 * dialog fills in and wires the I-know and close views to onIKnowClick and onCloseClick. unbind
 * reverses both steps and may run once.
 */
package co.evterix.bet.activity.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetClassCompleteDialog_ViewBinding implements Unbinder {
    private BetClassCompleteDialog target;

    private View viewIknow;
    private View viewClose;

    @UiThread
    public BetClassCompleteDialog_ViewBinding(final BetClassCompleteDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout and these fields must stay in step.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_iknow, "method 'onIKnowClick'");
        viewIknow = view;
        // Debouncing listeners drop repeated clicks that arrive back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIKnowClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BetClassCompleteDialog target = this.target;
        // target doubles as the bound flag: a second unbind throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
        target.tv_price = null;
        target.tv_tips = null;

        // Removing the listeners lets go of the anonymous classes' references to target.
        viewIknow.setOnClickListener(null);
        viewIknow = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
