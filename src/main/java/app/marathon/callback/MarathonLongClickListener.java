/*
 * Long-press handler that, in debug builds, shows the held marathon's data as JSON in a dialog
 * after some fields are removed or reformatted.
 */
package app.marathon.callback;

import android.view.View;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.widget.MyMaterialDialog;

import com.google.gson.Gson;

import app.util2.AppStateUtils;
import app.util2.DateFormatter;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MarathonLongClickListener implements View.OnLongClickListener {
    public OLMarathonV2 marathon;

    public MarathonLongClickListener(OLMarathonV2 marathon) {
        this.marathon = marathon;
    }

    @Override
    public boolean onLongClick(View view) {
        // 长按时弹窗显示马拉松原始数据
        if (AppStateUtils.isDebug() && marathon != null) {
            Gson gson = new Gson();
            String json = gson.toJson(marathon);
            try {
                // Converts through Gson and then org.json so that single keys can be removed or
                // replaced before display.
                JSONObject jsObj = new JSONObject(json);

                SimpleDateFormat sdf = DateFormatter.getDateFormat("yyyy.MM.dd HH:mm");
                jsObj.remove("preHotStart");
                jsObj.remove("preHotEnd");
                jsObj.remove("applyStartTime");
                jsObj.remove("applyEndTime");
                jsObj.remove("raceStartTime");
                // The stored times are treated as seconds and multiplied by 1000 for the
                // formatter, so 90 becomes 90000 milliseconds. The L suffix makes the
                // multiplication happen in long.
                jsObj.put("raceStartTime", sdf.format(marathon.raceStartTime * 1000L));
                jsObj.remove("raceEndTime");
                jsObj.put("raceEndTime", sdf.format(marathon.raceEndTime * 1000L));
                jsObj.remove("raceKvUrl");
                jsObj.remove("applyNum");
                jsObj.remove("disclaimerUrl");
                jsObj.remove("compatibleVerAndroid");

                // Putting a newline after every comma, including commas inside string values,
                // spreads the one-line JSON over many lines.
                new MyMaterialDialog.Builder(view.getContext())
                        .title("马拉松数据")
                        .content(jsObj.toString().replace(",", ",\n"))
                        .show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns true in every case, so the long press is consumed even when nothing is shown.
        return true;
    }

}
