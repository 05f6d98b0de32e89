/*
 * Builds and shows a message dialog with an optional title, link-capable content, up to three
 * buttons (positive, negative and tips) and an optional agreement check box. A Builder collects
 * the text, colors, backgrounds, margins and listeners. build() passes the Builder to the
 * constructor, which inflates the layout, binds the views and applies each setting once. The
 * constructor keeps the Builder in the builder field for later click handling. Ticking the check
 * box enables or disables the positive button through applyPositiveState, which also reports the
 * state to checkCallback. Each button click runs its listener first and then cancels the dialog
 * when cancelable is set.
 */
package co.evterix.base.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.base.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.Theme;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.base.widget.BaseDialog;
import app.util2.ResourceUtils;

/**
 * description:带按钮的通用提示框
 */
public class BasicDialog extends BaseDialog {
    /**
     * Receives the dialog and the clicked action; the tips button also reports
     * DialogAction.POSITIVE, so a listener shared with the positive button cannot tell the two
     * apart by action alone.
     */
    public interface ButtonClickListener {
        void onButtonClick(@NonNull BasicDialog dialog, @NonNull DialogAction which);
    }

    /**
     * Receives the check state whenever the positive button's enabled state is applied. It is also
     * called once with false about 100 ms after a dialog with positive text is created.
     */
    public interface CheckStateListener {
        void onStateChanged(boolean checked);
    }

    /**
     * A mutable settings holder whose public fields the BasicDialog constructor reads directly.
     * Later changes do not reach views already set up, but the click handlers read the callbacks
     * and cancelable from this same object when a click happens.
     */
    public static class Builder {
        /**
         * Resolved once, when Builder is first loaded; theme(LIGHT) compares titleColor and
         * contentColor against it to tell whether they were left at their defaults.
         */
        private static final int defaultColor = ResourceUtils.getColor(R.color.v4_silverGrey);
        /**
         * Zero, the default, makes the dialog fall back to R.color.black_tran90.
         */
        @ColorRes
        public int backgroundColorRes;
        public CharSequence title;
        /**
         * White counts as the untouched default: theme(LIGHT) replaces this color only while it
         * still equals Color.WHITE.
         */
        @ColorInt
        public int positiveTextColor = Color.WHITE;
        @ColorInt
        public int negativeTextColor = Color.WHITE;
        public CharSequence positiveText;
        public Context context;//上下文
        public Theme theme;//亮色还是暗色
        public boolean cancelable; //点击按钮后是否关闭
        public ButtonClickListener positiveCallback;
        public CharSequence negativeText;
        public ButtonClickListener negativeCallback;
        public CheckStateListener checkCallback;
        public CharSequence content;//主要内容内容
        @ColorInt
        public int titleColor; //标题颜色
        @ColorInt
        public int contentColor; //内容颜色
        public int contentGravity; //内容gravity
        public boolean goneDivider; //不须要细的分割线
        /**
         * Zero keeps the layout's own background; a non-zero id is applied only while the positive
         * button is enabled.
         */
        public int positiveBackgroundRes;// 确认按钮背景
        public int negativeBackgroundRes;

        /**
         * When all four are zero, the default, the layout params are left alone. If any is
         * non-zero, the constructor sets all four as pixel margins and fixes the negative button's
         * height at 40 dp.
         */
        public int negativeMarginLeft;
        public int negativeMarginTop;
        public int negativeMarginRight;
        public int negativeMarginBottom;

        /**
         * Same rule as the negative margins, applied to btn_positive.
         */
        public int positiveMarginLeft;
        public int positiveMarginTop;
        public int positiveMarginRight;
        public int positiveMarginBottom;

        /**
         * Null or empty leaves btn_tips at its layout visibility; non-empty text makes it visible
         * with this text and tipsTextColor.
         */
        public CharSequence tipsText;// 提示文字
        @ColorInt
        public int tipsTextColor = Color.WHITE;
        public ButtonClickListener tipsCallback;

        @ColorInt
        public int positiveDisabledTextColor = Color.WHITE;
        /**
         * Applied only when non-zero and the positive button is disabled. Re-enabling applies
         * positiveBackgroundRes only if that is also non-zero, so without an enabled background
         * the disabled one stays on the button.
         */
        public int positiveDisabledBackgroundRes;// 确认按钮不可用时的背景
        /**
         * When true, the check box is shown and the positive button starts disabled until the box
         * is ticked.
         */
        public boolean showCheckBox = false; // 勾选框

