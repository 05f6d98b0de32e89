package co.evterix.middleware.activity.more;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.evterix.middleware.R;

/**
 * A plain screen that the code names as a class and no file holds, written only so that the code
 * runs: the contact addresses, opened from "contact us" on the about screen, under its title.
 */
public class EmailListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.contact_us);
        TextView view = new TextView(this);
        view.setText(R.string.contact_us);
        setContentView(view);
    }
}
