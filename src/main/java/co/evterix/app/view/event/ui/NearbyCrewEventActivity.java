/*
 * Shows crew events for a chosen city. onCreate hosts a RunningCrewEventFragment, and the
 * switch-city row opens CrewCitiesActivity for a result. onActivityResult then updates the city
 * label and asks the fragment to reload events for the returned province and city.
 */
package co.evterix.app.view.event.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.crew.activity.CrewCitiesActivity;

import com.grouter.RouterActivity;

/**
 * 附近跑团活动
 */
@RouterActivity("nearby_crew_event")
public class NearbyCrewEventActivity extends AppCompactBaseActivity {

    @BindView(R.id.tv_city_name)  public TextView tv_city_name;

    /**
     * Request code matched in onActivityResult to recognise the reply from the city picker.
     */
    private static final int REQUEST_CODE_CITY = 1;

    /**
     * Created in onCreate and added to the container; kept so that city results can be forwarded
     * to it.
     */
    private RunningCrewEventFragment crewEventFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {// 调回数据
            if (requestCode == REQUEST_CODE_CITY) {
                String provinceName = data.getStringExtra("provinceName");
                String cityName = data.getStringExtra("cityName");
                // The label updates whenever a city name arrives, but the event reload needs both
                // province and city to be non-empty. With only a city, the list keeps its previous
                // contents.
                showCityName(cityName);
                if(!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                    crewEventFragment.loadEvents(provinceName, cityName);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_event);

        ButterKnife.bind(this);

        setTitle(R.string.crew_crew_event);

        crewEventFragment = new RunningCrewEventFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.container, crewEventFragment);
        transaction.commit();

        // setEventType is called on the instance after the add is committed; commit schedules the
        // transaction instead of running it immediately.
        crewEventFragment.setEventType(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.rl_switch_city)
    public void onSwitchCity(View view) {
        Intent intent = new Intent(getContext(), CrewCitiesActivity.class);
        // The type extra tells the picker which city list to offer, and the reply comes back under
        // REQUEST_CODE_CITY.
        intent.putExtra("type", "getCrewEventAppCitys");
        startActivityForResult(intent, REQUEST_CODE_CITY);
    }

    public void showCityName(String cityName) {
        // Skips the update when the label is not bound or the name is empty, so the previous text
        // stays.
        if (tv_city_name != null && !TextUtils.isEmpty(cityName)) {
            tv_city_name.setText("当前城市：" + cityName);
        }
    }
}
