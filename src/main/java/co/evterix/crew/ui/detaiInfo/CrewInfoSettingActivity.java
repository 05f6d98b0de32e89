package co.evterix.crew.ui.detaiInfo;

import android.os.Bundle;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.crew.R;

/**
 * Stand-in: the crew info settings screen that the crew detail's edit icon opens (extras "crewid",
 * "nodeid"); no file of the project holds it, so it is the plainest screen that lets that path run:
 * the app's top bar with its title and back button.
 */
public class CrewInfoSettingActivity extends AppCompactBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_bar);
        setTitle(R.string.look_crew_info_setting);
    }
}
