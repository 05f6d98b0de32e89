/*
 * Shows a registration form prefilled from stored one-key info, lets the user change it, and hands
 * the result to a presenter. onCreate binds the views, creates the provider and presenter, loads
 * userInfo and then calls initView, which fills the form. Province and city lists are read from
 * JSON assets into fields that the list dialogs and their callbacks share. Phone codes come back
 * from a routed picker screen through onActivityResult. Stored cell numbers are shown masked, and
 * submitForm swaps a still-masked field back to the stored number before validating and calling
 * presenter.submitOneKeyInfo.
 */
package co.evterix.middleware.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.marathon.bean.one_key.OneKeyInfo;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.widget.onekey.IdEditTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.core.LoginUserHolder;
import app.core.UserInfo2;
import app.progress.DialogMessenger;
import app.util2.AddressFormatter;
import app.util2.AssetReader;
import app.util2.PreferenceStore;
import app.user.contacts.PhoneMasker;
import app.marathon.onekey.OneKeyPresenter;
import app.marathon.onekey.OneKeyContract;
import app.marathon.view.onekey.OneKeyView;
import app.runner.marathon.data.local.onekey.OneKeyInfoProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the router under the name "registration_form".
 */
@RouterActivity("registration_form")
public class OneKeyInfoActivity extends AppCompactBaseActivity implements OneKeyView {
    /**
     * Created in onCreate; submitForm passes every form value to it in a single submitOneKeyInfo
     * call.
     */
    public OneKeyContract presenter;
    public OneKeyInfoProvider infoProvider;

    /**
     * These fields stay public because OneKeyInfoActivity_ViewBinding assigns them directly. They
     * are null until ButterKnife.bind runs in onCreate, and again after unbind.
     */
    @BindView(R2.id.edt_info_name)
    public EditText edt_info_name;
    @BindView(R2.id.edt_info_identification)
    public IdEditTextView edt_info_identification;
    @BindView(R2.id.edt_info_cell)
    public EditText edt_info_cell;
    @BindView(R2.id.edt_info_address)
    public EditText edt_info_address;
    @BindView(R2.id.edt_info_email)
    public EditText edt_info_email;
    @BindView(R2.id.tv_info_blood)
    public TextView tv_info_blood;
    @BindView(R2.id.tv_info_clothes)
    public TextView tv_info_clothes;
    @BindView(R2.id.tv_info_province)
    public TextView tv_info_province;
    @BindView(R2.id.tv_info_city)
    public TextView tv_info_city;
    @BindView(R2.id.edt_info_contact_name)
    public EditText edt_info_contact_name;
    @BindView(R2.id.edt_info_contact_cell)
    public EditText edt_info_contact_cell;
    @BindView(R2.id.tv_phone_code)
    public TextView tvPhoneCode;
    @BindView(R2.id.tv_contact_phone_code)
    public TextView tvContactPhoneCode;
    @BindView(R2.id.id_type_name_text_view)
    public TextView id_type_name_text_view;
    /**
     * Loaded from infoProvider in onCreate. submitForm and the ID type dialog dereference it, so
     * it must be non-null before either runs.
     */
    private OneKeyInfo userInfo;
    /**
     * Hold the current plain names of the selections. An empty province makes showCityDialog open
     * the province dialog first.
     */
    private String province = "", city = "";
    /**
     * provinces and cities hold raw asset entries, and dialog positions index straight into them.
     * cities is replaced on every loadCities call.
     */
    private String[] bloodTypes, clothesSizes, provinces, cities;


    private static final String idCardPattern =
            "((11|12|13|14|15|21|22|23|31|32|33|34|35|36|37|41|42|43|44|45|46|50|51|52|53|54|61|62|63|64|65)[0-9]{4})" +
                    "(([1|2][0-9]{3}[0|1][0-9][0-3][0-9][0-9]{3}[Xx0-9])|([0-9]{2}[0|1][0-9][0-3][0-9][0-9]{3}))";

