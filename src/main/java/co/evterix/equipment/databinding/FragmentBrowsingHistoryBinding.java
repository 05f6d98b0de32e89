/*
 * Inflates or wraps fragment_browsing_history and gives typed access to its two buttons, a
 * checkbox, a bottom ConstraintLayout, a RecyclerView, a PriradexSwipeLayout and a tips TextView.
 * Inflation and binding are split so that a view created elsewhere can also be wrapped. inflate
 * creates the tree, optionally adds it to a parent and passes it to bind. bind resolves seven
 * children by id in a fixed order and throws on the first one missing, so a returned binding has
 * every field non-null.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.equipment.R;

public final class FragmentBrowsingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contrastButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PriradexSwipeLayout swipeLayout;

  @NonNull
  public final TextView syncCheckTipsText;

  /**
   * The arguments arrive in the order bind looks the views up, and the fields are renamed from the
   * layout ids; for example, tvSycCheckTips becomes syncCheckTipsText.
   */
  private FragmentBrowsingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContrast, @NonNull Button btnDelete, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout clBottom, @NonNull RecyclerView recyclerView,
      @NonNull PriradexSwipeLayout swipeLayout, @NonNull TextView tvSycCheckTips) {
    this.rootView = rootView;
    this.contrastButton = btnContrast;
    this.deleteButton = btnDelete;
    this.checkBox = checkbox;
    this.bottomLayout = clBottom;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.syncCheckTipsText = tvSycCheckTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root with no parent layout params, for when the caller
    // attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by addView instead, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_browsing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowsingHistoryBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Seven lookups run in order, and each failure breaks out with id set to that view. If
    // btn_delete is missing, the message reports btn_delete even when later views are also absent.
    missingId: {
      id = R.id.btn_contrast;
      Button btnContrast = rootView.findViewById(id);
      if (btnContrast == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      PriradexSwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_syc_check_tips;
      TextView tvSycCheckTips = rootView.findViewById(id);
      if (tvSycCheckTips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. bottomLayout is a separate
      // ConstraintLayout, found by cl_bottom.
      return new FragmentBrowsingHistoryBinding((ConstraintLayout) rootView, btnContrast, btnDelete,
          checkbox, clBottom, recyclerView, swipeLayout, tvSycCheckTips);
    }
    // This is reached only by a break, and every break follows an assignment to id, so id always
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
