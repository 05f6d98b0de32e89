/*
 * Builds and submits a sign-up form for a crew event. The presenter loads the event's field list
 * and optional one-key profile data, and this activity turns each field key into a labeled row,
 * either a tap-to-choose picker or a text input, keeping each row's value view in itemViews. On
 * the commit menu item, the form is checked for empty fields and then for format rules, and is
 * serialized as key=value pairs joined by '&'. Submission goes to the presenter directly unless a
 * customsize field exists; in that case its text first goes to the view model's sensitive-word
 * check, and the observed result decides whether to submit. A global layout listener pads the
 * content by the keyboard height so rows stay visible while typing.
 */
package co.evterix.crew.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.OneKeyInfoV2;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.event.ApplyItem;
import co.evterix.crew.viewmodel.InputSensitiveViewModel;
import co.evterix.crew.widget.CustomTwoSideForEditViewHolder;
import co.evterix.crew.widget.CustomTwoSideTextViewHolder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import common.modules.app.filter.EmojiInputFilter;
import app.util2.AddressData;
import app.core.base.util.KeyboardUtils;
import crew.cache.CrewStateCache;
import lib.modules.crew.event.apply.presenter.EventApplyPresenter;
import lib.modules.crew.event.apply.presenter.EventApplyPresenterImpl;
import lib.modules.crew.ui.event.view.EventApplyView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

@RouterActivity("crew_event_apply_v2")
public class CrewAppEventApplyActivity extends AppCompactBaseActivity implements EventApplyView {
    /**
     * Runs the sensitive-word check for customsize values; its result LiveData is observed in
     * onCreate and drives handleSensitiveResult.
     */
    private InputSensitiveViewModel viewModel;
    @BindView(R.id.linear)
    public LinearLayout linearLayout;

    /**
     * Filled by GRouter.inject from the route extra named by EVENT_ID_KEY, so it stays null until
     * onCreate runs the injection.
     */
    @RouterField(EVENT_ID_KEY)
    public String mEventId;
    public EventApplyPresenter presenter;
    private CrewStateV2 crewState;

    /**
     * Field definitions in display order. showApplyItems replaces this list and populateForm trims
     * it. The empty-field, validation and serialization passes then walk it, and each of them
     * expects a value view in itemViews for every key here.
     */
    private List<ApplyItem> applyItems = new ArrayList<>();
    /**
     * Maps each field key to the TextView or EditText holding its current value; a repeated key
     * overwrites the earlier view.
     */
    private ArrayMap<String, TextView> itemViews = new ArrayMap<>();
    /**
     * Serialized form kept between submitForm and the sensitive-word result, which submits this
     * string.
     */
    private String formData;
    /**
     * Last province and city chosen in the two-step province_city picker; used to build the text
     * shown in that row.
     */
    private String province;
    private String city;

    public static final String EVENT_ID_KEY = "event_id";

    /**
     * Returns a listener that runs after every layout pass. It compares the visible window frame
     * with the full screen height and sets the content view's bottom padding to the difference,
     * clearing the padding when the difference is zero.
     */
    private ViewTreeObserver.OnGlobalLayoutListener createKeyboardPaddingListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // Example: a 2000 px screen whose visible frame ends at 1200 px gives 800, so the
                // content is padded by 800 px and its bottom rows sit above the keyboard.
                int keyboardHeight = screenHeight - rect.bottom;

