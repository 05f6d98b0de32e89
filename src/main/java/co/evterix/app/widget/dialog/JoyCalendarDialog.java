/*
 * Birthday dialog built on MyMaterialDialog. Builder2 presets the title, the OK and cancel buttons
 * and their theme colors, and withDate sets a JoyCalendarView for the given date as the custom
 * view. The dialog's own constructor uses a fresh Builder2 without withDate.
 */
package co.evterix.app.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import co.evterix.app.base.R;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.utils.PriradexExtention;

public class JoyCalendarDialog extends MyMaterialDialog {
    public JoyCalendarDialog(Context context) {
        super(new Builder2(context));
    }

    public static class Builder2 extends MyMaterialDialog.MaterialDialogBuilder {
        public Builder2(@NonNull Context context) {
            super(context);

            title(R.string.choose_your_birthday)
                    .positiveColor(PriradexExtention.getAttrColor(context, R.attr.TextPrimary))
                    .negativeColor(PriradexExtention.getAttrColor(context, R.attr.TextSecondary))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
            ;
        }

        public Builder2 withDate(int year, int month, int day) {
            // Replaces any earlier custom view.
            customView = new JoyCalendarView(context, year, month, day);
            return this;
        }
    }

}
