/*
 * Drives the required-profile step after sign-up, where the user sets an avatar, nickname,
 * birthday, gender and province/city before going on to the select_height route. Text watchers and
 * the gender radio group enable the next button once nickname, birthday and address are non-empty
 * and gender is non-zero. Pressing next either saves the profile directly or first sends the
 * nickname to AccountViewModel. The view model's LiveData results then either show name
 * suggestions or save the profile and navigate on. Avatar changes go through picker, square crop
 * and upload, then the presenter. A global layout listener and a small dp-margin animation pair
 * move the top views as the keyboard and suggestion panel appear.
 */
package co.evterix.app.account.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.account.viewmodel.AccountViewModel;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.db.MyInfo;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.dialog.JoyCalendarDialog;
import co.evterix.app.widget.dialog.JoyCalendarView;
import co.evterix.app.widget.FlowLayout;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennetec.EmojParser;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterField;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralrafen.Matisse;
import com.yalantis.ucrop.UCrop;

import app.core.UserInfo2;
import app.core.common.util.upload.ImageUploader;
import app.upload.ImageUrlUtils;
import app.rx.SimpleSubscriber;
import app.progress.DialogMessenger;
import app.util2.AddressFormatter;
import app.util2.AssetReader;
import platform.core.base.util.DateUtils;
import app.util2.ImageLoader;
import app.core.base.util.KeyboardUtils;
import lib.core.app.utils.AccountNavigator;
import app.util2.UrlParamsBuilder;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import platform.core.base.util.TextChecker;
import g.b.b.x0.ninepatch.PhotoPicker;
import platform.core.base.widget.adapter.NameRecommendAdapter;
import app.location.CityLocator;
import app.user.myinfo.presenter.MyInfoEditPresenter;
import app.user.view.myinfo.MyInfoEditView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the MyInfoEditView for MyInfoEditPresenter, and as its own layout listener to detect
 * the soft keyboard from the visible window height.
 */
