/*
 * Connects ShoeBrandListActivity's fields to views in its layout and forwards clicks on three
 * views to its handler methods. The constructor looks up each view by id, stores it on the
 * activity where a field exists, and keeps its own reference to each clickable view. unbind
 * reverses this by nulling the activity fields and detaching every listener. It can run once; a
 * second call throws.
 */
package co.evterix.shoe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.shoe.R;

public class ShoeBrandListActivity_ViewBinding implements Unbinder {
  private ShoeBrandListActivity target;

  private View viewIvCamara;

  private View viewBtnAddShoeCustom;

  private View viewRlSearchShoe;

  @UiThread
  public ShoeBrandListActivity_ViewBinding(ShoeBrandListActivity target) {
    // Uses the window decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoeBrandListActivity_ViewBinding(final ShoeBrandListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout; the quoted text names the
    // binding in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_camara, "field 'iv_camara' and method 'onCamara'");
    target.iv_camara = Utils.castView(view, R.id.iv_camara, "field 'iv_camara'", ImageView.class);
    viewIvCamara = view;
    // Debouncing listeners drop rapid repeat taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamara(p0);
      }
    });
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_shoe_custom, "field 'btn_add_shoe_custom' and method 'customShoe'");
    target.btn_add_shoe_custom = view;
    viewBtnAddShoeCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customShoe(p0);
      }
    });
    // The search row has a click binding but no activity field, so this reference exists only so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_search_shoe, "method 'searchShoe'");
    viewRlSearchShoe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchShoe(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoeBrandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check.
    this.target = null;

    target.recyclerView = null;
    target.iv_camara = null;
    target.edt_search = null;
    target.btn_add_shoe_custom = null;

    viewIvCamara.setOnClickListener(null);
    viewIvCamara = null;
    viewBtnAddShoeCustom.setOnClickListener(null);
    viewBtnAddShoeCustom = null;
    viewRlSearchShoe.setOnClickListener(null);
    viewRlSearchShoe = null;
  }
}