        /**
         * Starts with title and content in the shared defaultColor, left-aligned content, the dark
         * theme, and buttons that close the dialog on click.
         */
        public Builder(Context context) {
            this.context = context;
            contentColor = titleColor = defaultColor;
            contentGravity = Gravity.LEFT;
            this.theme = Theme.DARK;
            cancelable = true;
            goneDivider = false;
        }

        public Builder backgroundColorRes(@ColorRes int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
            return this;
        }

        /**
         * Builds a new dialog on every call, so calling it twice shows two separate dialogs.
         */
        public BasicDialog show() {
            BasicDialog dialog = build();
            dialog.show();
            return dialog;
        }

        /**
         * The argument is unboxed, so a null Boolean throws NullPointerException.
         */
        public Builder showCheckBox(Boolean showChkAgreement) {
            this.showCheckBox = showChkAgreement;
            return this;
        }

        //浅色主题下，仍为默认值的文字颜色改用TextPrimaryInverse
        public Builder theme(Theme theme) {
            this.theme = theme;
            // Only LIGHT changes colors, and switching back to DARK later restores nothing;
            // positiveDisabledTextColor is never adjusted. A color set explicitly to its default
            // value is still swapped. For example, positiveTextColor(Color.WHITE) followed by
            // theme(LIGHT) ends in TextPrimaryInverse, while theme(LIGHT) followed by
            // positiveTextColor(Color.WHITE) keeps white.
            if(theme == theme.LIGHT){
                if(this.titleColor == defaultColor){
                    this.titleColor(ResourceUtils.getColor(R.color.TextPrimaryInverse));
                }
                if(this.contentColor == defaultColor){
                    this.contentColor(ResourceUtils.getColor(R.color.TextPrimaryInverse));
                }

                if(this.positiveTextColor == Color.WHITE){
                    this.positiveTextColor(ResourceUtils.getColor(R.color.TextPrimaryInverse));
                }

                if(this.tipsTextColor == Color.WHITE){
                    this.tipsTextColor(ResourceUtils.getColor(R.color.TextPrimaryInverse));
                }

                if(this.negativeTextColor == Color.WHITE){
                    this.negativeTextColor(ResourceUtils.getColor(R.color.TextPrimaryInverse));
                }
            }
            return this;
        }

        public Builder tipsTextColor(@ColorInt int positiveDisabledTextColor) {
            this.tipsTextColor = positiveDisabledTextColor;
            return this;
        }

        public Builder tipsTextColorRes(@ColorRes int positiveDisabledTextColorRes) {
            return tipsTextColor(ResourceUtils.getColor(positiveDisabledTextColorRes));
        }

        /**
         * A zero id is ignored rather than looked up. getText keeps any styling spans from the
         * resource text.
         */
        public Builder tipsTextRes(@StringRes int tipsTextRes) {
            if (tipsTextRes == 0) {
                return this;
            }
            return tipsText(context.getText(tipsTextRes));
        }

        public Builder tipsText(@NonNull CharSequence message) {
            this.tipsText = message;
            return this;
        }

