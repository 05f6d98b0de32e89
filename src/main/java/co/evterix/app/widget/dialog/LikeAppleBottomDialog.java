/*
 * Builds and shows a bottom-anchored dialog with three buttons, a title, a positive and a negative
 * one, from settings collected in Builder2. The constructor inflates the layout, binds the buttons
 * through ButterKnife, anchors the window to the bottom with an animation style, then copies each
 * button's text, size and color from the builder. Each click handler works only while the dialog
 * is showing: it calls the builder's listener for that button and then dismisses the dialog. The
 * builder is kept after construction because the click handlers read its listeners.
 */
package co.evterix.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.base.R;
import co.evterix.app.base.R2;

import app.core.base.widget.BaseDialog;

/**
 * 仿照苹果底部弹窗UI
 * 带3个按钮(含标题按钮)
 */
public class LikeAppleBottomDialog extends BaseDialog {

    @BindView(R2.id.btn_like_apple_dialog_title)
    public Button mBtnTitle;
    @BindView(R2.id.btn_like_apple_dialog_positive)
    public Button mBtnPositive;
    @BindView(R2.id.btn_like_apple_dialog_negative)
    public Button mBtnNegative;

    /**
     * Listeners are read from this object at click time, so a listener set on the builder after
     * create() still takes effect.
     */
    private LikeAppleBottomDialog.Builder2 builder;

    public LikeAppleBottomDialog(LikeAppleBottomDialog.Builder2 builder) {
        super(builder.getContext());
        this.builder = builder;

        setContentView(R.layout.like_apple_dialog_layout);
        // Binding needs the content view, so it follows setContentView; the apply step needs the
        // bound buttons, so it comes after binding.
        ButterKnife.bind(this, getContentView());
        getDialogWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);

        applyBuilder(builder);
    }

    /**
     * The three buttons are applied independently; their order does not change the result.
     */
    private void applyBuilder(Builder2 builder) {
        applyTitle(builder);
        applyPositive(builder);
        applyNegative(builder);
    }

    private void applyNegative(Builder2 builder) {
        // An empty or null text keeps whatever text the layout gives the button.
        if (!TextUtils.isEmpty(builder.getNegativeText())) {
            mBtnNegative.setText(builder.getNegativeText());
        }
        // Size is applied unless it is negative; the builder defaults it to 16, and
        // TextView.setTextSize(float) reads the value in sp. Color is always applied, defaulting
        // to btn_blue_normal.
        if (builder.getNegativeTextSize() > -1) {
            mBtnNegative.setTextSize(builder.getNegativeTextSize());
        }
        mBtnNegative.setTextColor(builder.getNegativeColor());
    }

    private void applyPositive(Builder2 builder) {
        // Same rules as the negative button: empty text keeps the layout's text, and a negative
        // size keeps the layout's size.
        if (!TextUtils.isEmpty(builder.getPositiveText())) {
            mBtnPositive.setText(builder.getPositiveText());
        }
        if (builder.getPositiveTextSize() > -1) {
            mBtnPositive.setTextSize(builder.getPositiveTextSize());
        }
        mBtnPositive.setTextColor(builder.getPositiveColor());
    }

    private void applyTitle(Builder2 builder) {
        if (!TextUtils.isEmpty(builder.getTitle())) {
            mBtnTitle.setText(builder.getTitle());
        }
        if (builder.getTitleTextSize() > -1) {
            mBtnTitle.setTextSize(builder.getTitleTextSize());
        }
        mBtnTitle.setTextColor(builder.getTitleColor());
    }

    @OnClick(R2.id.btn_like_apple_dialog_title)
    public void onTiTleClick(View v) {
        // The isShowing check ignores a click that arrives after the dialog has been dismissed.
        // The listener runs before dismiss, so it receives the dialog still showing; the dialog is
        // dismissed afterwards whether or not a listener was set.
        if (isShowing()) {
            if (builder.getTitleListener() != null) {
                builder.getTitleListener().onClick(v, this);
            }
            dismiss();
        }
    }

    @OnClick(R2.id.btn_like_apple_dialog_positive)
    public void onPositiveClick(View v) {
        // Same flow as the title button, using the positive listener.
        if (isShowing()) {
            if (builder.getPositiveListener() != null) {
                builder.getPositiveListener().onClick(v, this);
            }
            dismiss();
        }
    }

    @OnClick(R2.id.btn_like_apple_dialog_negative)
    public void onNegativeClick(View v) {
        if (isShowing()) {
            if (builder.getNegativeListener() != null) {
                builder.getNegativeListener().onClick(v, this);
            }
            dismiss();
        }
    }

    /**
     * Collects text, size, color and listener for each of the three buttons. Setters return the
     * builder for chaining, and create() passes it to the dialog constructor, which reads
     * everything through the getters.
     */
    public static class Builder2 {
        private Context context;

        private String title;
        private int titleTextSize;
        private int titleColor;

        private String positiveText;
        private int positiveTextSize;
        private int positiveColor;

        private String negativeText;
        private int negativeTextSize;

        private int negativeColor;

        private OnButtonClickListener titleListener;
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;

        /**
         * Every size defaults to 16, and all three colors default to the btn_blue_normal resource,
         * resolved once and shared. Text and listeners start null, which keeps the layout's text
         * and makes a click only dismiss.
         */
        public Builder2(Context context) {
            this.context = context;
            titleTextSize = 16;
            negativeTextSize = 16;
            positiveTextSize = 16;
            titleColor = context.getResources().getColor(R.color.btn_blue_normal);
            positiveColor = titleColor;
            negativeColor = titleColor;
        }

        public LikeAppleBottomDialog create() {
            return new LikeAppleBottomDialog(this);
        }

        public LikeAppleBottomDialog.Builder2 setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setNegativeColor(int negativeTextColor) {
            this.negativeColor = negativeTextColor;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setNegativeListener(OnButtonClickListener onNegativeClickListener) {
            this.negativeListener = onNegativeClickListener;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setPositiveListener(OnButtonClickListener onPositiveClickListener) {
            this.positiveListener = onPositiveClickListener;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setTitleListener(OnButtonClickListener onTitleClickListener) {
            this.titleListener = onTitleClickListener;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setPositiveColor(int positiveTextColor) {
            this.positiveColor = positiveTextColor;
            return this;
        }

        /**
         * A negative value makes the dialog keep the layout's size for this button; the other size
         * setters work the same way.
         */
        public LikeAppleBottomDialog.Builder2 setNegativeTextSize(int negativeTextSize) {
            this.negativeTextSize = negativeTextSize;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setPositiveTextSize(int positiveTextSize) {
            this.positiveTextSize = positiveTextSize;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setTitleTextSize(int textSize) {
            this.titleTextSize = textSize;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setTitle(String title) {
            this.title = title;
            return this;
        }

        public LikeAppleBottomDialog.Builder2 setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public int getNegativeColor() {
            return negativeColor;
        }

        public int getNegativeTextSize() {
            return negativeTextSize;
        }

        public OnButtonClickListener getNegativeListener() {
            return negativeListener;
        }

        public OnButtonClickListener getPositiveListener() {
            return positiveListener;
        }

        public OnButtonClickListener getTitleListener() {
            return titleListener;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public int getPositiveColor() {
            return positiveColor;
        }

        public int getPositiveTextSize() {
            return positiveTextSize;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getTitleTextSize() {
            return titleTextSize;
        }
    }

    /**
     * Called with the clicked button and the dialog before the dialog dismisses itself.
     */
    public interface OnButtonClickListener {
        void onClick(View v, @NonNull LikeAppleBottomDialog dialog);
    }
}
