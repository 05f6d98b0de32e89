package co.evterix.map.activity;

import android.os.Bundle;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;

/**
 * The indoor-run tip: where to wear the phone so that its steps count. A tap on the button closes
 * it.
 */
public class WarePhoneTipsActivity extends AppCompactBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ware_phone_tips);
        findViewById(R.id.tv_ware_phone_ok).setOnClickListener(v -> finish());
    }
}
