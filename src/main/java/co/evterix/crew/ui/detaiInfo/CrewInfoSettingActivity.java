package co.evterix.crew.ui.detaiInfo;

import co.evterix.app.activity.base.AppCompactBaseActivity;

/**
 * Stand-in: the crew info settings screen that the crew detail's edit icon opens (extras "crewid",
 * "nodeid"); no file of the project holds it, so it is the plainest screen that lets that path run.
 */
public class CrewInfoSettingActivity extends AppCompactBaseActivity {
}
