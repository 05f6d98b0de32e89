/*
 * Robolectric test that a locale-changed broadcast makes the app store a language type and switch
 * its resources to the new locale; the JVM and Android default locales are restored after the
 * test.
 */
package co.evterix.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.LocaleList;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.util2.PreferenceStore;

/** The system's language changes: the app stores its language type and takes the new locale. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChangeReceiverTest {

    /**
     * Captured when the test instance is built, before the test changes the default.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreTheLocale() {
        Locale.setDefault(before);
        LocaleList.setDefault(new LocaleList(before));
    }

    @Test
    public void aNewSystemLanguageIsStoredAndApplied() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the JVM default and the Android LocaleList default are set to Japanese before the
        // broadcast.
        Locale.setDefault(Locale.JAPAN);
        LocaleList.setDefault(new LocaleList(Locale.JAPAN));

        // Delivered through the main looper, so the idle that follows lets the receiver run before
        // the asserts.
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        // The test expects the stored type 4 for Japanese.
        assertEquals(4, PreferenceStore.getInstance().getInt("language_type_default", 0));
        assertEquals("ja", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
