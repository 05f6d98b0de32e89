/*
 * Looks up the two header text views inside an inflated header row and stores them on the
 * HeaderHolder, then clears them on unbind. Construction fails if either id is missing or is not a
 * TextView, and unbind nulls its target first, so a second call throws.
 */
package co.evterix.app.view.rank.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class CrewClubRankActivity$HeaderHolder_ViewBinding implements Unbinder {
    private CrewClubRankActivity.HeaderHolder target;

    @UiThread
    public CrewClubRankActivity$HeaderHolder_ViewBinding(CrewClubRankActivity.HeaderHolder target, View source) {
        this.target = target;

        target.tvTopviewTip = Utils.findRequiredViewAsType(source, R.id.tv_topview_tip, "field 'tvTopviewTip'", TextView.class);
        target.tvMyrankTip = Utils.findRequiredViewAsType(source, R.id.tv_myrank_tip, "field 'tvMyrankTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrewClubRankActivity.HeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopviewTip = null;
        target.tvMyrankTip = null;
    }
}