        /**
         * Uses getString, which returns plain text without styling, unlike the getText used by the
         * tips, positive and negative text setters.
         */
        public Builder titleRes(@StringRes int titleRes) {
            return title(context.getString(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(@ColorInt int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * False keeps the dialog open after any button click; the button's listener still runs
         * either way.
         */
        public Builder cancelable(boolean dismiss) {
            cancelable = dismiss;
            return this;
        }

        /**
         * Creates the dialog without showing it; the constructor inflates and configures every
         * view immediately.
         */
        public BasicDialog build() {
            return new BasicDialog(this);
        }

        /**
         * getString drops spans, so links in a string resource will not be clickable in the
         * content; pass a spanned CharSequence to content() for that.
         */
        public Builder contentRes(@StringRes int contentRes) {
            return content(context.getString(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(@ColorInt int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder contentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        /**
         * The argument is unboxed, so a null Boolean throws NullPointerException.
         */
        public Builder goneDivider(@NonNull  Boolean b) {
            this.goneDivider = b;
            return this;
        }

        public Builder negativeBackgroundRes (@DrawableRes  int backgroundRes) {
            this.negativeBackgroundRes = backgroundRes;
            return this;
        }

        public Builder negativeTextColor(@ColorInt int negativeTextColor) {
            this.negativeTextColor = negativeTextColor;
            return this;
        }

        public Builder negativeTextColorRes(@ColorRes int negativeTextColorRes) {
            return negativeTextColor(ResourceUtils.getColor(negativeTextColorRes));
        }

        /**
         * Values go straight into LayoutParams.setMargins, so they are pixels, not dp.
         */
        public Builder negativeMargins(int left, int top, int right, int bottom) {
            negativeMarginLeft = left;
            negativeMarginTop = top;
            negativeMarginRight = right;
            negativeMarginBottom = bottom;
            return this;
        }

        /**
         * A zero id is ignored, which leaves the negative button hidden unless negativeText was
         * set another way.
         */
        public Builder negativeTextRes(@StringRes int negativeTextRes) {
            if (negativeTextRes == 0) {
                return this;
            }
            return negativeText(context.getText(negativeTextRes));
        }

        public Builder negativeText(@NonNull CharSequence message) {
            this.negativeText = message;
            return this;
        }

        public Builder checkCallback(@NonNull CheckStateListener callback) {
            this.checkCallback = callback;
            return this;
        }

        public Builder negativeCallback(@NonNull ButtonClickListener callback) {
            this.negativeCallback = callback;
            return this;
        }

        public Builder positiveCallback(@NonNull ButtonClickListener callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder tipsCallback(@NonNull ButtonClickListener callback) {
            this.tipsCallback = callback;
            return this;
        }

        public Builder positiveDisabledBackgroundRes(@DrawableRes int positiveDisabledBackgroundRes) {
            this.positiveDisabledBackgroundRes = positiveDisabledBackgroundRes;
            return this;
        }

        public Builder positiveBackgroundRes (@DrawableRes  int backgroundRes) {
            this.positiveBackgroundRes = backgroundRes;
            return this;
        }

        public Builder positiveTextColor(@ColorInt int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            return this;
        }

        public Builder positiveTextColorRes(@ColorRes int positiveTextColorRes) {
            return positiveTextColor(ResourceUtils.getColor(positiveTextColorRes));
        }

        public Builder positiveDisabledTextColor(@ColorInt int positiveDisabledTextColor) {
            this.positiveDisabledTextColor = positiveDisabledTextColor;
            return this;
        }

        public Builder positiveDisabledTextColorRes(@ColorRes int positiveDisabledTextColorRes) {
            return positiveDisabledTextColor(ResourceUtils.getColor(positiveDisabledTextColorRes));
        }

        public Builder positiveMargins(int left, int top, int right, int bottom) {
            positiveMarginLeft = left;
            positiveMarginTop = top;
            positiveMarginRight = right;
            positiveMarginBottom = bottom;
            return this;
        }

        /**
         * A zero id is ignored, which leaves the positive button hidden unless positiveText was
         * set another way.
         */
        public Builder positiveTextRes(@StringRes int positiveTextRes) {
            if (positiveTextRes == 0) {
                return this;
            }
            return positiveText(context.getText(positiveTextRes));
        }

        public Builder positiveText(@NonNull CharSequence message) {
            this.positiveText = message;
            return this;
        }

    }

    /**
     * The builder that the accounts screen chains: each setter hands back this Builder2, and
     * show4() builds and shows the dialog.
     */
    public static class Builder2 extends Builder {
        public Builder2(Context context) {
            super(context);
        }

        /**
         * Each override only narrows the return type so a chain keeps Builder2. Setters not
         * overridden here, such as titleColor or negativeCallback, return a plain Builder, and
         * after that show4() is out of reach in the same chain.
         */
        @Override
        public Builder2 titleRes(@StringRes int titleRes) {
            super.titleRes(titleRes);
            return this;
        }

        @Override
        public Builder2 backgroundColorRes(@ColorRes int backgroundColorRes) {
            super.backgroundColorRes(backgroundColorRes);
            return this;
        }

        @Override
        public Builder2 theme(Theme theme) {
            super.theme(theme);
            return this;
        }

        @Override
        public Builder2 contentRes(@StringRes int contentRes) {
            super.contentRes(contentRes);
            return this;
        }

        @Override
        public Builder2 contentColor(@ColorInt int contentColor) {
            super.contentColor(contentColor);
            return this;
        }

        @Override
        public Builder2 contentGravity(int contentGravity) {
            super.contentGravity(contentGravity);
            return this;
        }

        @Override
        public Builder2 negativeTextRes(@StringRes int negativeTextRes) {
            super.negativeTextRes(negativeTextRes);
            return this;
        }

        @Override
        public Builder2 negativeTextColor(@ColorInt int negativeTextColor) {
            super.negativeTextColor(negativeTextColor);
            return this;
        }

        @Override
        public Builder2 positiveTextRes(@StringRes int positiveTextRes) {
            super.positiveTextRes(positiveTextRes);
            return this;
        }

        @Override
        public Builder2 positiveTextColor(@ColorInt int positiveTextColor) {
            super.positiveTextColor(positiveTextColor);
            return this;
        }

        @Override
        public Builder2 positiveCallback(@NonNull ButtonClickListener callback) {
            super.positiveCallback(callback);
            return this;
        }

        /**
         * Same as show(): builds a fresh dialog and shows it.
         */
        public BasicDialog show4() {
            return show();
        }
    }

    @BindView(R.id.title)
    public TextView title; //标题
    @BindView(R.id.content)
    public TextView tv_content; //主要内容
    @BindView(R.id.layout_button)
    public ViewGroup layout_button; //包含所有按钮的布局
    @BindView(R.id.btn_positive)
    public TextView btn_positive; //确认按钮
    @BindView(R.id.btn_tips)
    public Button btn_tips;// 提示btn
    @BindView(R.id.btn_negative)
    public TextView btn_negative;//取消按钮
    @BindView(R.id.chk_agreement)
    public CheckBox chk_agreement;// 勾选框
    @BindView(R.id.view_divider)
    public View view_divider;
    @BindView(R.id.view_middle_line)
    public View view_middle_line;
    /**
     * Kept so the click handlers and applyPositiveState can read callbacks and cancelable when
     * events happen.
     */
    public Builder builder;

    public BasicDialog(@NonNull Builder builder) {
        super(builder.context);
        // Stored before any view work, because applyPositiveState, called further down, already
        // reads checkCallback through this field.
        this.builder = builder;
        setContentView(R.layout.dialog_basic);

        int backgroundColorRes = builder.backgroundColorRes;
        // For example, a Builder left at its default 0 gives R.color.black_tran90.
        if(backgroundColorRes == 0) {
            backgroundColorRes = R.color.black_tran90;
        }
        setBackgroundColorRes(backgroundColorRes);
        // Binds the fields and click handlers from the inflated layout; every view access below
        // depends on this running after setContentView.
        ButterKnife.bind(this);

        // The title color is applied only when there is text to show.
        if (TextUtils.isEmpty(builder.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(builder.title);
            title.setTextColor(builder.titleColor);
        }

        //显示内容
        tv_content.setText(builder.content);
        tv_content.setTextColor(builder.contentColor);
        tv_content.setGravity(builder.contentGravity);
        // LinkMovementMethod makes link spans in the content clickable, which only matters when
        // content carries spans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        // With no positive text the button is hidden and applyPositiveState is not run here, so
        // checkCallback gets no initial report.
        if (TextUtils.isEmpty(builder.positiveText)) {
            btn_positive.setVisibility(View.GONE);
        } else {
            btn_positive.setText(builder.positiveText);
            // Without a check box the button starts enabled (true). With one it starts disabled
            // (false), and checkCallback immediately receives that value.
            applyPositiveState(!builder.showCheckBox, builder);
            // About 100 ms later, checkCallback is told false once more, whatever the check box or
            // button state is by then.
            btn_positive.postDelayed(() -> dispatchUncheckedState(), 100);
        }

        if(!TextUtils.isEmpty(builder.tipsText)) {
            btn_tips.setVisibility(View.VISIBLE);
            btn_tips.setText(builder.tipsText);
            btn_tips.setTextColor(builder.tipsTextColor);
        }

        // Applied only if at least one margin is non-zero. The cast requires btn_positive's parent
        // to be a LinearLayout, and the height is also fixed at 40 dp.
        if (builder.positiveMarginLeft != 0
                || builder.positiveMarginTop != 0
                || builder.positiveMarginRight != 0
                || builder.positiveMarginBottom != 0) {
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) btn_positive.getLayoutParams();
            layout.setMargins(builder.positiveMarginLeft, builder.positiveMarginTop, builder.positiveMarginRight, builder.positiveMarginBottom);
            layout.height = dpToPx(40.0F);
            btn_positive.setLayoutParams(layout);
        }

        // This only shows the box; the positive button's enabled state is driven by the listener
        // set further down.
        if (builder.showCheckBox) {
            chk_agreement.setVisibility(View.VISIBLE);
            btn_positive.setGravity(Gravity.CENTER);
        }

        if(builder.goneDivider){
            view_divider.setVisibility(View.GONE);
            view_middle_line.setVisibility(View.GONE);
        }

        // The background is replaced only for a non-zero id; otherwise the layout's background
        // stays.
        if(TextUtils.isEmpty(builder.negativeText)){
            btn_negative.setVisibility(View.GONE);
        } else {
            btn_negative.setTextColor(builder.negativeTextColor);
            btn_negative.setText(builder.negativeText);
            if (builder.negativeBackgroundRes != 0) {
                btn_negative.setBackgroundResource(builder.negativeBackgroundRes);
            }
        }

        if (builder.negativeMarginLeft != 0
                || builder.negativeMarginTop != 0
                || builder.negativeMarginRight != 0
                || builder.negativeMarginBottom != 0) {
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) btn_negative.getLayoutParams();
            layout.setMargins(builder.negativeMarginLeft, builder.negativeMarginTop, builder.negativeMarginRight, builder.negativeMarginBottom);
            layout.height = dpToPx(40.0F);
            btn_negative.setLayoutParams(layout);
        }

        // Every toggle re-runs applyPositiveState with the new state, which enables or disables
        // btn_positive and forwards the state to checkCallback. The click is then recorded by the
        // tracking helper.
        chk_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onAgreementChanged(BasicDialog.this, isChecked, builder);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // The middle line sits between two visible buttons, so it is hidden when either button is
        // gone. Only when both are visible is the dark rounded background set here.
        if(btn_positive.getVisibility() == View.GONE || btn_negative.getVisibility() == View.GONE){
            view_middle_line.setVisibility(View.GONE);
        } else {
            getContentLayout().setBackgroundResource(R.drawable.shape_base_share_dialog_dark_corner);
        }

        // Runs last, so the light background overrides the dark one chosen just above.
        if(builder.theme == Theme.LIGHT){
            getContentLayout().setBackgroundResource(R.drawable.shape_basic_dialog_white_corner);
            view_divider.setBackgroundColor(Color.parseColor("#4cD8D8D8"));
        }
    }

    public static void onAgreementChanged(BasicDialog basicDialog, boolean isChecked, Builder builder) {
        basicDialog.applyPositiveState(isChecked, builder);
    }

    /**
     * Posted from the constructor; it reports false without touching the button.
     */
    private void dispatchUncheckedState() {
        if(builder != null && builder.checkCallback != null){
            builder.checkCallback.onStateChanged(false);
        }
    }

    /**
     * isChecked doubles as the enabled flag. For example, with showCheckBox true, construction
     * passes false, which applies the disabled text color and, if set, the disabled background;
     * ticking the box passes true, which applies positiveTextColor and positiveBackgroundRes. The
     * parameter supplies the colors and this.builder supplies the callback; from the constructor
     * both are the same object.
     */
    private void applyPositiveState(boolean isChecked, Builder builder) {
        btn_positive.setEnabled(isChecked);
        if (isChecked) {
            btn_positive.setTextColor(builder.positiveTextColor);
            if (builder.positiveBackgroundRes != 0) {
                btn_positive.setBackgroundResource(builder.positiveBackgroundRes);
            }
        } else {
            btn_positive.setTextColor(builder.positiveDisabledTextColor);
            if(builder.positiveDisabledBackgroundRes != 0) {
                btn_positive.setBackgroundResource(builder.positiveDisabledBackgroundRes);
            }
        }
        if(this.builder != null &&  this.builder.checkCallback != null){
            this.builder.checkCallback.onStateChanged(isChecked);
        }
    }
    /**
     * The listener runs before cancel(), so it can still read the dialog's views; cancel() runs
     * only when cancelable is set.
     */
    @OnClick(R.id.btn_negative)
    public void onNegativeButton(View v) {
        if(builder != null &&  builder.negativeCallback != null){
            builder.negativeCallback.onButtonClick(this, DialogAction.NEGATIVE);
        }
        if(builder != null && builder.cancelable){
            cancel();
        }
    }

    /**
     * Fires only while btn_positive is enabled, since a disabled view delivers no clicks.
     * Otherwise it follows the same listener-then-cancel order as the negative handler.
     */
    @OnClick(R.id.btn_positive)
    public void onPositiveButton(View v) {
        if(builder != null &&  builder.positiveCallback != null){
            builder.positiveCallback.onButtonClick(this, DialogAction.POSITIVE);
        }
        if(builder != null && builder.cancelable){
            cancel();
        }
    }

    /**
     * Reports DialogAction.POSITIVE, as the positive button does, then cancels if cancelable is
     * set.
     */
    @OnClick(R.id.btn_tips)
    public void onTipsButton(View v) {
        if(builder != null &&  builder.tipsCallback != null){
            builder.tipsCallback.onButtonClick(this, DialogAction.POSITIVE);
        }
        if(builder != null && builder.cancelable){
            cancel();
        }
    }
}
