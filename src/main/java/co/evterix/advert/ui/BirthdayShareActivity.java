package co.evterix.advert.ui;

import android.os.Bundle;

import com.grouter.RouterActivity;

import co.evterix.app.activity.base.AppCompactBaseActivity;

/**
 * The birthday page that the home tab's birthday banner opens: the user's birthday card
 * (BirthdayShareView).
 */
@RouterActivity("birthday_share")
public class BirthdayShareActivity extends AppCompactBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new BirthdayShareView(this));
    }
}
