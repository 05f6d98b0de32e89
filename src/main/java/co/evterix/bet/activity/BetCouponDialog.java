/*
 * Shows a coupon image in a dialog that back presses and outside taps cannot close, so it closes
 * only through its close or coupon buttons. newInstance puts a group code and a link in the
 * arguments, and onViewCreated reads them back to pick one of four coupon images by the
 * upper-cased code. Both buttons record a click event, tell the optional dismiss listener and then
 * dismiss; the coupon button first opens the link in a web view screen. The remaining lifecycle
 * overrides call the superclass and then report the same event to FragmentTrackHelper.
 */
package co.evterix.bet.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.bet.R;
import co.evterix.bet.R2;

import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class BetCouponDialog extends DialogFragment {

    @BindView(R2.id.iv_coupon)
    public ImageView iv_coupon;
    @BindView(R2.id.iv_close)
    public ImageView iv_close;

    /**
     * Optional. Both button handlers call it before dismiss, so it runs while the dialog is still
     * attached.
     */
    private OnDismissListener dismissListener;

    /**
     * Matched against the upper-cased group code in onViewCreated.
     */
    public static final String groupA = "A";
    public static final String groupB = "B";
    public static final String groupC = "C";
    public static final String groupD = "D";

    // 组别
    private String groupCode;
    // 领取链接
    private String jumpUrl;

    /**
     * Values go into the argument bundle, which a fragment keeps across recreation, and are read
     * back in onViewCreated.
     */
    public static BetCouponDialog newInstance(String groupCode, String jumpUrl) {
        BetCouponDialog dialog = new BetCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putString("groupCode", groupCode);
        bundle.putString("jumpUrl", jumpUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        AnalyticsManager.appClick("约定跑列表-奖金跑班弹窗-关闭", "", "",0,"");
        dismiss();
    }

    @OnClick(R2.id.iv_coupon)
    public void onCouponClick(View view) {
        AnalyticsManager.appClick("约定跑列表-奖金跑班弹窗-去领取", "", "",0,"");

        // Opens the page from the clicked view's context. jumpUrl is whatever was passed to
        // newInstance, and it stays null when the dialog had no arguments.
        GActivityCenter.WebViewActivity()
                .url(jumpUrl)
                .start(view.getContext());
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog gets its content once this view is made, so its title is taken off first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_bet_coupon, container, false);
        ButterKnife.bind(this, view);
        // Not cancelable: back presses and outside taps are ignored, so the two buttons are the
        // only ways out.
        setCancelable(false);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置背景透明
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the coupon image's own shape show instead of
            // the default dialog panel.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (getArguments()!=null) {
            groupCode = getArguments().getString("groupCode");
            jumpUrl = getArguments().getString("jumpUrl");
        }
        // Case is ignored, so "b" selects the B image; a code outside A to D leaves the image set
        // in the layout.
        switch (groupCode.toUpperCase()) {
            case groupA:
                iv_coupon.setImageDrawable(getResources().getDrawable(R.drawable.icon_bet_coupon_1_1));
                break;
            case groupB:
                iv_coupon.setImageDrawable(getResources().getDrawable(R.drawable.icon_bet_coupon_1_2));
                break;
            case groupC:
                iv_coupon.setImageDrawable(getResources().getDrawable(R.drawable.icon_bet_coupon_2_1));
                break;
            case groupD:
                iv_coupon.setImageDrawable(getResources().getDrawable(R.drawable.icon_bet_coupon_2_2));
                break;
            default:
                break;
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * This and the following overrides let the superclass act first and then report the change to
     * FragmentTrackHelper, so analytics follow this dialog's visibility.
     */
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

    /**
     * Implemented by the host to learn when the dialog closes; only the close and coupon click
     * handlers in this class call it.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
