/*
 * ButterKnife binding for BetSponsorClassActivity. The two-argument constructor fills
 * recyclerView, edt_sponsor and layout_sponsor_input, sends focus changes on the input to
 * onEditFocus, and sends confirm clicks to onConfirm. The one-argument constructor binds against
 * the window's decor view, and unbind undoes all of this once.
 */
package co.evterix.bet.activity.sponsor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetSponsorClassActivity_ViewBinding implements Unbinder {
    private BetSponsorClassActivity target;

    private View viewEdtSponsor;
    private View viewConfirm;

    @UiThread
    public BetSponsorClassActivity_ViewBinding(BetSponsorClassActivity target) {
        // The decor view is the root of the activity's window, so every id in the content layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BetSponsorClassActivity_ViewBinding(final BetSponsorClassActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.edt_sponsor, "field 'edt_sponsor' and method 'onEditFocus'");
        target.edt_sponsor = Utils.castView(view, R.id.edt_sponsor, "field 'edt_sponsor'", EditText.class);
        viewEdtSponsor = view;
        // Focus uses a plain listener, not a debounced one, so both gaining and losing focus reach
        // onEditFocus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onEditFocus(p1);
            }
        });
        target.layout_sponsor_input = Utils.findRequiredViewAsType(source, R.id.layout_sponsor_input, "field 'layout_sponsor_input'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
        viewConfirm = view;
        // Confirm clicks are debounced, so repeated taps that arrive back to back do not each
        // reach onConfirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BetSponsorClassActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.edt_sponsor = null;
        target.layout_sponsor_input = null;

        // Removing the listeners lets go of the anonymous classes' references to the activity.
        viewEdtSponsor.setOnFocusChangeListener(null);
        viewEdtSponsor = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
