/*
 * Walks the settings screen and the pages it leads to under Robolectric, building each screen from
 * the intent the screen before it started. openSettings gets the settings intent from the app's
 * router, and next taps a view, checks that the next started intent names the expected screen,
 * then builds that screen from it, so tests can chain screen to screen. The tests share state
 * through process singletons (MyInfo's uid, the preference stores, SettingInfo,
 * UpConfig.FORM_HOST), and each test sets them before it opens the screen that reads them. The
 * log-upload test restores FORM_HOST and stops its server in finally.
 */
package co.evterix.app.ui.more.setting;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.grouter.GComponentCenter;
import com.upyun.library.common.UpConfig;
import com.zcw.togglebutton.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.agreement.FunctionAgreement;
import app.util2.PreferenceStore;
import co.evterix.app.R;
import co.evterix.app.activity.more.AboutUsActivity;
import co.evterix.app.activity.more.LabActivity;
import co.evterix.app.activity.more.LanguageChoiceActivity;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.home_v4.activity.HomeActivityV5;
import co.evterix.app.preferences.MySharedPreferences;
import co.evterix.app.ui.more.priradexPersonalization.PriraDexPersonalizationActivity;
import co.evterix.middleware.activity.more.EmailListActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.shadows.ShadowToast;

/** The settings screen that the "me" tab opens ("setting"), and the pages it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class SettingActivityTest {

    /**
     * Starts settings the way the app does, through the router's start call on the application,
     * then builds the real activity from the intent Robolectric recorded; setup() takes it through
     * create, start and resume so its views are bound.
     */
    public static SettingActivity openSettings() {
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.SettingActivity().start(app);
        // getNextStartedActivity takes the intent off the application's queue, so a later call
        // sees the next start, not this one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** The screen that the tap on the view started, built and shown. */
    public static <T extends Activity> T next(Activity from, View tapped, Class<T> screen) {
        tap(tapped);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only the component's class name is compared; a mismatch fails here, before the wrong
        // screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aGuestSeesTheLoginEntryAndReachesTheAboutPage() {
        // With uid 0 the test expects the guest state: the log-out row carries the login label and
        // the bind dot is shown.
        MyInfo.getInstance().uid = 0;
        SettingActivity settings = openSettings();
        assertEquals("立即登录", settings.mTextViewLogOut.getText().toString());
        // No phone is bound: the accounts row shows its dot.
        assertEquals(View.VISIBLE, settings.mViewBindDot.getVisibility());

        AboutUsActivity about = next(settings, settings.findViewById(R.id.layout_more_about_us_r), AboutUsActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tv_aboutus_version)).getText().length() > 0);
        // The contact row is checked only through next's class assertion; the email list screen is
        // built but not inspected.
        next(about, about.findViewById(R.id.layout_contact_us), EmailListActivity.class);
    }

    @Test
    public void loggingOutWithARunNotUploadedWarnsOfIt() throws Exception {
        // The run is saved through the record service before the screen opens, with a logged-in
        // uid, so the log-out tap meets a stored run; the test name ties its negative fid to a run
        // not yet uploaded.
        MyInfo.getInstance().uid = 7;
        RunRecord run = new RunRecord();
        run.setFid(-3);
        run.setMeter(3000);
        run.setSecond(1200);
        run.setLasttime(System.currentTimeMillis() / 1000);
        GComponentCenter.RecordDataServiceImpl().save(run);
        SettingActivity settings = openSettings();

        tap(settings.mTextViewLogOut);
        String warning = settings.getString(R.string.have_record2upload);
        // The dialog text is compared with the app's own string resource rather than a literal, so
        // the check does not depend on the translation in use.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && warning.equals(String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText())));
    }

    @Test
    public void aChosenLanguageIsKeptAndHomeRestartsInIt() {
        MyInfo.getInstance().uid = 7;
        SettingActivity settings = openSettings();
        CommonFunctionActivity functions = next(settings, settings.findViewById(R.id.btn_function_page), CommonFunctionActivity.class);
        LanguageChoiceActivity languages = next(functions, functions.findViewById(R.id.layout_setting_language_r), LanguageChoiceActivity.class);

        ListView list = languages.findViewById(R.id.list_voice_frequency);
        // Row 3 is clicked with position 3 and id 3; the assertions below show that this row
        // stores language_type 3 and the name English.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        View done = languages.findViewById(R.id.tv_top_right);
        assertEquals(View.VISIBLE, done.getVisibility());
        // The done button is asserted visible first, since the click only counts if it is shown;
        // it must store both preference keys, switch the application locale and start home with
        // ACTIVITY_RESTART true.
        done.performClick();

        assertEquals(3, PreferenceStore.getInstance().getInt("language_type", 0));
        assertEquals("English", PreferenceStore.getInstance().getString("language", ""));
        assertEquals(Locale.ENGLISH.getLanguage(), RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        Intent home = shadowOf(languages).getNextStartedActivity();
        assertEquals(HomeActivityV5.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("ACTIVITY_RESTART", false));

        // The functions page names the language chosen.
        CommonFunctionActivity again = Robolectric.buildActivity(CommonFunctionActivity.class).setup().get();
        // A freshly built functions page reads the stored language, so this proves the choice was
        // kept and not only held in the old page.
        assertEquals("English", again.tvSettingLanguage.getText().toString());
    }

    @Test
    public void theSmartBarSwitchIsKeptAndHomeRestarts() {
        CommonFunctionActivity functions = Robolectric.buildActivity(CommonFunctionActivity.class).setup().get();
        PriraDexPersonalizationActivity page = next(functions,
                functions.findViewById(R.id.layout_setting_priradex_personalization_r), PriraDexPersonalizationActivity.class);
        // A single click is expected to turn the switch on, so the test relies on the smart bar
        // switch starting off.
        page.mToggleButtonSmartBar.performClick();
        assertTrue(MySharedPreferences.getInstance().getSmartBarSwitch());
        assertEquals(HomeActivityV5.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLabKeepsTheLockScreenSwitchAndTellsWhatTurningItOffDoes() {
        // Agreement and the lock-screen flag are set before the lab opens so that the switch is
        // drawn on.
        FunctionAgreement.setAgreed(true);
        SettingInfo.shareInstance().getRunSetting().setOpenLockScreen(true);
        SettingActivity settings = openSettings();
        LabActivity lab = next(settings, settings.findViewById(R.id.btn_setting_lab), LabActivity.class);
        assertTrue(lab.app_version_text.getText().toString().startsWith("版本号："));
        ToggleButton lockScreen = lab.findViewById(R.id.running_lock_screen_switch);
        assertTrue(lockScreen.isToggleOn());

        // Turning the switch off must clear the run setting and show the tips dialog, both checked
        // below.
        tap(lockScreen);

        assertFalse(SettingInfo.shareInstance().getRunSetting().isOpenLockScreen());
        assertEquals(lab.getString(R.string.running_lock_screen_tips),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    /** "Upload the log" on the functions page sends the app's log file, with the run backup appended, to the file bucket. */
    @Test
    public void theLogUploadSendsTheLogFile() throws Exception {
        MyInfo.getInstance().uid = 7;
        MockWebServer server = new MockWebServer();
        // The one queued reply reports code 200 and a file url; the success toast checked at the
        // end is the page's answer to it.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"url\":\"/linked-runner-file/log.txt\"}"));
        server.start();
        String formHost = UpConfig.FORM_HOST;
        // server.url("") ends in a slash; the regex removes just that trailing slash, leaving
        // scheme, host and port.
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
        try {
            CommonFunctionActivity functions = Robolectric.buildActivity(CommonFunctionActivity.class).setup().get();
            tap(functions.findViewById(R.id.btn_setting_log));
            // The upload starts only from the confirmation dialog's positive button, not from the
            // row tap itself.
            tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

            // takeRequest returns null if nothing arrives within 5 seconds, which fails the test
            // at the next line.
            RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
            assertTrue(upload.getPath(), upload.getPath().endsWith("/linked-runner-file"));
            // The body must hold the backup marker, showing that the run backup was appended to
            // the log.
            assertTrue(upload.getBody().readUtf8().contains("跑步数据备份backup:"));
            String done = functions.getString(R.string.upload_log_success);
            waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so that a failed assertion still leaves later tests with the
            // original host.
            UpConfig.FORM_HOST = formHost;
            server.shutdown();
        }
    }
}
