/*
 * Lets the user pick a size system (US, EU or cm), a gender and a size, either to change an
 * existing user shoe's size or to add a new shoe. onCreate seeds the size, type and gender from
 * router fields. When adding, or when no size is given, it falls back to the profile gender, saved
 * preferences and the first stored user shoe that has a size. loadSizeOptions rebuilds the size
 * picker whenever the type or gender changes and tries to keep the current choice. The Complete
 * menu sends the selection to the presenter, whose callbacks post EventBus events and then finish
 * or route on.
 */
package co.evterix.shoe.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.widget.TextColorNumberPicker;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.UserShoe;

import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.zcw.togglebutton.ToggleButton;

import app.shoe.state.SelectedShoeHolder;
import app.shoe.dao.ShoeDao;
import app.shoe.dao.UserShoeDao;
import app.shoe.presenter.UserShoeSizeContract;
import app.shoe.presenter.UserShoeSizePresenter;
import app.shoe.view.ShoeRecordView;
import app.core.AppConstants;
import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.progress.DialogMessenger;
import app.util2.PreferenceStore;
import app.util2.NumberFormatter;
import app.util2.UrlParamsBuilder;
import shoe.model.ShoeInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RouterActivity("UserShoeSelectSize")
public class UserShoeSelectSizeActivity extends BaseShoeActivity implements ShoeRecordView {

    @RouterField("shoe_id")
    public int shoe_id;
    @RouterField("shoeName")
    public String shoeName;
    @RouterField("shoeColorId")
    public String shoeColorId;

    @BindView(R2.id.layout_picker_select_train_mode_value)
    public LinearLayout layout_picker_select_train_mode_value;

    @RouterField("userShoeId")
    public int userShoeId;
    @RouterField("addShoe")
    public boolean addShoe;



    public static final int REQUEST_CODE_SELECT_SIZE = 0x8E;
    @RouterField("shoeGender")
    public String shoeGender = "1";
    @BindView(R2.id.toggle_button)
    public ToggleButton toggle_button;

