/*
 * Dialog fragment shown at the end of a run class. The caller packs four values into the arguments
 * through newInstance, and onViewCreated copies them into fields. From existUnJoinNewBet it picks
 * the background, whether the price shows, and the tip text. The I-know button uses the same flag
 * to decide whether to open homeJumpUrl in a web view before dismissing. Back press and outside
 * touches are turned off, and the lifecycle overrides forward to the Sensors Data fragment
 * tracker.
 */
package co.evterix.bet.activity.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.bet.R;

import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.module.base.util.MoneyUtils;

/**
 * 单个跑班完成时提醒用户跑班完成, 或者所有跑班任务完成加载出适当的提醒文案
 */
public class BetClassCompleteDialog extends DialogFragment {

    /**
     * Flag 1 gives the single-class background, price, couponAmount tip and web jump; 0 gives the
     * all-complete look. Any other value gets the single-class background and visible price but
     * the allCouponAmount tip and no jump. All four fields hold these defaults until onViewCreated
     * reads the arguments.
     */
    private int existUnJoinNewBet = 0;
    private int couponAmount = 0;
    private int allCouponAmount = 0;
    private String homeJumpUrl = "";

    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    /**
     * Values go into the Bundle rather than constructor fields because fragment arguments survive
     * re-creation; onViewCreated reads them back under the same keys.
     */
    public static BetClassCompleteDialog newInstance(int existUnJoinNewBet, int couponAmount, int allCouponAmount, String homeJumpUrl) {
        BetClassCompleteDialog fragment = new BetClassCompleteDialog();
        Bundle args = new Bundle();
        args.putInt("existUnJoinNewBet", existUnJoinNewBet);
        args.putInt("couponAmount", couponAmount);
        args.putInt("allCouponAmount", allCouponAmount);
        args.putString("homeJumpUrl", homeJumpUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        BetClassCompleteDialog.this.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window's features are asked for before the dialog gets its content (the view below).
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_bet_class_complete, container, false);
        ButterKnife.bind(this, view);
        // Back press and touches outside no longer dismiss the dialog, leaving the close icon and
        // the I-know button as the user's exits.
        setCancelable(false);
        return view;
    }

    @OnClick(R.id.tv_iknow)
    public void onIKnowClick(View view) {
        // Only flag 1 navigates, and the web view is started from the clicked view's context
        // before the dialog is dismissed.
        if (existUnJoinNewBet == 1) {
            GActivityCenter.WebViewActivity().url(homeJumpUrl).start(view.getContext());
        }
        BetClassCompleteDialog.this.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Without arguments the field defaults stay: flag 0 and zero amounts, so the all-complete
        // look.
        if (getArguments() != null) {
            existUnJoinNewBet = getArguments().getInt("existUnJoinNewBet", 0);
            couponAmount = getArguments().getInt("couponAmount", 0);
            allCouponAmount = getArguments().getInt("allCouponAmount", 0);
            // Bundle.getString without a default returns null for a missing key, replacing the ""
            // default.
            homeJumpUrl = getArguments().getString("homeJumpUrl");
        }
        // Example: flag 0 gives the all-complete background, an INVISIBLE price that still keeps
        // its space, and the allCouponAmount tip. Flag 1 gives the single-class background, a
        // visible price and the couponAmount tip.
        ll_content.setBackgroundDrawable(getResources().getDrawable(existUnJoinNewBet == 0 ? R.drawable.icon_bet_all_class_complete : R.drawable.icon_bet_class_complete));
        tv_price.setVisibility(existUnJoinNewBet == 0 ? View.INVISIBLE : View.VISIBLE);
        // The price text is filled even when hidden, and it always shows couponAmount, never
        // allCouponAmount.
        tv_price.setText("￥" + MoneyUtils.formatYuan(couponAmount));
        if (existUnJoinNewBet ==1){
            tv_tips.setText("完成【迎新跑班】的任务，成功兑换" + MoneyUtils.formatYuan(couponAmount) + "元奖金，快去参加下一个跑班吧！");
        }else{
            tv_tips.setText("完成迎新活动的所有任务，成功兑换了"+ MoneyUtils.formatYuan(allCouponAmount) +"元奖金。");
        }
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
