/*
 * Debug screen that reads a class id from a text field. When the button is pressed, it posts a
 * UserBetClassHolder event on the default EventBus. The event wraps a PublicUserBetClass built
 * from that id, with zeros and an empty string for the other arguments.
 */
package co.evterix.bet.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.misc.UserBetClassHolder;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.PublicUserBetClass;
import co.evterix.bet.R;
import co.evterix.bet.R2;

import com.grouter.GRouter;
import com.grouter.RouterActivity;

import org.greenrobot.eventbus.EventBus;

@RouterActivity(value = "bet_debug")
public class BetDebugActivity extends AppCompactBaseActivity {
    @BindView(R2.id.edt_class_id)
    public EditText edt_class_id;

    @OnClick(R2.id.btn_bet_class_event)
    public void onBetClass() {
        int classId;
        try {
            // Empty, non-numeric or out-of-int-range text throws NumberFormatException, which is
            // caught, so the press is ignored.
            classId = Integer.valueOf(edt_class_id.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }

        PublicUserBetClass publicUserBetClass = new PublicUserBetClass(classId, 0, 0, 0L, "");
        EventBus.getDefault().post(new UserBetClassHolder(publicUserBetClass));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it.
        setContentView(R.layout.activity_bet_debug);
        GRouter.inject(this);
        ButterKnife.bind(this);
    }
}
