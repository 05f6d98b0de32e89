package co.evterix.app.rong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The IM conversation screen that RongCloudManager registers with the IM kit. The kit's message
 * list is not here, so it shows whom the conversation is with. Like the app's own screens
 * (BaseActivity), it tags what it starts with its name: the run history reads it to hand a run back.
 */
public class ConversationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        TextView view = new TextView(this);
        view.setText(title != null ? title : getIntent().getStringExtra("targetId"));
        setContentView(view);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        intent.putExtra("ACTIVITY_FROM", getClass().getName());
        super.startActivityForResult(intent, requestCode, options);
    }
}
