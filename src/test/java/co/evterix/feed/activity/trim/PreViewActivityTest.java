/*
 * Opens the video preview screen through its route with a temporary file's path, then presses the
 * bottom-right confirm and checks the result or the toast. The first two tests differ only in the
 * file suffix, and a zero-length .mp4 is still accepted. The third test calls the player's error
 * listener through its shadow to see the wait dialog close.
 */
package co.evterix.feed.activity.trim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import co.evterix.feed.R;

/** A picked video is previewed by its route; its confirm hands an mp4 back to the post and refuses other files. */
@RunWith(RobolectricTestRunner.class)
public class PreViewActivityTest {

    private static PreViewActivity open(File video) {
        Application app = RuntimeEnvironment.getApplication();
        // The file path goes into the query as it is, and comes back unchanged as the "video_path"
        // result extra.
        GRouter.getInstance().startActivity(app, "priradex://video_preview?video_path=" + video.getPath());
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PreViewActivity.class, started).setup().get();
    }

    @Test
    public void theConfirmedMp4IsHandedBack() throws Exception {
        File video = File.createTempFile("run", ".mp4");
        PreViewActivity screen = open(video);

        // textview_bottom_right is the confirm button for the preview.
        screen.findViewById(R.id.textview_bottom_right).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(video.getPath(), shadowOf(screen).getResultIntent().getStringExtra("video_path"));
    }

    @Test
    public void aVideoThatIsNotMp4IsRefused() throws Exception {
        // A .mov file is refused with a toast and the screen stays open.
        PreViewActivity screen = open(File.createTempFile("run", ".mov"));

        screen.findViewById(R.id.textview_bottom_right).performClick();
        assertEquals("请选择40M以内mp4格式的视频", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** A video that the player cannot open closes the wait dialog, so the screen is not left blocked. */
    @Test
    public void aVideoThatCannotPlayClosesTheWaitDialog() throws Exception {
        PreViewActivity screen = open(File.createTempFile("run", ".mp4"));
        // The wait dialog is already showing when setup() returns.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        // onError is called directly with a null player and MEDIA_ERROR_UNKNOWN, so the dialog
        // must close on the listener's call alone.
        shadowOf(screen.videoplayerview_preview).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(wait.isShowing());
    }
}
