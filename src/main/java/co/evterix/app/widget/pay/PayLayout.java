/*
 * Offers a choice of payment methods (Alipay, WeChat, balance, UnionPay and one device-vendor
 * system pay) and records the chosen one in paymentType. init inflates the layout, binds its views
 * through ButterKnife, hides the protocol, UnionPay and system-pay rows and preselects Alipay.
 * Callers then show or hide rows, pass in balance state and pick a system-pay vendor. Each
 * selection change, whether from a row click or from the balance methods, goes through
 * selectPayment, which marks the matching check view. Discount tips come from the shared
 * NotifyParams list, filtered by the clock when each tip is bound, and a protocol row toggles its
 * own selected state and reports it to a listener.
 */
package co.evterix.app.widget.pay;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.base.R;
import co.evterix.app.base.R2;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.widget.PriradexURLSpan;

import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.wallet.util.money.MoneyFormat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayLayout extends LinearLayout {

    /**
     * Starts at 0, which matches no PaymentMethod constant, but init sets it to ALIPAY before any
     * constructor returns.
     */
    public int paymentType = 0;

    // payment method id
    @IntDef({
            PaymentMethod.ALIPAY,
            PaymentMethod.WECHAT,
            PaymentMethod.BALANCE,
            PaymentMethod.UNIONPAY,
            PaymentMethod.SYSTEM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentTypeDef {}

    /**
     * These are the values PaymentTypeDef admits; because that annotation has SOURCE retention the
     * limit is checked only by lint, and selectPayment marks no check view for any other int.
     */
    public static final class PaymentMethod {
        public final static int ALIPAY = 1;
        public final static int WECHAT = 2;
        public final static int BALANCE = 3;
        public final static int UNIONPAY = 4;
        public final static int SYSTEM = 5;
    }

    /**
     * Public and also set by setOnProtocolSelectedListener; while it is null, protocol toggles are
     * not reported.
     */
    public OnProtocolSelectedListener protocolListener;

    @BindView(R2.id.iv_check_uppay)
    public ImageView iv_check_uppay;
    @BindView(R2.id.iv_check_system_pay)
    public View iv_check_system_pay;
    @BindView(R2.id.iv_check_alipay)
    public ImageView iv_check_alipay;
    @BindView(R2.id.iv_check_wechat)
    public ImageView iv_check_wechat;
    @BindView(R2.id.iv_check_balance)
    public ImageView iv_check_balance;

    @BindView(R2.id.layout_system_pay)
    public ViewGroup layout_system_pay;
    @BindView(R2.id.layout_pay_protocol)
    public LinearLayout layout_pay_protocol;
    @BindView(R2.id.layout_wechat_pay)
    public RelativeLayout layout_wechat_pay;
    @BindView(R2.id.layout_alipay_pay)
    public RelativeLayout layout_alipay_pay;
    @BindView(R2.id.layout_uppay)
    public ViewGroup layout_uppay;
    @BindView(R2.id.layout_balance_pay)
    public RelativeLayout layout_balance_pay;

    @BindView(R2.id.view_line_wechat_pay)
    public ImageView view_line_wechat_pay;
    @BindView(R2.id.view_line_uppay)
    public View view_line_uppay;
    @BindView(R2.id.view_line_system_pay)
    public View view_line_system_pay;
    @BindView(R2.id.tv_system_pay)
    public TextView tv_system_pay;
    @BindView(R2.id.tv_pay_protocol)
    public TextView tv_pay_protocol;
    @BindView(R2.id.iv_pay_protocol)
    public ImageView iv_pay_protocol;
    @BindView(R2.id.iv_wechat)
    public ImageView iv_wechat;
    @BindView(R2.id.iv_alipay)
    public ImageView iv_alipay;
    @BindView(R2.id.iv_uppay)
    public ImageView iv_uppay;
    @BindView(R2.id.iv_balance)
    public ImageView iv_balance;
    @BindView(R2.id.iv_system_pay)
    public ImageView iv_system_pay;
    @BindView(R2.id.tv_uppay)
    public TextView tv_uppay;
    @BindView(R2.id.iv_union_right)
    public View iv_union_right;
    @BindView(R2.id.tv_balance)
    public TextView tv_balance;
    @BindView(R2.id.tv_balance_tips)
    public TextView tv_balance_tips;


    @BindView(R2.id.wechat_pay_discounts_tip_text_view)
    public TextView wechat_pay_discounts_tip_text_view;
    @BindView(R2.id.alipay_pay_discounts_tip_text_view)
    public TextView alipay_pay_discounts_tip_text_view;
    @BindView(R2.id.unionpay_discounts_tip_text_view)
    public TextView unionpay_discounts_tip_text_view;
    @BindView(R2.id.system_pay_discounts_tip_text_view)
    public TextView system_pay_discounts_tip_text_view;

    public PayLayout(Context context) {
        super(context);
        init();
    }

    public PayLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflation has to come before ButterKnife.bind, since binding looks up the @BindView ids
        // among the inflated children; until then every bound field is null.
        View.inflate(getContext(), R.layout.view_pay_acount_selection, this);
        ButterKnife.bind(this);

        // The protocol row starts hidden and unticked; setPayProtocol later makes it visible but
        // leaves it unticked.
        layout_pay_protocol.setVisibility(GONE);
        layout_pay_protocol.setSelected(false);

        setUnionPayVisibility(GONE);
        setSystemPayVisibility(GONE);

        // Alipay stays the choice until a row click, updateBalance, disableBalance or
        // disableBalanceNotBoundMobile changes it.
        selectPayment(PaymentMethod.ALIPAY);
        // The WeChat and Alipay tips are resolved once, against the clock at construction; a
        // discount whose window opens later is not shown unless bindDiscountTip is called again.
        bindDiscountTip(wechat_pay_discounts_tip_text_view, "wechatpay");
        bindDiscountTip(alipay_pay_discounts_tip_text_view, "alipay");
    }

    private void selectPayment(@PaymentTypeDef int method) {
        paymentType = method;

        // img and methods are parallel arrays, so the check view at index i belongs to the method
        // at index i and both must be reordered together. For WECHAT, indexOf gives 3 and only
        // iv_check_wechat is selected; an int not in the list gives -1 and clears every check.
        View[] img = {iv_check_uppay, iv_check_system_pay, iv_check_alipay, iv_check_wechat, iv_check_balance};

        List<Integer> methods = Arrays.asList(PaymentMethod.UNIONPAY, PaymentMethod.SYSTEM, PaymentMethod.ALIPAY, PaymentMethod.WECHAT, PaymentMethod.BALANCE);

        int position = methods.indexOf(method);

        for (int i = 0; i < img.length; i++) {
            img[i].setSelected(i == position);
        }
    }

    /**
     * 根据参数获取支付优惠
     *
     * @param paymentType 支付类型
     */
    public NotifyParams.PayDiscount getPayDiscount(String paymentType) {
        List<NotifyParams.PayDiscount> discounts = NotifyParams.getInstance().getPayDiscounts();

        Map<String, NotifyParams.PayDiscount> map = new HashMap<>();

        // The current time is in whole seconds, so startTime and endTime are compared as seconds.
        // Both bounds are exclusive, so a discount is not active at exactly its start or end
        // second.
        long time = System.currentTimeMillis() / 1000;
        for (NotifyParams.PayDiscount discount : discounts) {
            if (time > discount.startTime && time < discount.endTime) {
                // Keyed by type: when several active discounts share a type, the one later in the
                // list wins, and the lookup returns null when no active discount has the requested
                // type.
                map.put(discount.type, discount);
            }
        }

        return map.get(paymentType);
    }

    public boolean isPayProtocolSelected() {
        return layout_pay_protocol.isSelected();
    }

    public void showHuaweiPay() {
        iv_system_pay.setImageResource(R.drawable.ico_base_pay_huawei);
        tv_system_pay.setText(R.string.base_huawei_pay);
        ViewGroup.LayoutParams lp = iv_system_pay.getLayoutParams();
        // WRAP_CONTENT lets the icon take the vendor drawable's own width, which alignUnionRight
        // measures afterwards.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setSystemPayVisibility(VISIBLE);
        alignUnionRight();

        // Each vendor uses its own discount type key, so the system-pay tip shows only a discount
        // for the vendor just chosen.
        bindDiscountTip(system_pay_discounts_tip_text_view, "huaweipay");
    }

    public void showMiPay() {
        iv_system_pay.setImageResource(R.drawable.ico_base_pay_mi);
        tv_system_pay.setText(R.string.base_mi_pay);
        ViewGroup.LayoutParams lp = iv_system_pay.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setSystemPayVisibility(VISIBLE);
        alignUnionRight();

        bindDiscountTip(system_pay_discounts_tip_text_view, "mipay");
    }

    public void showSamsungPay() {
        iv_system_pay.setImageResource(R.drawable.ico_base_pay_samsung);
        tv_system_pay.setText(R.string.base_samsung_pay);
        ViewGroup.LayoutParams lp = iv_system_pay.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setSystemPayVisibility(VISIBLE);
        alignUnionRight();

        bindDiscountTip(system_pay_discounts_tip_text_view, "samsungpay");
    }

    /**
     * Registers a listener on the system-pay icon that, after each of its layouts, posts a
     * runnable so that widths are read once layout has settled. When the UnionPay row is visible,
     * iv_union_right is shifted right by how much wider the system-pay icon and label are than
     * UnionPay's: icons of 60 and 40 and labels of 80 and 70 give 20 + 10 = 30 px. A zero or
     * negative difference leaves the translation as it was.
     */
    private void alignUnionRight() {
        iv_system_pay.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                iv_system_pay.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layout_uppay.getVisibility() == VISIBLE) {
                            //系统支付的宽带 - 银联的宽度 + 系统支付文字宽度 - 银联支付文字宽度
                            int diffWidth = iv_system_pay.getWidth() - iv_uppay.getWidth() + tv_system_pay.getWidth() - tv_uppay.getWidth();
                            System.out.println("diffWidth=" + diffWidth);
                            if (diffWidth > 0) {
                                iv_union_right.setTranslationX(diffWidth);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * True only when the WeChat, Alipay and UnionPay rows are all GONE; the balance and system-pay
     * rows are not checked, and INVISIBLE counts as shown.
     */
    public boolean getPayIsAllVisible() {
        return layout_wechat_pay.getVisibility() == GONE &&
                layout_alipay_pay.getVisibility() == GONE &&
                layout_uppay.getVisibility() == GONE;
    }

    @PaymentTypeDef
    public int getPaymentType() {
        return paymentType;
    }

    /**
     * 更新余额支付信息
     */
    public void updateBalance(int balance, boolean isBalancePlanty) {
        // balance goes through MoneyFormat.formatFen before it is put into the string.
        tv_balance.setText(getContext().getString(isBalancePlanty ? R.string.base_current_balance : R.string.base_current_balance_lack, MoneyFormat.formatFen(balance)));
        // isBalancePlanty picks both strings and the enabled state of the row and tips; a disabled
        // row performs no click, so onBalancePay cannot fire while the balance is short.
        tv_balance_tips.setText(isBalancePlanty ? R.string.base_balance_pay : R.string.base_balance_pay_lack);

        tv_balance_tips.setEnabled(isBalancePlanty);
        layout_balance_pay.setEnabled(isBalancePlanty);

        // Overrides any method the user had picked: enough balance selects BALANCE, and otherwise
        // the selection falls back to ALIPAY.
        if (isBalancePlanty) {
            selectPayment(PaymentMethod.BALANCE);
        } else {
            selectPayment(PaymentMethod.ALIPAY);
        }
    }

    /**
     * Disables the balance row and tips and selects Alipay whatever was chosen before, like
     * updateBalance with a short balance but with a frozen-balance message.
     */
    public void disableBalance() {
        tv_balance_tips.setText(R.string.base_balance_disable);
        tv_balance.setText(R.string.base_balance_frozen_tips);

        tv_balance_tips.setEnabled(false);
        layout_balance_pay.setEnabled(false);

        selectPayment(PaymentMethod.ALIPAY);
    }

    /**
     * Differs from disableBalance only in the message shown in tv_balance.
     */
    public void disableBalanceNotBoundMobile() {
        tv_balance_tips.setText(R.string.base_balance_disable);
        tv_balance.setText(R.string.base_balance_not_bind_mobile_tips);

        tv_balance_tips.setEnabled(false);
        layout_balance_pay.setEnabled(false);

        selectPayment(PaymentMethod.ALIPAY);
    }

    public void setPayProtocol(String protocol, String url) {
        SpannableString spannableString = new SpannableString(protocol);
        PriradexURLSpan span = new PriradexURLSpan(url, Color.parseColor("#5C9EED"));
        // INCLUSIVE_INCLUSIVE over the full length means the span covers the whole label,
        // including any text later inserted at either end.
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Showing the row leaves its selected state unchanged; the user must still tick it, unless
        // setPayProtocolSelected is called.
        layout_pay_protocol.setVisibility(VISIBLE);
        this.tv_pay_protocol.setText(spannableString);
    }

    public void bindDiscountTip(TextView textView, String paymentType) {
        final NotifyParams.PayDiscount discount = getPayDiscount(paymentType);
        // With no active discount the view is left as the layout or an earlier bind set it; a
        // discount without a url still shows its title but gets no click listener here.
        if (discount != null) {
            textView.setVisibility(VISIBLE);
            textView.setText(discount.title);
            if (!TextUtils.isEmpty(discount.url)) {
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The url routed here is the one from the discount found at bind time, not
                        // looked up again on click.
                        GRouter.getInstance().startActivity(v.getContext(), discount.url);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    @OnClick(R2.id.layout_alipay_pay)
    public void onAlipayPay(View view) {
        selectPayment(PaymentMethod.ALIPAY);
    }

    @OnClick(R2.id.layout_balance_pay)
    public void onBalancePay(View view) {
        selectPayment(PaymentMethod.BALANCE);
    }

    @OnClick(R2.id.layout_pay_protocol)
    public void onPayProtocol(View view) {
        // The row's selected state is the protocol tick itself; it is flipped first so that the
        // listener receives the new value.
        layout_pay_protocol.setSelected(!layout_pay_protocol.isSelected());

        if (protocolListener != null) {
            protocolListener.onProtocolSelected(layout_pay_protocol.isSelected());
        }
    }

    @OnClick(R2.id.layout_system_pay)
    public void onSystemPay(View view) {
        selectPayment(PaymentMethod.SYSTEM);
    }

    @OnClick(R2.id.layout_uppay)
    public void onUnionPay(View view) {
        selectPayment(PaymentMethod.UNIONPAY);
    }

    @OnClick(R2.id.layout_wechat_pay)
    public void onWechatPay(View view) {
        selectPayment(PaymentMethod.WECHAT);
    }

    public void setAlipayPayVisibility(int visibility) {
        layout_alipay_pay.setVisibility(visibility);
        view_line_system_pay.setVisibility(visibility);
    }

    public void setBalancePaymentVisibility(int visibility) {
        layout_balance_pay.setVisibility(visibility);
    }

    public void setOnProtocolSelectedListener(OnProtocolSelectedListener l) {
        this.protocolListener = l;
    }

    /**
     * Unlike a click on the row, this does not notify protocolListener.
     */
    public void setPayProtocolSelected(boolean selected) {
        layout_pay_protocol.setSelected(selected);
    }

    /**
     * The system-pay row and its divider line are shown or hidden together.
     */
    public void setSystemPayVisibility(int visibility) {
        layout_system_pay.setVisibility(visibility);
        view_line_system_pay.setVisibility(visibility);
    }

    public void setUnionPayVisibility(int visibility) {
        layout_uppay.setVisibility(visibility);
        view_line_uppay.setVisibility(visibility);
        // The UnionPay tip is bound only when the row is shown; hiding the row leaves the tip view
        // as it was.
        if (visibility == VISIBLE) {
            bindDiscountTip(unionpay_discounts_tip_text_view, "unionpay");
        }
    }

    public void setWechatPayVisibility(int visibility) {
        layout_wechat_pay.setVisibility(visibility);
        view_line_wechat_pay.setVisibility(visibility);
    }

    public interface OnProtocolSelectedListener {
        void onProtocolSelected(boolean isSelect);
    }
}
