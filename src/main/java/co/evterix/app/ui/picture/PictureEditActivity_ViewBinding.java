/*
 * Looks up the views of a picture-editing activity's layout, stores them in the activity's fields,
 * and wires six clickable views to the activity's handler methods through ButterKnife's Utils
 * lookups. The two-argument constructor does all lookups under a given source view, and the
 * one-argument form passes the activity window's decor view as that source. unbind() undoes the
 * work: it nulls each bound field on the activity, removes every click listener, drops the view
 * references it kept, and may run only once per binding object.
 */
package co.evterix.app.ui.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class PictureEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind() sets this to null, which is how a second unbind
   * call is detected and rejected.
   */
  private PictureEditActivity target;

  /**
   * Each clicked view is kept here so unbind() can remove its listener; for the theme, filter and
   * sticker views, which have no activity field, these references are the only handle to them.
   */
  private View nextView;

  private View tagView;

  private View deleteView;

  private View themeView;

  private View filterView;

  private View stickerView;

  @UiThread
  public PictureEditActivity_ViewBinding(PictureEditActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureEditActivity_ViewBinding(final PictureEditActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class makes the lookup throw, and the quoted description
    // names the field in that error, so a layout change without a matching field change fails at
    // bind time rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_picture = Utils.findRequiredViewAsType(source, R.id.fl_picture, "field 'fl_picture'", FrameLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager2.class);
    target.v_sticker_new = Utils.findRequiredView(source, R.id.v_sticker_new, "field 'v_sticker_new'");
    target.theme_view = Utils.findRequiredViewAsType(source, R.id.theme_view, "field 'theme_view'", PictureEditThemeView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_pic_next, "field 'tv_pic_next' and method 'onNextClick'");
    target.tv_pic_next = Utils.castView(view, R.id.tv_pic_next, "field 'tv_pic_next'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has run
    // once after an accepted click, so a double tap calls onNextClick a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic_tag, "field 'll_pic_tag' and method 'onTagClick'");
    target.ll_pic_tag = Utils.castView(view, R.id.ll_pic_tag, "field 'll_pic_tag'", LinearLayout.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick();
      }
    });
    target.activity_view = Utils.findRequiredViewAsType(source, R.id.activity_view, "field 'activity_view'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onDeleteClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", ImageButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.ll_bottom_menu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'll_bottom_menu'", LinearLayout.class);
    // ll_pic_theme has no field on the activity; only its click handler is bound, which is why the
    // lookup description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_pic_theme, "method 'onThemeClick'");
    themeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic_filter, "method 'onFilterClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic_sticker, "method 'onStickerClick'");
    stickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureEditActivity target = this.target;
    // Makes unbind single-use: a repeated call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.fl_picture = null;
    target.view_pager = null;
    target.v_sticker_new = null;
    target.theme_view = null;
    target.tv_pic_next = null;
    target.ll_pic_tag = null;
    target.activity_view = null;
    target.btn_delete = null;
    target.ll_bottom_menu = null;

    // The anonymous listeners capture the activity, so removing them breaks the reference from
    // these views back to it.
    nextView.setOnClickListener(null);
    nextView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    themeView.setOnClickListener(null);
    themeView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    stickerView.setOnClickListener(null);
    stickerView = null;
  }
}
