/*
 * Tests the run picker dialog the picture editor uses, against runs saved to the local store. Each
 * test constructs the dialog with a RecordDataViewModel, shows it, and gives its RecyclerView a
 * fixed 1080 by 1920 measure and layout so that rows are bound and their holders can be found. The
 * load-more test feeds an error straight into the view model's LiveData instead of going through
 * the network.
 */
package co.evterix.app.ui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;
import co.evterix.app.bean.RequestType;
import co.evterix.app.domain.RunRecord;
import co.evterix.feed.viewmodel.RecordDataViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.net.result.RequestError;
import app.net.result.Result2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The picture editor's run picker: the runs kept on the phone, newest first, and the chosen row
 * maps back to its run.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureEditRecordDialogTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own host activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private PictureEditRecordDialog show() {
        PictureEditRecordDialog dialog = new PictureEditRecordDialog(activity, new RecordDataViewModel());
        dialog.show();
        // Idling the main looper delivers the posted load results before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theStoredRunsAreListedNewestFirstAndATapHandsBackItsRun() {
        // Two runs, fid 1 and 2 with 5000 and 10000 meters, one second apart in lasttime, so fid 2
        // is the newer and must come first.
        for (int fid = 1; fid <= 2; fid++) {
            RunRecord record = new RunRecord();
            record.fid = fid;
            record.meter = 5000 * fid;
            record.lasttime = 1700000000L + fid;
            record.save();
        }
        PictureEditRecordDialog dialog = show();
        List<Integer> chosen = new ArrayList<>();
        // The listener receives the row position, so chosen collects positions, not runs.
        dialog.setOnItemClickListener(chosen::add);

        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Without this measure and layout the list has no holders, and
        // findViewHolderForAdapterPosition would find nothing.
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(2, dialog.getRecord(0).fid);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of(1), chosen);
        // Position 1 is the older run; getRecord maps it back to fid 1.
        assertEquals(1, dialog.getRecord(chosen.get(0)).fid);
    }

    @Test
    public void aFailedLoadMorePageEndsTheLoadingState() {
        RunRecord record = new RunRecord();
        record.fid = 1;
        record.lasttime = 1700000001L;
        record.save();
        RecordDataViewModel viewModel = new RecordDataViewModel();
        PictureEditRecordDialog dialog = new PictureEditRecordDialog(activity, viewModel);
        // Unlike show(), the looper is not idled here, so the load-more row is still loading when
        // the adapter is checked.
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The load-more row is bound and its page asked for.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(adapter.isLoading());

        // setValue on the main thread dispatches at once to active observers, so the loading state
        // is already cleared when the next line runs.
        viewModel.getRecordsResult().setValue(new Result2.Error<>(new RequestError("-1", "offline", null), RequestType.LOADMORE));

        assertFalse(adapter.isLoading());
    }

    @Test
    public void withNoRunsThePickerSaysSo() {
        PictureEditRecordDialog dialog = show();

        // Nothing is saved in this test, so the list is empty: the progress bar must be gone and
        // the empty label shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_empty).getVisibility());
    }
}
