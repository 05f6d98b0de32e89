package co.evterix.app.ui.tool;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

/**
 * Started as the app exits from the home screen: it lets go of the input method's hold on the
 * views of the screens just closed, then closes itself.
 */
public class InputMethodManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        finish();
    }
}
