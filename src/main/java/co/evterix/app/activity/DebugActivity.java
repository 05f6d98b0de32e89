/*
 * Starts the payment screen through the router for a result, sending payment_type 2 or 1 together
 * with a fixed parameter string for each. When the result returns, the wechat button is re-enabled
 * and a toast appears on RESULT_OK. The wechat button stays disabled during the round trip so
 * repeated taps can't start another launch; the alipay button is not disabled.
 */
package co.evterix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;

import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.util2.UrlParamsBuilder;

/**
 * Reachable through the router under "priradex_debug"; each button opens the payment page with fixed
 * parameters.
 */
@RouterActivity("priradex_debug")
public class DebugActivity extends AppCompactBaseActivity {
    /**
     * Both buttons launch with this same code, so a result from either one re-enables the wechat
     * button and shows the toast on RESULT_OK.
     */
    private static final int REQUEST_CODE_PAY = 0x1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PAY:
                // Re-enabled whatever the result code, so a cancelled payment also restores the
                // button.
                btn_wechat_pay.setEnabled(true);
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "微信支付成功", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Filled in by ButterKnife.bind in onCreate and null before then.
     */
    @BindView(R.id.btn_wechat_pay)
    public Button btn_wechat_pay;

    @OnClick(R.id.btn_wechat_pay)
    public void onWechatPay() {
        // Disabled until onActivityResult sees REQUEST_CODE_PAY.
        btn_wechat_pay.setEnabled(false);
        UrlParamsBuilder paramsBuilder = new UrlParamsBuilder();
        // payment_type 2 goes with wechat_pay_params, and type 1 goes with alipay_params in
        // onAlipay.
        paramsBuilder.put("payment_type", 2);
        paramsBuilder.put("wechat_pay_params", "{\n" +
                "    \"appid\": \"YOUR_WECHAT_APP_ID\",\n" +
                "    \"nonceStr\": \"8Lallhr9Hbkavfra\",\n" +
                "    \"packageValue\": \"Sign=WXPay\",\n" +
                "    \"partnerId\": \"YOUR_WECHAT_PARTNER_ID\",\n" +
                "    \"prepayId\": \"wx20170720180409d390d6fd040127738810\",\n" +
                "    \"sign\": \"YOUR_WECHAT_PAY_SIGN\",\n" +
                "    \"timeStamp\": \"1500545068\"\n" +
                "}");
        // The target route plus the query string built from the two parameters.
        String url = "priradex://priradex_pay?" + paramsBuilder.build();
        GRouter.getInstance().startActivityForResult(this, url, REQUEST_CODE_PAY);
    }

    @OnClick(R.id.btn_alipay)
    public void onAlipay() {
        UrlParamsBuilder paramsBuilder = new UrlParamsBuilder();
        paramsBuilder.put("payment_type", 1);
        paramsBuilder.put("alipay_params", "partner%3D%22YOUR_ALIPAY_PARTNER_ID%22%26seller_id%3D%22hi%40merchant.example%22%26out_trade_no%3D%22dbrpalap12345611112170724031633%22%26subject%3D%22testorder%22%26total_fee%3D%220.01%22%26notify_url%3D%22https%3A%2F%2Fpayment.test.merchant.example%2Fpayment%2Fnotify%2Fali%22%26service%3D%22mobile.securitypay.pay%22%26payment_type%3D%221%22%26_input_charset%3D%22utf-8%22%26it_b_pay%3D%222017-07-24+15%3A16%3A33%22%26sign%3D%22YOUR_ALIPAY_SIGN%22%26sign_type%3D%22RSA%22");
        String url = "priradex://priradex_pay?" + paramsBuilder.build();
        GRouter.getInstance().startActivityForResult(this, url, REQUEST_CODE_PAY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // Must follow setContentView, because binding looks up the button ids in the inflated
        // layout.
        ButterKnife.bind(this);

    }

}
