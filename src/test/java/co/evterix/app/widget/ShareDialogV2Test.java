/*
 * Builds the share panel in a Robolectric activity through its Builder2 and checks it from
 * outside. The checks cover which rows are visible for the options set, what a tap on the copy row
 * leaves on the system clipboard, and which action the report callback receives. They also check
 * that picture shares reach the system chooser as content URIs from the file provider. Each test
 * builds its own activity and dialog, so no state passes between them.
 */
package co.evterix.app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.share.ImageShareAction;
import app.share.ShareContent;
import app.user.cache.RealNameCache;
import app.util2.AppConfig;
import co.evterix.app.R;
import co.evterix.app.widget.share.ShareDialogAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogV2Test {

    @Test
    public void thePanelShowsTheRowsItWasGivenCopiesTheLinkAndReports() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Collects every action the report callback receives, so the test can count the taps that
        // reached it.
        List<ShareDialogAction> actions = new ArrayList<>();
        ShareDialogV2.Builder2 builder = new ShareDialogV2.Builder2()
                .setContentShare(new ShareContent("Morning run", "10 km", null, "https://example.org/run/7"))
                .setReportCallback((d, which) -> actions.add(which));
        // Set apart from the chained calls; the assertion below expects the copy row to be visible
        // once this is on.
        builder.setCopyLinkable(true);
        ShareDialogV2 dialog = builder.build(activity);
        // Shown before any lookup, so the rows are queried on the displayed dialog.
        dialog.show();

        // The feed, picture and browser rows were not asked for.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_share_thejoyrun).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_share_browser).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_share_report).getVisibility());

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_share_copy).getVisibility());

        dialog.findViewById(R.id.btn_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item holds the content's URL, the fourth argument given to
        // ShareContent.
        assertEquals("https://example.org/run/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Runs the tasks the copy tap queued on the main thread before the report row is tapped.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.btn_share_report).performClick();
        // One tap on the report row gives exactly one action, and it is REPORT.
        assertEquals(1, actions.size());
        assertEquals(ShareDialogAction.REPORT, actions.get(0));
    }

    /** The "other" row hands the picture to the system's chooser through the app's file provider. */
    @Test
    public void theOtherRowSharesThePictureThroughTheFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An empty file in the app's image directory; createNewFile makes it exist on disk so the
        // share has a real path.
        File picture = new File(AppConfig.getImageDir(), "card.jpg");
        picture.createNewFile();
        ShareDialogV2 dialog = new ShareDialogV2.Builder2()
                .setContentShare(new ShareContent.ContentBuilder().withImagePath(picture.getPath()).build())
                .setShareOther(true)
                .build(activity);
        dialog.show();

        dialog.findViewById(R.id.btn_share_other).performClick();
        // The started activity is the chooser; the send intent it wraps sits in its EXTRA_INTENT
        // extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The URI carries the provider's authority rather than a plain file path.
        assertEquals("com.imin.sport.fileprovider", stream.getAuthority());
    }

    /** The brand card's picture row opens the picture's dialog, whose share hands it on through the file provider. */
    @Test
    public void theBrandPictureIsSharedThroughTheFileProvider() throws Exception {
        // Stored before the activity and the dialog are created, so both see a verified real-name
        // status.
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File picture = new File(AppConfig.getDraftDir(), "brand");
        picture.createNewFile();
        ShareDialogV2 dialog = new ShareDialogV2.Builder2()
                .setBrandShare(new ImageShareAction(picture.getPath()))
                .build(activity);
        dialog.show();

        dialog.findViewById(R.id.btn_share_picture).performClick();
        // The picture row opens a second dialog; ShadowDialog hands back that latest one, and its
        // image button does the share.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_image).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
