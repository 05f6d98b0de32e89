/*
 * Puts the album action on a plain fragment in a plain activity that already holds the storage
 * permission, clicks it and agrees to the consent dialog. It checks that a pick intent is started
 * from the activity and that FuncPermissionHelper records storage consent, but not step consent,
 * for the "func_customer" key.
 */
package co.evterix.qiyukf.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evterix.base.privacy.FuncPermissionHelper;

/**
 * The customer service's album asks once for the service's storage consent; agreeing opens the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PriradexAlbumActionTest {

    @Test
    public void agreeingRecordsTheStorageConsentAndOpensTheAlbum() {
        // With the system permission granted up front, only the in-app consent dialog lies between
        // the click and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment input = new Fragment();
        chat.getSupportFragmentManager().beginTransaction().add(input, "input").commitNow();
        PriradexAlbumAction album = new PriradexAlbumAction(0, 0);
        // The action gets its host through this fragment, which is why the pick intent shows up on
        // the activity's shadow.
        album.setFragment(input);

        album.onClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog's button, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Intent.ACTION_PICK, shadowOf(chat).getNextStartedActivity().getAction());
        assertTrue(FuncPermissionHelper.isStorageGranted("func_customer"));
        // The storage dialog grants no step (fitness) consent.
        assertFalse(FuncPermissionHelper.isStepGranted("func_customer"));
    }
}
