/*
 * Builds its rows in the constructor from a string array, one centred TextView per entry with 12dp
 * padding converted to pixels through the display density. Each row's click lambda captures its
 * own type, and the listener set later is read at click time, so setListener may be called after
 * inflation.
 */
package co.evterix.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.wallet.R;

/**
 * 交易类型筛选菜单: one row a transaction type (R.array.wallet_transaction_types); a tap hands the
 * type to the listener, -1 for the first row (all types), else the row's index.
 */
public class TransactionTypeSelectView extends LinearLayout {
    private OnTypeSelectListener listener;

    public TransactionTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] types = context.getResources().getStringArray(R.array.wallet_transaction_types);
        // 12dp in pixels: with density 2.0 this is 24, and the cast drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < types.length; i++) {
            // Row 0 maps to -1 and every other row to its index, so with four entries the types
            // are -1, 1, 2 and 3; no row ever gives 0.
            final int type = i == 0 ? -1 : i;
            TextView row = new TextView(context);
            row.setText(types[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTypeSelected(type);
                }
            });
            addView(row);
        }
    }

    public void setListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(int type);
    }
}
