/*
 * Connects OneKeyInfoActivity to its layout. The constructor looks up each required view by id,
 * casts it, stores it in the activity's public fields, and gives the clickable ones debouncing
 * listeners that forward to the activity's @OnClick methods. It keeps its own references to every
 * clickable view, so unbind can later detach their listeners and clear the activity's fields. A
 * second unbind throws.
 */
package co.evterix.middleware.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;
import co.evterix.middleware.widget.onekey.IdEditTextView;

public class OneKeyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that as the sign that the bindings are already cleared.
     */
    private OneKeyInfoActivity target;

    /**
     * Each view that got a click listener is kept here; the ID type and submit views are held only
     * here, not in the activity.
     */
    private View bloodView;
    private View clothesView;
    private View cityView;
    private View provinceView;
    private View phoneCodeView;
    private View contactPhoneCodeView;
    private View selectIdTypeView;
    private View submitView;

    //目标绑定控件
    @UiThread
    public OneKeyInfoActivity_ViewBinding(OneKeyInfoActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneKeyInfoActivity_ViewBinding(final OneKeyInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type. The
        // quoted string names the field in that error.
        target.edt_info_name = Utils.findRequiredViewAsType(source, R.id.edt_info_name, "field 'edt_info_name'", EditText.class);
        target.edt_info_identification = Utils.findRequiredViewAsType(source, R.id.edt_info_identification, "field 'edt_info_identification'", IdEditTextView.class);
        target.edt_info_cell = Utils.findRequiredViewAsType(source, R.id.edt_info_cell, "field 'edt_info_cell'", EditText.class);
        target.edt_info_address = Utils.findRequiredViewAsType(source, R.id.edt_info_address, "field 'edt_info_address'", EditText.class);
        target.edt_info_email = Utils.findRequiredViewAsType(source, R.id.edt_info_email, "field 'edt_info_email'", EditText.class);

        View view;
        // Looked up once and then cast, because the same view is both a field and a click target;
        // the description names both.
        view = Utils.findRequiredView(source, R.id.tv_info_blood, "field 'tv_info_blood' and method 'onBlood'");
        target.tv_info_blood = Utils.castView(view, R.id.tv_info_blood, "field 'tv_info_blood'", TextView.class);
        bloodView = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so a double
        // tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlood(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_info_clothes, "field 'tv_info_clothes' and method 'onClothesSize'");
        target.tv_info_clothes = Utils.castView(view, R.id.tv_info_clothes, "field 'tv_info_clothes'", TextView.class);
        clothesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClothesSize(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_info_province, "field 'tv_info_province' and method 'onProvince'");
        target.tv_info_province = Utils.castView(view, R.id.tv_info_province, "field 'tv_info_province'", TextView.class);
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProvince(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_info_city, "field 'tv_info_city' and method 'onCity'");
        target.tv_info_city = Utils.castView(view, R.id.tv_info_city, "field 'tv_info_city'", TextView.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCity(p0);
            }
        });

        target.edt_info_contact_name = Utils.findRequiredViewAsType(source, R.id.edt_info_contact_name, "field 'edt_info_contact_name'", EditText.class);
        target.edt_info_contact_cell = Utils.findRequiredViewAsType(source, R.id.edt_info_contact_cell, "field 'edt_info_contact_cell'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onPhoneCode'");
        target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
        phoneCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneCode(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_contact_phone_code, "field 'tvContactPhoneCode' and method 'onContactPhoneCode'");
        target.tvContactPhoneCode = Utils.castView(view, R.id.tv_contact_phone_code, "field 'tvContactPhoneCode'", TextView.class);
        contactPhoneCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactPhoneCode(p0);
            }
        });


        target.id_type_name_text_view = Utils.findRequiredViewAsType(source, R.id.id_type_name_text_view, "field 'id_type_name_text_view'", TextView.class);

        // Only a click target; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.select_id_type_view, "method 'onSelectIdTypeClick'");
        selectIdTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectIdTypeClick(p0);
            }
        });

        // Submit goes through onSubmit to submitForm.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared, so a second call throws instead of
        // nulling the views again.
        OneKeyInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edt_info_name = null;
        target.edt_info_identification = null;
        target.edt_info_cell = null;
        target.edt_info_address = null;
        target.edt_info_email = null;

        target.tv_info_blood = null;
        target.tv_info_clothes = null;
        target.tv_info_province = null;
        target.tv_info_city = null;
        target.edt_info_contact_name = null;
        target.edt_info_contact_cell = null;
        target.tvPhoneCode = null;
        target.tvContactPhoneCode = null;
        target.id_type_name_text_view = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable after unbind.
        bloodView.setOnClickListener(null);
        bloodView = null;

        clothesView.setOnClickListener(null);
        clothesView = null;

        provinceView.setOnClickListener(null);
        provinceView = null;

        cityView.setOnClickListener(null);
        cityView = null;

        phoneCodeView.setOnClickListener(null);
        phoneCodeView = null;

        contactPhoneCodeView.setOnClickListener(null);
        contactPhoneCodeView = null;

        selectIdTypeView.setOnClickListener(null);
        selectIdTypeView = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
