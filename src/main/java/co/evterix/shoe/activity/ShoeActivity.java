/*
 * Adds a custom shoe or edits an existing one, depending on the EDIT_TYPE extra: 1 edits the
 * remark, 2 edits the total distance, and anything else (0 when absent) adds a new shoe. onCreate
 * builds the stores, presenter and view model and reads the extras, then initView lays out the
 * fields for that mode. The complete button validates input and calls ShoeEditPresenter, whose
 * results come back through the ShoeEditView callbacks. In add mode, a ticked submit box also
 * sends the brand, name, remark, explanation and an optional pre-uploaded image URL to the view
 * model. The two edit modes need a UserShoe in the extras.
 */
package co.evterix.shoe.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.media.VideoItem;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.bean.ShoeBrand;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.viewmodel.ShoeViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.shoe.dao.ShoeBrandDao;
import app.shoe.dao.UserShoeDao;
import app.shoe.presenter.ShoeEditPresenter;
import app.shoe.presenter.ShoeEditPresenterImpl;
import app.shoe.view.ShoeEditView;
import app.rx.SimpleSubscriber;
import app.core.AppConstants;
import app.progress.ProgressToastView;
import app.progress.DialogMessenger;
import app.util2.ImageLoader;
import app.util2.UrlParamsBuilder;
import app.util2.DistanceUtils;
import app.util2.PreferenceStore;
import g.b.b.x0.ninepatch.PhotoSelectBuilder;
import app.core.common.util.upload.ImageUploader;
import shoe.model.ShoeInfo;
import app.rx.media.MediaItemSubscriber;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RouterActivity("shoe_user_define")
public class ShoeActivity extends BaseShoeActivity implements ShoeEditView {
    /**
     * Extra key for the serializable UserShoe that the two edit modes read.
     */
    public static final String EXTRA_USER_SHOE = "USER_SHOE";
    /**
     * Extra key for the mode; any value other than the two below, including the default 0, means
     * adding a new shoe.
     */
    public static final String EXTRA_EDIT_TYPE = "EDIT_TYPE";
    public static final int EDIT_TYPE_REMARK = 1;
    public static final int EDIT_TYPE_DISTANCE = 2;
    @BindView(R2.id.rl_shoe_name)
    public View rl_shoe_name;
    @BindView(R2.id.rl_shoe_brand_input)
    public LinearLayout rl_shoe_brand_input;
    @BindView(R2.id.tv_topbar_title)
    public TextView tv_topbar_title;
    @BindView(R2.id.chk_submit)
    public CheckBox chk_submit;
    @BindView(R2.id.tv_shoe_remark)
    public TextView tv_shoe_remark;
    @BindView(R2.id.rlayout_shoe_remark)
    public View rlayout_shoe_remark;
    @BindView(R2.id.rl_shoe_explain)
    public LinearLayout rl_shoe_explain;

    @BindView(R2.id.tv_shoe_remark_num)
    public TextView tv_shoe_remark_num;

    @BindView(R2.id.tv_shoe_brand_value)
    public TextView tv_shoe_brand_value;

    @BindView(R2.id.edt_brand_value_input)
    public EditText edt_brand_value_input;
    @BindView(R2.id.edt_shoe_value)
    public EditText edt_shoe_value;

    @BindView(R2.id.edt_shoe_remark)
    public EditText edt_shoe_remark;


    @BindView(R2.id.edt_explain_value)
    public EditText edt_explain_value;

    @BindView(R2.id.ll_shoe_increase_image)
    public RelativeLayout ll_shoe_increase_image;

    @BindView(R2.id.iv_shoe_brand_select)
    public ImageView iv_shoe_brand_select;

    @BindView(R2.id.tv_shoe_tip)
    public TextView tv_shoe_tip;

    @BindView(R2.id.iv_shoe_brand_add)
    public ImageView iv_shoe_brand_add;


    @BindView(R2.id.iv_shoe_brand_cover)
    public SimpleDraweeView iv_shoe_brand_cover;

    @BindView(R2.id.iv_shoe_img_delete)
    public ImageView iv_shoe_img_delete;
    @BindView(R2.id.tv_shoe_brand_add)
    public TextView tv_shoe_brand_add;

