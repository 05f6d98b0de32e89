package app.dialog.builder;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.base.widget.BaseDialog;
import app.core.callback.DialogCallback;

/**
 * Abstract dialog type on BaseDialog that DialogBuilder returns. Subclasses supply the tag,
 * callback, message and title setters, and setTitle is declared abstract again here.
 */
public abstract class DialogHandle extends BaseDialog {

    public DialogHandle(@NonNull Context context) {
        super(context);
    }

    public abstract String getTag();

    public abstract void setCallback(DialogCallback callback);

    public abstract void setMessage(CharSequence msg);

    @Override
    public abstract void setTitle(CharSequence title);

}
