/*
 * Gives the material dialogs library's dialog, builder and button callback types app-level names;
 * every nested type only forwards to its parent's constructor or adds nothing, so these names can
 * stand wherever the library types are expected.
 */
package co.evterix.app.widget;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's MaterialDialog: its builder under the names the screens use (Builder, a,
 * MaterialDialogBuilder), and the button callbacks, each a MaterialDialog.ButtonCallback.
 */
public class MyMaterialDialog extends MaterialDialog {

    public MyMaterialDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public static class Builder extends MaterialDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * Both a and MaterialDialogBuilder extend Builder, so a builder made under either name can be
     * passed where a Builder is taken.
     */
    public static class a extends Builder {
        public a(Context context) {
            super(context);
        }
    }

    public static class MaterialDialogBuilder extends Builder {
        public MaterialDialogBuilder(Context context) {
            super(context);
        }
    }

    public abstract static class ButtonCallback extends MaterialDialog.ButtonCallback {
    }

    public abstract static class SimpleCallback extends ButtonCallback {
    }

    public abstract static class DialogCallback extends ButtonCallback {
    }

    public abstract static class Callback extends ButtonCallback {
    }
}
