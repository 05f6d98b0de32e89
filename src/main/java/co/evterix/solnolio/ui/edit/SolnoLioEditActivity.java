/*
 * Collects a check-in place from the form and hands it to SolnoLioEditPresenter, which answers
 * through onSubmitSuccess or onSubmitFailed. A run is picked from the record history, and its path
 * is cut in SolnoLioPathEditActivity. Both results come back through onActivityResult, which keeps
 * the run's ids, its length and the kept range as percentages. submit turns the form into the
 * presenter's arguments and packs the run range and the extra fields as JSON strings. domainId is
 * null when the intent carries none.
 */
package co.evterix.solnolio.ui.edit;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.solnolio.R;

import com.grouter.GRouter;
import com.grouter.RouterActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.solnolio.presenter.SolnoLioEditPresenter;
import app.solnolio.ui.edit.SolnoLioEditView;
import app.util2.PreferenceStore;

/**
 * The form that submits a check-in place ("solnolio_edit", from the places' list, or from a place's
 * page with its "domainId" to correct it): name, type, road, description, length, address, times
 * and price, with a run record whose path is cut in SolnoLioPathEditActivity.
 */
@RouterActivity("solnolio_edit")
public class SolnoLioEditActivity extends AppCompactBaseActivity implements SolnoLioEditView {
    /**
     * Request codes that let onActivityResult tell a picked run apart from an edited path.
     */
    private static final int REQUEST_RUN_RECORD = 1;
    private static final int REQUEST_PATH = 2;

    TextView tv_topbar_title;
    ImageView ivRunPath;
    LinearLayout linearlayout_choose_run_record;
    ScrollView scrollview_solnolio_edit;
    EditText edittext_domain_name;
    RadioGroup radiogroup_domain_type;
    RadioButton rb_domain_road_sujiao;
    RadioButton rb_domain_road_baiyou;
    RadioButton rb_domain_road_gonglu;
    RadioButton rb_domain_road_mix;
    EditText edittext_solnolio_decs;
    TextView textview_desc_count;
    EditText edittext_solnolio_distance;
    TextView textview_domain_province_address;
    LinearLayout ll_domain_address;
    EditText edittext_domain_detail_address;
    TextView textview_apply_btn;
    TextView textview_track_distance;
    RelativeLayout requesttoucheventview_mapview_container;
    LinearLayout ll_domain_path_edit;
    LinearLayout ll_domain_total_length;
    TextView tv_domain_length_hint;
    TextView textview_choose_run_record;
    LinearLayout ll_domain_price;
    TextView et_domain_price;
    TextView tv_domain_open_time;
    TextView tv_domain_close_time;
    LinearLayout ll_domain_facility;
    LinearLayout ll_domain_night;

