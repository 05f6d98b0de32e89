/*
 * Builds a plain ListView in code, fills it through the CityListView callbacks of a
 * CityListPresenter, and returns the tapped city to the caller as an activity result. Names go to
 * an ArrayAdapter, while the matching beans sit in a list at the same indexes, so a row's position
 * finds its bean.
 */
package co.evterix.solnolio.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.solnolio.bean.SolnoLioCityBean;

import com.grouter.RouterActivity;

import app.core.rundomain.ui.list.CityListView;
import app.solnolio.presenter.CityListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker of the check-in places ("solnolio_cities", from the places' title): the cities that
 * have places, kept ones first, then the server's; the tapped city's code goes back as "cityCode".
 */
@RouterActivity("solnolio_cities")
public class SolnoLioCitiesActivity extends AppCompactBaseActivity implements CityListView {
    public ListView cityListView;
    /**
     * Kept index for index with the adapter's names; showCities refills both together in one pass.
     */
    private final List<SolnoLioCityBean> cities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityListView = new ListView(this);
        setContentView(cityListView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("cityCode", cities.get(position).getCityCode()));
            finish();
        });
        CityListPresenter presenter = new CityListPresenter(this);
        // Both callbacks go to showCities, which replaces the whole list, so whichever list
        // arrives last is the one shown.
        presenter.loadCachedCities();
        presenter.refreshCities();
    }

    private void showCities(List<SolnoLioCityBean> cityList) {
        // A null list leaves the rows already shown, e.g. the cached cities stay when the refresh
        // brings none.
        if (cityList == null) return;
        cities.clear();
        cities.addAll(cityList);
        adapter.clear();
        for (SolnoLioCityBean city : cityList) {
            adapter.add(city.getCityName());
        }
    }

    @Override
    public void onCitiesLoaded(List<SolnoLioCityBean> cityList) {
        showCities(cityList);
    }

    @Override
    public void onCitiesRefreshed(List<SolnoLioCityBean> cityList) {
        showCities(cityList);
    }

    @Override
    public void onErrorIgnored(Throwable e) {
    }
}
