/*
 * Fills a list from a string-array resource. A tap sends the end of the tapped entry back to the
 * caller through setResult, then closes the screen.
 */
package co.evterix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.user.R;

/**
 * Lists the countries with their calling codes ("China +86"); a tap hands the code back as the
 * extra "phone_code" ("+86").
 */
public class CountryPhoneCodeActivity extends AppCompactBaseActivity {
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_phone_code);
        setTitle(R.string.country_phone_code);
        final String[] countries = getResources().getStringArray(R.array.country_phone_codes);
        listView = findViewById(R.id.list_country_code);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String country = countries[position];
            // The code is the text after the last space. For "China +86", lastIndexOf(' ') is 5
            // and substring(6) gives "+86". An entry with no space gives -1 + 1 = 0, so the whole
            // entry is sent back.
            setResult(RESULT_OK, new Intent().putExtra("phone_code", country.substring(country.lastIndexOf(' ') + 1)));
            finish();
        });
    }
}
