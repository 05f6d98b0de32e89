/*
 * Shows one wallet transaction whose data arrives as JSON in the router field transaction_json.
 * onCreate binds the views, lets the router fill the field, parses it with Gson into a
 * TransactionDetail and passes it to bindTransactionDetail. That method formats the amount, time,
 * payment channel and remark into the text views.
 */
package co.evterix.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.wallet.R;
import co.evterix.wallet.R2;
import co.evterix.wallet.bean.TransactionDetail;

import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.util2.DateFormatter;
import app.wallet.util.money.MoneyFormat;

@RouterActivity("wallet_transaction_detail")
public class WalletTransactionDetailActivity extends AppCompactBaseActivity {

    @BindView(R2.id.tv_trans_amount)
    public TextView tv_trans_amount;

    @BindView(R2.id.tv_trans_des)
    public TextView tv_trans_des;

    @BindView(R2.id.tv_wallet_trans_number)
    public TextView tv_wallet_trans_number;
    @BindView(R2.id.tv_wallet_create_time)
    public TextView tv_wallet_create_time;

    @BindView(R2.id.tv_wallet_payment_info)
    public TextView tv_wallet_payment_info;

    @BindView(R2.id.tv_wallet_remark)
    public TextView tv_wallet_remark;

    @BindView(R2.id.layout_remark)
    public View layout_remark;

    @RouterField("transaction_json")
    public String transaction_json;

    private void bindTransactionDetail(TransactionDetail transactionDetail) {
        // The amount is held in fen and formatted for display by MoneyFormat.
        tv_trans_amount.setText(MoneyFormat.formatFen(transactionDetail.getTransAmount()));
        tv_trans_des.setText(transactionDetail.getTransDesc());
        // Concatenating with an empty string passes text to setText, so a numeric value is never
        // read as a resource id.
        tv_wallet_trans_number.setText(transactionDetail.getTransNumber() + "");
        // The transaction time is in seconds. The long literal makes the multiplication long
        // arithmetic, so 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds instead of
        // overflowing an int.
        tv_wallet_create_time.setText(DateFormatter.formatDateTime(transactionDetail.getTransTime() * 1000L));

        int payResId = 0;
        switch (transactionDetail.getTransPlatformType()) {
            case 1:
                payResId = R.string.wallet_alipay;
                break;
            case 2:
                payResId = R.string.wallet_wecaht;
                break;
            case 3:
                payResId = R.string.wallet_transaction_balance;
                break;
        }
        // Platform 1 is Alipay, 2 is WeChat and 3 is wallet balance; any other value leaves
        // payResId at 0 and the payment text as laid out.
        if (payResId > 0) {
            tv_wallet_payment_info.setText(payResId);
        }

        // The remark row is made visible only for a non-empty remark.
        if (!TextUtils.isEmpty(transactionDetail.getRemark())) {
            layout_remark.setVisibility(View.VISIBLE);
            tv_wallet_remark.setText(transactionDetail.getRemark());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transaction_detail);
        setTitle(R.string.wallet_transaction_detail);
        ButterKnife.bind(this);
        // Injection must come before parsing, because it is what fills transaction_json.
        GRouter.inject(this);

        Gson gson = new Gson();
        TransactionDetail transactionDetail = gson.fromJson(transaction_json, TransactionDetail.class);
        bindTransactionDetail(transactionDetail);
    }
}
