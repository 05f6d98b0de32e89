package co.evterix.shoe.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeStarting;

/**
 * Tells the user of the shoes newly on the market: one line each, brand and name. Opened from the
 * shoe store (fromStore), a tap outside closes it too.
 */
public class StartingShoeDialog extends AlertDialog {

    public StartingShoeDialog(Context context, List<ShoeStarting> startingShoes, boolean fromStore) {
        super(context);
        StringBuilder names = new StringBuilder();
        for (ShoeStarting shoe : startingShoes) {
            if (names.length() > 0) {
                names.append('\n');
            }
            names.append(shoe.brandName == null ? "" : shoe.brandName + " ").append(shoe.shoeName);
        }
        setTitle(R.string.shoe_starting_title);
        setMessage(names);
        setButton(BUTTON_POSITIVE, context.getString(R.string.shoe_starting_ok), (dialog, which) -> dismiss());
        setCanceledOnTouchOutside(fromStore);
    }
}
