package co.evterix.app.activity.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import common.core.running.route.voice.FirstPauseTip;

/**
 * One voice prompt setting of a route run, chosen from a list: 0 the distance off the route, 1 the
 * distance to a marker (metres), 2 the frequency (seconds), 3 the times (-1 no limit).
 */
public class RouteVoiceSettingActivity extends AppCompactBaseActivity {
    private static final String[] TITLES = {"偏离路线提示距离", "标记点提示距离", "路线提示频率", "路线提示次数"};
    private static final int[][] VALUES = {{20, 50, 100, 200}, {20, 50, 100, 200}, {10, 30, 60, 120, 300}, {1, 3, 5, -1}};

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, RouteVoiceSettingActivity.class).putExtra("type", type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        setTitle(TITLES[type]);
        int[] values = VALUES[type];
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            int v = values[i];
            names[i] = type == 3 ? (v == -1 ? "不限次" : v + "次") : type == 2 ? (v < 60 ? v + "秒" : v / 60 + "分钟") : v + "米";
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            new FirstPauseTip().setRouteVoiceValue(type, values[position]);
            finish();
        });
        setContentView(list);
    }
}
