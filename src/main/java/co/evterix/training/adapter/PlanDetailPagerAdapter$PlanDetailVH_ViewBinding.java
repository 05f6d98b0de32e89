/*
 * Binds the seven child views of a PlanDetailVH page. Each id is looked up under the source view,
 * cast to the declared widget type and stored in the holder's public field, and unbind clears
 * those fields. No listeners are attached, so unbind has nothing else to undo. unbind may run only
 * once, since it clears target and throws on a second call.
 */
package co.evterix.training.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;
import co.evterix.training.R;

public class PlanDetailPagerAdapter$PlanDetailVH_ViewBinding implements Unbinder {
    private PlanDetailPagerAdapter.PlanDetailVH target;

    @UiThread
    public PlanDetailPagerAdapter$PlanDetailVH_ViewBinding(PlanDetailPagerAdapter.PlanDetailVH target, View source) {
        this.target = target;

        target.tv_plan_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_name, "field 'tv_plan_detail_name'", TextView.class);
        target.tv_plan_detail_desc = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_desc, "field 'tv_plan_detail_desc'", TextView.class);
        target.iv_detail_status = Utils.findRequiredViewAsType(source, R.id.iv_detail_status, "field 'iv_detail_status'", ImageView.class);
        target.iv_plan_detail_type = Utils.findRequiredViewAsType(source, R.id.iv_plan_detail_type, "field 'iv_plan_detail_type'", ImageView.class);
        target.tv_train_date = Utils.findRequiredViewAsType(source, R.id.tv_train_date, "field 'tv_train_date'", TextView.class);
        // The layout id is videoView while the field is mVideoPlayer; the description string uses
        // the field name, so a lookup failure is reported under mVideoPlayer.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoPlayer'", ExpendableVideoPlayerView.class);
        target.framelayout_video = Utils.findRequiredViewAsType(source, R.id.framelayout_video, "field 'framelayout_video'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanDetailPagerAdapter.PlanDetailVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.tv_plan_detail_name = null;
        target.tv_plan_detail_desc = null;
        target.iv_detail_status = null;
        target.iv_plan_detail_type = null;
        target.tv_train_date = null;
        target.mVideoPlayer = null;
        target.framelayout_video = null;
    }
}