public class EditMustInfoActivity extends AppCompactBaseActivity implements MyInfoEditView,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Request code passed to the photo picker and matched in onActivityResult to start the crop
     * step.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    private static int reservedRequestCode = 101;

    @BindView(co.evterix.im.R.id.iv_avatar)
    public SimpleDraweeView iv_avatar;

    @BindView(R.id.iv_camera_tips)
    public ImageView iv_camera_tips;

    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.iv_birthday)
    public ImageView iv_birthday;
    @BindView(R.id.et_birthday)
    public TextView etBirthday;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.rg_gender)
    public RadioGroup rgGender;
    @BindView(co.evterix.im.R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.bg_boy)
    public View bg_boy;
    @BindView(R.id.tv_boy)
    public TextView tv_boy;
    @BindView(R.id.bg_girl)
    public View bg_girl;
    @BindView(R.id.tv_girl)
    public TextView tv_girl;
    @BindView(R.id.root_view)
    public FrameLayout root_view;

    @BindView(R.id.btn_clean)
    public ImageView btnClean;

    @BindView(R.id.ll_name_recommend)
    public LinearLayout llNameRecommend;
    @BindView(R.id.tl_name_recommemd_show)
    public FlowLayout tlNameRecommemdShow;

    /**
     * Injected by GRouter.inject in onCreate and forwarded unchanged to the select_height route
     * and to AccountNavigator on back.
     */
    @RouterField("utm_source")
    public String utm_source;


    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.ll_view)
    public RelativeLayout view2;

    private String nick = "";
    /**
     * 0 means no gender chosen yet, 1 is the boy button and 2 the girl button; the next button
     * stays disabled at 0.
     */
    private int gender = 0;
    /**
     * Destination file for the crop step, created in changeAvatar and reset to null after the
     * cropped image is handed to the uploader.
     */
    private Uri avatarUri;
    private PhotoPicker imagePicker;

    public NameRecommendAdapter nameRecommendAdapter;
    public AccountViewModel accountViewModel;
    private String faceUrl;
    private String birthday;
    /**
     * Birthday as eight digits yyyyMMdd, e.g. "19990105"; every reader checks the length is 8
     * before slicing it into year, month and day.
     */
    private String birthdayDigits;
    private MyInfo myInfo;

    private MyInfoEditPresenter presenter;

    /**
     * Set by checkNickName and read when the nickname result arrives, so an accepted name also
     * saves the profile only when the check came from the next button.
     */
    private boolean nextStep;
    /**
     * Filled either by the address dialogs or by the location callback, and sent with
     * updateProfile; both stay null until one of them succeeds.
     */
    private String province;
    private String city;

    /**
     * Flipped only in the animation end listeners, so they describe where the top views last
     * settled, not an animation in progress.
     */
    private boolean topViewsExpanded = true;
    private boolean topViewsCollapsed = false;
    /**
     * Top margins in dp for the two animated views; view1 travels 136 - 68 = 68 dp and view2
     * travels 50 - 16 = 34 dp between the expanded and retracted states.
     */
    private int view1MinTopMargin = 68;
    private int view1MaxTopMargin = 136;
    private int view2MinTopMargin = 16;
    private int view2MaxTopMargin = 50;
    private int view2LeftMargin = 24;
    private int view2RightMargin = 24;

    /**
     * Last result of the three-field emptiness check, reused by the gender listener so choosing a
     * gender can enable the button without a text change.
     */
    public boolean inputsFilled;
    private CityLocator locationHelper;
    private String[] provinces;
    /**
     * Maps each province name from province.json to its city array from city.json; provinces with
     * no entry in city.json have no key here.
     */
    private Map<String, String[]> citiesByProvince = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        setContentView(R.layout.activity_edit_must_info);
        GRouter.inject(this);
        ButterKnife.bind(this);
        getToolbar().setBackgroundColor(Color.TRANSPARENT);
        getToolbar().setNavigationIcon(R.drawable.icon_login_back);

        // Stores a persistent flag marking the account as newly registered as soon as this screen
        // opens.
        PreferenceStore.getInstance().putBoolean("isNewReg", true);

        // Prefill values from the launching intent; any may be null, and gender defaults to 0
        // (unset).
        nick = getIntent().getStringExtra("nick");
        gender = getIntent().getIntExtra("gender", 0);
        faceUrl = getIntent().getStringExtra("face_url");
        birthday = getIntent().getStringExtra("birthday");


        presenter = new MyInfoEditPresenter(this, new DialogMessenger(this));
        imagePicker = new PhotoPicker();
        myInfo = MyInfo.getInstance();
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);

        // RxTextView emits each field's current text on subscription, so combineLatest fires once
        // at start and then on every edit. The lambda reads the views directly rather than its
        // arguments. gender is only read when text changes, which is why the radio listener
        // updates the button itself.
        Observable.combineLatest(RxTextView.textChanges(etBirthday),RxTextView.textChanges(etNickname),RxTextView.textChanges(etAddress), (birthdayText, nickText, addressText)
                -> {
            boolean empty = TextUtils.isEmpty(etNickname.getText().toString().trim()) ||
                    TextUtils.isEmpty(etBirthday.getText().toString().trim())
                    || TextUtils.isEmpty(etAddress.getText().toString().trim());
            inputsFilled = Boolean.valueOf(!empty);
            return inputsFilled && gender != 0;
        }).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                btnNext.setEnabled(aBoolean);
            }
        });

        // initViews loads the address data and fills the fields, and observeViewModel then
        // attaches the result observers that the button handlers depend on.
        initViews();
        observeViewModel();
    }

    private void initViews() {
        // Provinces must load first: loadCities iterates the provinces array, and if it is still
        // null the loop throws, the catch handles it and the city map stays empty.
        loadProvinces();
        loadCities();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height as top padding to the three top views so their content
            // sits below the status bar.
            int statusHeight = ScreenUtils.getStatusBarHeight();
            view1.setPadding(view1.getPaddingLeft(), statusHeight, view1.getPaddingRight(), view1.getPaddingBottom());
            view2.setPadding(view2.getPaddingLeft(), statusHeight, view2.getPaddingRight(), view2.getPaddingBottom());
            View eventView = findViewById(R.id.rl_wellcome);
            eventView.setPadding(eventView.getPaddingLeft(), statusHeight, eventView.getPaddingRight(), eventView.getPaddingBottom());
        }


        if (TextUtils.isEmpty(faceUrl)) {
            iv_avatar.setImageResource(R.drawable.icon_default_avatar_edit_info);
        } else {
            // Loads a 100x100 webp thumbnail of the server avatar and hides the camera hint; with
            // no URL the default edit avatar keeps the hint visible.
            ImageLoader.display(ImageUrlUtils.appendThumbVersion(faceUrl, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"), iv_avatar);
            iv_camera_tips.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(nick)) {
            // The prefilled nick is kept only if it passes the same rules checkNickName enforces:
            // 2 to 18 characters, no illegal characters and no emoji. Otherwise it is replaced by
            // "PACER" followed by the uid, e.g. uid 42 gives "PACER42".
            if (nick.length() >= 2 && nick.length() <= 18 && !TextChecker.hasIllegalChars(nick) && EmojParser.indexOfEmoj(nick).size() <= 0) {
                etNickname.setText(nick);
            } else {
                etNickname.setText("PACER" + myInfo.getUid());
            }
        } else {
            etNickname.setText("PACER" + myInfo.getUid());
        }
        // Only an eight-digit birthday is accepted; "19990105" is shown as "1999 - 01 - 05" and
        // the calendar hint icon is hidden.
        if (!TextUtils.isEmpty(birthday) && 8 == birthday.length()) {
            birthdayDigits = birthday;
            etBirthday.setText(String.format("%s - %02d - %02d", birthdayDigits.substring(0, 4), Integer.valueOf(birthdayDigits.substring(4, 6)), Integer.valueOf(birthdayDigits.substring(6, 8))));
            etBirthday.setBackgroundResource(R.drawable.button_primary_shape_corner);
            iv_birthday.setVisibility(View.INVISIBLE);
        }
        // Pre-checking the radio group fires the change listener only if it is attached, which
        // happens below, so this only sets the visual state.
        if (gender == 1) {
            rgGender.check(R.id.tb_boy);
        } else if (gender == 2) {
            rgGender.check(R.id.tb_girl);
        }
        updateGenderSelection();
        // Any checked button makes gender non-zero, so the button's enabled state reduces to
        // inputsFilled; ids other than tb_boy map to 2.
        rgGender.setOnCheckedChangeListener((group, checkedId) -> {
            btnNext.setEnabled(inputsFilled);
            gender = checkedId == R.id.tb_boy ? 1 : 2;
            updateGenderSelection();
        });

        // Keyboard detection runs on every layout pass of the root view; the listener is removed
        // in onDestroy.
        root_view.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Shows the clear button only while typing, i.e. when the keyboard seems open and the
        // nickname has text.
        RxTextView.textChanges(etNickname).subscribe(new SimpleSubscriber<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                Rect r = new Rect();
                View rootView = etNickname.getRootView();
                rootView.getWindowVisibleDisplayFrame(r);
                // A gap over 200 px between the root height and the visible frame bottom is taken
                // as an open keyboard.
                int heightDiff = rootView.getHeight() - r.bottom; // 膨胀尺寸-实际尺寸
                if (heightDiff > 200 && charSequence != null &&
                        charSequence.length() > 0) {
                    btnClean.setVisibility(View.VISIBLE);
                } else {
                    btnClean.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback of the permission dialog; a denial does
     * nothing.
     */
    private Unit onLocationPermissionResult(Boolean granted) {
        if (granted) {
            FuncPermissionHelper.setLocationGranted("func_other", true);
            startLocation();
        }
        return Unit.INSTANCE;
    }

    /**
     * 0 starts location if the location permission is already recorded for "func_other" and
     * otherwise shows the permission dialog. 1 records the permission as granted and starts at
     * once. Other values are ignored.
     */
    private Unit onLocationServiceResult(Integer integer) {
        if (integer == 0) {
            if (FuncPermissionHelper.isLocationGranted("func_other")) {
                startLocation();
            } else {
                FuncPermissionHelper.showFuncPermissionDialog(
                        EditMustInfoActivity.this,
                        "func_other",
                        "_location",
                        this::onLocationPermissionResult
                );
            }
        } else if (integer == 1) {
            FuncPermissionHelper.setLocationGranted(
                    "func_other",
                    true
            );
            startLocation();
        }
        return Unit.INSTANCE;
    }

    /**
     * 定位获取地址
     */
    private void requestLocation() {
        // The helper reports its outcome through onLocationServiceResult as an integer code.
        PriradexExtention.checkShowLocationPermissionDialog(this, this::onLocationServiceResult);
    }

    /**
     * 读取各省的城市列表
     */
    private void loadCities() {
        // city.json is read as one object keyed by province name, each value an array of city
        // names; missing or null provinces are skipped.
        try {
            String datas = new AssetReader(this).readText("city.json");
            JSONObject jsonObject = new JSONObject(datas);
            for (int i = 0; i < provinces.length; i++) {
                String province = provinces[i];
                if (province!=null){
                    JSONArray array = jsonObject.optJSONArray(province);
                    if (array!=null){
                        List<String> cities = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            cities.add(array.getString(j));
                        }
                        // Converted to an array because the list dialog takes String items by
                        // index.
                        citiesByProvince.put(province,cities.toArray(new String[0]));
                    }
                }
            }
        } catch (Exception e) {
            // Any read or parse failure goes to the shared error handler, leaving the map as far
            // as it was filled.
            RxJavaPluginUtils.handleError(e);
        }
    }

    /**
     * province.json is a JSON array whose elements are turned into strings in file order; that
     * order is the order of the province dialog.
     */
    private void loadProvinces() {
        try {
            String datas = new AssetReader(this).readText("province.json");
            JSONArray jsonArray = new JSONArray(datas);
            List<String> arrayList = new ArrayList<>();
            for (int j = 0; j < jsonArray.length(); j++) {
                arrayList.add(jsonArray.get(j).toString());
            }
            // Stays null if reading or parsing fails, which showAddressDialog treats as a signal
            // to reload.
            provinces = arrayList.toArray(new String[0]);
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
        }
    }

    @OnClick(2131297832)
    public void changeAvatar() {
        // A cache-dir file named after the current milliseconds serves as the crop output, so each
        // pick writes a new file.
        avatarUri = Uri.parse("file://" + getCacheDir()
                + File.separator + System.currentTimeMillis());
        imagePicker.showPicker(this, getString(R.string.mid_choice), REQUEST_PICK_IMAGE, "func_infoedit");
    }

    /**
     * Called by the presenter after changeFaceUrl; it reloads the thumbnail from faceUrl, which
     * the upload callback has already replaced.
     */
    @Override
    public void showUpdatedMyInfo(IMyInfo userInfo) {
        showToast(R.string.mid_face_upload_success);
        ImageLoader.display(ImageUrlUtils.appendThumbVersion(faceUrl, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"), iv_avatar);
        iv_camera_tips.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. This branch is the second pass, after UCrop has written the
        // cropped file to avatarUri. It is skipped if the file is missing or avatarUri was already
        // cleared.
        if (resultCode == -1 && requestCode == UCrop.REQUEST_CROP && avatarUri != null && new File(avatarUri.getPath()).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(avatarUri.getPath());
            // Switches the avatar to a circle and clears the image cache before showing the local
            // file, so the new crop is displayed instead of a cached bitmap.
            iv_avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            ImageLoader.clearCache();
            ImageLoader.load("file://"+avatarUri.getPath(), iv_avatar);
            iv_camera_tips.setVisibility(View.GONE);
            // The bitmap is saved as JPEG and uploaded on the io scheduler, with the URL delivered
            // to AvatarUploadCallback on the main thread.
            new ImageUploader("avatar").upload(ImageUtilsV2.saveAsJpeg(bitmap)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new AvatarUploadCallback());
            // Cleared so a repeated crop result cannot upload the same file twice.
            avatarUri = null;
        } else if (resultCode == -1 && requestCode == REQUEST_PICK_IMAGE) {
            Uri preSourceUri = null;
            // With no result intent the picture came from the camera capture URI; otherwise the
            // first Matisse selection is used, and no usable URI ends the flow.
            if (null == data) {
                preSourceUri = imagePicker.getCaptureUri();
            } else {
                List<Uri> lists = Matisse.obtainResult(data);
                if (lists != null && lists.size() > 0 && lists.get(0) != null) {
                    preSourceUri = lists.get(0);
                }
            }
            if (preSourceUri == null) {
                return;
            }
            // Crops to a 1:1 square no larger than 640x640 into avatarUri; its result comes back
            // to this method under UCrop.REQUEST_CROP.
            UCrop.of(preSourceUri, avatarUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(640, 640)
                    .start(this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Opens the account screen with the same utm_source before finishing this one.
        AccountNavigator.openWithSource(EditMustInfoActivity.this, utm_source);
        super.onBackPressed();
    }

    /**
     * check gender group
     */
    @OnClick(R.id.bg_boy)
    public void onBgBoyClicked() {
        // The large backgrounds forward to the radio group, so the change listener updates gender
        // and selection state.
        rgGender.check(R.id.tb_boy);
    }

    @OnClick(R.id.bg_girl)
    public void onBgGirlClicked() {
        rgGender.check(R.id.tb_girl);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        //如果用户不修改用户名的时候，不去要求check与注册行为
        if(!TextUtils.isEmpty(myInfo.getNick())&& myInfo.getNick().equals(etNickname.getText().toString())){
            accountViewModel.updateProfile(etNickname.getText().toString(), birthdayDigits, gender, province, city);
        }else {
            checkNickName(true);
        }
        // An analytics click event is recorded on every press, whichever path was taken.
        AnalyticsManager.appClick("完善资料页-下一步", "", "", 0, "");
    }

    @OnClick({2131300409, 2131299548, 2131303391, 2131299298, 2131300556, 2131300967})
    public void onViewTop() {
        // Toggles the top area by the suggestion panel: while suggestions are shown the views
        // retract, otherwise they expand and the keyboard is hidden.
        if (llNameRecommend.getVisibility() == View.VISIBLE) {
            retractTopViews();
        } else {
            extendTopViews();
        }
    }

    @OnClick(2131298308)
    public void refreshRecommemd() {
        // Checks the name without the save step, so an accepted name only clears the suggestions.
        checkNickName(false);
    }

    @OnClick(2131297370)
    public void onViewClicked(View view) {
        // Red while suggestions are shown, disabled style for the generated default name, primary
        // otherwise; the same rules as the closed-keyboard branch of onGlobalLayout.
        if (llNameRecommend.getVisibility() == View.VISIBLE) {
            etNickname.setBackgroundResource(R.drawable.button_red_shape_corner);
        } else if (etNickname.getText().toString().equals("PACER" + myInfo.getUid())) {
            etNickname.setBackgroundResource(R.drawable.button_disable_shape_corner);
        } else {
            etNickname.setBackgroundResource(R.drawable.button_primary_shape_corner);
        }
        retractTopViews();
    }

    // 判断用户名是否合法
    private void checkNickName(boolean nextStep) {
        // Recorded before the early returns, so a rejected name still leaves the flag set until
        // the next check.
        this.nextStep = nextStep;
        String userName = etNickname.getText().toString();
        if (userName.isEmpty()) {
            return;
        }
        // A name equal to the stored nick sends no request, so nothing further happens from this
        // path.
        if (userName.equals(myInfo.getNick())) {
            return;
        }
        // Length is counted in UTF-16 chars; the valid range is 2 to 18 inclusive, each side with
        // its own toast.
        if (userName.length() > 18) {
            Toast.makeText(this, "昵称过长，请输入2-18位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (userName.length() < 2) {
            Toast.makeText(this, "你的昵称过短", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextChecker.hasIllegalChars(userName) || EmojParser.indexOfEmoj(userName).size() > 0) {
            showToast("请使用中文/英文/数字/下划线");
            return;
        }
        // The outcome arrives through the getNickNameResult observer in observeViewModel.
        accountViewModel.updateNickName(userName);
    }

    /**
     * 屏幕键盘事件监听
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        View rootView = etNickname.getRootView();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getHeight() - r.bottom; // 膨胀尺寸-实际尺寸
        // Keyboard open: focus the nickname with a visible cursor, use the active border and show
        // the clear button only for non-empty text.
        if (heightDiff > 200) {
            etNickname.requestFocus();
            etNickname.setFocusableInTouchMode(true);
            etNickname.setFocusable(true);
            etNickname.setCursorVisible(true);
            etNickname.setBackgroundResource(R.drawable.button_blue_shape_corner);
            if (!TextUtils.isEmpty(etNickname.getText()) && etNickname.getText().length() > 0) {
                btnClean.setVisibility(View.VISIBLE);
            } else {
                btnClean.setVisibility(View.GONE);
            }
        } else {
            // Keyboard closed: drop focus and pick the border by state, red for suggestions and
            // disabled style for the generated or empty name.
            etNickname.clearFocus();
            etNickname.setCursorVisible(false);
            if (llNameRecommend.getVisibility() == View.VISIBLE) {
                etNickname.setBackgroundResource(R.drawable.button_red_shape_corner);
            } else {
                if (etNickname.getText().toString().equals("PACER" + myInfo.getUid())
                        || TextUtils.isEmpty(etNickname.getText().toString())) {
                    etNickname.setBackgroundResource(R.drawable.button_disable_shape_corner);
                } else {
                    etNickname.setBackgroundResource(R.drawable.button_primary_shape_corner);
                }
            }
            btnClean.setVisibility(View.GONE);
        }

    }


    /**
     * Turns the upload stream into a single onFinish call, mapping any error to null.
     */
    public class AvatarUploadCallback extends SimpleSubscriber<String> {
        private AvatarUploadCallback() {
        }

        @Override
        public void onNext(String imageUrl) {
            onFinish(imageUrl);
        }

        @Override
        public void onError(Throwable e) {
            onFinish(null);
        }

        public void onFinish(String imageUrl) {
            // On success the URL is stored in MyInfo and faceUrl and sent through the presenter,
            // with avatarUrlOrDefault choosing a fallback by gender; null shows the failure toast.
            if (imageUrl != null) {
                myInfo.setFaceurl(imageUrl);
                faceUrl = imageUrl;
                UserInfo2 userInfo = myInfo;
                presenter.changeFaceUrl(ImageUrlUtils.avatarUrlOrDefault(userInfo.getFaceurl(), userInfo.getGender()));
            } else {
                showToast(R.string.mid_face_upload_fail);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick(2131302809)
    public void onSkipClick(){
        try {
            UrlParamsBuilder param = new UrlParamsBuilder();
            param.put("gender", 0);
            param.put("age", 0);
            param.put("utm_source",utm_source);
            GRouter.getInstance().startActivity(EditMustInfoActivity.this,
                    "priradex://select_height?" + param.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(2131297347)
    public void onClickBirthday() {
        showBirthdayDialog();
    }

    @OnClick(2131297345)
    public void onAddressEtClicked() {
        showAddressDialog();
    }

    @OnClick(2131296603)
    public void onAddressBtnClicked() {
        // Fills the address from the device location through the permission checks.
        requestLocation();
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick() {
        // Setting empty text fires the text watchers, so the next button disables and the clear
        // button hides.
        etNickname.setText("");
    }

    /**
     * The adapter is built on first use and refilled after that. An empty or null list hides the
     * panel and shows the duplicate-name toast, but the field still turns red and the top views
     * retract.
     */
    private void showNameRecommendations(final List<String> names) {
        if (nameRecommendAdapter == null) {
            nameRecommendAdapter = new NameRecommendAdapter(this, names);
            tlNameRecommemdShow.setAdapter(nameRecommendAdapter);
        } else {
            nameRecommendAdapter.setNames(names);
            nameRecommendAdapter.notifyDataSetChanged();
        }
        if (names == null || names.size() == 0) {
            llNameRecommend.setVisibility(View.GONE);
            Toast.makeText(this, "昵称重复了，换一个吧", Toast.LENGTH_SHORT).show();
        } else {
            llNameRecommend.setVisibility(View.VISIBLE);
        }
        etNickname.setBackgroundResource(R.drawable.button_red_shape_corner);
        retractTopViews();
        // The click listener is replaced on every call so it indexes the latest names list;
        // picking a name fills the field and hides the panel.
        tlNameRecommemdShow.setItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    etNickname.setText(names.get(position));
                    etNickname.setBackgroundResource(R.drawable.button_primary_shape_corner);
                    llNameRecommend.setVisibility(View.GONE);
                    etNickname.setBackgroundResource(R.drawable.button_primary_shape_corner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void observeViewModel() {
        accountViewModel.getUserInfoResult().observe(this, res -> {
            // Null results are ignored.
            if (res == null) {
                return;
            }
            if (res.isSuccess()) {
                // Age stays 0 when there is no valid birthday or the date fails to parse;
                // otherwise it is DateUtils.getAge of the birthday minus 1.
                int age = 0;
                // Marks the profile as complete before moving to the select_height route with
                // gender, age and utm_source.
                MyInfo.putIsLackUserInfo(false);
                try {
                    if (!TextUtils.isEmpty(birthdayDigits) && 8 == birthdayDigits.length()) {
                        age = DateUtils.getAge(new SimpleDateFormat("yyyy-MM-dd").parse(birthdayDigits.substring(0, 4) + "-" + birthdayDigits.substring(4, 6) + "-" + birthdayDigits.substring(6, 8))) - 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UrlParamsBuilder param = new UrlParamsBuilder();
                param.put("gender", gender);
                param.put("age", age);
                param.put("utm_source",utm_source);
                GRouter.getInstance().startActivity(EditMustInfoActivity.this, "priradex://select_height?" + param.build());

            } else {
                showToast(res.message);
            }
        });

        accountViewModel.getNickNameResult().observe(this, res -> {
            if (res == null) {
                return;
            }
            try {
                // On success the payload has ret and msg, with optional isRegistered and nicks. A
                // non-zero ret shows msg, and ret 0 with no nicks key does nothing.
                if (res.isError()) {
                    showToast(res.message);
                } else {
                    JSONObject json = res.data;
                    int ret = Integer.parseInt(json.get("ret").toString());
                    String msg = json.get("msg").toString();
                    boolean ifRegisted = false;
                    if (json.has("isRegistered")) {
                        ifRegisted = json.optBoolean("isRegistered");
                    }
                    if (ret != 0) {
                        showToast(msg);
                    } else if (json.has("nicks")) {
                        String nicks = json.opt("nicks").toString();
                        // Suggestions are shown only when nicks is non-empty and isRegistered is
                        // true. Otherwise the name is accepted, and the profile is saved only for
                        // a check started by the next button.
                        if (!TextUtils.isEmpty(nicks) && ifRegisted) {
                            showNameRecommendations(accountViewModel.parseNickNames(nicks));
                        } else {
                            llNameRecommend.setVisibility(View.GONE);
                            etNickname.setBackgroundResource(R.drawable.button_primary_shape_corner);
                            if (nextStep) {
                                accountViewModel.updateProfile(etNickname.getText().toString(), birthdayDigits, gender, province, city);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
            }
        });
    }

    /**
     * 选择生日弹框
     */
    private void showBirthdayDialog() {
        int year, month, day;
        // With no valid birthday the calendar opens at 1999-01-01.
        if (TextUtils.isEmpty(birthdayDigits) || 8 != birthdayDigits.length()) {
            year = 1999;
            month = 1;
            day = 1;
        } else {
            year = Integer.valueOf(birthdayDigits.substring(0, 4));
            month = Integer.valueOf(birthdayDigits.substring(4, 6));
            day = Integer.valueOf(birthdayDigits.substring(6, 8));
        }
        new JoyCalendarDialog.Builder2(getContext())
                .withDate(year, month, day)
                .onPositive(this::onBirthdayPicked)
                .build().show();
    }

    /**
     * The field is cleared before stop so callbacks from the old locator fail the identity check
     * in startLocation.
     */
    private void stopLocation() {
        if (locationHelper != null) {
            CityLocator helper = locationHelper;
            locationHelper = null;
            helper.stop();
        }
    }

    private void startLocation() {
        stopLocation();
        // Any earlier locator is stopped first, and each subscriber compares locationHelper with
        // its own helper so a stale one cannot stop a newer one.
        final CityLocator helper = new CityLocator(getApplication());
        locationHelper = helper;
        locationHelper.observeLocation().subscribe(new Subscriber<CityLocator.LocationInfo>() {
            @Override
            public void onCompleted() {
                if (locationHelper == helper) {
                    stopLocation();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (locationHelper == helper) {
                    stopLocation();
                }
                // A failure shows the location toast whether or not this locator is still current.
                showToast(getString(R.string.rc_location_failed_tip));
            }

            @Override
            public void onNext(CityLocator.LocationInfo locationObject) {
                if (locationObject != null) {
                    province = locationObject.getAddressFirst();
                    city = locationObject.getAddressSecond();
                    // For these province-level names the city is set to the province, so the
                    // address shows e.g. province and city as the same name.
                    if ("北京".equals(province) || "上海".equals(province) || "天津".equals(province) || "重庆".equals(province)
                            || "香港".equals(province) || "澳门".equals(province)) {
                        city = province;
                    }
                    // The field is filled only when both parts are non-empty.
                    if (etAddress != null && city != null && !"".equals(city) && province != null && !"".equals(province)) {
                        etAddress.setText(AddressFormatter.format(province, city));
                        rlAddress.setBackgroundResource(R.drawable.button_primary_shape_corner);
                    }
                }
            }
        });
    }

    /**
     * 选择地址弹框
     */
    private void showAddressDialog() {
        // Retries loading once when the startup load failed; if provinces is still null, a toast
        // is shown and no dialog opens.
        if (provinces == null ) {
            loadProvinces();
            loadCities();
            if (provinces == null ) {
                showToast(getString(R.string.prompt_to_get_address_failure));
                return;
            }
        }
        new MyMaterialDialog.Builder(getContext()).title(R.string.choice_province).positiveText(R.string.cancel)
                .items(provinces).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // The province is chosen by index into the same array the dialog shows, then its
                // cities open in a second dialog.
                String selectedProvince = provinces[which];
                String[] cities = citiesByProvince.get(selectedProvince);
                new MyMaterialDialog.Builder(getContext()).title(R.string.choice_city).positiveText(R.string.cancel).items(cities).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Province and city are committed together only when a city is picked;
                        // cancelling either dialog keeps the previous address.
                        city = cities[which];
                        province = selectedProvince;
                        etAddress.setText(AddressFormatter.format(province, city));
                        rlAddress.setBackgroundResource(R.drawable.button_primary_shape_corner);
                    }
                }).show();
            }
        }).show();
    }

    /**
     * 选择生日dialog确定回调
     *
     * @param dialog
     * @param which
     */
    private void onBirthdayPicked(MaterialDialog dialog, DialogAction which) {
        // The custom view is the calendar; the picked date is stored as yyyyMMdd and shown as
        // "yyyy - MM - dd".
        View contentView = dialog.getCustomView();
        if (contentView != null) {
            JoyCalendarView datePicker = (JoyCalendarView) contentView;
            birthdayDigits = String
                    .format("%s%02d%02d", datePicker.getYear(), datePicker.getMonth(), datePicker.getDay());
            etBirthday.setText(String.format("%s - %02d - %02d",
                    datePicker.getYear(), datePicker.getMonth(), datePicker.getDay()));
            etBirthday.setBackgroundResource(R.drawable.button_primary_shape_corner);
            iv_birthday.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置性别选中状态
     */
    private void updateGenderSelection() {
        // Background and label share the selected state; gender 0 leaves both unselected.
        bg_boy.setSelected(gender == 1);
        bg_girl.setSelected(gender == 2);
        tv_boy.setSelected(gender == 1);
        tv_girl.setSelected(gender == 2);
    }

    /**
     * 当一个view从安全布局的view1，view2边界伸出时
     *
     * @param targetView 伸出的view1或view2
     * @param filpTop    伸出前的上边距(dp)
     * @param distance   伸出后的上边距(dp)
     */
    private void extendView(final View targetView, final int filpTop, final int distance,int left,int right) {
        //实例化动画
        AnimationSet animationSet = new AnimationSet(true);
        //规则
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, dpToPx(distance - filpTop));
        //移动动画时长时间ms
        translateAnimation.setDuration(300);
        // fillAfter holds the view at the moved position until the end listener swaps the
        // animation for real margins.
        translateAnimation.setFillAfter(true);
        //添加到组
        animationSet.addAnimation(translateAnimation);
        //view启动动画
        targetView.startAnimation(animationSet);
        //设置监听事件
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // After moving down by distance - filpTop, the view is placed at top margin distance.
            // For view1 that is a 68 dp move that ends at a 136 dp margin.
            public void onAnimationEnd(Animation animation) {
                topViewsExpanded = true;
                topViewsCollapsed = false;
                // 清除动画
                targetView.clearAnimation();
                // 更改view的布局位置
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(targetView.getLayoutParams());
                // A new LayoutParams copied from the current one keeps the size but replaces all
                // margins, with bottom set to 0.
                lp.setMargins(dpToPx(left),dpToPx(distance), dpToPx(right), 0);
                targetView.setLayoutParams(lp);
            }
        });
    }

    /**
     * 当一个view从安全布局的view1，view2边界回收时
     *
     * @param targetView 回收的view1或view2
     * @param filpTop    回收后的上边距(dp)
     * @param distance   回收前的上边距(dp)
     */
    private void retractView(final View targetView, final int filpTop, final int distance, int left,int right) {
        //实例化动画
        AnimationSet animationSet = new AnimationSet(true);
        //规则
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -dpToPx(distance - filpTop));
        //移动动画时长时间ms
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        //添加到组
        animationSet.addAnimation(translateAnimation);
        //view启动动画
        targetView.startAnimation(animationSet);
        //设置监听事件
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Mirror of extendView: the view moves up by distance - filpTop and settles at top
            // margin filpTop. For view2 that is a 34 dp move from 50 to 16 dp.
            public void onAnimationEnd(Animation animation) {
                topViewsExpanded = false;
                topViewsCollapsed = true;
                targetView.clearAnimation();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(targetView.getLayoutParams());
                lp.setMargins(dpToPx(left), dpToPx(filpTop), dpToPx(right), 0);
                targetView.setLayoutParams(lp);
            }
        });
    }

    /**
     * 收起键盘并伸出view1，view2
     */
    private void extendTopViews() {
        // Only runs from the retracted state, since the flags change only when an animation ends.
        if (!topViewsCollapsed) return;
        KeyboardUtils.hide(etNickname);
        extendView(view1, view1MinTopMargin, view1MaxTopMargin, 0, 0);
        extendView(view2, view2MinTopMargin, view2MaxTopMargin,view2LeftMargin,view2RightMargin);
    }

    /**
     * 安全区域收缩
     */
    private void retractTopViews() {
        // Only runs from the expanded state; both views retract together with their own margins.
        if (!topViewsExpanded) return;
        retractView(view1, view1MinTopMargin, view1MaxTopMargin, 0, 0);
        retractView(view2, view2MinTopMargin, view2MaxTopMargin,view2LeftMargin,view2RightMargin);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running locator so its callbacks no longer update the views.
        stopLocation();
        // The layout listener registered in initViews is removed; API 16 renamed the removal
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            root_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            root_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
