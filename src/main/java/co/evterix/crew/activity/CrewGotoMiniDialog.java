/*
 * Shows a non-cancelable notice dialog with a title and two actions: close, or open a WeChat mini
 * program page that carries the logged-in user's uid. The title is set through setTitle before the
 * view is built and falls back to 报名成功 when empty. onCreateView inflates and binds the layout,
 * onViewCreated makes the window background transparent and fills the title, and the lifecycle
 * overrides forward each change to the analytics FragmentTrackHelper.
 */
package co.evterix.crew.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.crew.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.LoginUserHolder;
import app.util2.FeatureChecker;

public class CrewGotoMiniDialog extends DialogFragment {

    @BindView(R.id.tv_success)
    public TextView tv_title;

    /**
     * Read only in onViewCreated, so setTitle must be called before the dialog's view is created
     * to take effect.
     */
    private String title;

    public static CrewGotoMiniDialog newInstance() {
        return new CrewGotoMiniDialog();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        // With cancelling turned off, this button is the dialog's own way to close.
        dismiss();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog gets its content once this view is made, so its title is taken off first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_crew_goto_mini, container, false);

        ButterKnife.bind(this, view);

        // Back presses and outside touches no longer dismiss the dialog.
        setCancelable(false);
        return view;
    }

    @OnClick(R.id.tv_goto_mini)
    public void onGotoMiniClick(View v){
        // Each tap builds a new API instance from the clicked view's context and sends one launch
        // request.
        IWXAPI api = WXAPIFactory.createWXAPI(v.getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // The path carries the current uid as a query parameter.
        req.path = "pages/index/main?uid=" + LoginUserHolder.getInstance().getUid(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // 2: 体验版, 0: 正式版
        req.miniprogramType = FeatureChecker.isPreviewEnv() ? 2 : 0;
        api.sendReq(req);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // The window is checked for null before the transparent background is applied, letting
            // the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // A null or empty title falls back to the default text.
        tv_title.setText(TextUtils.isEmpty(title) ? "报名成功" : title);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each lifecycle override calls super first and then reports the same change to
        // FragmentTrackHelper.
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
