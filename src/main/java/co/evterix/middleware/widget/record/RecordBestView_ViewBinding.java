/*
 * Fills RecordBestView's @BindView fields by looking each id up under a source view and checking
 * its type, and clears them again in unbind. The target is kept until unbind, which nulls every
 * field and the target itself, so a second unbind throws IllegalStateException.
 */
package co.evterix.middleware.widget.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class RecordBestView_ViewBinding implements Unbinder {
    private RecordBestView target;

    @UiThread
    public RecordBestView_ViewBinding(RecordBestView target) {
        // The view is its own source, since the layout is inflated directly into it.
        this(target, target);
    }

    @UiThread
    public RecordBestView_ViewBinding(RecordBestView target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field when the id is absent or its
        // view has another type, so no field is left null after construction.
        target.rvBest = Utils.findRequiredViewAsType(source, R.id.rv_best, "field 'rvBest'", RecyclerView.class);
        target.rvFastest = Utils.findRequiredViewAsType(source, R.id.rv_fastest, "field 'rvFastest'", RecyclerView.class);
        target.tvHalfMarathonNum = Utils.findRequiredViewAsType(source, R.id.tv_half_marathon_num, "field 'tvHalfMarathonNum'", TextView.class);
        target.llHalfMarathon = Utils.findRequiredViewAsType(source, R.id.ll_half_marathon, "field 'llHalfMarathon'", LinearLayout.class);
        target.tvFullMarathonNum = Utils.findRequiredViewAsType(source, R.id.tv_full_marathon_num, "field 'tvFullMarathonNum'", TextView.class);
        target.llFullMarathon = Utils.findRequiredViewAsType(source, R.id.ll_full_marathon, "field 'llFullMarathon'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llBest = Utils.findRequiredViewAsType(source, R.id.ll_best, "field 'llBest'", LinearLayout.class);
        target.llFastest = Utils.findRequiredViewAsType(source, R.id.ll_fastest, "field 'llFastest'", LinearLayout.class);
        target.llMarathon = Utils.findRequiredViewAsType(source, R.id.ll_marathon, "field 'llMarathon'", LinearLayout.class);
        target.tv_has_run = Utils.findRequiredViewAsType(source, R.id.tv_has_run, "field 'tv_has_run'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordBestView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Dropping the target before nulling the fields is what makes a repeat call hit the check
        // above.
        this.target = null;
        target.rvBest = null;
        target.rvFastest = null;
        target.tvHalfMarathonNum = null;
        target.llHalfMarathon = null;
        target.tvFullMarathonNum = null;
        target.llFullMarathon = null;
        target.llContent = null;
        target.llBest = null;
        target.llFastest = null;
        target.llMarathon = null;
        target.tv_has_run = null;
    }
}
