/*
 * Collects a dialog's title, content, DialogCallback and CodeListener through chained setters.
 * build then hands the whole builder to ProviderRegistry.getWallet().getBalanceAccount, which
 * returns the DialogHandle. The Res setters resolve string resources through the stored context,
 * so the builder must be created with a usable context. ButtonClickListener defines a click
 * callback that receives the handle and the pressed DialogAction.
 */
package app.dialog.builder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;

import app.core.callback.CodeListener;
import app.core.callback.DialogCallback;
import app.middleware.provider.ProviderRegistry;

public class DialogBuilder {
    public Context context;
    public CharSequence title, content;
    public DialogCallback callback;
    public CodeListener codeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Resolves the id with context.getString, so an unknown id throws a resource-not-found error
     * here and a null context fails here too.
     */
    public DialogBuilder setTitleRes(@StringRes int title) {
        return setTitle(context.getString(title));
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setContentRes(@StringRes int content) {
        return setContent(context.getString(content));
    }

    public DialogBuilder setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public CharSequence getContent() {
        return content;
    }

    public Context getContext() {
        return context;
    }

    public CodeListener getCodeListener() {
        return codeListener;
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public CharSequence getTitle() {
        return title;
    }

    public DialogBuilder setCodeListener(CodeListener codeListener) {
        this.codeListener = codeListener;
        return this;
    }

    public DialogBuilder setCallbackListener(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Returns whatever the registry's getBalanceAccount produces for this builder, so every setter
     * should run before this call.
     */
    public DialogHandle build() {
        return ProviderRegistry.getWallet().getBalanceAccount(this);
    }

    public interface ButtonClickListener {
        void onClick(@NonNull DialogHandle handle, @NonNull DialogAction which);
    }

}
