package co.evterix.feed.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import co.evterix.feed.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Who sees a post: 1 public, 2 friends, 3 only me. The current choice is checked; a tap hands
 * the chosen one to the listener and closes the sheet.
 */
public class ChooseShareScopeDialog extends BottomSheetDialog {
    private final Function1<Integer, Unit> onSelected;
    private final ImageView[] checks;

    public ChooseShareScopeDialog(Context context, Function1<Integer, Unit> onSelected) {
        super(context);
        this.onSelected = onSelected;
        View view = View.inflate(context, R.layout.activity_post_feed_private_setting, null);
        setContentView(view);
        checks = new ImageView[]{view.findViewById(R.id.iv_all), view.findViewById(R.id.iv_friend),
                view.findViewById(R.id.iv_self)};
        int[] rows = {R.id.layout_all, R.id.layout_friend, R.id.layout_self};
        for (int i = 0; i < rows.length; i++) {
            final int type = i + 1;
            view.findViewById(rows[i]).setOnClickListener(v -> {
                dismiss();
                this.onSelected.invoke(type);
            });
        }
    }

    /** Types other than 1 to 3 check "public". */
    public void showWithVisibleType(int visibleType) {
        int checked = visibleType >= 1 && visibleType <= 3 ? visibleType - 1 : 0;
        for (int i = 0; i < checks.length; i++) {
            checks[i].setImageResource(i == checked ? R.drawable.icon_check : 0);
        }
        show();
    }
}
