/*
 * Binds the contribution activity's four views into its fields and connects the back and rule
 * buttons to finishActiity and gotoRule. ButterKnife.bind creates this binding, and unbind
 * reverses it.
 */
package co.evterix.crew.ui.crew.contribution;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

/**
 * Holds the activity only between construction and unbind. A null target means the bindings were
 * cleared.
 */
public class MyContributionDetailActivity_ViewBinding implements Unbinder {
    private MyContributionDetailActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View viewBack;
    private View viewRule;

    @UiThread
    public MyContributionDetailActivity_ViewBinding(MyContributionDetailActivity target) {
        // Looks views up from the window's decor view, so the ids are searched in the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyContributionDetailActivity_ViewBinding(final MyContributionDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mSwipeRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_my_contribution_detail, "field 'mSwipeRefreshRecyclerView'", SwipeRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'ibBack' and method 'finishActiity'");
        target.ibBack = Utils.castView(view, R.id.btn_top_left, "field 'ibBack'", ImageButton.class);
        viewBack = view;
        // The debouncing listener ignores quick repeated taps, so finish or the rule page is not
        // triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActiity();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvRuleDescription' and method 'gotoRule'");
        target.tvRuleDescription = Utils.castView(view, R.id.tv_top_right, "field 'tvRuleDescription'", TextView.class);
        viewRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoRule();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyContributionDetailActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshRecyclerView = null;
        target.ibBack = null;
        target.tvTitle = null;
        target.tvRuleDescription = null;

        // Removing the listeners drops their reference to the activity along with the view
        // references.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRule.setOnClickListener(null);
        viewRule = null;
    }
}
