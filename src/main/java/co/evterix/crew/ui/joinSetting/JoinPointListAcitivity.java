package co.evterix.crew.ui.joinSetting;

import co.evterix.app.activity.base.AppCompactBaseActivity;

/**
 * Stand-in: the join point picker that approving a request to a multi-tier crew opens (extras
 * "crewid", "nodeid", "joinPosition", "applyId"; its result hands "joinPosition" back); no file of
 * the project holds it, so it is the plainest screen that lets that path run.
 */
public class JoinPointListAcitivity extends AppCompactBaseActivity {
}
