/*
 * Binds a history row holder to its views. The name, date, finish percent, category icon and
 * finish marker are looked up by id and stored in the holder's public fields. Clicks on
 * layout_train_history are passed to onHistoryClick with the clicked view. unbind nulls the
 * fields, removes the click listener, and throws IllegalStateException if it runs twice.
 */
package co.evterix.training.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TrainHistoryAdapter$TrainHisVH_ViewBinding implements Unbinder {
    private TrainHistoryAdapter.TrainHisVH target;

    private View layoutHistoryView;

    @UiThread
    public TrainHistoryAdapter$TrainHisVH_ViewBinding(final TrainHistoryAdapter.TrainHisVH target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the class does not match; the
        // quoted name is used in that message.
        target.tv_train_history_item_name = Utils.findRequiredViewAsType(source, R.id.tv_train_history_item_name, "field 'tv_train_history_item_name'", TextView.class);
        target.tv_train_history_item_date = Utils.findRequiredViewAsType(source, R.id.tv_train_history_item_date, "field 'tv_train_history_item_date'", TextView.class);
        target.tv_finish_percent = Utils.findRequiredViewAsType(source, R.id.tv_finish_percent, "field 'tv_finish_percent'", TextView.class);
        target.iv_train_category_icon = Utils.findRequiredViewAsType(source, R.id.iv_train_category_icon, "field 'iv_train_category_icon'", SimpleDraweeView.class);
        target.iv_train_is_finish = Utils.findRequiredViewAsType(source, R.id.iv_train_is_finish, "field 'iv_train_is_finish'", ImageView.class);
        // The description string names the click method in the error raised if this view is
        // missing.
        view = Utils.findRequiredView(source, R.id.layout_train_history, "method 'onHistoryClick'");
        layoutHistoryView = view;
        // Debounced, so a fast double tap sends one history click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHistoryClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainHistoryAdapter.TrainHisVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any further unbind fail at the check above.
        this.target = null;

        target.tv_train_history_item_name = null;
        target.tv_train_history_item_date = null;
        target.tv_finish_percent = null;
        target.iv_train_category_icon = null;
        target.iv_train_is_finish = null;

        // Removes the listener so the view stops referencing the holder.
        layoutHistoryView.setOnClickListener(null);
        layoutHistoryView = null;
    }
}
