/*
 * Finds the city activity's index bar and city RecyclerView by id under a source view and assigns
 * them to its fields; unbind nulls both fields, and a second call throws because the activity
 * reference is already cleared.
 */
package co.evterix.crew.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.QuickQueryLayout;
import co.evterix.crew.R;

public class CrewCitiesActivity_ViewBinding implements Unbinder {
  private CrewCitiesActivity activity;

  @UiThread
  public CrewCitiesActivity_ViewBinding(CrewCitiesActivity target) {
    // The decor view is the search root, so the content view must be set before binding or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewCitiesActivity_ViewBinding(CrewCitiesActivity target, View source) {
    this.activity = target;

    target.mQuickQueryLayout = Utils.findRequiredViewAsType(source, R.id.quickQueryLayout, "field 'mQuickQueryLayout'", QuickQueryLayout.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_domain_city, "field 'rvCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewCitiesActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mQuickQueryLayout = null;
    activity.rvCity = null;
  }
}
