package co.evterix.app.activity.base;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity that the app's screens extend.
 */
public class AppCompactBaseActivity extends AppCompatActivity {

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