    /**
     * Attached to the two cell fields, which fillForm fills with masked numbers. The first touch
     * empties the field so the user types a fresh number, and submitForm then sees no '*' in it.
     */
    public class ClearOnTouchListener implements View.OnTouchListener {
        public EditText editText;

        public ClearOnTouchListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The listener removes itself, so later touches edit the field normally. Returning
            // false lets the EditText still handle the touch for focus and the cursor.
            this.editText.setText("");
            this.editText.setOnTouchListener(null);
            return false;
        }
    }

    /**
     * Strips every '+' and appends '-', so "+86" becomes "86-".
     */
    private String contactPhoneCodePrefix() {
        return tvContactPhoneCode.getText().toString().trim().replaceAll("\\+", "") + "-";
    }

    private String phoneCodePrefix() {
        return tvPhoneCode.getText().toString().trim().replaceAll("\\+", "") + "-";
    }
    /**
     * Also returns true for an empty string, because [0-9]* can match zero characters: "123" gives
     * true, "12a" gives false.
     */
    private boolean isDigits(final String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
    //初始化表单信息
    private void fillForm(OneKeyInfo userInfo) {
        // With a null userInfo, every view keeps its layout text. Otherwise only non-empty stored
        // values overwrite a view.
        if (userInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(userInfo.getName())) {
            edt_info_name.setText(userInfo.getName());
        }

        if (!TextUtils.isEmpty(userInfo.getIdentification())) {
            edt_info_identification.setRealId(userInfo.getIdentification());
            edt_info_identification.setMasked(true);
        }

        String cellNumber = userInfo.getCellNumber();
        if (!TextUtils.isEmpty(cellNumber)) {
            // A stored number may carry a country code as "code-number". Only the piece after the
            // first '-' is shown, so "86-13812345678" becomes "13812345678"; the code itself is
            // shown through getCellType.
            if (cellNumber.contains("-")) {
                String[] strings = cellNumber.split("-");
                cellNumber = strings[1];
            }

            // The masked text is what submitForm detects by its '*' to fall back to the full
            // stored number.
            cellNumber = PhoneMasker.maskPhone(cellNumber);
            edt_info_cell.setText(cellNumber);
        }

        if (!TextUtils.isEmpty(userInfo.getCellType())) {
            tvPhoneCode.setText(userInfo.getCellType());
        }

        // When the stored info has no province or city, the values saved for the logged-in user's
        // uid in UserExtra are used instead.
        UserInfo2 userInfo2 = LoginUserHolder.getInstance();

        if (!TextUtils.isEmpty(userInfo.getProvince())) {
            province = userInfo.getProvince();
        } else {
            province = UserExtra.get(userInfo2.getUid()).getProvince();
        }
        // Loads the province array before any dialog can need it. onCreate loads it again after
        // initView, which also covers a null userInfo returning early here.
        loadProvinces();
        tv_info_province.setText(province);

        if (!TextUtils.isEmpty(userInfo.getCity())) {
            city = userInfo.getCity();
        } else {
            city = UserExtra.get(userInfo2.getUid()).getCity();
            tv_info_province.setText(province);
        }
        tv_info_city.setText(city);

        if (!TextUtils.isEmpty(userInfo.getAddress())) {
            edt_info_address.setText(userInfo.getAddress());
        }

        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            edt_info_email.setText(userInfo.getEmail());
        }

        if (!TextUtils.isEmpty(userInfo.getBloodtype())) {
            tv_info_blood.setText(userInfo.getBloodtype());
        }

        if (!TextUtils.isEmpty(userInfo.getClothsSize())) {
            tv_info_clothes.setText(userInfo.getClothsSize());
        }

        if (!TextUtils.isEmpty(userInfo.getEmergencyContact())) {
            edt_info_contact_name.setText(userInfo.getEmergencyContact());
        }

        String emergencyContactCell = userInfo.getEmergencyContactCell();
        if (!TextUtils.isEmpty(emergencyContactCell)) {
            if (emergencyContactCell.contains("-")) {
                String[] strings = emergencyContactCell.split("-");
                emergencyContactCell = strings[1];
            }
            emergencyContactCell = PhoneMasker.maskPhone(emergencyContactCell);
            edt_info_contact_cell.setText(emergencyContactCell);
        }

        if (!TextUtils.isEmpty(userInfo.getEmergencyContactCellType())) {
            tvContactPhoneCode.setText(userInfo.getEmergencyContactCellType());
        }
        // identificationtype is a 1-based index into id_type_name; type 2 shows id_type_names[1].
        // Values outside 1..length leave the label as laid out.
        String[] id_type_names = getResources().getStringArray(R.array.id_type_name);
        if (userInfo.identificationtype >=1 && userInfo.identificationtype <=id_type_names.length){
            id_type_name_text_view.setText(id_type_names[userInfo.identificationtype - 1]);
        }
    }

    /**
     * Every call re-reads city.json, which is an object keyed by province name. A JSONException,
     * such as a missing key, leaves cities with its previous contents.
     */
    private void loadCities(final int index) {

        if (provinces != null) {
            // Also overwrites province with the name at index, keeping it in step with the loaded
            // city list.
            province = provinces[index];
        }


        try {
            JSONObject json = new JSONObject(new AssetReader(this).read("city.json"));
            JSONArray array = json.getJSONArray(provinces[index]);
            cities = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                cities[i] = array.get(i).toString();
            }

        } catch (JSONException e) {
        }
    }

    /**
     * province.json is a top-level array of names. A JSONException leaves provinces unchanged,
     * which is null if no load has succeeded yet.
     */
    private void loadProvinces() {
        try {
            JSONArray array = new JSONArray(new AssetReader(this).read("province.json"));
            provinces = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                provinces[i] = array.get(i).toString();
            }
        } catch (JSONException e) {
        }
    }

    /**
     * The dialog's only button is labelled cancel and just closes it. A pick only rewrites the
     * label, and submitForm reads that label.
     */
    private void showBloodTypeDialog() {
        new MyMaterialDialog.Builder(getContext())
                .title(R.string.mid_choice)
                .positiveText(R.string.cancel)
                .items(bloodTypes)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tv_info_blood.setText(bloodTypes[position]);
                    }
                }).show();
    }

    private void showCityDialog() {

        // With no province chosen, the province dialog opens instead; its selection clicks the
        // city label, which brings control back here.
        if (TextUtils.isEmpty(province)) {
            showProvinceDialog();
            return;
        }
        // Finds the province by exact match. If nothing matches, index 0 is used, and loadCities
        // then sets province to the first entry without changing the province label.
        int position = 0;
        for (int i = 0; i < provinces.length; i++) {
            if (province.equals(provinces[i])) {
                position = i;
                break;
            }
        }
        loadCities(position);

        // The formatted list is only for display. The callback reads this.cities at the same
        // position, so both lists are taken to line up one to one.
        String[] cities = AddressFormatter.format(this.cities);

        new MyMaterialDialog.Builder(getContext())
                .title(R.string.mid_choice_city)
                .positiveText(R.string.cancel)
                .items(cities)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        city = OneKeyInfoActivity.this.cities[position];
                        tv_info_city.setText(city);
                    }
                }).show();
    }

    private void showClothesSizeDialog() {
        new MyMaterialDialog.Builder(getContext())
                .title(R.string.mid_choice)
                .positiveText(R.string.cancel)
                .items(clothesSizes)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tv_info_clothes.setText(clothesSizes[position]);
                    }
                }).show();
    }

    private void showProvinceDialog() {
        // The formatted names are shown, but the selection stores the raw provinces entry at the
        // chosen position.
        String[] provinces = AddressFormatter.format(this.provinces);
        new MyMaterialDialog.Builder(getContext())
                .title(R.string.mid_choice_province)
                .positiveText(R.string.cancel)
                .items(provinces)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        province = OneKeyInfoActivity.this.provinces[position];
                        loadCities(position);
                        tv_info_province.setText(province);
                        // A new province invalidates the old city. The label goes back to the
                        // R.string.city placeholder, which submitForm treats as missing, and
                        // performClick opens the city dialog right away.
                        city = "";
                        tv_info_city.setText(R.string.city);
                        tv_info_city.performClick();
                    }
                }).show();

    }

    /**
     * Checks run in order: name, email, cell, address, contact name, contact cell, city. The first
     * failure shows a toast and stops. Both names need at least 2 characters. Province, city,
     * blood type and clothes size are sent as the labels display them. Phone codes are sent
     * trimmed, still separate from the numbers.
     */
    private void submitForm() {
        String edtInfoName = edt_info_name.getText().toString();
        // Read through getRealId, the counterpart of setRealId in fillForm, not from the displayed
        // text.
        String edtInfoIdentification = edt_info_identification.getRealId();
        String tvInfoProvince = tv_info_province.getText().toString();
        String tvInfoCity = tv_info_city.getText().toString();
        String edtInfoAddress = edt_info_address.getText().toString();
        String edtInfoEmail = edt_info_email.getText().toString();
        String tvInfoBlood = tv_info_blood.getText().toString();
        String tvInfoClothes = tv_info_clothes.getText().toString();
        String edtInfoContactName = edt_info_contact_name.getText().toString();
        // The phone codes are sent as the labels show them after trimming, including any '+'.
        String myPhoneCode = tvPhoneCode.getText().toString().trim();
        String contactPhoneCode = tvContactPhoneCode.getText().toString().trim();

        String edtInfoCell = edt_info_cell.getText().toString();
        String edtInfoContactCell = edt_info_contact_cell.getText().toString();

        // 号码仍含*说明未被修改，沿用原来的号码
        edtInfoCell = edtInfoCell.contains("*") ? userInfo.getCellNumber() : edtInfoCell;
        // A field the user touched was emptied by ClearOnTouchListener and so has no '*'. An
        // untouched field sends the full stored value, including any "code-" part.
        edtInfoContactCell = edtInfoContactCell.contains("*") ? userInfo.getEmergencyContactCell() : edtInfoContactCell;

        if (TextUtils.isEmpty(edtInfoName)) {
            showToast(getString(R.string.cannot_empty, getString(R.string.name)));
            return;
        } else if (edtInfoName.length() < 2) {
            showToast(getString(R.string.mid_fill_wrong, getString(R.string.name)));
            return;
        }
        if (TextUtils.isEmpty(edtInfoEmail)) {
            showToast(getString(R.string.cannot_empty, getString(R.string.email)));
            return;
        }
        if (TextUtils.isEmpty(edtInfoCell)) {
            showToast(getString(R.string.cannot_empty, getString(R.string.mid_cell_account)));
            return;
        }
        if (TextUtils.isEmpty(edtInfoAddress)) {
            showToast(getString(R.string.cannot_empty, getString(R.string.address)));
            return;
        }
        if (TextUtils.isEmpty(edtInfoContactName)) {
            showToast(getString(R.string.cannot_empty, getString(R.string.emergency_contact_name)));
            return;
        } else if (edtInfoContactName.length() < 2) {
            showToast(getString(R.string.mid_fill_wrong, getString(R.string.emergency_contact_name)));
            return;
        }
        if (TextUtils.isEmpty(edtInfoContactCell)) {
            showToast(getString(R.string.cannot_empty, getString(R.string.emergency_contact_phone)));
            return;
        }
        // Only the placeholder text counts as a missing city; any other label, even an empty one,
        // passes.
        if (tvInfoCity.equals(getString(R.string.city))) {
            showToast(getString(R.string.cannot_empty, getString(R.string.city)));
            return;
        }

        // identificationtype comes from userInfo, which the ID type dialog updates in place.
        presenter.submitOneKeyInfo(edtInfoName, userInfo.identificationtype, edtInfoIdentification
                , myPhoneCode, edtInfoCell, tvInfoProvince, tvInfoCity, edtInfoAddress, edtInfoEmail
                , tvInfoBlood, tvInfoClothes, edtInfoContactName, contactPhoneCode, edtInfoContactCell);
    }

    /**
     * The picker arrays are loaded before fillForm so the dialogs have items. The touch listeners
     * are attached after the masked numbers are set.
     */
    private void initView() {

        bloodTypes = getResources().getStringArray(R.array.blood_types);
        clothesSizes = getResources().getStringArray(R.array.clothes_size);
        fillForm(userInfo);

        edt_info_cell.setOnTouchListener(new ClearOnTouchListener(edt_info_cell));
        edt_info_contact_cell.setOnTouchListener(new ClearOnTouchListener(edt_info_contact_cell));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 come from onPhoneCode and onContactPhoneCode, and the picker
        // returns its choice in the "phone_code" extra. An empty code keeps the current label.
        if (resultCode == Activity.RESULT_OK && ((requestCode == 1) || (requestCode == 2))) {
            String phoneCode = data.getStringExtra("phone_code");
            if (TextUtils.isEmpty(phoneCode)) {
                return;
            }

            //我的联系方式
            if (requestCode == 1) {
                tvPhoneCode.setText(phoneCode);
            } else {
                tvContactPhoneCode.setText(phoneCode);
            }
        }
    }

    @OnClick(R2.id.tv_info_blood)
    public void onBlood(View view) {
        showBloodTypeDialog();
    }

    @OnClick(R2.id.tv_info_city)
    public void onCity(View view) {
        showCityDialog();
    }

    @OnClick(R2.id.tv_info_clothes)
    public void onClothesSize(View view) {
        showClothesSizeDialog();
    }

    @OnClick(R2.id.tv_contact_phone_code)
    public void onContactPhoneCode(View view) {
        // Request code 2 sends the result to the emergency contact's code label in
        // onActivityResult.
        GRouter.getInstance().startActivityForResult(this, "priradex://country_phone_code", 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onekey_info);
        setTitle(R.string.one_key2apply);
        // Binding must happen after setContentView and before initView, because fillForm writes to
        // the bound views.
        ButterKnife.bind(this);

        infoProvider = new OneKeyInfoProvider();
        presenter = new OneKeyPresenter(this, new DialogMessenger(this));

        // userInfo must be set before initView, because fillForm reads it. The "looked" flag is
        // written on every open.
        userInfo = this.infoProvider.getOneKeyInfo();
        // 标记为已查看
        PreferenceStore.getInstance().putBoolean("one_key_has_looked", true);

        initView();
        loadProvinces();
    }

    //我的电话区号选择
    @OnClick(R2.id.tv_phone_code)
    public void onPhoneCode(View view) {
        GRouter.getInstance().startActivityForResult(this, "priradex://country_phone_code", 1);
    }

    @OnClick(R2.id.tv_info_province)
    public void onProvince(View view) {
        showProvinceDialog();
    }

    @OnClick(R2.id.select_id_type_view)
    public void onSelectIdTypeClick(View view) {
        new MyMaterialDialog.Builder(this)
                .items(R.array.id_type_name)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is 0-based, and adding 1 matches fillForm's 1-based lookup:
                        // picking the first item stores 1.
                        id_type_name_text_view.setText(text);
                        userInfo.identificationtype = (which + 1);
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @OnClick(R2.id.btn_submit)
    public void onSubmit(View view) {
        submitForm();
    }

    /**
     * Ignores its argument, always shows the fixed save-success toast and closes the screen.
     */
    @Override
    public void showMessage(String s) {
        showToast(R.string.save_success);
        finish();
    }

    /**
     * Does nothing; the form is filled from infoProvider in onCreate.
     */
    @Override
    public void showOneKeyInfo(OneKeyInfo oneKeyInfo) {

    }
}
