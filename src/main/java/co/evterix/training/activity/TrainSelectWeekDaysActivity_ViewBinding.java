/*
 * Looks up each view the weekday activity needs by id and stores it in the activity's fields, and
 * connects the next and select-time buttons to onNext and onSelectTimeClick through debouncing
 * listeners. unbind reverses all of this by clearing the fields and detaching the listeners. The
 * one-argument constructor roots the lookup at the window's decor view.
 */
package co.evterix.training.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;
import co.evterix.training.widget.TrainLinearLayout;

public class TrainSelectWeekDaysActivity_ViewBinding implements Unbinder {

    private TrainSelectWeekDaysActivity target;

    private View nextButtonView;
    private View selectTimeView;

    @UiThread
    public TrainSelectWeekDaysActivity_ViewBinding(TrainSelectWeekDaysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable after this.target is cleared; a second unbind
        // finds null and throws.
        TrainSelectWeekDaysActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        // After unbind, every bound view field on the activity is null, so the activity must not
        // touch these views afterwards.
        target.layout_week_day = null;
        target.layout_select_week_day = null;
        target.btn_next = null;
        target.tv_incorrect = null;
        target.btn_select_time = null;
        target.tv_select_n_week_day = null;
        target.tv_select_n_week_day_tips = null;
        target.tv_desc = null;
        target.cl_asics = null;
        target.tv_title = null;

        // Listeners are detached so the buttons no longer call back into the activity.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        selectTimeView.setOnClickListener(null);
        selectTimeView = null;
    }

    @UiThread
    public TrainSelectWeekDaysActivity_ViewBinding(final TrainSelectWeekDaysActivity target, View source) {
        this.target = target;

        
        
        // Throws if the id is missing or the view has the wrong type; the quoted field name
        // appears in that error.
        target.layout_week_day = Utils.findRequiredViewAsType(source, R.id.layout_week_day, "field 'layout_week_day'", TrainLinearLayout.class);
        target.layout_select_week_day = Utils.findRequiredViewAsType(source, R.id.layout_select_week_day, "field 'layout_select_week_day'", ViewGroup.class);
        
        View viewNextButton;
        // A single lookup serves both the field and the click binding; castView then checks that
        // the view is a Button.
        viewNextButton = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onNext'");
        target.btn_next = Utils.castView(viewNextButton, R.id.btn_next, "field 'btn_next'", Button.class);
        this.nextButtonView = viewNextButton;
        // Debounced, so a quick double tap does not open the start screen twice.
        viewNextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });

        
        
        target.tv_incorrect = Utils.findRequiredViewAsType(source, R.id.tv_incorrect, "field 'tv_incorrect'", TextView.class);

        
        View viewSelectTime;
        // The same view is both the btn_select_time field and the trigger for onSelectTimeClick,
        // and must be a TextView.
        viewSelectTime = Utils.findRequiredView(source, R.id.btn_select_time, "field 'btn_select_time' and method 'onSelectTimeClick'");
        target.btn_select_time = Utils.castView(viewSelectTime, R.id.btn_select_time, "field 'btn_select_time'", TextView.class);
        this.selectTimeView = viewSelectTime;
        // Debouncing here keeps a double tap from opening two time dialogs.
        viewSelectTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelectTimeClick();
            }
        });

        
        
        // The remaining views are plain field bindings with no click handlers.
        target.tv_select_n_week_day = Utils.findRequiredViewAsType(source, R.id.tv_select_n_week_day, "field 'tv_select_n_week_day'", TextView.class);
        target.tv_select_n_week_day_tips = Utils.findRequiredViewAsType(source, R.id.tv_select_n_week_day_tips, "field 'tv_select_n_week_day_tips'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.cl_asics = Utils.findRequiredViewAsType(source, R.id.cl_asics, "field 'cl_asics'", ConstraintLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }
}
