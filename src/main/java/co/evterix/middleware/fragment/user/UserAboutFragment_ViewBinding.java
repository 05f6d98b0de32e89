/*
 * Connects UserAboutFragment's annotated fields and its click handler to views in an inflated
 * layout. ButterKnife.bind in the fragment's onViewCreated constructs it: each id is looked up in
 * the source view, and the result is written into a fragment field or one of three three-element
 * arrays. The badges container's clicks are routed to onBadgesClick. unbind nulls every field it
 * filled, detaches the click listener and may be called only once.
 */
package co.evterix.middleware.fragment.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.StrokeTextView;
import co.evterix.avatar.widget.AvatarView;
import co.evterix.middleware.R;
import co.evterix.middleware.widget.record.RecordBestView;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserAboutFragment_ViewBinding implements Unbinder {
  private UserAboutFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View badgesView;

  @UiThread
  public UserAboutFragment_ViewBinding(final UserAboutFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has a different type; the quoted
    // text names the field in that error.
    target.ll_get_badges = Utils.findRequiredViewAsType(source, R.id.ll_get_badges, "field 'll_get_badges'", ViewGroup.class);
    target.tv_user_nobadge = Utils.findRequiredViewAsType(source, R.id.tv_user_nobadge, "field 'tv_user_nobadge'", TextView.class);
    target.btn_best = Utils.findRequiredViewAsType(source, R.id.btn_best, "field 'btn_best'", TextView.class);
    target.avatar_view = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatar_view'", AvatarView.class);
    target.tv_badge_total = Utils.findRequiredViewAsType(source, R.id.tv_badge_total, "field 'tv_badge_total'", TextView.class);
    target.recordBest = Utils.findRequiredViewAsType(source, R.id.record_year_best, "field 'recordBest'", RecordBestView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_userinfo_badges, "method 'onBadgesClick'");
    badgesView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the badge screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgesClick(p0);
      }
    });
    // Each element comes from a required lookup, so each array holds three views in first, second,
    // third order, matching the indices showBadges uses.
    target.ivBadges = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_first_badge, "field 'ivBadges'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_second_badge, "field 'ivBadges'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_third_badge, "field 'ivBadges'", SimpleDraweeView.class));
    target.tvBadgeNumbers = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_first_badge_number, "field 'tvBadgeNumbers'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_second_badge_number, "field 'tvBadgeNumbers'", StrokeTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_third_badge_number, "field 'tvBadgeNumbers'", StrokeTextView.class));
    target.rlBadges = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rl_blur_first_badge, "field 'rlBadges'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.rl_blur_second_badge, "field 'rlBadges'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.rl_blur_third_badge, "field 'rlBadges'", ViewGroup.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAboutFragment target = this.target;
    // A second call throws; the fragment avoids this by nulling its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above.
    this.target = null;

    target.ll_get_badges = null;
    target.tv_user_nobadge = null;
    target.btn_best = null;
    target.avatar_view = null;
    target.tv_badge_total = null;
    target.recordBest = null;
    target.ivBadges = null;
    target.tvBadgeNumbers = null;
    target.rlBadges = null;

    // Removing the listener stops the view from holding the anonymous listener, which references
    // the fragment.
    badgesView.setOnClickListener(null);
    badgesView = null;
  }
}
