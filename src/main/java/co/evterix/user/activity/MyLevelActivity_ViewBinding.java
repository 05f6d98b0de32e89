/*
 * Finds the activity's four views in its decor view, or in a given source view, and stores them in
 * its public fields. layoutUsers also gets a debouncing click listener that calls onViewClicked.
 * unbind nulls those fields and removes that listener; a second call throws.
 */
package co.evterix.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.user.R;

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  /**
   * Kept separately so that unbind can still remove the click listener after the target's fields
   * are nulled.
   */
  private View viewLayoutUsers;

  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    // Uses the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Looked up once as a plain View and then cast, so the same view serves both as the field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.layout_users, "field 'layoutUsers' and method 'onViewClicked'");
    target.layoutUsers = Utils.castView(view, R.id.layout_users, "field 'layoutUsers'", LinearLayout.class);
    viewLayoutUsers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivLecelImg = Utils.findRequiredViewAsType(source, R.id.iv_level_im, "field 'ivLecelImg'", ImageView.class);
    target.layout_users_title = Utils.findRequiredViewAsType(source, R.id.layout_users_title, "field 'layout_users_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutUsers = null;
    target.ivLecelImg = null;
    target.layout_users_title = null;

    viewLayoutUsers.setOnClickListener(null);
    viewLayoutUsers = null;
  }
}
