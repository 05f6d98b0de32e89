/*
 * A single guide page that shows a title, an image and a hint passed in through its arguments.
 * newInstance packs the three values into a Bundle, onCreateView inflates the layout and binds the
 * three fields, and onViewCreated reads the Bundle back and fills the views, so binding has to
 * come before filling. The remaining overrides call super and then report lifecycle and visibility
 * changes to the analytics helper.
 */
package co.evterix.solnolio.ui.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.solnolio.R;
import co.evterix.solnolio.R2;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class SolnoLioEditGuideFragment extends Fragment {
  @BindView(R2.id.tv_domain_dialog_title)
  public TextView tv_domain_dialog_title;
  @BindView(R2.id.iv_domain_dialog)
  public ImageView iv_domain_dialog;
  @BindView(R2.id.tv_domain_dialog_hint)
  public TextView tv_domain_dialog_hint;

  public static SolnoLioEditGuideFragment newInstance(String title, int imgId, String hint) {
    SolnoLioEditGuideFragment fragment = new SolnoLioEditGuideFragment();
    Bundle bundle = new Bundle();
    // The keys title, imgId and hint must match the ones read back in onViewCreated.
    bundle.putString("title", title);
    bundle.putInt("imgId", imgId);
    bundle.putString("hint", hint);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_solnolio_edit_guide, container, false);
    // Fills the three @BindView fields from the inflated view; they stay null until this runs.
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Get the attributes from the bundle.
   */
  @Override
  @SensorsDataInstrumented
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle = getArguments();
    // Without arguments the views keep their layout defaults, but view creation is still reported
    // to tracking before returning.
    if (bundle == null) {
      FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
      return;
    }
    String title = bundle.getString("title");
    // getInt yields 0 when the key is missing.
    int imgId = bundle.getInt("imgId");
    String hint = bundle.getString("hint");

    tv_domain_dialog_title.setText(title);
    iv_domain_dialog.setImageResource(imgId);
    tv_domain_dialog_hint.setText(hint);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }
}