    @RouterField("shoeSize")
    public String shoeSize;
    @RouterField("shoeSizeType")
    public String shoeSizeType;
    private UserShoeSizeContract presenter;
    private ShoeDao shoeDataManager;
    private UserShoeDao userShoeManager;
    private TextColorNumberPicker typePicker;
    private TextColorNumberPicker sizePicker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shoe_select_size);
        ButterKnife.bind(this);
        GRouter.inject(this);
        shoeDataManager = new ShoeDao();
        userShoeManager = new UserShoeDao();

        typePicker = (TextColorNumberPicker) findViewById(R.id.picker_select_train_mode);
        sizePicker = (TextColorNumberPicker) findViewById(R.id.picker_select_train_mode_value);
        // The size picker styled here is replaced by the first loadSizeOptions call, which styles
        // its new picker itself.
        styleNumberPicker(sizePicker);
        styleNumberPicker(typePicker);
        typePicker.setDisplayedValues(new String[]{"美码", "欧码", "CM尺码"});
        // Type picker indices run from 0 to 2. The stored and sent shoeSizeType is index + 1,
        // which matches the 1/2/3 coding below.
        typePicker.setMaxValue(2);
        typePicker.setMinValue(0);
        typePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A type change passes true, so the old size string is not searched in the new
                // list and the old index is kept. For example, US "9" at index 11 becomes EU men's
                // index 11, which is "41".
                loadSizeOptions(newVal, true);
            }
        });

        setTitle(R.string.modify_size);
        presenter = new UserShoeSizePresenter(this, new DialogMessenger(this));

        // Seeding only happens when adding a shoe or when there is no usable size, meaning empty
        // or "0".
        if (addShoe || TextUtils.isEmpty(shoeSize) || shoeSize.equals("0")) {
            int uid = LoginUserHolder.getInstance().getUid();
            // A profile gender of 2 makes "2" the default. Saved preferences below can still
            // override it.
            if (ProviderRegistry.getUser().getUserById(uid).gender == 2) {
                shoeGender = "2";
            }
            // Each lookup uses the current value as its default, so a missing preference leaves
            // the router value or profile gender in place. Adding a shoe writes these keys in
            // onOptionsItemSelected.
            shoeSize = PreferenceStore.getDefault().getString("user_select_size_value", shoeSize);
            shoeSizeType = PreferenceStore.getDefault().getString("user_select_size_type", shoeSizeType);
            shoeGender = PreferenceStore.getDefault().getString("user_select_size_gender", shoeGender);
            // Last fallback: size, type and gender are taken from the first stored user shoe with
            // a non-empty size.
            if (TextUtils.isEmpty(shoeSize) || shoeSize.equals("0")) {
                List<UserShoe> all = userShoeManager.getUserShoes();
                for (UserShoe shoe : all) {
                    if (!TextUtils.isEmpty(shoe.shoeSize)) {
                        shoeSize = shoe.shoeSize;
                        shoeSizeType = shoe.shoeSizeType;
                        shoeGender = shoe.shoeGender;
                        break;
                    }
                }
            }
        }
        // 尺寸(1=美码,2=欧码,3=cm)
        if ("1".equals(shoeSizeType)) {
            // Type "1" selects US (index 0) and "3" selects cm (index 2). Any other value,
            // including null, falls through to EU (index 1).
            typePicker.setValue(0);
            loadSizeOptions(0, false);
        } else if ("3".equals(shoeSizeType)) {
            typePicker.setValue(2);
            loadSizeOptions(2, false);
        } else {
            typePicker.setValue(1);
            loadSizeOptions(1, false);
        }

        // The toggle is on for any gender other than "1". Toggling writes back only "2" (on) or
        // "1" (off).
        toggle_button.setChecked(!"1".equals(shoeGender));
        toggle_button.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {
                if (isOn) {
                    shoeGender = "2";
                } else {
                    shoeGender = "1";
                }
                // A gender change passes false, so the current size string is first searched in
                // the new list, and the index fallback applies only if it is not found.
                loadSizeOptions(typePicker.getValue(), false);
            }
        });
    }

    private void styleNumberPicker(NumberPicker picker) {
        // Sets the private mSelectionDivider field of NumberPicker through reflection. If the
        // field does not exist, the loop ends and nothing changes.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // The listed exceptions are swallowed, leaving the platform's default divider.
                    pf.set(picker, new ColorDrawable(Color.parseColor("#4D4D4D")));
                } catch (IllegalArgumentException e) {
                } catch (Resources.NotFoundException e) {
                } catch (IllegalAccessException e) {
                }
                break;
            }
        }

        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equals("mSelectionDividerHeight")) {
                f.setAccessible(true);
                try {
                    // Makes the divider 1 pixel high. Any failure leaves the default height.
                    f.set(picker, 1);// 1 pixel
                } catch (Exception e) {
                    // ignore
                    break;
                }
                break;
            }
        }
        // Blocking descendant focus keeps the picker's inner text field from taking focus. With
        // wrapping off, scrolling stops at "--" and at the last size.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
    }


    /**
     * The size list currently shown. onOptionsItemSelected reads the chosen string from it by the
     * picker index.
     */
    public String[] sizeValues = null;


    private void loadSizeOptions(int type, boolean isAddListener) {
        // Before rebuilding, the visible selection is saved into shoeSize. This is skipped on the
        // first call, when sizeValues is still null.
        if (sizeValues != null && sizePicker.getValue() < sizeValues.length) {
            shoeSize = sizeValues[sizePicker.getValue()];
        }
        // The previous index is used as the fallback when the current string is not in the new
        // list.
        int valuelast = sizePicker.getValue();
        layout_picker_select_train_mode_value.removeAllViews();
        // A new picker is created and put into the container on every call, and sizePicker now
        // refers to it.
        sizePicker = new TextColorNumberPicker(UserShoeSelectSizeActivity.this);
        android.view.ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_picker_select_train_mode_value.addView(sizePicker, layoutParams);

        if (type == 0) {
            if ("1".equals(shoeGender)) {
                // Index 0 "--" means no size and is sent as "0". The men's US list has 24 entries
                // and the women's has 16.
                sizeValues = new String[]{"--", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5", "12", "12.5", "13", "13.5", "14", "15", "16"};
            } else {
                sizeValues = new String[]{"--", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5", "12"};
            }

        } else if (type == 1) {
            List<String> sizeValuesList = new ArrayList<>();
            sizeValuesList.add("--");
            if ("1".equals(shoeGender)) {
                // Stepping by 0.5 is exact in double arithmetic. The men's EU list runs 36 to 50.5
                // (30 sizes) and the women's runs 35 to 44.5 (20 sizes), each with "--" first.
                for (double i = 36f; i <= 50.5; i += 0.5) {
                    String value = NumberFormatter.trimZeroAndOneDecimal(i);
                    sizeValuesList.add(value);
                }
            } else {
                for (double i = 35f; i <= 44.5; i += 0.5) {
                    String value = NumberFormatter.trimZeroAndOneDecimal(i);
                    sizeValuesList.add(value);
                }
            }
            sizeValues = sizeValuesList.toArray(new String[]{});
        } else if (type == 2) {
            if ("1".equals(shoeGender)) {
                sizeValues = new String[]{"--", "23", "23.5", "24", "24.5", "25", "25.5", "26", "26.5", "27", "27.5", "28", "28.5", "29", "29.5", "30", "30.5", "31", "31.5", "32", "33", "34"};
            } else {
                sizeValues = new String[]{"--", "22", "22.5", "23", "23.5", "24", "24.5", "25", "25.5", "26", "26.5", "27", "27.5", "28", "28.5", "29"};
            }
        }

        sizePicker.setDisplayedValues(sizeValues);
        sizePicker.setMinValue(0);
        // The maximum is set after the displayed values, so every index maps to an entry in
        // sizeValues.
        sizePicker.setMaxValue(sizeValues.length - 1);
        boolean setValue = false;
        // Outside a type change, an exact string match of shoeSize wins.
        if (!isAddListener) {
            for (int i = 0; i < sizeValues.length; i++) {
                if (sizeValues[i].equals(shoeSize)) {
                    sizePicker.setValue(i);
                    setValue = true;
                    break;
                }
            }
        }
        // Otherwise a non-zero old index is kept, clamped to the last entry. For example, US men's
        // "16" at index 23, switched to the 16-entry women's list, has no match and becomes index
        // 15 ("12").
        if (!setValue) {
            if (valuelast > 0) {
                if (valuelast < sizeValues.length) {
                    sizePicker.setValue(valuelast);
                } else {
                    sizePicker.setValue(sizeValues.length - 1);
                }

            } else {
                // When the old index was 0, shoeSize is looked up by string again. With no match
                // the picker stays on "--".
                for (int i = 0; i < sizeValues.length; i++) {
                    if (sizeValues[i].equals(shoeSize)) {
                        sizePicker.setValue(i);
                        break;
                    }
                }
            }
        }
        styleNumberPicker(sizePicker);
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.complete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {

        // The values are read before the title check. "--" becomes "0", the toggle maps to gender
        // 2 (on) or 1 (off), and type becomes index + 1.
        String size = sizeValues[sizePicker.getValue()];
        int gender = toggle_button.isToggleOn() ? 2 : 1;
        String type = String.valueOf(typePicker.getValue() + 1);
        size = size.equals("--") ? "0" : size;
        if (title.equals(getString(R.string.complete))) {
            // Editing sends the change for userShoeId. Adding also saves the selection, so the
            // next add starts from it in onCreate.
            if (!addShoe) {
                presenter.modifyShoeSize(userShoeId, gender, size, type);
            } else {
                PreferenceStore.getDefault().putString("user_select_size_value", size);
                PreferenceStore.getDefault().putString("user_select_size_type", type);
                PreferenceStore.getDefault().putString("user_select_size_gender", String.valueOf(gender));
                presenter.addUserShoe(shoe_id, shoeColorId, String.valueOf(gender), size, type, shoeName);
            }
            return true;
        }

        return super.onOptionsItemSelected(title);
    }

    @Override
    public void showCount(int userShoeId) {
        // Reports success with RESULT_OK and posts a SelectedShoeHolder carrying the user shoe id
        // before closing.
        setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new SelectedShoeHolder(userShoeId));
        finish();
    }

    @Override
    public void showMessage(int shoe_id, final int user_shoe_id, String shoe_name, String cover_img) {
        AppConstants.crashReportingEnabled = true;
        final Shoe shoe = shoeDataManager.getShoe(shoe_id);
        // The shoe id and name are stored only when no user shoe id is saved yet (0), so the first
        // added shoe keeps that slot.
        if (PreferenceStore.getInstance().getInt("user shoe id", 0) == 0) {
            PreferenceStore.getInstance().putInt("user shoe id", user_shoe_id);
            PreferenceStore.getInstance().putString("user_shoe_name", shoe.shoeName);
        }
        // Each add posts a ShoeInfo event before any of the branches below run.
        EventBus.getDefault().post(new ShoeInfo(shoe_id, user_shoe_id, shoe_name, cover_img));
        // Both of the first two branches return early and do not reach finish() at the end. Each
        // one clears its own flag before returning.
        if (showLongTipOnAdd) {
            finishAddShoeFlow();
            setShowLongTipOnAdd(false);
            showToast(R.string.add_shoe_finish_long);
            return;
        } else if (returnOnAdd || backOnAdd) {
            finishAddShoeFlow();
            setReturnOnAdd(false);
            showToast("添加跑鞋成功");
            return;
        } else {
            showToast(R.string.add_shoe_finish);
            if (user_shoe_id > 0) {
                // Opens the shoe_myshoe route with user_shoe and user_shoe_id and no list, which
                // UserShoeDetailActivity shows as a single card. This is skipped for ids of 0 or
                // below.
                UrlParamsBuilder params = new UrlParamsBuilder().put("user_shoe", new Gson().toJson(userShoeManager.getUserShoe(user_shoe_id)));
                params.put("user_shoe_id", user_shoe_id);
                GRouter.getInstance().startActivity(getContext(), "priradex://shoe_myshoe?" + params.build());
            }
        }
        finish();
    }
}
