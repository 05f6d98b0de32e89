package co.evterix.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.LocaleList;
import android.os.Looper;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.http.HttpConfig;
import app.util2.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class LanguageChangeReceiverTest {

    @Test
    public void aNewSystemLanguageIsStoredAndSentInTheUserAgent() {
        Locale.setDefault(Locale.JAPAN);
        LocaleList.setDefault(new LocaleList(Locale.JAPAN));
        RuntimeEnvironment.setQualifiers("ja-rJP");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, PreferenceStore.getInstance().getInt("language_type_default", 0));
        assertEquals("ja_JP", HttpConfig.getInstance().getParams().locale);
    }
}
