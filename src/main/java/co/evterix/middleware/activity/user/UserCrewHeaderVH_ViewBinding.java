/*
 * Connects UserCrewHeaderVH to its item layout: the constructor finds each required view by id,
 * assigns it to the matching field and routes clicks on the crew layout to onItemView. unbind
 * reverses this, nulling the fields and removing the listener, and can succeed only once.
 */
package co.evterix.middleware.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserCrewHeaderVH_ViewBinding implements Unbinder {
  private UserCrewHeaderVH target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View crewLayout;

  @UiThread
  public UserCrewHeaderVH_ViewBinding(final UserCrewHeaderVH target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is absent or the view has another type, so a
    // layout mismatch fails here rather than at first use.
    target.iv_crew_cover = Utils.findRequiredViewAsType(source, R.id.iv_crew_cover, "field 'iv_crew_cover'", SimpleDraweeView.class);
    target.tv_crew_name = Utils.findRequiredViewAsType(source, R.id.tv_crew_name, "field 'tv_crew_name'", TextView.class);
    target.tv_crew_info = Utils.findRequiredViewAsType(source, R.id.tv_crew_info, "field 'tv_crew_info'", TextView.class);
    target.iv_crew_cert = Utils.findRequiredViewAsType(source, R.id.iv_crew_cert, "field 'iv_crew_cert'", ImageView.class);
    target.tv_crew_tips = Utils.findRequiredViewAsType(source, R.id.tv_crew_tips, "field 'tv_crew_tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_crew, "method 'onItemView'");
    crewLayout = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap opens the crew
    // page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCrewHeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the exception above.
    this.target = null;

    target.iv_crew_cover = null;
    target.tv_crew_name = null;
    target.tv_crew_info = null;
    target.iv_crew_cert = null;
    target.tv_crew_tips = null;

    crewLayout.setOnClickListener(null);
    crewLayout = null;
  }
}
