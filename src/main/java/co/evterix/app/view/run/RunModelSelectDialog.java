/*
 * Shows one dialog with two buttons and hands the choice to the Callback: the positive button
 * calls onOutdoorRun and the negative button calls onIndoorRun.
 */
package co.evterix.app.view.run;

import android.content.Context;

import co.evterix.app.widget.MyMaterialDialog;

/**
 * Asks whether the run is outdoors or indoors (a treadmill) before the start screen opens.
 */
public class RunModelSelectDialog {
    public interface Callback {
        void onOutdoorRun();

        void onIndoorRun();
    }

    private final Context context;
    private final Callback callback;

    public RunModelSelectDialog(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Each call builds and shows a new dialog. The button listeners call the callback given to the
     * constructor, so that callback must stay usable while the dialog is on screen.
     */
    public void show() {
        new MyMaterialDialog.Builder(context)
                .title("选择跑步方式")
                .positiveText("户外跑")
                .negativeText("室内跑")
                .onPositive((dialog, which) -> callback.onOutdoorRun())
                .onNegative((dialog, which) -> callback.onIndoorRun())
                .show();
    }
}
