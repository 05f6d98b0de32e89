package co.evterix.app.ui.tool;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the AR scanning screen that the QR code page names: its camera engine is not
 * here, so it answers RESULT_CANCELED at once and the QR code page stays.
 */
public class ARActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
