/*
 * Shows a panel with two tappable rows, and the panel starts hidden. Tapping the sleep-protection
 * row opens a confirmation dialog. Confirming opens the MIUI power keeper's hidden-apps screen for
 * this package, but only on MIUI. Tapping the auto-start row launches an activity routed through
 * GActivityCenter. Every click is reported to the SensorsData tracker after it is handled, and a
 * failure to open the power screen is caught and shown as a toast.
 */
package co.evterix.app.ui.record;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import co.evterix.app.R;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import co.evterix.app.record.utils.SystemUtils;

public class RunProtectView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private View dozeSleepProtectLayout;
    private View autoStartLayout;
    private View runProtectLine;

    public RunProtectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for inflating the layout, building the dialog, showing toasts and starting
        // activities.
        this.context = context;
        initViews();
    }

    /**
     * Static entry point that the dialog's anonymous callback uses to reach the private launcher
     * method.
     */
    public static void openPowerSettings(RunProtectView runProtectView) {
        runProtectView.startHiddenAppsConfig();
    }

    private void startHiddenAppsConfig() {
        try {
            // Only MIUI ships the power keeper hidden apps screen
            if (SystemUtils.isMIUI()) {
                Intent intent = new Intent();
                // Explicit component of the MIUI screen; if that activity is absent, startActivity
                // throws and the catch below shows the unsupported-phone toast.
                intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                // These extras pass this app's package name and display label to the opened
                // screen.
                intent.putExtra("package_name", context.getPackageName());
                intent.putExtra("package_label", context.getString(R.string.app_name));
                // Required when the context is not an Activity, because starting an activity from
                // any other context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(context, R.string.your_phone_is_not_supported, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.record_view_run_protect, this);
        dozeSleepProtectLayout = findViewById(R.id.layout_doze_sleep_protect_show_r);
        autoStartLayout = findViewById(R.id.layout_auto_start_r);
        runProtectLine = findViewById(R.id.view_run_protect_line);
        // Starts GONE, so the panel takes no layout space until its visibility is changed.
        setVisibility(GONE);
        dozeSleepProtectLayout.setOnClickListener(this);
        autoStartLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_doze_sleep_protect_show_r:
                // The power screen opens only after the user presses the positive button; the
                // negative button has no callback here.
                new MyMaterialDialog.MaterialDialogBuilder(context)
                        .title(R.string.tips)
                        .content(R.string.doze_miui8_alert)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                try {
                                    openPowerSettings(RunProtectView.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
                break;
            case R.id.layout_auto_start_r:
                // Passes fromClick as true to the routed activity before starting it with this
                // view's context.
                GActivityCenter.InviteAutoRun2Activity()
                        .fromClick(true)
                        .start(context);
                break;
        }
        // Runs after the switch for every click, including ids that match neither case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
