/*
 * Connects a UserShoeDetailFragment to the views of its inflated layout, and later disconnects it.
 * The constructor finds each required view in the given root by id, casts it, and stores it in a
 * field of the fragment. For views that react to taps, it also installs a debouncing click
 * listener that forwards to a handler on the fragment, and keeps that view in a private field
 * here. unbind reverses this. It must follow the constructor and may run only once; it clears the
 * fragment's view fields and detaches every listener, so the views stop referencing the fragment.
 */
package co.evterix.shoe.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.IconTextView;
import co.evterix.shoe.R;
import co.evterix.shoe.activity.view.ShoeColorView;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserShoeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here is how unbind detects that it has
   * already run.
   */
  private UserShoeDetailFragment target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove it. For
   * ll_centre, fl_top, ll_used_loss, ll_num_size, ll_change and the three *_update views, the
   * fragment has no field at all, so this is the only reference kept to them.
   */
  private View viewTvShoeChange;

  private View viewTvShoeName;

  private View viewShoeDetailQuery;

  private View viewTvMarkRetire;

  private View viewTvDeleteShoe;

  private View viewTvShoeRemark;

  private View viewImgShoeIcon;

  private View viewIvShoeAdd;

  private View viewPb;

  private View viewBtnPostFeed;

  private View viewTvBindUarunLabel;

  private View viewLlCentre;

  private View viewFlTop;

  private View viewLlUsedLoss;

  private View viewLlNumSize;

  private View viewLlChange;

  private View viewTvShoeRunHistoryUpdate;

  private View viewTvShoeSizeResetUpdate;

  private View viewTvShoeLossUpdate;

  @UiThread
  public UserShoeDetailFragment_ViewBinding(final UserShoeDetailFragment target, View source) {
    this.target = target;

    target.tv_shoe_size_reset = Utils.findRequiredViewAsType(source, R.id.tv_shoe_size_reset, "field 'tv_shoe_size_reset'", TextView.class);
    // Scratch variable shared by all clickable lookups. It is assigned inside each castView call
    // so the same view can then be saved and given its listener.
    View view;
    target.tv_shoe_change = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_shoe_change, "field 'tv_shoe_change' and method 'onShoeChangeClick'"), R.id.tv_shoe_change, "field 'tv_shoe_change'", TextView.class);
    viewTvShoeChange = view;
    // A debouncing listener calls doClick only when no other debouncing click is pending. Butter
    // Knife shares that flag across all such listeners, so two quick taps, even on different views
    // here, invoke only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeChangeClick(p0);
      }
    });
    target.tv_shoe_name = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_shoe_name, "field 'tv_shoe_name' and method 'onShoeNameClick'"), R.id.tv_shoe_name, "field 'tv_shoe_name'", IconTextView.class);
    viewTvShoeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeNameClick(p0);
      }
    });
    // The view stored as shoe_detail_query forwards to onShoeMetersClick. The separate
    // tv_shoe_loss_update view further down is the one that calls onShoeDetailQuery.
    target.shoe_detail_query = Utils.castView(view = Utils.findRequiredView(source, R.id.shoe_detail_query, "field 'shoe_detail_query' and method 'onShoeMetersClick'"), R.id.shoe_detail_query, "field 'shoe_detail_query'", IconTextView.class);
    viewShoeDetailQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeMetersClick(p0);
      }
    });
    target.tv_mark_retire = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_mark_retire, "field 'tv_mark_retire' and method 'onShoeMarkRetireClick'"), R.id.tv_mark_retire, "field 'tv_mark_retire'", TextView.class);
    viewTvMarkRetire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeMarkRetireClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class with this id is accepted; the same
    // holds for view_mark and line_shoe_recommend.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv_delete_shoe = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_delete_shoe, "field 'tv_delete_shoe' and method 'onShoeDelete'"), R.id.tv_delete_shoe, "field 'tv_delete_shoe'", TextView.class);
    viewTvDeleteShoe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeDelete(p0);
      }
    });
    target.tv_shoe_remark = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_shoe_remark, "field 'tv_shoe_remark' and method 'onShoeRemarkClick'"), R.id.tv_shoe_remark, "field 'tv_shoe_remark'", IconTextView.class);
    viewTvShoeRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeRemarkClick(p0);
      }
    });
    target.tv_shoe_loss = Utils.findRequiredViewAsType(source, R.id.tv_shoe_loss, "field 'tv_shoe_loss'", TextView.class);
    target.img_shoe_icon = Utils.castView(view = Utils.findRequiredView(source, R.id.img_shoe_icon, "field 'img_shoe_icon' and method 'onShoeIconClick'"), R.id.img_shoe_icon, "field 'img_shoe_icon'", SimpleDraweeView.class);
    viewImgShoeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeIconClick(p0);
      }
    });
    target.iv_shoe_add = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_shoe_add, "field 'iv_shoe_add' and method 'onShoeAddImageClick'"), R.id.iv_shoe_add, "field 'iv_shoe_add'", SimpleDraweeView.class);
    viewIvShoeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeAddImageClick(p0);
      }
    });
    target.iv_shoe_self_defined = Utils.findRequiredViewAsType(source, R.id.iv_shoe_self_defined, "field 'iv_shoe_self_defined'", SimpleDraweeView.class);
    target.view_mark = Utils.findRequiredView(source, R.id.view_mark, "field 'view_mark'");
    // The progress bar is clickable and shares onRootViewClick with the five container views bound
    // near the end, so a tap on any of these six views reaches the same handler.
    target.pb = Utils.castView(view = Utils.findRequiredView(source, R.id.pb, "field 'pb' and method 'onRootViewClick'"), R.id.pb, "field 'pb'", ProgressBar.class);
    viewPb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick(p0);
      }
    });
    target.tv_shoe_meter_reset = Utils.findRequiredViewAsType(source, R.id.tv_shoe_meter_reset, "field 'tv_shoe_meter_reset'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    // The field rv_shoe_recommend is looked up under the id recycler_view, so the layout must give
    // that RecyclerView this id.
    target.rv_shoe_recommend = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_shoe_recommend'", RecyclerView.class);
    target.shoe_color_view = Utils.findRequiredViewAsType(source, R.id.shoe_color_view, "field 'shoe_color_view'", ShoeColorView.class);
    target.tv_shoe_run_history = Utils.findRequiredViewAsType(source, R.id.tv_shoe_run_history, "field 'tv_shoe_run_history'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.tv_shoe_size_unit = Utils.findRequiredViewAsType(source, R.id.tv_shoe_size_unit, "field 'tv_shoe_size_unit'", TextView.class);
    target.btn_post_feed = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_post_feed, "field 'btn_post_feed' and method 'onPostClick'"), R.id.btn_post_feed, "field 'btn_post_feed'", Button.class);
    viewBtnPostFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick(p0);
      }
    });
    target.line_shoe_recommend = Utils.findRequiredView(source, R.id.line_shoe_recommend, "field 'line_shoe_recommend'");
    target.tv_bind_uarun_label = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_bind_uarun_label, "field 'tv_bind_uarun_label' and method 'bindUARUN'"), R.id.tv_bind_uarun_label, "field 'tv_bind_uarun_label'", TextView.class);
    viewTvBindUarunLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindUARUN(p0);
      }
    });
    target.tv_shoe_create_time = Utils.findRequiredViewAsType(source, R.id.tv_shoe_create_time, "field 'tv_shoe_create_time'", TextView.class);
    // From here on, views are looked up only to attach listeners. The fragment gets no field for
    // them, which is why each description mentions only a method.
    view = Utils.findRequiredView(source, R.id.ll_centre, "method 'onRootViewClick'");
    viewLlCentre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_top, "method 'onRootViewClick'");
    viewFlTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_used_loss, "method 'onRootViewClick'");
    viewLlUsedLoss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_num_size, "method 'onRootViewClick'");
    viewLlNumSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "method 'onRootViewClick'");
    viewLlChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoe_run_history_update, "method 'onShoeRunHistoryClick'");
    viewTvShoeRunHistoryUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeRunHistoryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoe_size_reset_update, "method 'onShoeSizeClick'");
    viewTvShoeSizeResetUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeSizeClick(p0);
      }
    });
    // Unlike every other handler here, onShoeDetailQuery takes no argument, so the clicked view p0
    // is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_shoe_loss_update, "method 'onShoeDetailQuery'");
    viewTvShoeLossUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeDetailQuery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything is cleared, so a second call fails
    // fast with IllegalStateException instead of touching the views again.
    UserShoeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references into the view tree.
    target.tv_shoe_size_reset = null;
    target.tv_shoe_change = null;
    target.tv_shoe_name = null;
    target.shoe_detail_query = null;
    target.tv_mark_retire = null;
    target.line = null;
    target.tv_delete_shoe = null;
    target.tv_shoe_remark = null;
    target.tv_shoe_loss = null;
    target.img_shoe_icon = null;
    target.iv_shoe_add = null;
    target.iv_shoe_self_defined = null;
    target.view_mark = null;
    target.pb = null;
    target.tv_shoe_meter_reset = null;
    target.tv_recommend = null;
    target.rv_shoe_recommend = null;
    target.shoe_color_view = null;
    target.tv_shoe_run_history = null;
    target.mCardView = null;
    target.tv_shoe_size_unit = null;
    target.btn_post_feed = null;
    target.line_shoe_recommend = null;
    target.tv_bind_uarun_label = null;
    target.tv_shoe_create_time = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the fragment. Nulling the private fields afterwards releases the views from this binding
    // as well. These calls assume the constructor completed, since every field is dereferenced
    // without a null check.
    viewTvShoeChange.setOnClickListener(null);
    viewTvShoeChange = null;
    viewTvShoeName.setOnClickListener(null);
    viewTvShoeName = null;
    viewShoeDetailQuery.setOnClickListener(null);
    viewShoeDetailQuery = null;
    viewTvMarkRetire.setOnClickListener(null);
    viewTvMarkRetire = null;
    viewTvDeleteShoe.setOnClickListener(null);
    viewTvDeleteShoe = null;
    viewTvShoeRemark.setOnClickListener(null);
    viewTvShoeRemark = null;
    viewImgShoeIcon.setOnClickListener(null);
    viewImgShoeIcon = null;
    viewIvShoeAdd.setOnClickListener(null);
    viewIvShoeAdd = null;
    viewPb.setOnClickListener(null);
    viewPb = null;
    viewBtnPostFeed.setOnClickListener(null);
    viewBtnPostFeed = null;
    viewTvBindUarunLabel.setOnClickListener(null);
    viewTvBindUarunLabel = null;
    viewLlCentre.setOnClickListener(null);
    viewLlCentre = null;
    viewFlTop.setOnClickListener(null);
    viewFlTop = null;
    viewLlUsedLoss.setOnClickListener(null);
    viewLlUsedLoss = null;
    viewLlNumSize.setOnClickListener(null);
    viewLlNumSize = null;
    viewLlChange.setOnClickListener(null);
    viewLlChange = null;
    viewTvShoeRunHistoryUpdate.setOnClickListener(null);
    viewTvShoeRunHistoryUpdate = null;
    viewTvShoeSizeResetUpdate.setOnClickListener(null);
    viewTvShoeSizeResetUpdate = null;
    viewTvShoeLossUpdate.setOnClickListener(null);
    viewTvShoeLossUpdate = null;
  }
}
