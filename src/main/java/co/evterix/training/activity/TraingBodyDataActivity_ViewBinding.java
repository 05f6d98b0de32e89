/*
 * Connects a TraingBodyDataActivity to the views of its layout and later disconnects it, through
 * butterknife's Unbinder. The constructor looks up two TrainingWheel widgets, four TextViews and a
 * Button under the source view and assigns them to the activity's fields. It also sends debounced
 * clicks on the button to onNext. unbind reverses all of this by nulling the fields and detaching
 * the click listener, and it may run only once per binding.
 */
package co.evterix.training.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;
import co.evterix.training.widget.TrainingWheel;

public class TraingBodyDataActivity_ViewBinding implements Unbinder {
    private TraingBodyDataActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View nextButtonView;

    @UiThread
    public TraingBodyDataActivity_ViewBinding(TraingBodyDataActivity target) {
        // The one-argument form searches the whole window's decor view, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TraingBodyDataActivity_ViewBinding(final TraingBodyDataActivity target, View source) {
        this.target = target;

        target.wheel_heigh = Utils.findRequiredViewAsType(source, R.id.wheel_heigh, "field 'wheel_heigh'", TrainingWheel.class);
        target.wheel_weight = Utils.findRequiredViewAsType(source, R.id.wheel_weight, "field 'wheel_weight'", TrainingWheel.class);
        target.tv_heigh = Utils.findRequiredViewAsType(source, R.id.tv_heigh, "field 'tv_heigh'", TextView.class);
        target.tv_heigh_unit = Utils.findRequiredViewAsType(source, R.id.tv_heigh_unit, "field 'tv_heigh_unit'", TextView.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        target.tv_weight_unit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tv_weight_unit'", TextView.class);
        View view;
        // The button is looked up once; that view is cast into btn_next and also kept in view for
        // the listener below. The description string names both the field and the method that
        // depend on this id.
        target.btn_next = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onNext'"), R.id.btn_next, "field 'btn_next'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TraingBodyDataActivity target = this.target;
        // A second unbind call fails here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.wheel_heigh = null;
        target.wheel_weight = null;
        target.tv_heigh = null;
        target.tv_heigh_unit = null;
        target.tv_weight = null;
        target.tv_weight_unit = null;
        target.btn_next = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
