/*
 * Shows the languages from a string array, marks the saved choice with a check, and on confirm
 * stores the new choice and restarts the app's screens. initView builds the list and reads the
 * saved index from the preference key language_type. A tap moves the check and shows a done label
 * in the top bar, but only while the tapped index differs from the saved one. onTopBarRightClick
 * writes the chosen index and its display name, applies the locale and reloads resources. It then
 * finishes all activities and opens the home screen again.
 */
package co.evterix.app.activity.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import co.evterix.app.R;
import co.evterix.app.activity.base.BaseActivity;
import co.evterix.app.home_v4.activity.HomeActivityV5;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.AppRuntime;
import app.core.AppBootstrap;
import app.util2.PreferenceStore;
import app.util2.AppContext;
import app.util2.LaunchHelper;
import app.util2.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LanguageChoiceActivity extends BaseActivity {
    private ListView listView;
    private LanguageAdapter adapter;
    private List<Map<String, Object>> items;
    private int initialPosition;// 初始选择
    /**
     * Index of the last tapped row; -1 means no row has been tapped yet.
     */
    private int selectedPosition = -1;

    private void initView() {
        listView = (ListView) findViewById(R.id.list_voice_frequency);
        initData();
        adapter = new LanguageAdapter(this);
        adapter.setItems(items);

        // Defaults to 0 when no language has been saved; the value is a position in the list built
        // by initData.
        initialPosition = PreferenceStore.getInstance().getInt("language_type", 0);
        adapter.setSelectedPosition(initialPosition);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Compared with the last tap, not the saved index, so the first tap always redraws
                // the list, even on the row that is already checked.
                if (position != selectedPosition) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
                selectedPosition = position;
                // Passing 0 instead of the done string clears the label. With a saved index of 2,
                // tapping row 3 shows done, and tapping row 2 again clears it.
                getTopBar().setRightText(initialPosition == selectedPosition ? 0 : R.string.done2);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public void initData() {
        items = new ArrayList<Map<String, Object>>();
        // Each array entry becomes one map under the key type, so list position i is the value
        // later stored as language_type.
        String[] languages = LaunchHelper.getStringArray(R.array.language_types);
        for (int i = 0; i < languages.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", languages[i]);
            items.add(map);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_frequency_r);
        setTitle(R.string.language);
        initView();
    }

    @Override
    public void onTopBarRightClick() {
        PreferenceStore.getInstance().putInt("language_type", selectedPosition);
        PreferenceStore.getInstance().putString("language", items.get(selectedPosition).get("type").toString());
        // The type derived from the device locale is saved under language_type_default only when
        // moving from index 0 to another index; other changes leave that key as it is.
        if (initialPosition == 0 && selectedPosition != 0) {
            PreferenceStore.getInstance().putInt("language_type_default", SystemUtils.getLanguageTypeByLocale());
        }

        // Order matters here. The locale is applied and resources are reloaded before every open
        // activity is finished, so the home screen, started last, is created after the change.
        SystemUtils.applyLocale(AppContext.getContext());

        LaunchHelper.reloadResources(AppBootstrap.getApplication());
        EventBus.getDefault().post("FORCE_QUIT");
        AppRuntime.getInstance().finishAllActivities();
        HomeActivityV5.startHomeActivity(LanguageChoiceActivity.this);
    }

    public class LanguageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Map<String, Object>> items;
        /**
         * Separate from the activity's own selectedPosition; only the row at this index shows its
         * check box.
         */
        private int selectedPosition = 0;

        public void setSelectedPosition(int currentID) {
            selectedPosition = currentID;
        }

        public LanguageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setItems(List<Map<String, Object>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored in their tag instead of looking up their child
            // views again.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_voice_type_r, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_voice_typename);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbx_voice_tick);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == selectedPosition) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so unselected rows leave no gap where the check box
                // would be.
                holder.checkBox.setVisibility(View.GONE);
            }
            Map<String, Object> map = items.get(position);
            holder.nameView.setText(map.get("type").toString());
            return convertView;
        }

        public class ViewHolder {
            public TextView nameView;
            public CheckBox checkBox;
        }
    }
}
