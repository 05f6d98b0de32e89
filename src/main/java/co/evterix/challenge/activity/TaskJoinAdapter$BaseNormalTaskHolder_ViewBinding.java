/*
 * Connects the three optional views of a BaseNormalTaskHolder (corner triangle, triangle layout
 * and page indicator) to the inflated item view through ButterKnife lookups, and clears them again
 * in unbind. An optional lookup leaves its field null when the id is absent from the source view,
 * where a required lookup would fail. Subclass bindings call this constructor first and this
 * unbind last.
 */
package co.evterix.challenge.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.challenge.R;
import co.evterix.challenge.widget.ChallengeTriangleShapeView;

public class TaskJoinAdapter$BaseNormalTaskHolder_ViewBinding implements Unbinder {
  private TaskJoinAdapter.BaseNormalTaskHolder target;

  @UiThread
  public TaskJoinAdapter$BaseNormalTaskHolder_ViewBinding(
      TaskJoinAdapter.BaseNormalTaskHolder target, View source) {
    this.target = target;

    target.triangle_challenge = Utils.findOptionalViewAsType(source, R.id.triangle_challenge, "field 'triangle_challenge'", ChallengeTriangleShapeView.class);
    target.layout_trangle = Utils.findOptionalViewAsType(source, R.id.layout_challenge_detail_task_trangle, "field 'layout_trangle'", FrameLayout.class);
    target.tv_page = Utils.findOptionalViewAsType(source, R.id.textview_challenge_detail_compile_precent, "field 'tv_page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskJoinAdapter.BaseNormalTaskHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.triangle_challenge = null;
    target.layout_trangle = null;
    target.tv_page = null;
  }
}
