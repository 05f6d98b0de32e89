package co.evterix.app.activity.dev;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.evterix.app.R;

/**
 * A plain screen that the code names as a class and no file holds, written only so that the code
 * runs: the developer tools, opened from the lab screen in super mode, under its title.
 */
public class DeveloperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.developer_tools);
        TextView view = new TextView(this);
        view.setText(R.string.developer_tools);
        setContentView(view);
    }
}
