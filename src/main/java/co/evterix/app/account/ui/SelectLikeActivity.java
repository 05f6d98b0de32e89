package co.evterix.app.account.ui;

import co.evterix.app.activity.base.AppCompactBaseActivity;

/**
 * The step of a new registration where the user picks the sports they like; going home from it
 * (LaunchHelper.goHome) marks the home screen's start as a new registration. No file here holds
 * its page, and nothing starts it.
 */
public class SelectLikeActivity extends AppCompactBaseActivity {
}
