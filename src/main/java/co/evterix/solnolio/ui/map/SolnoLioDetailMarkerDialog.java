/*
 * Shows a dialog for one map marker: its display name, an optional navigate button and any custom
 * buttons the marker carries. newInstance stores the area name and the marker in the fragment
 * arguments, and onViewCreated reads them back, dismissing the dialog when the arguments or the
 * marker are absent. Buttons are inflated from one shared layout and appended in order, navigate
 * first. Each button and the cancel icon dismiss the dialog after acting.
 */
package co.evterix.solnolio.ui.map;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.solnolio.R;
import co.evterix.solnolio.R2;
import co.evterix.solnolio.bean.SolnoLioDetailMarker;

import com.grouter.GRouter;

import app.util2.CoordinateConverter2;
import shared.modules.core.util.MapNavigator;

public class SolnoLioDetailMarkerDialog extends DialogFragment {

    @BindView(R2.id.tv_solnolio_marker_name)
    public TextView tv_solnolio_marker_name;

    @BindView(R2.id.ll_solnolio_marker_btn)
    public LinearLayout ll_solnolio_marker_btn;

    @BindView(R2.id.iv_domain_dialog_cancel)
    public ImageView iv_domain_dialog_cancel;

    /**
     * Read from the arguments and passed to navigation together with the marker's display name.
     */
    private String domainName;

    private SolnoLioDetailMarker domainMarker;

    /**
     * Values go into the arguments Bundle rather than fields so the fragment framework can restore
     * them when it recreates the dialog; the marker must therefore be Serializable.
     */
    public static SolnoLioDetailMarkerDialog newInstance(String domainName, SolnoLioDetailMarker domainMarker) {
        SolnoLioDetailMarkerDialog dialog = new SolnoLioDetailMarkerDialog();
        Bundle args = new Bundle();
        args.putString("domainName", domainName);
        args.putSerializable("domainMarker", domainMarker);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog gets its content once this view is made, so its title is taken off first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_solnolio_detail_marker, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the window's default background so only the inflated layout is drawn.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            dismiss();
            return;
        }
        // A missing name falls back to an empty string.
        this.domainName = bundle.getString("domainName", "");
        domainMarker = (SolnoLioDetailMarker) bundle.getSerializable("domainMarker");
        if (domainMarker == null) {
            dismiss();
            return;
        }
        tv_solnolio_marker_name.setText(getDisplayName());

        if (domainMarker.isShowNavigate()) {
            View btnView = View.inflate(getContext(), R.layout.view_solnolio_dialog_btn, null);
            TextView tv = btnView.findViewById(R.id.tv_solnolio_btn);
            tv.setText("导航");
            btnView.setOnClickListener(v -> {
                // getLocation is read as two comma-separated numbers; the converted pair is handed
                // to the navigator as latLng[0] and latLng[1].
                String[] args = domainMarker.getLocation().split(",");
                double[] latLng = CoordinateConverter2.convert(Double.valueOf(args[0]), Double.valueOf(args[1]));
                MapNavigator.openNavigation(getActivity(),latLng[0],latLng[1], domainName, getDisplayName());

                dismiss();
            });
            ll_solnolio_marker_btn.addView(btnView);
        }
        // Custom buttons follow the navigate button in list order; each opens its URL through
        // GRouter using the clicked button's context.
        if (domainMarker.getBtnList() != null && domainMarker.getBtnList().size() > 0) {
            for (SolnoLioDetailMarker.CustomButton customButton : domainMarker.getBtnList()) {
                View btnView = View.inflate(getContext(), R.layout.view_solnolio_dialog_btn, null);
                TextView tv = btnView.findViewById(R.id.tv_solnolio_btn);
                tv.setText(customButton.getName());
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GRouter.getInstance().startActivity(v.getContext(), customButton.getUrl());
                        dismiss();
                    }
                });
                ll_solnolio_marker_btn.addView(btnView);
            }
        }

        iv_domain_dialog_cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * A non-empty marker name wins. Otherwise markType 1 to 10 picks a fixed label; for example, 3
     * gives "公交站". Any other type, including 0, falls through to the last label.
     */
    private String getDisplayName() {
        if (!TextUtils.isEmpty(domainMarker.getName())) {
            return domainMarker.getName();
        }
        switch (domainMarker.getMarkType()) {
            case 1:
                return "入口";
            case 2:
                return "出口";
            case 3:
                return "公交站";
            case 4:
                return "地铁站";
            case 5:
                return "洗手间";
            case 6:
                return "拍照点";
            case 7:
                return "存包处";
            case 8:
                return "停车场";
            case 9:
                return "淋浴";
            case 10:
                return "友宝机";
        }
        return "其他";
    }
}
