/*
 * Links the more tile's holder to its row. The only wiring is a debounced click listener on the
 * root view that calls the holder's onItemClick; unbind detaches that listener and refuses a
 * second call.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class HomeDiscoverMarathonAdapter$MoreVH_ViewBinding implements Unbinder {
    private HomeDiscoverMarathonAdapter.MoreVH target;

    /**
     * Kept only so unbind can remove its listener.
     */
    private View itemClickView;

    @UiThread
    public HomeDiscoverMarathonAdapter$MoreVH_ViewBinding(final HomeDiscoverMarathonAdapter.MoreVH target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
        itemClickView = view;
        // Debounced, so a rapid double tap triggers onItemClick once.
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
        // target doubles as the bound flag; once it is null, unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        itemClickView.setOnClickListener(null);
        itemClickView = null;
    }
}
