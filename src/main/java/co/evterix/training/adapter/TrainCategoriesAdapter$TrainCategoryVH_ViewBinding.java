/*
 * Connects a category row's holder to its inflated views. The constructor looks up the icon, title
 * and tip views by id and stores them in the holder's public fields. It also makes the
 * layout_category view forward clicks to the holder's onItemClick. unbind reverses both steps and
 * may run only once per binding.
 */
package co.evterix.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TrainCategoriesAdapter$TrainCategoryVH_ViewBinding implements Unbinder {
    private TrainCategoriesAdapter.TrainCategoryVH target;

    private View layoutCategoryView;

    @UiThread
    public TrainCategoriesAdapter$TrainCategoryVH_ViewBinding(final TrainCategoriesAdapter.TrainCategoryVH target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.iv_train_category_icon = Utils.findRequiredViewAsType(source, R.id.iv_train_category_icon, "field 'iv_train_category_icon'", SimpleDraweeView.class);
        target.tv_train_category_title = Utils.findRequiredViewAsType(source, R.id.tv_train_category_title, "field 'tv_train_category_title'", TextView.class);
        target.tv_train_category_tip = Utils.findRequiredViewAsType(source, R.id.tv_train_category_tip, "field 'tv_train_category_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_category, "method 'onItemClick'");
        layoutCategoryView = view;
        // DebouncingOnClickListener ignores repeat clicks until its reset runs on the main thread,
        // so a fast double tap reaches onItemClick once.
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
        TrainCategoriesAdapter.TrainCategoryVH target = this.target;
        // target doubles as the bound flag, so a second unbind finds null here and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_train_category_icon = null;
        target.tv_train_category_title = null;
        target.tv_train_category_tip = null;

        // Removing the listener drops the anonymous class's reference to target, so the row view
        // no longer reaches the holder.
        layoutCategoryView.setOnClickListener(null);
        layoutCategoryView = null;
    }
}
