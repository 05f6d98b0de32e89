/*
 * Runs a form for applying to create a running crew, covering crew name, location, introduction,
 * contact details and photos of both sides of an ID card. On start it fills the form from a draft
 * held by CrewCreateViewModel, then from an existing application when applyId is positive. A
 * throttled create button validates the form and passes the trimmed fields and the two compressed
 * image paths to the view model. The outcome arrives through a LiveData observer that closes the
 * progress dialog and finishes with RESULT_OK on success. On destroy the text fields and chosen
 * location are saved back as a draft.
 */
package co.evterix.crew.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.domain.CrewCreateBean;
import co.evterix.crew.viewmodel.CrewCreateViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import app.rx.SimpleSubscriber;
import app.progress.ProgressToastView;
import app.progress.DialogMessenger;
import app.util2.ImageLoader;
import app.util2.AddressFormatter;
import app.base.core.util2.ImageCompressor;
import app.util2.AddressData;
import g.b.b.x0.ninepatch.PhotoPicker;
import common.modules.app.filter.EmojiInputFilter;


import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

@RouterActivity("crew_create")
public class CrewCreateActivity extends AppCompactBaseActivity {

    /**
     * Request codes are passed to PhotoPicker when picking starts and matched again in
     * onActivityResult to decide which image view and path field receive the picture.
     */
    public static final int REQUEST_CODE_HEAD = 1;
    public static final int REQUEST_CODE_ID_CARD_OBVERSE = 2;
    public static final int REQUEST_CODE_ID_CARD_REVERSE = 3;

    /**
     * Filled by GRouter.inject in onCreate from the route parameter; a value of 0 or less means a
     * fresh form with no existing application to load.
     */
    @RouterField("applyId")
    private int applyId;

    @BindView(R2.id.iv_header)        public SimpleDraweeView ivHeader; // 跑团头像
    @BindView(R2.id.tv_crew_name)     public EditText tvCrewName; // 跑团名称
    @BindView(R2.id.tv_province)      public TextView tvProvince; // 跑团所在地
    @BindView(R2.id.tv_crew_introduce)public EditText tvCrewIntroduce; // 跑团简介
    @BindView(R2.id.tv_introduce_words_num) public TextView tvIntroduceWordsNum;
    @BindView(R2.id.tv_user_name)          public EditText tvUserName; // 用户真实姓名
    @BindView(R2.id.tv_user_phone)         public EditText tvUserPhone; // 用户手机号
    @BindView(R2.id.tv_user_email)         public EditText tvUserEmail; //用户邮箱
    @BindView(R2.id.tv_user_wechat_number) public EditText tvUserWechatNumber; // 用户微信号
    @BindView(R2.id.iv_id_card_obverse)    public SimpleDraweeView ivIdCardObverse; // 用户身份证正面
    @BindView(R2.id.iv_id_card_reverse)    public SimpleDraweeView ivIdCardReverse; // 用户身份证反面
    @BindView(R2.id.btn_create)            public TextView btnCreate; // 创建跑团

    @BindView(R2.id.iv_add_id_card_obverse) public ImageView iv_add_id_card_obverse;
    @BindView(R2.id.iv_add_id_card_reverse) public ImageView iv_add_id_card_reverse;

    private ProgressToastView loadingDialog;
    private CrewCreateViewModel viewModel;
    private Subscription introduceSubscription;
    private PhotoPicker photoPicker;


    /**
     * Both arrays keep the raw names behind the list dialog currently on screen, so a selection
     * callback can map its position back to a name rather than to the formatted label.
     */
    private String[] provinces;
    private String[] cities;

    // 用户选择的省份和城市
    private String city;
    private String province;


    // 身份证正面、反面图片路径
    private String idCardObversePath;
    /**
     * Set only after a picked image has been compressed; isFormValid rejects the form while either
     * path is still empty.
     */
    private String idCardReversePath;