    /**
     * Shared with the presenter and the view model; showSaveResult cancels it.
     */
    private ProgressToastView loadingDialog;
    private ImageUploader imageUploader;
    private ShoeViewModel viewModel;
    private ShoeBrandDao brandRepository;
    public UserShoeDao userShoeStore;
    public ShoeEditPresenter shoeEditor;
    /**
     * Stays 0 when no extras are supplied, which selects add mode.
     */
    private int editType;
    /**
     * Required in both edit modes: initView and the submit helpers read it without a null check.
     */
    private UserShoe userShoe;
    /**
     * Null until an upload succeeds, and reset to "" when the image is deleted. While it is
     * non-empty, selectPhoto refuses to pick another image.
     */
    private String uploadedImageUrl;
    /**
     * Brand names followed by a trailing "其他" entry. Stays null when the store returns no brands,
     * so the brand picker does not open.
     */
    private String[] brandNames;


    /**
     * Ends remark editing with a success toast and RESULT_OK.
     */
    @Override
    public void showRename(int user_shoe_id, String status) {
        showToast(getString(R.string.remark_success));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showDeleteSuccess(int user_shoe_id) {

    }

    @Override
    public void showEditedShoe(UserShoe userShoe) {

    }

    /**
     * Finishes with RESULT_OK whatever id and status are reported.
     */
    @Override
    public void showProgress(int user_shoe_id, int status) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Cancels the loading dialog, records the first added shoe as the stored default, and
     * broadcasts a ShoeInfo event. It then offers to open the new shoe; either button closes this
     * screen.
     */
    @Override
    public void showSaveResult(int from, final int user_shoe_id, String user_shoe_name) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        AppConstants.crashReportingEnabled = true;
        // A stored id of 0 means no shoe is recorded yet, so only the first added shoe is saved
        // here; later additions leave the stored id and name alone.
        if (PreferenceStore.getInstance().getInt("user shoe id", 0) == 0) {
            PreferenceStore.getInstance().putInt("user shoe id", user_shoe_id);
            PreferenceStore.getInstance().putString("user_shoe_name", user_shoe_name);
        }
        EventBus.getDefault().post(new ShoeInfo(from, user_shoe_id, user_shoe_name));
        MyMaterialDialog.Builder mmd = new MyMaterialDialog.Builder(getContext());
        mmd.title(R.string.shoe_add_success)
                .content(R.string.shoe_look_immediately)
                .positiveText(R.string.look_sure)
                .negativeText(R.string.look_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        UrlParamsBuilder urlParams = new UrlParamsBuilder();
                        Gson gson = new Gson();
                        // The shoe is re-read from the local store by id and passed as JSON in the
                        // route's query string.
                        urlParams.put("user_shoe", gson.toJson(userShoeStore.getUserShoe(user_shoe_id)));
                        urlParams.put("user_shoe_id", user_shoe_id);
                        GRouter.getInstance().startActivity(getContext(), "priradex://shoe_myshoe?" + urlParams.build());
                        ShoeActivity.this.finish();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                ShoeActivity.this.finish();
            }
        }).show();
    }

    @OnClick(R2.id.tv_topbar_complete)
    public void onCompleteClick(View view) {
        // All five fields are read and trimmed up front, though each mode uses only some of them.
        String brandName = tv_shoe_brand_value.getText().toString().trim();
        String brandInput = edt_brand_value_input.getText().toString().trim();
        String shoe_name = edt_shoe_value.getText().toString().trim();
        String rename_text = edt_shoe_remark.getText().toString().trim();
        String explanation = edt_explain_value.getText().toString().trim();

        //validate data
        if (shoe_name.length() > 30) {
            Toast.makeText(this, R.string.shoe_name_too_long, Toast.LENGTH_SHORT).show();
            return;
        }
        if (editType == EDIT_TYPE_REMARK) {
            submitRemark(userShoe, rename_text);
        } else if (editType == EDIT_TYPE_DISTANCE) {
            try {
                // Kilometres become whole metres by truncation, so "12.5" gives 12500. Anything
                // from 0 to 3,000,000 m (3000 km) is accepted, while "-0.5" gives -500 and is
                // rejected. Empty or non-numeric text throws, which shows the data_not_rational
                // toast.
                double alreadyDistance = Double.parseDouble(shoe_name);
                int allmeter = (int) (alreadyDistance * 1000);
                if (allmeter >= 0 && allmeter <= 3000000) {
                    submitDistance(userShoe, allmeter);
                } else {
                    Toast.makeText(this, R.string.distance_less_than_3000, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                showToast(getString(R.string.data_not_rational));
            }
        } else {
            //validata brand
            if (TextUtils.isEmpty(brandName)) {
                Toast.makeText(this, R.string.shoe_brand_mo_select, Toast.LENGTH_SHORT).show();
                return;
            }
            //当选择了其他品牌但内容未填写
            if (brandName.equals("其他") && TextUtils.isEmpty(brandInput)) {
                Toast.makeText(this, R.string.shoe_brand_cannot_empty, Toast.LENGTH_SHORT).show();
                edt_brand_value_input.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(shoe_name)) {
                Toast.makeText(this, R.string.shoe_name_cannot_empty, Toast.LENGTH_SHORT).show();
                edt_shoe_value.requestFocus();
                return;
            }

            if (chk_submit.isChecked() && TextUtils.isEmpty(explanation)) {
                Toast.makeText(this, R.string.shoe_content_cannot_empty, Toast.LENGTH_SHORT).show();
                edt_explain_value.requestFocus();
                return;
            }

            AnalyticsManager.appClick("自定义添加跑鞋-完成", "", "", 0, "");
            //submit shoe diy info
            if (chk_submit.isChecked()) {//同意提交
                viewModel.submitShoeInfo(brandName.equals("其他") ? brandInput : brandName, shoe_name, rename_text, explanation, uploadedImageUrl);
            }
            // The shoe is added whether or not the submission box is ticked; only the name and
            // remark go to the presenter.
            submitNewShoe(shoe_name, rename_text);
        }
    }

    private void submitNewShoe(final String shoe_name, final String rename_text) {
        shoeEditor.addUserShoe(shoe_name, rename_text);
    }

    /**
     * progress is the distance in metres that onCompleteClick has already range-checked.
     */
    private void submitDistance(final UserShoe userShoe, int progress) {
        shoeEditor.editMeter(userShoe.userShoeId, progress);
    }

    private void submitRemark(final UserShoe userShoe, String rename_text) {
        shoeEditor.editRemark(userShoe.userShoeId, rename_text);
    }

    private void initView() {
        List<ShoeBrand> list = brandRepository.getShoeBrands();
        if (list != null && list.size() > 0) {
            // One extra slot holds "其他" at the end; for example, three brands give four entries
            // with "其他" at index 3.
            brandNames = new String[list.size() + 1];
            for (int i = 0; i < list.size(); i++) {
                brandNames[i] = list.get(i).getBrandName();
            }
            brandNames[list.size()] = "其他";
        }


        String showTitle = getString(R.string.diy_add);
        // Remark mode hides the name row, pre-fills the current remark and places the cursor after
        // it.
        if (EDIT_TYPE_REMARK == editType) {
            showTitle = getString(R.string.remark_shoe);
            rl_shoe_name.setVisibility(View.GONE);
            tv_shoe_remark.setText(getString(R.string.remark));
            String rename = userShoe.getRemark();
            edt_shoe_remark.setText(TextUtils.isEmpty(rename) ? "" : rename);
            edt_shoe_remark.setSelection(!TextUtils.isEmpty(rename) ? rename.length() : 0);
            edt_shoe_remark.requestFocus();

        } else if (EDIT_TYPE_DISTANCE == editType) {
            showTitle = getString(R.string.edit_shoe_distance);
            edt_shoe_value.setHint(R.string.type_shoe_distance);
            rlayout_shoe_remark.setVisibility(View.GONE);
            tv_shoe_tip.setText(R.string.shoe_distance_with_unit);
            String alreadyDistanceStr = DistanceUtils.format(userShoe.getAllmeter());
            edt_shoe_value.setHint(alreadyDistanceStr);
            edt_shoe_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edt_shoe_value.requestFocus();
        }
        // Opens the keyboard and resizes the window so the focused field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tv_topbar_title.setText(showTitle);

        // Explanation and image inputs appear only while submission is ticked.
        chk_submit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rl_shoe_explain.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ll_shoe_increase_image.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });


        edt_shoe_remark.addTextChangedListener(new RemarkLengthWatcher());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_defined_shoe);
        ButterKnife.bind(this);

        GRouter.inject(this);
        loadingDialog = new DialogMessenger(this);
        imageUploader = new ImageUploader("shoe");
        brandRepository = new ShoeBrandDao();
        userShoeStore = new UserShoeDao();
        // The presenter and the view model are handed the same loading dialog.
        shoeEditor = new ShoeEditPresenterImpl(this, loadingDialog);
        viewModel = (ShoeViewModel) ViewModelProviders.of(this).get(ShoeViewModel.class).attach(this, loadingDialog);
        setTitle("");
        // Read before initView, which depends on editType and userShoe.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            editType = extras.getInt(EXTRA_EDIT_TYPE, 0);
            userShoe = (UserShoe) extras.getSerializable(EXTRA_USER_SHOE);
        }
        initView();
    }

    /**
     * 选中品牌
     */
    private void onBrandSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // position indexes brandNames because the dialog's items came from the same array. The
        // custom-brand input is shown only for "其他".
        tv_shoe_brand_value.setText(brandNames[position]);
        rl_shoe_brand_input.setVisibility(brandNames[position].equals("其他") ? View.VISIBLE : View.GONE);
        edt_brand_value_input.requestFocus();
    }

    /**
     * 选择跑鞋品牌
     */
    @OnClick(R2.id.iv_shoe_brand_select)
    public void selectShoeBrand(View v) {
        if (brandNames != null && brandNames.length > 0) {
            new MyMaterialDialog.Builder(getContext())
                    .title(getString(R.string.shoe_please_choose_shoes_brand))
                    .items(brandNames)
                    .itemsCallback((dialog, itemView, position, text) -> onBrandSelected(dialog, itemView, position, text))
                    .show();
        }
    }

    /**
     * 选择图片
     */
    @OnClick(R2.id.ll_shoe_increase_image)
    public void selectPhoto(View v) {
        // Only one image is kept at a time; deleting it clears the URL and allows a new pick.
        if (!TextUtils.isEmpty(uploadedImageUrl)) {
            return;
        }
        new PhotoSelectBuilder(this)
                .setEnableVideo(false)
                .setMaxCount(1)
                .selectMedia(getString(R.string.shoe_select_photo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaItemSubscriber() {
                    @Override
                    public void onImagePaths(List<String> data) {
                        // Proceeds only when exactly one path comes back, matching the limit of
                        // one.
                        if (data.size() == 1) {
                            String mPath = data.get(0);
                            uploadShoeImage(mPath);
                        }
                    }

                    @Override
                    public void onVideoPicked(VideoItem data) {

                    }
                });

    }

    /**
     * 删除选择的图片
     */
    @OnClick(R2.id.iv_shoe_img_delete)
    public void shoeImageDelete(View v) {
        // Hiding the section also clears uploadedImageUrl, so the deleted image is not submitted.
        setPhotoSectionVisible(false);
    }

    /**
     * 上传跑鞋图片
     */
    private void uploadShoeImage(String mPath) {
        // Shows a progress toast, compresses the picked file with 1080 as the size argument and
        // uploads it. On success the URL is stored and the local thumbnail shown; on failure the
        // error message is toasted and the section stays hidden.
        ProgressToastView progressToast = new DialogMessenger(this);
        progressToast.showProgressRes(R.string.loading);
        String thumbPath = imageUploader.compress(mPath, 1080);
        imageUploader.addFile(thumbPath);
        imageUploader.upload().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                if (progressToast != null) {
                    progressToast.cancel();
                }
            }

            @Override
            public void onNext(String url) {
                if (progressToast != null) {
                    progressToast.cancel();
                }
                uploadedImageUrl = url;
                // An empty URL leaves the photo section in its "add" state.
                if (!TextUtils.isEmpty(uploadedImageUrl)) {
                    ImageLoader.loadLocal(thumbPath, iv_shoe_brand_cover);
                    setPhotoSectionVisible(true);
                }
            }
        });
    }

    /**
     * 设置选择图片组件
     */
    private void setPhotoSectionVisible(boolean isShow) {
        // true shows the chosen cover and delete button on a plain background; false restores the
        // add-image look and forgets the uploaded URL.
        if (isShow) {
            iv_shoe_brand_cover.setVisibility(View.VISIBLE);
            iv_shoe_img_delete.setVisibility(View.VISIBLE);
            ll_shoe_increase_image.setBackgroundDrawable(new ColorDrawable(PriradexExtention.getAttrColor(this,
                    R.attr.BackgroundPrimary)));
            iv_shoe_brand_add.setVisibility(View.GONE);
            tv_shoe_brand_add.setVisibility(View.GONE);
        } else {
            uploadedImageUrl = "";
            iv_shoe_brand_cover.setVisibility(View.GONE);
            iv_shoe_img_delete.setVisibility(View.GONE);
            ll_shoe_increase_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_add_image_circle));
            iv_shoe_brand_add.setVisibility(View.VISIBLE);
            tv_shoe_brand_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showLoading(int user_shoe_id) {

    }

    /**
     * Caps the remark at 140 characters and updates the "n/140" counter. The delete triggers this
     * watcher again, and that second pass only refreshes the counter. For example, pasting 150
     * characters trims to 140 and shows "140/140".
     */
    public class RemarkLengthWatcher implements TextWatcher {

        private RemarkLengthWatcher() {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 140) {
                s.delete(140, s.length());
            }
            tv_shoe_remark_num.setText(s.toString().length() + "/140");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
