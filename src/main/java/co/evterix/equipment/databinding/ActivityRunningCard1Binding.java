/*
 * Binds the activity_running_card1 layout. Bind fetches thirteen required views in a fixed order
 * and, when all are present, stores them with the LinearLayout root in final public fields for
 * callers to read. Inflate builds the view tree first, delegates to bind, and can add the tree to
 * a parent. The class has no static state, so every call to bind repeats all thirteen lookups on
 * the tree it is given.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evterix.app.widget.ObservableNestedScrollView;
import co.evterix.equipment.R;

public final class ActivityRunningCard1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnNext;

  /**
   * Typed with the app's own scroll view class, so the element with id nested_scrollview must be
   * that class or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ObservableNestedScrollView nestedScrollview;

  @NonNull
  public final RelativeLayout rlEditGender;

  @NonNull
  public final RelativeLayout rlEditHeight;

  @NonNull
  public final RelativeLayout rlEditSpeed;

  @NonNull
  public final RelativeLayout rlEditWeekRunning;

  @NonNull
  public final RelativeLayout rlEditWeight;

  /**
   * Declared only as View, so any element carrying id toolbar satisfies bind, and code that needs
   * toolbar-specific methods has to cast it.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvEditHeight;

  @NonNull
  public final TextView tvEditSex;

  @NonNull
  public final TextView tvEditWeight;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvWeekRunning;

  private ActivityRunningCard1Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ObservableNestedScrollView nestedScrollview,
      @NonNull RelativeLayout rlEditGender, @NonNull RelativeLayout rlEditHeight,
      @NonNull RelativeLayout rlEditSpeed, @NonNull RelativeLayout rlEditWeekRunning,
      @NonNull RelativeLayout rlEditWeight, @NonNull View toolbar,
      @NonNull TextView tvEditHeight, @NonNull TextView tvEditSex, @NonNull TextView tvEditWeight,
      @NonNull TextView tvSpeed, @NonNull TextView tvWeekRunning) {
    this.root = rootView;
    this.btnNext = btnNext;
    this.nestedScrollview = nestedScrollview;
    this.rlEditGender = rlEditGender;
    this.rlEditHeight = rlEditHeight;
    this.rlEditSpeed = rlEditSpeed;
    this.rlEditWeekRunning = rlEditWeekRunning;
    this.rlEditWeight = rlEditWeight;
    this.toolbar = toolbar;
    this.tvEditHeight = tvEditHeight;
    this.tvEditSex = tvEditSex;
    this.tvEditWeight = tvEditWeight;
    this.tvSpeed = tvSpeed;
    this.tvWeekRunning = tvWeekRunning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRunningCard1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunningCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_running_card1, parent, false);
    // Parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunningCard1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If both rl_edit_speed and
    // tv_speed were absent, the exception would name rl_edit_speed, and only after that one was
    // fixed would tv_speed be reported on the next run.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      ObservableNestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.rl_edit_gender;
      RelativeLayout rlEditGender = rootView.findViewById(id);
      if (rlEditGender == null) {
        break missingId;
      }

      id = R.id.rl_edit_height;
      RelativeLayout rlEditHeight = rootView.findViewById(id);
      if (rlEditHeight == null) {
        break missingId;
      }

      id = R.id.rl_edit_speed;
      RelativeLayout rlEditSpeed = rootView.findViewById(id);
      if (rlEditSpeed == null) {
        break missingId;
      }

      id = R.id.rl_edit_week_running;
      RelativeLayout rlEditWeekRunning = rootView.findViewById(id);
      if (rlEditWeekRunning == null) {
        break missingId;
      }

      id = R.id.rl_edit_weight;
      RelativeLayout rlEditWeight = rootView.findViewById(id);
      if (rlEditWeight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit_height;
      TextView tvEditHeight = rootView.findViewById(id);
      if (tvEditHeight == null) {
        break missingId;
      }

      id = R.id.tv_edit_sex;
      TextView tvEditSex = rootView.findViewById(id);
      if (tvEditSex == null) {
        break missingId;
      }

      id = R.id.tv_edit_weight;
      TextView tvEditWeight = rootView.findViewById(id);
      if (tvEditWeight == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_week_running;
      TextView tvWeekRunning = rootView.findViewById(id);
      if (tvWeekRunning == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast throws ClassCastException if the root
      // element is not a LinearLayout.
      return new ActivityRunningCard1Binding((LinearLayout) rootView, btnNext, nestedScrollview,
          rlEditGender, rlEditHeight, rlEditSpeed, rlEditWeekRunning, rlEditWeight, toolbar,
          tvEditHeight, tvEditSex, tvEditWeight, tvSpeed, tvWeekRunning);
    }
    // Reached only through a break, with id still set to the failed lookup, so the resulting
    // NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
