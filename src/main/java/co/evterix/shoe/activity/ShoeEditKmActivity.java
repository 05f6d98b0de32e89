/*
 * Edits the total mileage of a user's shoe. The screen shows the current distance, takes a value
 * in kilometres, and on the Complete menu item sends it to ShoeEditPresenter as whole meters. The
 * shoe id and meter total come from intent extras. When showProgress is called back, it posts a
 * SelectedShoeHolder event on EventBus and closes the screen.
 */
package co.evterix.shoe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.progress.DialogMessenger;
import app.util2.DistanceUtils;
import app.util2.TextTrimUtils;
import app.shoe.presenter.ShoeEditPresenter;
import app.shoe.presenter.ShoeEditPresenterImpl;
import app.shoe.state.SelectedShoeHolder;
import app.shoe.view.ShoeEditView;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.bean.UserShoe;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class ShoeEditKmActivity extends BaseShoeActivity implements ShoeEditView {

    @BindView(R2.id.edit_content)
    public EditText editContent;
    public static final String EXTRA_USER_SHOE_ID = "user_shoeid";
    public static final String EXTRA_ALL_METER = "all_meter";
    @BindView(R2.id.tv_cur_km)
    public TextView tv_cur_km;

    /**
     * Both userShoeId and totalMeter stay 0 when the launching intent lacks EXTRA_USER_SHOE_ID.
     */
    private int userShoeId;
    private ShoeEditPresenter presenter;
    private int totalMeter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_edit_km);
        ButterKnife.bind(this);
        setTitle(R.string.shoe_mileage);

        if (getIntent().hasExtra(EXTRA_USER_SHOE_ID)) {
            userShoeId = getIntent().getIntExtra(EXTRA_USER_SHOE_ID, 0);
            // The meter total is read only when the shoe id extra is present.
            totalMeter = getIntent().getIntExtra(EXTRA_ALL_METER, 0);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        presenter = new ShoeEditPresenterImpl(this, new DialogMessenger(this));
        tv_cur_km.setText(getString(R.string.shoe_actual_mileage) + DistanceUtils.formatKm(totalMeter) + " " + getString(R.string.shoe_km));
        // A total of zero leaves the input empty instead of prefilling it.
        if (totalMeter > 0) {
            editContent.setText(DistanceUtils.formatKm(totalMeter));
        }
    }

    // Rounds km half-up to two decimals, then scales it by meterUnit
    public static int toMeters(double km, double meterUnit) {
        // valueOf keeps the decimal text of km, so 12.345 rounds to 12.35, and times 1000 that
        // gives 12350. intValue drops any fraction that is left.
        return BigDecimal.valueOf(km).setScale(2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(Double.valueOf(meterUnit))).intValue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.complete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // The item is matched by its title text, because it is added without an id.
        if (title.equals(getString(R.string.complete))) {
            String content = TextTrimUtils.trim(editContent.getText().toString());
            // Empty input sends nothing, and unparsable input returns without any message.
            if (!TextUtils.isEmpty(content)) {
                double v;
                try {
                    v = Double.parseDouble(content);
                } catch (NumberFormatException e) {
                    return true;
                }
                // Values above 3000 km show a toast and are not saved. Only this upper bound is
                // checked here.
                if (v > 3000) {
                    Toast.makeText(this, "不能超过3000公里", Toast.LENGTH_SHORT).show();
                } else {
                    //系统的是按 米计算
                    presenter.editMeter(userShoeId, toMeters(v, 1000d));
                }
            }
            // Returns true in every branch, including rejected input, so the Complete tap counts
            // as handled.
            return true;

        }
        return super.onOptionsItemSelected(title);
    }

    @Override
    public void showLoading(int user_shoe_id) {

    }

    @Override
    public void showRename(int user_shoe_id, String remark) {
        finish();
    }

    @Override
    public void showDeleteSuccess(int user_shoe_id) {

    }

    @Override
    public void showProgress(int user_shoe_id, int meter) {
        // Posts the shoe id so EventBus subscribers can refresh that shoe before this screen
        // closes.
        EventBus.getDefault().post(new SelectedShoeHolder(user_shoe_id));
        finish();
    }

    @Override
    public void showEditedShoe(UserShoe editedShoe) {

    }

    @Override
    public void showSaveResult(int shoe_id, int user_shoe_id, String customShoeName) {

    }

    @Override
    public void showError(Throwable error) {

    }
}