    private Unbinder unbinder;
    private SolnoLioEditPresenter presenter;
    private String domainId;
    private String roadType;
    /**
     * Id of the picked run; 0 means no run, and submit then sends an empty path object.
     */
    private int fid;
    private int postRunId;
    /**
     * Length of the picked run, in whole metres.
     */
    private int meter;
    /**
     * Start and end of the kept part of the run, as percentages of its length; 0 and 100 keep the
     * whole run.
     */
    private float pathStart = 0;
    private float pathEnd = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solnolio_edit);
        unbinder = ButterKnife.bind(this);
        domainId = getIntent().getStringExtra("domainId");
        presenter = new SolnoLioEditPresenter(this);
        edittext_solnolio_decs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the description's character count after each change.
                textview_desc_count.setText(String.valueOf(s.length()));
            }
        });
        linearlayout_choose_run_record.setOnClickListener(v ->
                GRouter.getInstance().startActivityForResult(this, "priradex://record_history", REQUEST_RUN_RECORD));
        textview_apply_btn.setOnClickListener(v -> submit());
        // The guide is shown while the flag is unset or true; this activity only reads the flag.
        if (PreferenceStore.getInstance().getBoolean("need_show_domain_edit_guide", true)) {
            onQuestionClick(null);
        }
    }

    private void submit() {
        // Position of the checked button among all the group's children, views of other kinds
        // included. With nothing checked the id is -1, no view is found and indexOfChild gives -1,
        // so the type sent is 0; the first child gives 1.
        int checked = radiogroup_domain_type.indexOfChild(radiogroup_domain_type.findViewById(radiogroup_domain_type.getCheckedRadioButtonId()));
        // Empty text is sent as 0; any other text must parse as a whole number.
        String distance = edittext_solnolio_distance.getText().toString();
        JSONObject path = new JSONObject();
        JSONObject extras = new JSONObject();
        try {
            if (fid != 0) {
                path.put("fid", fid).put("postRunId", postRunId).put("start", pathStart).put("end", pathEnd);
            }
            // putOpt leaves out null values, so domainId is absent for a new place and roadType is
            // absent until a road button is clicked. The times and price always go in as their
            // shown text.
            extras.putOpt("domainId", domainId).putOpt("roadType", roadType)
                    .put("openTime", tv_domain_open_time.getText()).put("closeTime", tv_domain_close_time.getText())
                    .put("price", et_domain_price.getText());
        } catch (JSONException e) {
            // A JSONException comes out as an unchecked exception instead of being ignored.
            throw new IllegalStateException(e);
        }
        // The place type is the checked index plus one, and the path and extras are sent as JSON
        // strings.
        presenter.submit(edittext_domain_detail_address.getText().toString(), null, null, null,
                edittext_solnolio_decs.getText().toString(), TextUtils.isEmpty(distance) ? 0 : Integer.parseInt(distance),
                null, null, edittext_domain_name.getText().toString(), path.toString(),
                textview_domain_province_address.getText().toString(), checked + 1, extras.toString());
    }

    public void onRodeTypeClick(View view) {
        // The road type is the clicked button's label, not an index.
        roadType = ((RadioButton) view).getText().toString();
    }

    public void onTimeClick(View view) {
        // The clicked view receives the time, so one handler serves both the open and close
        // fields.
        TextView time = (TextView) view;
        // The picker opens at 06:00 in 24-hour mode; hour 7 and minute 5 are written as 07:05.
        new TimePickerDialog(this, (picker, hour, minute) ->
                time.setText(String.format(Locale.CHINA, "%02d:%02d", hour, minute)), 6, 0, true).show();
    }

    public void onPathEditClick(View view) {
        // Passes the current run and range, so the path screen starts from what is already chosen;
        // its answer arrives under REQUEST_PATH.
        SolnoLioPathEditActivity.start(this, fid, postRunId, pathStart, pathEnd, REQUEST_PATH);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onQuestionClick(View view) {
        new SolnoLioEditDialog().show(getSupportFragmentManager(), "domain_edit_guide");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_RUN_RECORD && data.getData() != null) {
            // The picked run comes back as the record list hands it on: priradex://record?fid=..&meter=..
            Uri record = data.getData();
            fid = Integer.parseInt(record.getQueryParameter("fid"));
            postRunId = Integer.parseInt(record.getQueryParameter("postRunId"));
            // The length may have a fraction, which is cut off to whole metres, so 5234.7 becomes
            // 5234.
            meter = (int) Double.parseDouble(record.getQueryParameter("meter"));
            // A newly picked run resets the range to the whole path.
            pathStart = 0;
            pathEnd = 100;
            // Shown in km with two decimals: 5234 metres reads 5.23km.
            textview_choose_run_record.setText(String.format(Locale.CHINA, "%.2fkm", meter / 1000f));
            showTrackDistance();
        } else if (requestCode == REQUEST_PATH) {
            // Missing extras fall back to the full range.
            pathStart = data.getFloatExtra("start", 0);
            pathEnd = data.getFloatExtra("end", 100);
            showTrackDistance();
        }
    }

    private void showTrackDistance() {
        // Metres in the kept range, worked out in float and then truncated: a 5000 m run cut from
        // 20 to 80 shows (int)(5000 × 60 / 100) = 3000.
        textview_track_distance.setText(String.valueOf((int) (meter * (pathEnd - pathStart) / 100)));
    }

    @Override
    public void onSubmitSuccess() {
        Toast.makeText(this, R.string.solnolio_edit_submitted, Toast.LENGTH_SHORT).show();
        // Tells the opening screen the place was submitted, then closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSubmitFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Releases the views bound in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