    /**
     * Starts the location as empty strings so saveDraft and createCrew get non-null values before
     * the user has picked a location.
     */
    public CrewCreateActivity() {
        city = "";
        province = "";
    }

    /**
     * Only a RESULT_OK result for one of the two ID-card request codes changes state; every result
     * is still passed to super afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ID_CARD_OBVERSE:
                    try {

                        String imgPath = null;
                        // A non-null intent is treated as a gallery pick whose result is parsed
                        // into a URI path; a null intent means a camera capture, whose file path
                        // PhotoPicker keeps.
                        if (data != null) {
                            String img = photoPicker.parseResult(this
                                    , requestCode, data);
                            Uri imgUri = Uri.parse(img);
                            imgPath = imgUri.getPath();
                        } else {
                            imgPath = photoPicker.getCapturePath();
                        }
                        // The compressed file's path, not the picked one, is shown, stored and
                        // later submitted.
                        File f = ImageCompressor.with(this).compress(new File(imgPath));
                        imgPath = f.getAbsolutePath();
                        String uri = "file://" + imgPath;
                        ImageLoader.getInstance().display(uri, ivIdCardObverse);
                        idCardObversePath = imgPath;
                        ivIdCardObverse.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Any failure in parsing, compressing or displaying leaves the previous
                        // path and image in place and shows a toast.
                        showToast("拍照失败");
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_ID_CARD_REVERSE:
                    try {

                        String imgPath = null;
                        if (data != null) {
                            String img = photoPicker.parseResult(this
                                    , requestCode, data);
                            Uri imgUri = Uri.parse(img);
                            imgPath = imgUri.getPath();
                        } else {
                            imgPath = photoPicker.getCapturePath();
                        }
                        File f = ImageCompressor.with(this).compress(new File(imgPath));
                        imgPath = f.getAbsolutePath();
                        String uri = "file://" + imgPath;
                        ImageLoader.getInstance().display(uri, ivIdCardReverse);
                        idCardReversePath = imgPath;
                        ivIdCardReverse.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        showToast("拍照失败");
                        e.printStackTrace();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_create_v2);
        // Views must be bound before the filters and listeners below touch them, and injection
        // must happen before applyId is checked.
        ButterKnife.bind(this);
        GRouter.inject(this);

        // Each text field gets its own EmojiInputFilter instance, and that filter replaces any
        // filters the layout set.
        tvUserName.setFilters(new InputFilter[]{new EmojiInputFilter(this, "不能含有表情符号")});
        tvUserWechatNumber.setFilters(new InputFilter[]{new EmojiInputFilter(this, "不能含有表情符号")});
        tvCrewName.setFilters(new InputFilter[]{new EmojiInputFilter(this, "不能含有表情符号")});
        tvCrewIntroduce.setFilters(new InputFilter[]{new EmojiInputFilter(this, "不能含有表情符号")});
        tvUserEmail.setFilters(new InputFilter[]{new EmojiInputFilter(this, "不能含有表情符号")});
        tvUserPhone.setFilters(new InputFilter[]{new EmojiInputFilter(this, "不能含有表情符号")});
        setTitle("创建跑团");

        loadingDialog = new DialogMessenger(this);
        photoPicker = new PhotoPicker();

        viewModel = ViewModelProviders.of(this).get(CrewCreateViewModel.class);
        // The stored draft is shown first; if an application is then loaded, the observer below
        // overwrites the same fields with its data.
        CrewCreateBean crewBean = viewModel.getDraft();
        populateForm(crewBean);
        if (applyId > 0) {
            viewModel.loadApply(applyId);
        }
        viewModel.getApplyData().observe(this, new Observer<CrewCreateBean>() {
            @Override
            public void onChanged(@Nullable CrewCreateBean crewApplyBean) {
                populateForm(crewApplyBean);
            }
        });
        // The progress dialog is closed for every emitted value, including null, before the result
        // is looked at.
        viewModel.getCreateResult().observe(this, new Observer<CrewCreateViewModel.CrewCreateResult>() {
            @Override
            public void onChanged(@Nullable CrewCreateViewModel.CrewCreateResult crewCreateResult) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                if (crewCreateResult == null) {
                    return;
                }
                // On success the new applyId is returned to the caller and the activity finishes;
                // the message toast below is shown in both the success and failure cases.
                if (crewCreateResult.isSuccess()) {
                    Intent result = new Intent();
                    result.putExtra("applyId", crewCreateResult.getApplyId());
                    setResult(RESULT_OK, result);
                    finish();
                }
                showToast(crewCreateResult.getMessage());
            }
        });
        // Updates the counter on every change to the introduction, for example 37 characters shows
        // "37/150"; the count is only displayed here and is not enforced.
        introduceSubscription = RxTextView.textChanges(tvCrewIntroduce).subscribe(new Consumer() {
            public void accept(CharSequence charSequence) {
                int count = charSequence.length();
                tvIntroduceWordsNum.setText(count + "/150");
            }

            @Override
            public void accept(Object o) throws Exception {
                accept((CharSequence) o);
            }

            @Override
            public void call(Object o) {
                Consumer.super.call(o);
            }
        });
        // throttleFirst passes the first click and drops any further clicks within the next 2
        // seconds, so a double tap starts at most one create request.
        RxView.clicks(btnCreate).throttleFirst(2, TimeUnit.SECONDS).subscribe(new SimpleSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                if (isFormValid()) {
                    loadingDialog.showProgressRes(R.string.loading);
                    // The argument order must match createCrew's parameters exactly: city first,
                    // province after the user name.
                    viewModel.createCrew(
                            city,
                            trimTrailingSpace(tvCrewName.getText().toString()),
                            trimTrailingSpace(tvUserEmail.getText().toString()),
                            trimTrailingSpace(tvCrewIntroduce.getText().toString()),
                            idCardObversePath,
                            idCardReversePath,
                            trimTrailingSpace(tvUserName.getText().toString()),
                            province,
                            trimTrailingSpace(tvUserPhone.getText().toString()),
                            trimTrailingSpace(tvUserWechatNumber.getText().toString())
                    );
                }
            }
        });

        // Tints both add icons with the color of the theme attribute TextPrimary so they follow
        // the current theme.
        iv_add_id_card_obverse.setColorFilter(PriradexExtention.getAttrColor(this, R.attr.TextPrimary));
        iv_add_id_card_reverse.setColorFilter(PriradexExtention.getAttrColor(this, R.attr.TextPrimary));
    }


    /**
     * The request code passed here comes back in onActivityResult to route the picked image.
     */
    private void pickImage(int requestCode) {
        photoPicker.showPicker(this, getString(R.string.crew_please_choice), requestCode, "func_other");
    }

