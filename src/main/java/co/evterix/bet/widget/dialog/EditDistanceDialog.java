package co.evterix.bet.widget.dialog;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The custom-distance picker (CustomDistanceDialog) for callers that take the chosen distance, in
 * metres, as a function.
 */
public class EditDistanceDialog extends CustomDistanceDialog {

    public EditDistanceDialog(Context context) {
        super(context);
    }

    public void setDistanceListener(final Function1<Integer, Unit> onDistance) {
        setDistanceListener(new DistanceListenerAdapter() {
            @Override
            public void onDistanceSelected(int distance) {
                onDistance.invoke(distance);
            }
        });
    }
}
