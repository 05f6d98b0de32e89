/*
 * Connects the preview screen's start button to onStartPlanClick on top of the base screen's
 * bindings, and removes that link on unbind.
 */
package co.evterix.training.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class TrainPlanDetailPreviewActivity_ViewBinding extends TrainPlanDetailBaseActivity_ViewBinding {

    private TrainPlanDetailPreviewActivity target7;

    private View startPlanButtonView;

    @UiThread
    public TrainPlanDetailPreviewActivity_ViewBinding(TrainPlanDetailPreviewActivity target) {
        // Binds against the window's decor view, so the lookup searches the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target7 is cleared on the first call.
        if (target7 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target7 = null;
        
        startPlanButtonView.setOnClickListener(null);
        startPlanButtonView = null;

        // The parent clears its own bindings only after this class has detached its listener.
        super.unbind();
    }

    @UiThread
    public TrainPlanDetailPreviewActivity_ViewBinding(final TrainPlanDetailPreviewActivity target, View source) {
        super(target, source);

        this.target7 = target;

        
        
        View viewStartPlan;
        // Throws if the layout has no start button; the description string is used in that error
        // message.
        viewStartPlan = Utils.findRequiredView(source, R.id.btn_train_start_plan_next, "method 'onStartPlanClick'");
        this.startPlanButtonView = viewStartPlan;
        // A debouncing listener, so a quick repeated tap does not call onStartPlanClick twice.
        viewStartPlan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onStartPlanClick();
            }
        });

        
        
    }
}
