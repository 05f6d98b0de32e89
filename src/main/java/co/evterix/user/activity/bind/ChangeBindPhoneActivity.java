/*
 * Runs a two-step phone change inside one container. One fragment verifies the old phone, another
 * binds a new one, and a two-tab TabLayout shows one fragment and hides the other. Successful
 * verification selects the second tab, and a successful bind returns the new phone in the result
 * and closes the screen. Pressing back on the second tab resets that fragment and returns to the
 * first tab instead of leaving. startCountryPicker opens the country screen, and its result is
 * forwarded to the bind fragment.
 */
package co.evterix.user.activity.bind;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.user.R;
import co.evterix.user.R2;
import co.evterix.user.activity.CountryPhoneCodeActivity;
import co.evterix.user.fragment.bind.BindNewPhoneFragment;
import co.evterix.user.fragment.bind.VerifyOldPhoneFragment;

import com.google.android.material.tabs.TabLayout;
import com.grouter.RouterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@RouterActivity("change_bind_phone")
public class ChangeBindPhoneActivity extends AppCompactBaseActivity {

    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    /**
     * Filled in onCreate in position order, so index 0 is verification and index 1 is binding;
     * selectTab and onBackPressed rely on that order.
     */
    public TabLayout.Tab[] tabs = new TabLayout.Tab[2];

    public VerifyOldPhoneFragment verifyOldPhoneFragment;
    public BindNewPhoneFragment bindNewPhoneFragment;

    public static int phoneCodeRequestCode = 6;

    /**
     * Static entry point used by the verification callback to select a tab on a given activity.
     */
    public static void selectTabAt(ChangeBindPhoneActivity activity, int pos) {
        activity.selectTab(pos);
    }

    private void selectTab(int pos) {
        tabs[pos].select();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == phoneCodeRequestCode && resultCode == Activity.RESULT_OK) {
            String countryPhoneCode = data.getStringExtra("phone_code");
            if (!TextUtils.isEmpty(countryPhoneCode)) {
                // Example: "+44" reaches the bind fragment as "44".
                bindNewPhoneFragment.setCountryPhoneCode(countryPhoneCode.replace("+", ""));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // reset runs before switching back, so the bind fragment is reset each time the user backs
        // out of step two.
        if (tabs[1].isSelected()) {
            bindNewPhoneFragment.reset();
            selectTab(0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone);
        setTitle("更改绑定");
        ButterKnife.bind(this);

        // After recreation the fragment manager has already restored both fragments, so they are
        // looked up by tag; adding them again would stack duplicates in the container.
        if (savedInstanceState != null) {
            verifyOldPhoneFragment = (VerifyOldPhoneFragment) getSupportFragmentManager().findFragmentByTag("verify_old_phone");
            bindNewPhoneFragment = (BindNewPhoneFragment) getSupportFragmentManager().findFragmentByTag("bind_new_phone");
        }
        // If either fragment is missing, both are added fresh with the new-phone fragment hidden;
        // these tags must match the lookups above.
        if (verifyOldPhoneFragment == null || bindNewPhoneFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, verifyOldPhoneFragment = VerifyOldPhoneFragment.newInstance(), "verify_old_phone")
                    .add(R.id.container, bindNewPhoneFragment = BindNewPhoneFragment.newInstance(), "bind_new_phone")
                    .hide(bindNewPhoneFragment)
                    .commit();
        }

        tabLayout.setTabTextColors(PriradexExtention.getAttrColor(this, R.attr.TextSecondary), PriradexExtention.getAttrColor(this, R.attr.TextPrimary));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF2244"));
        // The listener is registered before any tab is added, and TabLayout selects the first tab
        // added, so this callback runs for position 0 and sets the initial show/hide state.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    getSupportFragmentManager().beginTransaction()
                            .show(verifyOldPhoneFragment)
                            .hide(bindNewPhoneFragment)
                            .commit();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .hide(verifyOldPhoneFragment)
                            .show(bindNewPhoneFragment)
                            .commit();
                }
                // Reports the selection to the Sensors Data helper after the fragments have been
                // switched.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabs[0] = tabLayout.newTab().setText("1.身份验证");
        tabLayout.addTab(tabs[0]);
        tabs[1] = tabLayout.newTab().setText("2.绑定新手机");
        tabLayout.addTab(tabs[1]);

        // These listeners are set after the fragments exist, whether restored or newly added, so
        // both branches above must leave the fields non-null.
        verifyOldPhoneFragment.setOnVerifiedListener(new VerifyOldPhoneFragment.OnVerifiedListener() {
            @Override
            public void onVerified() {
                selectTabAt(ChangeBindPhoneActivity.this, 1);
            }
        });

        bindNewPhoneFragment.setOnBindListener(new BindNewPhoneFragment.OnBindListener() {
            @Override
            public void onBind(String phone) {
                // The new phone number is returned under the "phone" extra.
                setResult(Activity.RESULT_OK, new Intent().putExtra("phone", phone));
                finish();
            }
        });
    }

    public void startCountryPicker() {
        startActivityForResult(new Intent(this, CountryPhoneCodeActivity.class), phoneCodeRequestCode);
    }

}
