package co.evterix.app.ui.tool;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.evterix.app.R;

/**
 * A plain screen that the code names as a class and no file holds, written only so that the code
 * runs: the install of a downloaded test version, opened by BetaHelper with the package's "path";
 * it names the package file under its title.
 */
public class InstallAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.install_test_version);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("path"));
        setContentView(view);
    }
}
