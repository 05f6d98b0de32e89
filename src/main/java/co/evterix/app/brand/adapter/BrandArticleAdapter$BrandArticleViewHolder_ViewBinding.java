/*
 * Connects an article row holder to its layout. The constructor looks up the title, summary,
 * author and cover views by id, fails if any is missing, and routes clicks on the row root to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and it
 * can run only once per binding.
 */
package co.evterix.app.brand.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BrandArticleAdapter$BrandArticleViewHolder_ViewBinding implements Unbinder {
  private BrandArticleAdapter.BrandArticleViewHolder target;

  private View clickView;

  @UiThread
  public BrandArticleAdapter$BrandArticleViewHolder_ViewBinding(
      final BrandArticleAdapter.BrandArticleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", SimpleDraweeView.class);
    clickView = Utils.findRequiredView(source, R.id.itemView, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens one screen.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandArticleAdapter.BrandArticleViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.summary = null;
    target.tvAuthor = null;
    target.ivCover = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
