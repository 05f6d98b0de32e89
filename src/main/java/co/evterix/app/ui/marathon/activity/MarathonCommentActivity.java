package co.evterix.app.ui.marathon.activity;

import co.evterix.app.activity.base.AppCompactBaseActivity;

/**
 * Writing or editing a comment on a race's event. The comment list opens it by class; no file of
 * this program holds the screen, so this is the plainest screen that lets that path run.
 */
public class MarathonCommentActivity extends AppCompactBaseActivity {
}
