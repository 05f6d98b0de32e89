/*
 * Runs the QR scanner's album path end to end. Two rows are placed in a fake media store, and
 * storage permission and the agreement flag are set. The router then opens the scanner, and
 * fromAlbum leads to MatisseActivity. The picker fills its grid through a fragment, so the test
 * waits for a non-empty adapter before it touches any cell. It then checks the apply button's
 * state, the limit of one picture, and the path and content URI handed back.
 */
package com.ralrafen;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.agreement.FunctionAgreement;
import co.evterix.app.activity.tools.media.PhotoAlbumActivityTest.MediaStoreProvider;
import co.evterix.app.base.R;
import co.evterix.app.ui.tool.QRCodeActivity;
import co.evterix.base.privacy.FuncPermissionHelper;
import com.grouter.GRouter;
import com.ralrafen.internal.ui.MediaSelectionFragment;

/**
 * The photo picker as the QR scanner opens it for a code in a picture: the media store's
 * pictures, newest first, one of them at most, handed back by path.
 */
@RunWith(RobolectricTestRunner.class)
public class MatisseActivityTest {

    @Test
    public void theScannerPicksOnePictureOfTheMediaStore() throws Exception {
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        store.add(1, "/sdcard/DCIM/Camera/run.jpg", "Camera", "image/jpeg", 100);
        store.add(2, "/sdcard/Pictures/code.png", "Pictures", "image/png", 200);
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted both at the system level and in the app's own permission helper, and
        // the agreement flag is set, all before the scanner is opened.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FuncPermissionHelper.setStorageGranted("func_other", true);
        FunctionAgreement.setAgreed(true);

        GRouter.getInstance().startActivity(app, "priradex://qrcode");
        QRCodeActivity scanner = Robolectric.buildActivity(QRCodeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        scanner.fromAlbum(null);
        Intent pick = shadowOf(app).getNextStartedActivity();
        // fromAlbum can start other activities before the picker, so started intents are popped
        // until the picker's appears. If none does, pick is null and the loop stops.
        while (pick != null && !MatisseActivity.class.getName().equals(pick.getComponent().getClassName())) {
            pick = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());

        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // The condition asks in turn for the fragment's view, its adapter and at least one item.
        // Each check keeps the next from running on a null.
        waitFor(() -> grid(picker) != null && grid(picker).getAdapter() != null
                && grid(picker).getAdapter().getItemCount() > 0);
        RecyclerView grid = grid(picker);
        // The newest first.
        assertEquals(2, grid.getAdapter().getItemCount());
        TextView apply = picker.findViewById(R.id.button_apply);
        // With nothing selected yet, the apply button starts disabled.
        assertFalse(apply.isEnabled());

        checkOf(grid, 0).performClick();
        assertTrue(apply.isEnabled());
        assertEquals("下一步", apply.getText().toString());
        // One picture at most: a second is refused.
        checkOf(grid, 1).performClick();
        assertEquals("最多只能选择 1 项", ShadowToast.getTextOfLatestToast());

        apply.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result holds the picture from cell 0, code.png with id 2, given back both as a file
        // path and as a media content URI.
        assertEquals(Arrays.asList("/sdcard/Pictures/code.png"), Matisse.obtainPathResult(result));
        assertEquals("content://media/external/images/media/2", Matisse.obtainResult(result).get(0).toString());
    }

    /**
     * Returns null until the fragment has been added under its class's simple name, so the wait
     * condition can call it early. The fragment's root view is used as the grid itself.
     */
    private static RecyclerView grid(MatisseActivity picker) {
        Fragment page = picker.getSupportFragmentManager()
                .findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
        return page == null ? null : (RecyclerView) page.getView();
    }

    /** The check of the grid's cell at position, as the grid makes and binds it. */
    private static View checkOf(RecyclerView grid, int position) {
        // A fresh holder is created and bound outside the layout, so the click reaches the
        // listeners the adapter sets on bind. The raw cast lets bindViewHolder accept that holder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // Child 1 of the cell's FrameLayout is taken as the check view.
        return ((FrameLayout) holder.itemView).getChildAt(1);
    }
}
