package co.evterix.app.watch.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import co.evterix.app.watch.R;

import app.util2.PreferenceStore;

/**
 * The one-time tip of the device list in shoe mode: a bound watch's runs can be put on a shoe.
 * Closing it marks "watch_bind_shoe_tip", so it is not shown again.
 */
public class WatchBindShoeDialog extends Dialog {

    public WatchBindShoeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_watch_bind_shoe);
        findViewById(R.id.btn_watch_bind_shoe_ok).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> PreferenceStore.getInstance().putBoolean("watch_bind_shoe_tip", true));
    }
}
