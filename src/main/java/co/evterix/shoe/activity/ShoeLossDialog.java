package co.evterix.shoe.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.evterix.shoe.R;

/** Tells how a shoe's wear is reckoned from the distance run in it. */
public class ShoeLossDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.shoe_loss_title)
                .setMessage(R.string.shoe_loss_tip)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
