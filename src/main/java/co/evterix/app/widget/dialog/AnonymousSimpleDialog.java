package co.evterix.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import co.evterix.app.R;

/**
 * Shows how an anonymous visit looks to the user visited, as the message settings' example.
 */
public class AnonymousSimpleDialog extends Dialog {

    public AnonymousSimpleDialog(Context context) {
        super(context);
        TextView example = new TextView(context);
        example.setText(R.string.home_anonymous_example);
        setContentView(example);
        setCanceledOnTouchOutside(true);
    }
}
