/*
 * Checks what the transaction detail screen shows for a transaction passed to it as JSON in its
 * router URL. One transaction has an Alipay platform and a remark; the other has an unknown
 * platform and no remark. Both are built straight from their URLs, with no server involved.
 */
package co.evterix.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evterix.wallet.R;

/**
 * One wallet transaction ("wallet_transaction_detail", as the transaction list opens it with the
 * transaction as JSON): its amount in yuan, how it was paid, and its remark row only when it has one.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTransactionDetailActivityTest {
    /**
     * The JSON is appended to the URL as it is, without encoding, and the router passes it on as
     * the transaction_json extra that the screen reads.
     */
    private static WalletTransactionDetailActivity open(String json) {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet_transaction_detail?transaction_json=" + json);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WalletTransactionDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theTransactionIsShownWithHowItWasPaid() {
        WalletTransactionDetailActivity activity = open("{\"transNumber\":9001,\"transAmount\":1250,"
                + "\"transPlatformType\":1,\"transDesc\":\"Recharge\",\"remark\":\"gift\",\"transTime\":1500000000}");

        // transAmount is in fen: 1250 is divided by 100 and shown with two decimals as 12.50.
        assertEquals("12.50", activity.tv_trans_amount.getText().toString());
        assertEquals("Recharge", activity.tv_trans_des.getText().toString());
        assertEquals("9001", activity.tv_wallet_trans_number.getText().toString());
        // Platform type 1 is shown as the app's Alipay label, so the test compares it with that
        // resource string rather than fixed text.
        assertEquals(activity.getString(R.string.wallet_alipay), activity.tv_wallet_payment_info.getText().toString());
        assertEquals(View.VISIBLE, activity.layout_remark.getVisibility());
        assertEquals("gift", activity.tv_wallet_remark.getText().toString());
    }

    @Test
    public void anUnknownPlatformAndNoRemarkKeepTheLayoutsText() {
        // Platform type 7, no remark field and no transDesc test the fallbacks together.
        WalletTransactionDetailActivity activity = open("{\"transNumber\":9002,\"transAmount\":5,\"transPlatformType\":7,\"transTime\":0}");

        // 5 fen still shows two decimals: 0.05.
        assertEquals("0.05", activity.tv_trans_amount.getText().toString());
        // An unmatched platform leaves the label's text empty.
        assertEquals("", activity.tv_wallet_payment_info.getText().toString());
        // With no remark, the whole remark row is hidden, not just its text.
        assertEquals(View.GONE, activity.layout_remark.getVisibility());
    }
}
