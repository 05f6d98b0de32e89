/*
 * Extends BasicDialog to give it a builder whose chaining methods return Builder2, so a chain can
 * mix overloads without casts and still end in build() or show() with a BetDialog. Resource-id
 * overloads fetch text through the builder's context and pass it to the CharSequence overloads,
 * which call the base setters. onPositive adapts ButterKnife-free ButtonClickListener callbacks to
 * the base positive callback.
 */
package co.evterix.bet.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;

import co.evterix.base.widget.dialog.BasicDialog;

/**
 * The bet screens' message dialog: a title, a message and up to two buttons, drawn as a BasicDialog.
 * Its builder takes both the material-dialogs names (title, content, positiveText ...) and the
 * setter names (setTitle, setMessage, setPositiveText ...) that the screens use.
 */
public class BetDialog extends BasicDialog {

    /**
     * Callback for a button press, given the dialog already typed as BetDialog and the pressed
     * button as a material-dialogs DialogAction.
     */
    public interface ButtonClickListener {
        void onClick(@NonNull BetDialog dialog, @NonNull DialogAction which);
    }

    public BetDialog(@NonNull Builder builder) {
        super(builder);
    }

    /**
     * Every method here returns this same builder; the overrides narrow the base return types so
     * later calls in a chain still see Builder2's extra methods.
     */
    public static class Builder2 extends BasicDialog.Builder {

        public Builder2(Context context) {
            super(context);
        }

        @Override
        public BetDialog build() {
            return new BetDialog(this);
        }

        @Override
        public BetDialog show() {
            BetDialog dialog = build();
            dialog.show();
            return dialog;
        }

        public Builder2 title(@StringRes int titleRes) {
            // getText rather than getString keeps any styling spans in the resource text.
            return title(context.getText(titleRes));
        }

        @Override
        public Builder2 title(CharSequence title) {
            super.title(title);
            return this;
        }

        public Builder2 content(@StringRes int contentRes) {
            return content(context.getText(contentRes));
        }

        @Override
        public Builder2 content(CharSequence content) {
            super.content(content);
            return this;
        }

        public Builder2 positiveText(@StringRes int textRes) {
            return positiveText(context.getText(textRes));
        }

        @Override
        public Builder2 positiveText(@NonNull CharSequence text) {
            super.positiveText(text);
            return this;
        }

        public Builder2 negativeText(@StringRes int textRes) {
            return negativeText(context.getText(textRes));
        }

        @Override
        public Builder2 negativeText(@NonNull CharSequence text) {
            super.negativeText(text);
            return this;
        }

        public Builder2 positiveColor(int color) {
            positiveTextColor(color);
            return this;
        }

        public Builder2 onPositive(@NonNull ButtonClickListener listener) {
            // The cast holds as long as the callback receives the dialog that build() made, which
            // is a BetDialog.
            positiveCallback((dialog, which) -> listener.onClick((BetDialog) dialog, which));
            return this;
        }

        /**
         * The set* methods add no behaviour: each resolves to the title, content, positiveText,
         * negativeText or onPositive path above, so a change there covers both naming styles.
         */
        public Builder2 setTitleRes(@StringRes int titleRes) {
            return title(titleRes);
        }

        public Builder2 setTitle(CharSequence title) {
            return title(title);
        }

        public Builder2 setMessageRes(@StringRes int messageRes) {
            return content(messageRes);
        }

        public Builder2 setMessage(CharSequence message) {
            return content(message);
        }

        public Builder2 setMessageText(CharSequence message) {
            return content(message);
        }

        public Builder2 setPositiveTextRes(@StringRes int textRes) {
            return positiveText(textRes);
        }

        public Builder2 setPositiveText(CharSequence text) {
            return positiveText(text);
        }

        public Builder2 setNegativeText(CharSequence text) {
            return negativeText(text);
        }

        public Builder2 setPositiveListener(@NonNull ButtonClickListener listener) {
            return onPositive(listener);
        }
    }
}
