/*
 * ButterKnife binding for one sponsor-amount row holder. It finds the button, stores it in the
 * holder's field, and routes its debounced clicks to onItemClick; unbind clears both.
 */
package co.evterix.bet.activity.sponsor;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetSponsorClassActivity$VH_ViewBinding implements Unbinder {
    private BetSponsorClassActivity.VH target;

    private View viewButton;

    @UiThread
    public BetSponsorClassActivity$VH_ViewBinding(final BetSponsorClassActivity.VH target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; the description text is only
        // used in the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onItemClick'");
        // castView throws if the view under R.id.button is not a Button.
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        viewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BetSponsorClassActivity.VH target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;

        viewButton.setOnClickListener(null);
        viewButton = null;
    }
}
