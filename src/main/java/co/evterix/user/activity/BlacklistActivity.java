package co.evterix.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.grouter.RouterActivity;

import co.evterix.app.R;

/**
 * A plain screen that the code names as a class and no file holds, written only so that the code
 * runs: the blacklist, opened from the message settings (by class) and the chat settings (by route),
 * under its title.
 */
@RouterActivity("BlacklistActivity")
public class BlacklistActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.home_blacklist);
        TextView view = new TextView(this);
        view.setText(R.string.home_blacklist);
        setContentView(view);
    }
}