    @OnClick({R2.id.btn_add_head, R2.id.tv_province, R2.id.btn_add_id_card_obverse, R2.id.btn_add_id_card_reverse})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.btn_add_head) {
            pickImage(REQUEST_CODE_HEAD);
        } else if (v.getId() == R.id.btn_add_id_card_obverse) {
            pickImage(REQUEST_CODE_ID_CARD_OBVERSE);
        } else if (v.getId() == R.id.btn_add_id_card_reverse) {
            pickImage(REQUEST_CODE_ID_CARD_REVERSE);
        } else if (v.getId() == R.id.tv_province) {
            chooseProvince();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast for that field
     * only; the WeChat field is not required.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(tvCrewName.getText().toString().trim())) {
            showToast("请填写跑团名称");
            return false;
        }
        // The location is judged by the label text, so a label holding only the separating space
        // from populateForm counts as empty after trim.
        if (TextUtils.isEmpty(tvProvince.getText().toString().trim())) {
            showToast("请选择跑团所在地");
            return false;
        }
        if (TextUtils.isEmpty(tvCrewIntroduce.getText().toString().trim())) {
            showToast("请填写跑团简介");
            return false;
        }
        if (TextUtils.isEmpty(tvUserEmail.getText().toString().trim())) {
            showToast("请填写您的邮箱");
            return false;
        }
        if (TextUtils.isEmpty(tvUserName.getText().toString().trim())) {
            showToast("请填写您的真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(tvUserPhone.getText().toString().trim())) {
            showToast("请填写手机号码");
            return false;
        }
        if (TextUtils.isEmpty(idCardObversePath)) {
            showToast("请上传身份证正面");
            return false;
        }
        if (TextUtils.isEmpty(idCardReversePath)) {
            showToast("请上传身份证反面");
            return false;
        }
        return true;
    }

    /**
     * A null bean, such as an unset LiveData value, leaves the form as it is.
     */
    private void populateForm(CrewCreateBean bean) {
        if (bean == null) {
            return;
        }
        tvCrewName.setText(bean.getCrewname());
        // Province and city are copied into fields as well as into the label, because createCrew
        // and saveDraft read the fields, not the label.
        province = bean.getProvince();
        city = bean.getCity();

        tvProvince.setText(province + " " + city);
        tvUserEmail.setText(bean.getEmail());
        tvUserPhone.setText(bean.getPhone());
        tvUserWechatNumber.setText(bean.getWechatId());
        tvCrewIntroduce.setText(bean.getRemark());
        tvUserName.setText(bean.getName());
    }

    /**
     * Location is picked in two steps: a province list, then a dialog listing that province's
     * cities.
     */
    private void chooseProvince() {
        provinces = AddressData.getProvinceList();
        String[] items = AddressFormatter.format(provinces);
        new MyMaterialDialog.Builder(getContext())
                .title(R.string.crew_choice_province)
                .items(items)
                .positiveText(R.string.cancel)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int pos, CharSequence text) {
                        final String provinceName = provinces[pos];
                        cities = AddressData.getCityNames(provinceName);
                        String[] items = AddressFormatter.format(cities);
                        new MyMaterialDialog.Builder(getContext())
                                .title(R.string.crew_choice_city)
                                .items(items)
                                .positiveText(R.string.cancel)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog materialDialog, View itemView, int cityPosition, CharSequence text) {
                                        // 把城市名称放入 city 中
                                        city = cities[cityPosition];
                                        // Both values are committed only once a city is picked, so
                                        // cancelling the city dialog keeps the previous province
                                        // and city together.
                                        province = provinceName;
                                        tvProvince.setText(province + " " + city);
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    /**
     * Removes at most one trailing space and leaves leading spaces alone: "Tom  " becomes "Tom ",
     * and null or "" becomes "".
     */
    private String trimTrailingSpace(String input) {
        if (TextUtils.isEmpty(input))
            return "";
        String ret;
        char c = input.charAt(input.length() - 1);
        if (c == ' ') {
            ret = input.substring(0, input.length() - 1);
        } else {
            ret = input;
        }
        return ret;
    }

    /**
     * Runs on every destroy, including after a successful create; the two ID-card paths are not
     * part of the draft.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.saveDraft(
                    city,
                    trimTrailingSpace(tvCrewName.getText().toString()),
                    trimTrailingSpace(tvUserEmail.getText().toString()),
                    trimTrailingSpace(tvCrewIntroduce.getText().toString()),
                    trimTrailingSpace(tvUserName.getText().toString()),
                    province,
                    trimTrailingSpace(tvUserPhone.getText().toString()),
                    trimTrailingSpace(tvUserWechatNumber.getText().toString()));
        }
        // Stops the introduction counter from updating tvIntroduceWordsNum after the activity is
        // gone.
        if (introduceSubscription != null) {
            introduceSubscription.unsubscribe();
        }
    }
}
