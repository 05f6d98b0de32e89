/*
 * Fills the eight view fields of a RankViewHolder from its row view and empties them again on
 * unbind. Each lookup goes through findRequiredViewAsType, so a missing id or a view of another
 * class stops construction with an exception that names the field. The constructor runs on the UI
 * thread with the inflated row as source.
 */
package co.evterix.app.view.rank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CrewClubRankActivity$RankViewHolder_ViewBinding implements Unbinder {
    private CrewClubRankActivity.RankViewHolder target;

    @UiThread
    public CrewClubRankActivity$RankViewHolder_ViewBinding(CrewClubRankActivity.RankViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
        target.superTip = Utils.findRequiredViewAsType(source, R.id.superTip, "field 'superTip'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // tv_boundry is looked up as an ImageView, so the layout element with that id must be an
        // ImageView or binding fails.
        target.tvBoundry = Utils.findRequiredViewAsType(source, R.id.tv_boundry, "field 'tvBoundry'", ImageView.class);
        target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrewClubRankActivity.RankViewHolder target = this.target;
        // A null target means unbind already ran; throwing makes a double unbind visible instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.rank = null;
        target.superTip = null;
        target.name = null;
        target.from = null;
        target.content = null;
        target.tvBoundry = null;
        target.item_view = null;
    }
}
