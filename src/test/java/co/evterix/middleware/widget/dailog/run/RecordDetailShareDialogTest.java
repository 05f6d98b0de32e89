/*
 * Builds RecordDetailShareDialog over a bare activity, with a record whose fid is 12, two
 * single-path image observables and an empty TrackRecordShare, and shows it. It then clicks its
 * track-card entry and its finish button in turn, checking the started intent and that the dialog
 * closed.
 */
package co.evterix.middleware.widget.dailog.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;
import co.evterix.middleware.activity.run.EditRecordCardActivity;
import co.evterix.track.bean.history.TrackRecordShare;
import rx.Observable;

/**
 * A run record's share types (the record page's share): the track card opens the card editor for
 * that record, and "done" closes the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailShareDialogTest {

    @Test
    public void theTrackCardOpensTheCardEditorForTheRecord() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RunRecord record = new RunRecord();
        record.setFid(12);
        RecordDetailShareDialog dialog = new RecordDetailShareDialog(page, record,
                Observable.just("short.png"), Observable.just("full.png"), new TrackRecordShare());
        dialog.show();
        // Idling the main looper runs the showing and layout, so the card has a height before it
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        TextView card = dialog.findViewById(R.id.rl_card);
        assertTrue(card.getHeight() > 0);
        card.performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(EditRecordCardActivity.class.getName(), editor.getComponent().getClassName());
        // The editor's data URI carries the record's fid, 12; the data string is also the failure
        // message.
        assertTrue(editor.getDataString(), editor.getDataString().contains("fid=12"));
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.btn_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