                if (keyboardHeight != 0) {
                    // Padding is changed only when it differs, because setPadding requests another
                    // layout, and that layout calls this listener again. The other three sides are
                    // forced to zero.
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Normalizes the field list, then adds one row and one 0.5 dp divider per field to
     * linearLayout. The list passed in is the applyItems field, so removals here also shape what
     * later passes validate and submit.
     */
    private void populateForm(List<ApplyItem> applyItems) {
        linearLayout.setBackgroundColor(PriradexExtention.getAttrColor(getContext(), R.attr.BackgroundPrimary));
        ApplyItem province = null;
        ApplyItem city = null;
        ApplyItem province_city = null;
        // An explicit iterator lets customsize entries whose key_name is the literal text "(null)"
        // be removed during the scan; the other branches only remember the matching item.
        Iterator<ApplyItem> iterator = applyItems.iterator();
        while (iterator.hasNext()) {
            ApplyItem item = iterator.next();
            if (item.getKey_code().equals("province")) {
                province = item;
            } else if (item.getKey_code().equals("city")) {
                city = item;
            } else if (item.getKey_code().equals("province_city")) {
                province_city = item;
            } else if (item.getKey_code().equals("customsize") && "(null)".equals(item.getKey_name()))
                iterator.remove();
        }
        // When both province and city fields are present, they are replaced by a single
        // province_city row, added at the end unless one already exists; with only one of them, it
        // stays as its own row. Example: [uname, province, city] becomes [uname, province_city].
        if (city != null && province != null) {
            applyItems.remove(city);
            applyItems.remove(province);
            if (province_city == null) {
                province_city = new ApplyItem();
                province_city.setKey_code("province_city");
                province_city.setKey_name("省市");
                applyItems.add(province_city);
            }
        }
        // Keys in this list get a tap-to-choose row handled by setupOptionPicker; every other key,
        // including customsize, gets a free-text input.
        List<String> PICKER_VIEW_TAG = new ArrayList<>();
        PICKER_VIEW_TAG.add("sex");
        PICKER_VIEW_TAG.add("province_city");
        PICKER_VIEW_TAG.add("province");
        PICKER_VIEW_TAG.add("city");
        PICKER_VIEW_TAG.add("blood_type");
        PICKER_VIEW_TAG.add("clothes_size");
        View itemView;
        for (final ApplyItem applyItem : applyItems) {
            String tag = applyItem.getKey_code();
            if (PICKER_VIEW_TAG.contains(tag)) {
                CustomTwoSideTextViewHolder customTwoSideTextViewHolder = new CustomTwoSideTextViewHolder(getLayoutInflater());
                // customsize rows use the server-supplied key_name as the label, since
                // getFieldLabel has no entry for them and would return the unknown label.
                customTwoSideTextViewHolder.getLabelView().setText(tag.equals("customsize") ? applyItem.getKey_name() : getFieldLabel(tag));
                customTwoSideTextViewHolder.getLabelView().setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextSecondary));
                customTwoSideTextViewHolder.getValueView().setHint(getString(R.string.crew_plz_select, tag.equals("customsize") ? applyItem.getKey_name() : getFieldLabel(tag)));
                customTwoSideTextViewHolder.getValueView().setHintTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextTertiary));
                customTwoSideTextViewHolder.getValueView().setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));

                setupOptionPicker(tag, customTwoSideTextViewHolder.itemView, customTwoSideTextViewHolder.getValueView());
                // itemViews stores the value view, not the whole row, so getFieldValue,
                // setFieldValue and the submit passes read and write the displayed text.
                itemViews.put(tag, customTwoSideTextViewHolder.getValueView());
                itemView = customTwoSideTextViewHolder.itemView;
            } else {
                CustomTwoSideForEditViewHolder customTwoSideForEditViewHolder = new CustomTwoSideForEditViewHolder(getLayoutInflater());
                customTwoSideForEditViewHolder.getLabelView().setText(tag.equals("customsize") ? applyItem.getKey_name() : getFieldLabel(tag));
                customTwoSideForEditViewHolder.getLabelView().setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextSecondary));
                customTwoSideForEditViewHolder.getValueView().setHint(getString(R.string.crew_plz_input, tag.equals("customsize") ? applyItem.getKey_name() : getFieldLabel(tag)));
                customTwoSideForEditViewHolder.getValueView().setHintTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextTertiary));
                customTwoSideForEditViewHolder.getValueView().setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));

                // setFilters replaces any earlier filter array, so each branch sets the complete
                // filter set for its key. customsize gets emoji filtering plus a 30-character
                // limit, and both phone keys get only an 11-character limit.
                if (tag.equals("uname") ||
                        tag.equals("emergency_contact") ||
                        tag.equals("addr") ||
                        tag.equals("remark")) {
                    customTwoSideForEditViewHolder.getValueView().setFilters(new InputFilter[]{new EmojiInputFilter(CrewAppEventApplyActivity.this, "")});
                }

                if (tag.equals("customsize")) {
                    customTwoSideForEditViewHolder.getValueView().setFilters(new InputFilter[]{new EmojiInputFilter(CrewAppEventApplyActivity.this, ""), new InputFilter.LengthFilter(30)});
                }

                if (tag.equals("phone") || tag.equals("emergency_phone")) {
                    customTwoSideForEditViewHolder.getValueView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }

                itemViews.put(tag, customTwoSideForEditViewHolder.getValueView());
                setupEditText(tag, customTwoSideForEditViewHolder.getValueView());
                itemView = customTwoSideForEditViewHolder.itemView;
            }
            // Each row is followed by a divider 0.5 dp high and inset 16 dp from the left.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(0.5f)
            );
            layoutParams.leftMargin = dpToPx(16f);

            View divider = new View(this);
            divider.setLayoutParams(layoutParams);
            divider.setBackgroundColor(PriradexExtention.getAttrColor(getContext(), R.attr.ButtonSecondary));
            linearLayout.addView(itemView);
            linearLayout.addView(divider);
        }
        // Drops the divider after the last row so the list ends on a field, not a line.
        linearLayout.removeViewAt(linearLayout.getChildCount() - 1);
    }

    /**
     * Any result other than 1 submits the formData string prepared by submitForm, using the cached
     * crew id and the injected event id.
     */
    private void handleSensitiveResult(Integer integer) {
        if (integer == 1) {//1存在敏感词
            showToast(R.string.custom_include_sensitive_and_motify);
        } else {
            presenter.submitApply(crewState.crewid, mEventId, formData);
        }
    }

    /**
     * Sets numeric input for both phone keys and email input for email, and makes the Enter key
     * hide the soft keyboard instead of reaching the field.
     */
    private void setupEditText(String tag, EditText editText) {
        List<String> PHONE_EDIT_TEXT = new ArrayList<>();
        PHONE_EDIT_TEXT.add("phone");
        PHONE_EDIT_TEXT.add("emergency_phone");
        if (PHONE_EDIT_TEXT.contains(tag))
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        else if (tag.equals("email"))
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The key code is checked without the action, so both the down and the up Enter
                // events are consumed.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideKeyboard((EditText) view);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Prepares the option list once at setup and registers a click on the whole row. City options
     * are instead computed at click time from the current province text, and province_city opens
     * the two-step picker.
     */
    private void setupOptionPicker(final String tag, View view, final TextView textView) {
        String[] items = new String[0];
        if (tag.equals("sex")) {
            // sex is prefilled from the logged-in user: 1 shows male, 2 shows female, and any
            // other value shows unknown.
            int sex = LoginUserHolder.getInstance().getGender();
            textView.setText(sex == 1 ? getString(R.string.male) : sex == 2 ? getString(R.string.female) : getString(R.string.unknow));
            items = getResources().getStringArray(R.array.user_sexs);
        } else if (tag.equals("blood_type")) {
            items = getResources().getStringArray(R.array.blood_types);
        } else if (tag.equals("clothes_size")) {
            items = getResources().getStringArray(R.array.clothes_size);
        } else if (tag.equals("province")) {
            items = AddressData.getProvinceList();
        } else if (tag.equals("province_city")) {
            items = AddressData.getProvinceList();
        }

        // Copied into a final local so the anonymous click listener can capture it.
        final String[] finalItems = items;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tag.equals("province_city")) {
                    openProvinceCityPicker(CrewAppEventApplyActivity.this, textView);
                    return;
                }
                String[] data = finalItems;
                // City needs a chosen province: an empty province field shows a hint toast and no
                // dialog opens.
                if (tag.equals("city")) {
                    String prov = getFieldValue("province");
                    if (TextUtils.isEmpty(prov)) {
                        showToast(R.string.crew_plz_select_province_first);
                        return;
                    }
                    data = AddressData.getCityNames(prov);
                }
                new MaterialDialog.Builder(view.getContext())
                        .positiveColor(getResources().getColor(R.color.crew_md_button))
                        .negativeColor(getResources().getColor(R.color.crew_md_button))
                        .widgetColor(getResources().getColor(R.color.crew_md_button))
                        .items(data)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Only the displayed text changes; the value is read back from
                                // this view when the form is checked and serialized.
                                textView.setText(text);
                            }
                        }).show();
            }
        });
    }

    /**
     * 一键报名时的自动填充
     */
    private void fillFromOneKeyInfo(OneKeyInfoV2 oneKeyInfo) {
        // Each profile value is applied only when non-empty, so existing row text is kept
        // otherwise; keys with no row on this form are skipped by setFieldValue.
        if (!TextUtils.isEmpty(oneKeyInfo.getName())) {
            setFieldValue("uname", oneKeyInfo.getName());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getIdentification())) {
            setFieldValue("id", oneKeyInfo.getIdentification());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getCellnumber())) {
            setFieldValue("phone", oneKeyInfo.getCellnumber());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getProvince())) {
            setFieldValue("province", oneKeyInfo.getProvince());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getCity())) {
            setFieldValue("city", oneKeyInfo.getCity());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getProvince_city())) {
            setFieldValue("province_city", oneKeyInfo.getProvince_city());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getAddress())) {
            setFieldValue("addr", oneKeyInfo.getAddress());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getEmail())) {
            setFieldValue("email", oneKeyInfo.getEmail());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getBloodtype())) {
            setFieldValue("blood_type", oneKeyInfo.getBloodtype());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getClothsSize())) {
            setFieldValue("clothes_size", oneKeyInfo.getClothsSize());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getEmergencyContact())) {
            setFieldValue("emergency_contact", oneKeyInfo.getEmergencyContact());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getEmergencyContactCell())) {
            setFieldValue("emergency_phone", oneKeyInfo.getEmergencyContactCell());
        }
        if (!TextUtils.isEmpty(oneKeyInfo.getRemark())) {
            setFieldValue("remark", oneKeyInfo.getRemark());
        }
    }

    /**
     * Maps a field key to its localized label resource; keys not listed, such as customsize, fall
     * to the unknown label.
     */
    private String getFieldLabel(String tag) {
        int resId = 0;
        switch (tag) {
            case "uname":
                resId = R.string.crew_event_apply_item_name;
                break;
            case "id":
                resId = R.string.crew_event_apply_item_identification;
                break;
            case "sex":
                resId = R.string.crew_event_apply_item_sex;
                break;
            case "phone":
                resId = R.string.crew_event_apply_item_phone;
                break;
            case "province":
                resId = R.string.crew_event_apply_item_province;
                break;
            case "city":
                resId = R.string.crew_event_apply_item_city;
                break;
            case "province_city":
                resId = R.string.crew_event_applyitem_province_city;
                break;
            case "addr":
                resId = R.string.crew_event_apply_item_address;
                break;
            case "email":
                resId = R.string.crew_event_apply_item_contact_email;
                break;
            case "blood_type":
                resId = R.string.crew_event_apply_item_blood_type;
                break;
            case "clothes_size":
                resId = R.string.crew_event_apply_item_cloth_size;
                break;
            case "emergency_contact":
                resId = R.string.crew_event_apply_item_emergency_contact_name;
                break;
            case "emergency_phone":
                resId = R.string.crew_event_apply_item_emergency_contact_phone;
                break;
            case "remark":
                resId = R.string.crew_event_apply_item_remark;
                break;
            default:
                resId = R.string.unknow;
                break;
        }
        return getString(resId);
    }

    /**
     * Chains two dialogs. Picking a province opens a city list for it, and picking a city stores
     * both and shows them as "province city" in the row, which is the text later submitted for
     * province_city.
     */
    private void showProvinceCityPicker(final TextView valueView) {
        final String[] provinces = AddressData.getProvinceList();
        new MaterialDialog.Builder(getContext())
                .title(R.string.crew_choice_province)
                .items(provinces)
                .positiveText(co.evterix.crew.R.string.cancel)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence text) {
                        // The province is read by index from the same array given to the dialog,
                        // so the city list matches the row tapped.
                        final String province = provinces[i];
                        final String[] cities = AddressData.getCityNames(province);
                        new MaterialDialog.Builder(getActivityContext(CrewAppEventApplyActivity.this))
                                .title(R.string.crew_choice_city)
                                .items(cities)
                                .positiveText(co.evterix.crew.R.string.cancel)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence text) {
                                        // City and province are stored before the text is built
                                        // because the text is read back through the getters.
                                        setCity(CrewAppEventApplyActivity.this, cities[position]);
                                        setProvince(CrewAppEventApplyActivity.this, province);
                                        valueView.setText(getProvince(CrewAppEventApplyActivity.this) + " " + getCity(CrewAppEventApplyActivity.this));
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    /**
     * Static helpers forward to the instance; the anonymous listeners call these to reach the
     * activity's private method and fields.
     */
    public static void openProvinceCityPicker(CrewAppEventApplyActivity crewAppEventApplyActivity, TextView valueView) {
        crewAppEventApplyActivity.showProvinceCityPicker(valueView);
    }

    public static String getCity(CrewAppEventApplyActivity crewAppEventApplyActivity) {
        return crewAppEventApplyActivity.city;
    }

    public static String setCity(CrewAppEventApplyActivity crewAppEventApplyActivity, String city) {
        crewAppEventApplyActivity.city = city;
        return city;
    }

    public static String getProvince(CrewAppEventApplyActivity crewAppEventApplyActivity) {
        return crewAppEventApplyActivity.province;
    }

    public static String setProvince(CrewAppEventApplyActivity crewAppEventApplyActivity, String province) {
        crewAppEventApplyActivity.province = province;
        return province;
    }

    /**
     * Returns getContext() typed as AppCompatActivity; it is used as the context for the nested
     * city dialog.
     */
    public static AppCompatActivity getActivityContext(CrewAppEventApplyActivity crewAppEventApplyActivity) {
        return crewAppEventApplyActivity.getContext();
    }

    /**
     * Runs the checks in order. Any empty field stops with one toast, then the first format rule
     * that fails shows its own toast. Only when both pass is the form serialized, and serializing
     * also starts submission.
     */
    private void submitForm() {
        if (hasEmptyFields()) {
            showToast(R.string.crew_plz_complete_information);
            return;
        }
        if (validateInputs()) {
            return;
        }
        formData = buildFormData();
    }

    // 检查用户信息是否合规
    private boolean validateInputs() {
        // Returns true on the first invalid field, after showing its toast, and false when all
        // fields pass. Values are trimmed first, so surrounding spaces do not count toward length.
        for (ApplyItem item : applyItems) {
            String tag = item.getKey_code();
            String value = itemViews.get(item.getKey_code()).getText().toString().trim();
            switch (tag) {
                case "uname":
                    int count = value.length();
                    // The name must be 2 to 20 characters after trimming; for example "A" fails
                    // and "AB" passes.
                    if (!(count >= 2 && count <= 20)) {
                        showToast(R.string.crew_format_of_name_is_not_correct);
                        return true;
                    }
                    break;
                case "id":
                    // Expects 17 digits and then one final character from the bracketed class,
                    // which includes digits, X and x. matches() requires the whole trimmed value
                    // to fit, so 17 digits followed by X pass.
                    boolean idMatches = Pattern.compile("^[0-9]{17}[0-9|X|x]{1}")
                            .matcher(value).matches();
                    if (!idMatches) {
                        showToast(R.string.crew_format_of_id_is_not_correct);
                        return true;
                    }
                    break;
                case "phone":
                case "emergency_phone":
                    // Both phone keys accept 8 to 11 characters. The input filter already caps
                    // typing at 11, so this mainly rejects short numbers, such as 7 digits.
                    if (!(value.length() >= 8 && value.length() <= 11)) {
                        showToast("请输入" + (tag.equals("phone") ? "正确联系电话" : "正确紧急联系人电话"));
                        return true;
                    }
                    break;
                case "email":
                    boolean email = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+\\.com$")
                            .matcher(value).matches();
                    if (!email) {
                        //邮箱名称格式不正确
                        showToast(R.string.crew_format_of_email_is_not_correct);
                        return true;
                    }
                    // falls through to the 50-character length check
                case "remark":
                    if (value.length() > 50) {
                        showToast(R.string.remark_input_more_than_50);
                        return true;
                    }
                    break;
                case "emergency_contact":
                    // The emergency contact name uses the same 2 to 20 character rule as uname.
                    int ec_count = value.length();
                    if (!(ec_count >= 2 && ec_count <= 20)) {
                        showToast(R.string.crew_format_of_ec_is_not_correct);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Joins every field as key=value with & between pairs, in applyItems order, using the
     * untrimmed view text; for example uname and phone give uname=AB&phone=13800000000. Each
     * customsize value is sent to the sensitive-word check, and with no customsize field this
     * method submits the string itself.
     */
    public String buildFormData() {
        StringBuilder builder = new StringBuilder();
        boolean hasCustomSize = false;
        for (ApplyItem item : applyItems) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            String value = itemViews.get(item.getKey_code()).getText().toString();
            builder.append(item.getKey_code());
            builder.append("=");
            builder.append(value);
            if (item.getKey_code().equals("customsize")) {
                hasCustomSize = true;
                // For forms with customsize, submission is left to handleSensitiveResult, which
                // runs when the view model reports a result.
                viewModel.checkSensitive(value, "crew.event.invalid");
            }
        }
        if (!hasCustomSize)
            presenter.submitApply(crewState.crewid, mEventId, builder.toString());
        return builder.toString();
    }

    /**
     * 通过键码获取字段内容
     */
    public String getFieldValue(String key) {
        // Returns an empty string for keys that have no row, so callers such as the city picker
        // treat them as unset.
        if (itemViews.containsKey(key)) {
            return itemViews.get(key).getText().toString();
        }
        return "";
    }

    /**
     * 通过键码设置字段内容
     */
    public void setFieldValue(String key, String value) {
        // Ignores keys with no row; remark also gets a 50-em maximum width before its text is set.
        if (itemViews.containsKey(key)) {
            TextView textView = itemViews.get(key);
            if (key.equals("remark")) {
                textView.setMaxEms(50);
            }
            textView.setText(value);
        }
    }

    @Override
    public void showApplyItems(List<ApplyItem> list) {
        // The list is stored before populating so that the list populateForm trims is the same one
        // the submit passes iterate later.
        this.applyItems = list;
        populateForm(list);
    }

    @Override
    public void showOneKeyInfo(OneKeyInfoV2 oneKeyInfo) {
        fillFromOneKeyInfo(oneKeyInfo);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crew_event_apply);
        setTitle(R.string.crew_regist_event);
        // Injection must run before setEventId so the presenter receives the routed event id.
        // Binding must run before the presenter's results reach populateForm, which uses
        // linearLayout.
        GRouter.inject(this);
        ButterKnife.bind(this);
        // Crew state is read from the cache once; its crewid is sent with every submission.
        crewState = new CrewStateCache().getCurrentState();
        viewModel = ViewModelProviders.of(this).get(InputSensitiveViewModel.class);
        presenter = new EventApplyPresenterImpl(this);
        presenter.setEventId(mEventId);
        presenter.loadData();
        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        // The listener on the decor view drives the keyboard padding for the whole content area.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(createKeyboardPaddingListener(decorView, contentView));
        // Observation is bound to this activity's lifecycle, so results are delivered only while
        // it is active.
        viewModel.getSensitiveResult().observe(this, integer -> handleSensitiveResult(integer));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a commit action that is always shown in the bar; onOptionsItemSelected matches its
        // selection by title.
        menu.add(R.string.commit).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence charSequence) {
        // Matched by title text, so the menu item's title and this string must come from the same
        // resource.
        if (charSequence.equals(getString(R.string.commit))) {
            submitForm();
            return true;
        }
        return super.onOptionsItemSelected(charSequence);
    }

    @Override
    public void showCustomExceptionToast(Throwable e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onApplyResult(boolean isSuccess, String msg) {
        // Success returns RESULT_OK to the caller and closes the form. On failure the message is
        // shown, and "" + msg turns a null message into the text null.
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        } else
            showToast("" + msg);
    }

    /**
     * True as soon as any field's view text is empty. Text is not trimmed here, so a value of only
     * spaces passes this check and is then measured after trimming in validateInputs.
     */
    public boolean hasEmptyFields() {
        for (ApplyItem item : applyItems) {
            String value = itemViews.get(item.getKey_code()).getText().toString();
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }
}
