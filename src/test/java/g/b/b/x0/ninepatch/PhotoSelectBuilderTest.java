/*
 * Opens the photo chooser from a bare activity with one caller-supplied MenuAction. It checks that
 * the dialog lists the two built-in entries ahead of that action, and that choosing the third
 * entry runs it. The main looper is idled after subscribing, so the dialog is shown before it is
 * read.
 */
package g.b.b.x0.ninepatch;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectBuilderTest {

    @Test
    public void thePickerOffersCameraAlbumAndTheCallersOwnChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each execute call adds its title here, so one matching entry shows the action ran
        // exactly once and kept its title.
        List<String> ran = new ArrayList<>();
        new PhotoSelectBuilder(activity)
                .selectMedia("Avatar", new MenuAction("Use the default avatar") {
                    @Override
                    public void execute() {
                        ran.add(getTitle());
                    }
                })
                .subscribe(items -> { }, e -> { });
        ShadowLooper.idleMainLooper();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<String> titles = new ArrayList<>();
        for (CharSequence item : dialog.getItems()) {
            titles.add(item.toString());
        }
        assertEquals(Arrays.asList("拍照", "从相册选择", "Use the default avatar"), titles);

        // the caller's own choice comes after the two built-in ones
        dialog.onItemSelected(dialog, new View(activity), 2, "Use the default avatar", false);
        assertEquals(Arrays.asList("Use the default avatar"), ran);
    }
}
