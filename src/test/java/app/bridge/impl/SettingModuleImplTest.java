/*
 * Opens a web page through the router, which starts the web view screen for the mock server's
 * address. Each case then calls the page's JavaScript share bridge, registered under "priradex",
 * directly from the test. Each case first creates an image file so the path the share names
 * exists. It idles the main looper so the share panel appears, then reads the panel's buttons or
 * the chooser they start. The mock server only gives the page a local address; no answer is queued
 * on it.
 */
package app.bridge.impl;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.user.cache.RealNameCache;
import app.util2.AppConfig;
import co.evterix.app.R;
import co.evterix.app.activity.tools.ShareJavascriptInterface;
import co.evterix.app.activity.tools.WebViewActivity;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The setting module as the program's start registers it (InitProtocolProvider): a web page's share opens the app's share panel through it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingModuleImplTest {

    @Test
    public void aWebPagesImageShareOpensTheSharePanelWithSaveAndWithoutCopy() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The router turns a plain web address into an intent for the web view screen;
        // getNextStartedActivity hands over that intent, so the built activity gets the same
        // extras.
        GRouter.getInstance().startActivity(app, server.url("/report.html").toString());
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        File image = new File(app.getCacheDir(), "card.jpg");
        // An empty file is enough here, because the share is given only its path.
        image.createNewFile();

        ShareJavascriptInterface page = (ShareJavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("priradex");
        // The showImageShareDialog action with an imgData path asks for the image form of the
        // share panel.
        page.onMenuShare("{\"action\":\"showImageShareDialog\",\"imgData\":\"" + image.getAbsolutePath() + "\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.btn_share_wechat_friend).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.btn_share_save2album).getVisibility());
        // For an image share, the friend and album buttons show while the copy button is hidden.
        assertEquals(View.GONE, panel.findViewById(R.id.btn_share_copy).getVisibility());
        server.shutdown();
    }

    /** The panel's "other" button hands the page's picture to the system's chooser through the app's file provider. */
    @Test
    public void theOtherButtonSharesTheWebPagesPictureThroughTheFileProvider() throws Exception {
        // The real-name status is stored as verified before the page opens.
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
        MockWebServer server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, server.url("/report.html").toString());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        File image = new File(app.getCacheDir(), "card.jpg");
        image.createNewFile();
        ShareJavascriptInterface page = (ShareJavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("priradex");
        page.onMenuShare("{\"action\":\"showImageShareDialog\",\"imgData\":\"" + image.getAbsolutePath() + "\"}");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_other).performClick();
        // The chooser is not started at the moment of the click, so the test polls until a start
        // is recorded.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity is the system chooser, which carries the send intent under
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A content scheme means the picture was handed over as a provider address, not as a raw
        // file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        server.shutdown();
    }

    /** A page's picture that was downloaded before is shared from the image folder, not by its web address. */
    @Test
    public void aPicturePagesSecondShareHandsOnTheSavedPicture() throws Exception {
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
        MockWebServer server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, server.url("/report.html").toString());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The saved file sits in the app's image folder under the same name as the last part of
        // the imgUrl below, week.jpg.
        File saved = new File(AppConfig.getImageDir(), "week.jpg");
        saved.createNewFile();
        ShareJavascriptInterface page = (ShareJavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("priradex");
        // Without an action, the JSON sets only the page's share data; the top bar's right button
        // then opens the panel for it.
        page.onMenuShare("{\"title\":\"Week\",\"link\":\"" + server.url("/report.html") + "\",\"imgUrl\":\"" + server.url("/week.jpg") + "\"}");
        activity.onTopBarRightClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_other).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream equals the provider address of the file already saved, so the share handed on
        // that file rather than the picture's web address.
        assertEquals(FileProvider.getUriForFile(app, "com.imin.sport.fileprovider", saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        server.shutdown();
    }
}
