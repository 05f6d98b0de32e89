/*
 * Builds the sales dialog on a plain AppCompatActivity with two channels parsed by Gson, one with
 * a coupon and one without, and shows it. It forces a 720-pixel-wide measure and layout of the
 * dialog's list so that both rows have view holders. It then reads the rendered prices and labels
 * and clicks each buy button, checking the ACTION_VIEW intents the host records.
 */
package co.evterix.shoe.activity.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeDetail;
import co.evterix.shoe.bean.ShoeDetailSalesInfo;

/**
 * A store shoe's sales channels: a coupon shows the price less it beside the struck-through one;
 * buying opens the coupon's link before the channel's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeSalesInfoDialogTest {

    /**
     * Fills a channel from JSON, setting fields by their serialized names without needing setters.
     */
    private static ShoeDetailSalesInfo channel(String json) {
        return new Gson().fromJson(json, ShoeDetailSalesInfo.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachChannelShowsItsPriceAndBuyingOpensItsLink() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeSalesInfoDialog dialog = new ShoeSalesInfoDialog(host, Arrays.asList(
                channel("{\"canalName\":\"JD\",\"shoeType\":\"京东\",\"canalPrice\":29900,\"discountPrice\":5000,"
                        + "\"canalUrl\":\"https://shop.example/jd\",\"discountUrl\":\"https://shop.example/jd-coupon\"}"),
                channel("{\"canalName\":\"Tmall\",\"shoeType\":\"天猫\",\"canalPrice\":19950,\"canalUrl\":\"https://shop.example/tmall\"}")),
                new ShoeDetail());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.rv_shoe_sale);
        // Without an explicit measure and layout the RecyclerView creates no children, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());

        View coupon = list.findViewHolderForAdapterPosition(0).itemView;
        // Prices are in cents: 29900 less the 5000 coupon gives 24900, shown as 249.00 beside the
        // full 299.00, and the coupon amount shows as 50.
        assertEquals("249.00", text(coupon, R.id.tv_price));
        assertEquals("299.00", text(coupon, R.id.tv_original_price));
        assertEquals("50优惠券", text(coupon, R.id.tv_coupon));
        assertEquals("领券购买", text(coupon, R.id.btn_buy));
        View plain = list.findViewHolderForAdapterPosition(1).itemView;
        // 19950 cents shows as 199.50. With no discount the coupon label is hidden and the button
        // uses the plain buy text.
        assertEquals("199.50", text(plain, R.id.tv_price));
        assertEquals(View.GONE, plain.findViewById(R.id.tv_coupon).getVisibility());
        assertEquals("购买", text(plain, R.id.btn_buy));

        // The coupon row's buy button is expected to open the discount link rather than the
        // channel link; the plain row's opens its channel link.
        coupon.findViewById(R.id.btn_buy).performClick();
        Intent jd = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, jd.getAction());
        assertEquals("https://shop.example/jd-coupon", jd.getDataString());
        plain.findViewById(R.id.btn_buy).performClick();
        assertEquals("https://shop.example/tmall", shadowOf(host).getNextStartedActivity().getDataString());
    }
}
