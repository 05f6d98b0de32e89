package co.evterix.app.ui.more.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.evterix.app.R;

/**
 * A plain screen that the code names as a class and no file holds, written only so that the code
 * runs: the app's permission settings, opened from the settings screen, under its title.
 */
public class CommonPermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.common_permission_title);
        TextView view = new TextView(this);
        view.setText(R.string.common_permission_title);
        setContentView(view);
    }
}
