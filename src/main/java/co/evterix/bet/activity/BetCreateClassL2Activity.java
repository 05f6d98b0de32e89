/*
 * Runs a screen where the user fills in and submits a new running class of one of two kinds: a
 * classic kind with a money stake, or a power kind with a points stake and a deduction mode. All
 * pickers and text fields write into the shared createClass object. Each change re-runs
 * refreshAmountDisplay and updateConfirmButton, which keep the total label and the submit button
 * in step with the form. onCreate must bind views, inject the route field and call restoreDraft
 * before anything reads createClass. A confirmed class is saved as a draft, its local cover
 * uploaded if needed, then sent through the presenter (classic) or the view model (power), and
 * success leads to a pay screen.
 */
package co.evterix.bet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.JRDate;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.bet.R;
import co.evterix.bet.R2;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.BetUserRole;
import co.evterix.bet.bean.Limit;
import co.evterix.bet.bean.UserClassInfo;
import co.evterix.bet.bean.UserLimitsBean;
import co.evterix.bet.bean.create.RestoreSetting;
import co.evterix.bet.bean.result.BetClassCreated;
import co.evterix.bet.viewmodel.BetRunIndexViewModel;
import co.evterix.bet.widget.dialog.BetDialog;
import co.evterix.bet.widget.dialog.BetPickerDialog;
import co.evterix.bet.widget.dialog.EditDistanceDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.ralrafen.Matisse;
import com.yalantis.ucrop.UCrop;
import com.zcw.togglebutton.ToggleButton;

import app.progress.ProgressToastView;
import app.progress.DialogMessenger;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.UrlParamsBuilder;
import app.util2.DateFormatter;
import g.b.b.x0.ninepatch.PhotoPicker;
import app.net.result.Result2;
import app.net.result.RequestError;
import bet.store.BetDao;
import bet.presenter.BetClassPresenter;
import bet.presenter.BetClassPresenterImpl;
import app.bet.callback.BetJoinListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RouterActivity("bet_create_class_l2")
public class BetCreateClassL2Activity extends AppCompactBaseActivity implements BetJoinListener {
    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views may be touched before that
     * call.
     */
    @BindView(R2.id.iv_avatar) public SimpleDraweeView iv_avatar;
    @BindView(R2.id.edt_class_name) public EditText edt_class_name;
    @BindView(R2.id.tv_create_class_tips) public TextView tv_create_class_tips;
    @BindView(R2.id.rl_single_amount) public RelativeLayout rl_single_amount;
    @BindView(R2.id.rl_single_value) public RelativeLayout rl_single_value;
    @BindView(R2.id.tv_class_type) public TextView tv_class_type;
    @BindView(R2.id.tv_starttime) public TextView tv_starttime;
    @BindView(R2.id.tv_period) public TextView tv_period;
    @BindView(R2.id.tv_run_num) public TextView tv_run_num;
    @BindView(R2.id.tv_distance) public TextView tv_distance;
    @BindView(R2.id.iv_single_amount_tips) public View iv_single_amount_tips;
    @BindView(R2.id.edt_single_amount) public EditText edt_single_amount;
    @BindView(R2.id.tv_all_amount) public TextView tv_all_amount;
    @BindView(R2.id.edt_single_value) public EditText edt_single_value;
    @BindView(R2.id.rl_pay_way) public RelativeLayout rl_pay_way;
    @BindView(R2.id.tv_pay_way) public TextView tv_pay_way;
    @BindView(R2.id.edt_number) public EditText edt_number;
    @BindView(R2.id.edt_class_content) public EditText edt_class_content;
    @BindView(R2.id.tb_private_class) public ToggleButton tb_private_class;
    @BindView(R2.id.btn_confirm) public Button btn_confirm;
    @BindView(R2.id.layout_period) public ViewGroup layout_period;

    /**
     * Kind codes stored on createClass through setCreateClassKind and compared against
     * Limit.getClassKind in onLimitsLoaded.
     */
    public static final int KIND_CLASSIC = 1;
    public static final int KIND_POWER = 2;

    public BetClassPresenter presenter;
    /**
     * Labels for the class type picker, filled only by onLimitsLoaded; a successful result with no
     * limits leaves it as it was.
     */
    public String[] classTypeNames;

    /**
     * Destination file for the cropped cover, recreated on every avatar click and read back in
     * onActivityResult.
     */
    private Uri avatarUri;
    private PhotoPicker imagePicker;
    private BetRunIndexViewModel viewModel;
    public BetUserRole userRole;
    private ProgressToastView loadingDialog;
    /**
     * Zone seen at the last onResume, used to detect a zone change while the screen was in the
     * background.
     */
    public TimeZone lastTimeZone;
    public BetDao draftStore;
    /**
     * Class length in days, range 7 to 30 as offered by onPeriod; it also caps the run count
     * choices in onRunNum.
     */
    public int periodDays = 7;
    /**
     * Stake bounds in whole units for the classic kind, reset by grade in refreshAmountDisplay and
     * checked (times 100) in onConfirm.
     */
    public int minAmount = 10;
    public int maxAmount = 500;
    /**
     * Starts as the power kind, so a new form opens with the points fields visible.
     */
    private int classKind = KIND_POWER;

    /**
     * The class being edited, shared by every handler; restoreDraft guarantees it is non-null once
     * onCreate has run.
     */
    public BetClass createClass;
    /**
     * Deduction mode: 1 deducts per missed check-in, 2 deducts everything; set from picker index
     * plus one.
     */
    private int returnMode = 1;
    /**
     * Largest member count for the power kind, replaced by the server limit in onLimitsLoaded.
     */
    private int maxPowerNum = 500;

    /**
     * Filled by GRouter.inject from the route parameter of that name, as JSON parsed into
     * userRole.
     */
    @RouterField("role")
    public String roleJson;

    @OnClick(R2.id.iv_avatar)
    public void onAvatarClick() {
        // A fresh timestamped file in the cache dir, so each crop writes to a new path and never
        // overwrites an earlier cover.
        avatarUri = Uri.parse("file://" + getCacheDir() + File.separator + System.currentTimeMillis());
        imagePicker.showPicker(this, getString(R.string.bet_class_avatar), 1, "func_other");
    }

    @OnClick(5474)
    public void onClassTypeClick() {
        BetPickerDialog dialog = new BetPickerDialog(this);
        dialog.setTitle(R.string.bet_select_class_type);
        dialog.setValues(classTypeNames);
        dialog.setPickerListener(new BetPickerDialog.PickerListenerAdapter() {
            @Override
            public void onValueSelected(String value, int index) {
                // Matches the power label used in classTypeNames; any other label, including the
                // classic one, selects the classic kind.
                if ("悦力值跑班".equals(value)) {
                    classKind = KIND_POWER;
                    rl_pay_way.setVisibility(View.VISIBLE);
                    rl_single_value.setVisibility(View.VISIBLE);
                    rl_single_amount.setVisibility(View.GONE);
                    tv_create_class_tips.setText(getString(R.string.bet_create_point_class_tips));
                } else {
                    classKind = KIND_CLASSIC;
                    rl_pay_way.setVisibility(View.GONE);
                    rl_single_value.setVisibility(View.GONE);
                    rl_single_amount.setVisibility(View.VISIBLE);
                    tv_create_class_tips.setText(getString(R.string.bet_create_class_tips));
                }
                tv_class_type.setText(value);
                // The kind is written to createClass right away so a saved draft restores the same
                // layout through fillForm.
                createClass.setCreateClassKind(classKind);
                // The total label and hint depend on classKind, so they are refreshed only after
                // it changes.
                refreshAmountDisplay();
                updateConfirmButton();
            }
        });
        // Index 0 is the power label in every classTypeNames array built in onLimitsLoaded.
        dialog.setSelectedIndex(0);
        dialog.show();
    }

    /**
     * Both stake fields re-run the total and button check on each keystroke, so the total label
     * tracks typing.
     */
    @OnTextChanged(R2.id.edt_single_value)
    public void onSingleValueAfterTextChanged(CharSequence text, int start, int before, int count) {
        refreshAmountDisplay();
        updateConfirmButton();
    }

    @OnTextChanged(R2.id.edt_single_amount)
    public void onSingleAmountAfterTextChanged(CharSequence text, int start, int before, int count) {
        refreshAmountDisplay();
        updateConfirmButton();
    }

    @OnClick(R2.id.iv_single_amount_tips)
    public void onSingleAmountTips(View v) {
        new BetDialog.Builder2(v.getContext())
                .setTitleRes(R.string.bet_single_amount_desc)
                .setMessageRes(R.string.bet_single_amount_content)
                .setPositiveTextRes(R.string.bet_got_it)
                .show();
    }

    @OnClick(R2.id.rl_pay_way)
    public void onPayWayClick() {
        String[] values = new String[]{"按未完成次数扣除", "全部扣除"};
        BetPickerDialog dialog = new BetPickerDialog(this);
        dialog.setTitle("设置悦力值扣除方式");
        dialog.setValues(values);
        dialog.setPickerListener(new BetPickerDialog.PickerListenerAdapter() {
            @Override
            public void onValueSelected(String value, int index) {
                // Index 0 maps to mode 1 (per missed check-in) and index 1 to mode 2 (deduct all),
                // matching fillForm's mapping.
                returnMode = index + 1;
                tv_pay_way.setText(value);
                createClass.setReturnMode(returnMode);
                updateConfirmButton();
            }
        });
        dialog.setSelectedIndex(0);
        dialog.show();
    }

    @OnTextChanged(R2.id.edt_class_name)
    public void onNameAfterTextChanged(CharSequence text, int start, int before, int count) {
        updateConfirmButton();
    }

    /**
     * 开始时间
     */
    @OnClick(5203)
    public void onStartTime() {
        // Day labels for the start date; the selected index i maps to today plus i + 1 days in the
        // listener below.
        final String[] sevenDay = DateFormatter.buildDayLabels(1, 8, true);

        BetPickerDialog dialog = new BetPickerDialog(this);
        dialog.setTitle(R.string.bet_select_start_time);
        dialog.setValues(sevenDay);
        dialog.setPickerListener(new BetPickerDialog.PickerListenerAdapter() {
            @Override
            public void onValueSelected(String value, int i) {
                // The date is computed from the current time at selection, so choosing index 0
                // always means tomorrow.
                JRDate jrDate = new JRDate(System.currentTimeMillis());
                jrDate.addDays(i + 1);
                tv_starttime.setText(DateFormatter.createFormat("yyyy.MM.dd").format(jrDate.getTimeInMillis()));
                // Stored in seconds since the epoch, truncated to int; onConfirm derives the end
                // time from it.
                createClass.setStartRunTime((int) (jrDate.getTimeInMillis() / 1000L));

                updateConfirmButton();
            }
        });

        // Pre-selects the saved start: a start three days ahead gives 3 - 1 = 2, which is index 2,
        // the entry that adds 3 days. Across a year end the day-of-year difference goes negative,
        // and then nothing is pre-selected.
        JRDate today = new JRDate(System.currentTimeMillis());
        JRDate startRunDate = new JRDate(createClass.getStartRunTime() * 1000L);
        int dayInterval = startRunDate.getDayOfYear() - today.getDayOfYear() - 1;
        if (dayInterval > 0 && dayInterval <= 7) {
            dialog.setSelectedIndex(dayInterval);
        }
        dialog.show();
    }

    /**
     * 周距离
     */
    @OnClick(5224)
    public void onWeekDistance() {
        // The trailing null lines up with the last picker label, which WeekDistanceListener treats
        // as the custom-distance entry.
        Integer[] values = new Integer[]{1000, 2000, 3000, 4000, 5000, 10000, null};

        BetPickerDialog dialog = new BetPickerDialog(this);
        dialog.setTitle(R.string.bet_select_once_distance);
        dialog.setValues(getResources().getStringArray(R.array.bet_week_distance));
        dialog.setPickerListener(new WeekDistanceListener(this, values));
        // A run meter not in the list, such as a custom value, makes indexOf return -1.
        dialog.setSelectedIndex(Arrays.asList(values).indexOf(createClass.getRunMeter()));
        dialog.show();
    }

    @OnClick(R2.id.layout_period)
    public void onPeriod() {
        // Builds 24 choices of 7 through 30 days, e.g. index 3 is 10 days.
        Integer[] values = new Integer[24];
        String[] display = new String[values.length];
        for (int i = 0; i < 24; i++) {
            values[i] = 7 + i;
            display[i] = values[i] + getString(R.string.bet_day);
        }

        BetPickerDialog dialog = new BetPickerDialog(this);
        dialog.setTitle(R.string.bet_class_period);
        dialog.setValues(display);
        dialog.setPickerListener(new BetPickerDialog.PickerListenerAdapter() {
            @Override
            public void onValueSelected(String value, int i) {
                periodDays = values[i];
                // Keeps the run count within the period: switching to 10 days with 12 runs set
                // clamps the runs to 10 and updates their label.
                if (createClass.getRunNum() > periodDays) {
                    createClass.setRunNum(periodDays);
                    tv_run_num.setText(periodDays + getString(R.string.bet_times));
                }
                tv_period.setText(value);
                refreshAmountDisplay();
                updateConfirmButton();
            }
        });

        // Pre-selects the current period; 7 sits at index 0.
        dialog.setSelectedIndex(Arrays.asList(values).indexOf(periodDays));
        dialog.show();
    }

    @OnClick(5188)
    public void onRunNum() {
        // Offers counts from 2 up to periodDays: with 7 days that is 6 entries, 2 through 7.
        Integer[] values = new Integer[periodDays - 2 + 1];
        String[] display = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = 2 + i;
            display[i] = values[i] + getString(R.string.bet_times);
        }

        BetPickerDialog dialog = new BetPickerDialog(this);
        dialog.setTitle(R.string.bet_select_week_count);
        dialog.setValues(display);
        dialog.setPickerListener(new BetPickerDialog.PickerListenerAdapter() {
            @Override
            public void onValueSelected(String value, int i) {
                createClass.setRunNum(values[i]);
                tv_run_num.setText(value);
                refreshAmountDisplay();
                updateConfirmButton();
            }
        });

        // If the saved count is outside 2..periodDays, indexOf returns -1.
        dialog.setSelectedIndex(Arrays.asList(values).indexOf(createClass.getRunNum()));
        dialog.show();
    }

    @OnClick(4999)
    public void onPrivateClassTips(View v) {
        new BetDialog.Builder2(v.getContext())
                .setTitleRes(R.string.bet_dialog_about_private_group)
                .setMessageRes(R.string.bet_dialog_about_private_group_content)
                .setPositiveTextRes(R.string.bet_got_it)
                .show();
    }

    @OnClick(5072)
    public void onValuePayTips(View v) {
        new BetDialog.Builder2(v.getContext())
                .setTitle("扣除方式介绍")
                .setMessage("例如跑班需打卡3次，单次悦力值100，某学员在跑班结束前只完成2次有效打卡，\n" +
                        "按未完成次数扣除：扣1次悦力值，即100悦力值；\n" +
                        "全部扣除：扣除全部悦力值，即300悦力值")
                .setPositiveTextRes(R.string.bet_got_it)
                .show();
    }

    @OnClick(R2.id.btn_confirm)
    public void onConfirm(final View v) {
        final String name = edt_class_name.getText().toString();
        final String cover = createClass.getCoverImgUrl();
        final int startRunTime = createClass.getStartRunTime();
        // The end is the last second of the period: with 7 days the end is start + 604800 - 1.
        final int endRunTime = startRunTime + 24 * 3600 * periodDays - 1;
        final String introInfo = edt_class_content.getText().toString();
        final int weekMeter = createClass.getRunMeter();
        final int runNum = createClass.getRunNum();
        int singleAmount = 0;
        String string = edt_single_amount.getText().toString();
        if (!TextUtils.isEmpty(string)) {
            // Stake is stored in hundredths of the entered unit: typing 20 gives 2000; fillForm
            // divides by 100 to show it again.
            singleAmount = Integer.parseInt(string) * 100;
        }
        String singleValueText = edt_single_value.getText().toString();
        int singleValue = !TextUtils.isEmpty(singleValueText) ? Integer.parseInt(singleValueText) : 0;
        // Recomputes the button state from the current fields before validating.
        updateConfirmButton();
        if (TextUtils.isEmpty(edt_number.getText())) {
            Toast.makeText(this, "请输入跑班人数", Toast.LENGTH_SHORT).show();
            edt_number.requestFocus();
            return;
        }

        // Each failed check toasts, focuses the field and returns before anything is saved or
        // sent.
        int maxNum = Integer.valueOf(edt_number.getText().toString());
        if (maxNum < 2) {
            Toast.makeText(this, "跑班人数不可小于2人", Toast.LENGTH_SHORT).show();
            edt_number.requestFocus();
            return;
        } else if (classKind == KIND_CLASSIC) {
            if (maxNum > userRole.getMaxNum()) {
                Toast.makeText(this, "跑班人数不可大于" + userRole.getMaxNum() + "人", Toast.LENGTH_SHORT).show();
                edt_number.requestFocus();
                return;
            }
        } else if (maxNum > maxPowerNum) {
            Toast.makeText(this, "跑班人数不可大于" + maxPowerNum + "人", Toast.LENGTH_SHORT).show();
            edt_number.requestFocus();
            return;
        }

        if (classKind == KIND_CLASSIC) {
            // Bounds are compared in hundredths, e.g. with minAmount 10 the stake must be at least
            // 1000.
            if (singleAmount < minAmount * 100 || singleAmount > maxAmount * 100) {
                Toast.makeText(this, String.format("约定金范围%d-%d元", minAmount, maxAmount), Toast.LENGTH_SHORT).show();
                edt_single_amount.requestFocus();
                return;
            }

        } else if (classKind == KIND_POWER) {
            if (singleValue < 100 || singleValue > 10000) {
                Toast.makeText(this, String.format("悦力值范围%d-%d", 100, 10000), Toast.LENGTH_SHORT).show();
                edt_single_value.requestFocus();
                return;
            }
        }

        // Form values are copied into createClass before the draft is saved, so an interrupted
        // upload or request leaves a draft that restoreDraft reopens.
        createClass.setTitle(name);
        createClass.setEndRunTime(endRunTime);
        createClass.setIntroInfo(introInfo);
        createClass.setSingleAmount(singleAmount);
        createClass.setMaxNum(maxNum);
        createClass.setPrivate(tb_private_class.isToggleOn());
        createClass.setPeriod(periodDays);
        createClass.setCreateClassKind(classKind);
        createClass.setSingleValue(singleValue);
        createClass.setReturnMode(returnMode);

        createClass.setCoverImgUrl(cover);
        createClass.setPlayRuleType(1);
        createClass.setRunMeter(weekMeter);
        draftStore.saveDraft(createClass);

        // A new dialog is created on every confirm, so the recursive call after an upload replaces
        // the one shown for the upload.
        loadingDialog = new DialogMessenger(this);
        // A cover path not starting with http is a local crop; it is uploaded first, and onConfirm
        // is re-entered with the returned URL so the second pass takes the else branch. On failure
        // nothing is sent and the draft keeps the local path.
        if (!cover.startsWith("http")) {
            // 本地图片需先上传，上传成功后重新提交
            loadingDialog.showProgressRes(R.string.img_uploading);
            ImageUrlUtils.upload(this, "bet", cover, new ImageUrlUtils.UploadCallback() {
                @Override
                public void onFinish(String nick) {
                    if (nick != null) {
                        createClass.setCoverImgUrl(nick);
                        onConfirm(v);
                    } else {
                        Toast.makeText(BetCreateClassL2Activity.this,
                                "跑班头像上传失败，请检查网络重新选择", Toast.LENGTH_SHORT).show();
                    }
                    // Cancelled in both outcomes; after a successful upload the re-entered
                    // onConfirm has already replaced loadingDialog, so this cancels that newer
                    // dialog.
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                }
            });
        } else {
            // The classic path reports through the presenter built with this activity as listener;
            // the power path reports through createResultLiveData, handled in onCreateClassResult.
            if (classKind == KIND_CLASSIC) {
                presenter.createBetClass(name, cover, startRunTime, endRunTime, introInfo, 1,
                        weekMeter, runNum, singleAmount, createClass.isPrivate() ? 1 : 0,
                        maxNum);
            } else if (classKind == KIND_POWER) {
                loadingDialog.updateProgressText("");
                viewModel.createClass(name, cover, startRunTime, endRunTime, introInfo, runNum,
                        weekMeter, singleValue, createClass.isPrivate() ? 1 : 0,
                        maxNum, returnMode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bet_create_class);
        setTitle(R.string.bet_create_class);
        ButterKnife.bind(this);
        // Must run before the roleJson check below, since it fills that field.
        GRouter.inject(this);

        imagePicker = new PhotoPicker();

        DialogMessenger messenger = new DialogMessenger(this);
        draftStore = new BetDao();
        presenter = new BetClassPresenterImpl(this, messenger);
        // Observers are attached right after load is called, and LiveData delivers the latest
        // value when an observer is attached.
        viewModel = ViewModelProviders.of(this).get(BetRunIndexViewModel.class);
        viewModel.load();
        observeViewModel();

        // Without a route role, a default allows a 30-day cycle and 800 members; grade stays at
        // the bean's default.
        if (!TextUtils.isEmpty(roleJson)) {
            userRole = new Gson().fromJson(roleJson, BetUserRole.class);
        } else {
            userRole = new BetUserRole();
            userRole.setAllowMaxCycle(30);
            userRole.setMaxNum(800);
        }

        // The stake tips icon shows only when the role allows cycles longer than 7 days.
        if (userRole.getAllowMaxCycle() <= 7) {
            iv_single_amount_tips.setVisibility(View.GONE);
        } else {
            iv_single_amount_tips.setVisibility(View.VISIBLE);
        }

        // classKind still holds its initial KIND_POWER here, so the power limit fills the member
        // field until a draft or limit result changes it.
        if (classKind == KIND_CLASSIC) {
            edt_number.setHint("2-" + userRole.getMaxNum());
            edt_number.setText("" + userRole.getMaxNum());
        } else if (classKind == KIND_POWER) {
            edt_number.setHint("2-" + maxPowerNum);
            edt_number.setText("" + maxPowerNum);
        }

        tb_private_class.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    new AnalyticsManager.Builder().buildTrack("创建跑班-设置为私密跑班");
                }
            }
        });

        // Default labels for a new form; restoreDraft may overwrite them through fillForm.
        tv_class_type.setText("悦力值跑班");
        tv_pay_way.setText("按未完成次数扣除");
        rl_single_amount.setVisibility(View.GONE);

        // restoreDraft must come before the two refresh calls because both read createClass.
        restoreDraft();
        refreshAmountDisplay();
        updateConfirmButton();
    }

    /**
     * Updates the total label from stake times run count and sets the stake hint for the current
     * kind.
     */
    private void refreshAmountDisplay() {
        if (classKind == KIND_CLASSIC) {
            String st = edt_single_amount.getText().toString();
            if (!TextUtils.isEmpty(st) && createClass.getRunNum() > 0) {
                // Classic total is per-run stake times runs, e.g. 20 × 3 shows 60.
                int value = Integer.parseInt(st) * createClass.getRunNum();
                tv_all_amount.setVisibility(View.VISIBLE);
                tv_all_amount.setText("合计约定金：￥" + value);
            } else {
                tv_all_amount.setVisibility(View.GONE);
            }

            // Grade tiers: grade 1 or below gets 10-500, grade 2 gets 5-200, grade 3 gets 2-100.
            // Grades above 3 keep the previous bounds, which start at 10-500.
            if (userRole.getGrade() <= 1) {
                minAmount = 10;
                maxAmount = 500;
            } else if (userRole.getGrade() <= 2) {
                minAmount = 5;
                maxAmount = 200;
            } else if (userRole.getGrade() <= 3) {
                minAmount = 2;
                maxAmount = 100;
            }
            edt_single_amount.setHint(String.format("%d-%d", minAmount, maxAmount));
        } else if (classKind == KIND_POWER) {
            String string = edt_single_value.getText().toString();
            if (!TextUtils.isEmpty(string) && createClass.getRunNum() > 0) {
                tv_all_amount.setVisibility(View.VISIBLE);
                // Power total is per-run value times runs, e.g. 100 × 3 shows 300.
                int value = Integer.parseInt(string) * createClass.getRunNum();
                tv_all_amount.setText("合计悦力值：" + value);
            } else {
                tv_all_amount.setVisibility(View.GONE);
            }
            edt_single_value.setHint(String.format("%d-%d", 100, 10000));
        }
    }

    /***
     *   检查提交按钮是否可用
     */
    private void updateConfirmButton() {
        // Shows whether the form is complete; it checks only that fields are non-empty, and range
        // checks happen in onConfirm.
        boolean ready = true;
        String name = edt_class_name.getText().toString();
        String cover = createClass.getCoverImgUrl();

        // The last operand is a ternary over an OR: classic needs only a stake, while power needs
        // both a value and a pay way label.
        if (   (TextUtils.isEmpty(cover))
            || TextUtils.isEmpty(name)
            || TextUtils.isEmpty(tv_class_type.getText().toString().trim())
            || TextUtils.isEmpty(tv_starttime.getText().toString()) || TextUtils.isEmpty(tv_period.getText().toString())
            || TextUtils.isEmpty(tv_run_num.getText().toString())
            || TextUtils.isEmpty(tv_distance.getText().toString())
            || TextUtils.isEmpty(edt_number.getText().toString().trim())
            || (classKind == KIND_CLASSIC ? TextUtils.isEmpty(edt_single_amount.getText().toString())
            : TextUtils.isEmpty(edt_single_value.getText().toString().trim()) || TextUtils.isEmpty(tv_pay_way.getText().toString()))) {
            ready = false;
        }

        if (ready) {
            btn_confirm.setBackgroundResource(R.drawable.btn_primary_red_r_8);
            btn_confirm.setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            btn_confirm.setBackgroundResource(R.drawable.bg_secondary_selected_corner_8);
            btn_confirm.setTextColor(ResourceUtils.getColor(R.color.TextTertiary));
        }
        // The enabled state and the look are set together, so a disabled button always shows the
        // secondary style.
        btn_confirm.setEnabled(ready);
    }

    /**
     * Sets the class type choices and the power member limit from the server result.
     */
    private void onLimitsLoaded(Result2<UserLimitsBean> result) {
        if (result instanceof Result2.Success) {
            UserLimitsBean data = ((Result2.Success<UserLimitsBean>) result).getData();
            if (data != null && !data.getLimits().isEmpty()) {
                // More than one limit offers both kinds; exactly one offers only the power kind,
                // as does an error result.
                if (data.getLimits().size() > 1) {
                    classTypeNames = new String[]{"悦力值跑班", "经典跑班"};
                } else {
                    classTypeNames = new String[]{"悦力值跑班"};
                }

                for (Limit limit : data.getLimits()) {
                    // Only a creatable power limit changes maxPowerNum, and it also resets the
                    // member field to that maximum.
                    if (limit.isCanCreate() == 1) {
                        if (limit.getClassKind() == KIND_POWER) {
                            maxPowerNum = limit.getMaxNum();
                            edt_number.setHint("2-" + maxPowerNum);
                            edt_number.setText("" + maxPowerNum);
                        }
                    }
                }
            }
        } else {
            classTypeNames = new String[]{"悦力值跑班"};
        }
    }

    /**
     * Handles the power-kind create result from the view model.
     */
    private void onCreateClassResult(Result2<BetClassCreated> result2) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        if (result2 instanceof Result2.Success) {
            BetClassCreated data = ((Result2.Success<BetClassCreated>) result2).getData();
            if (data != null) {
                // Run times are zeroed before storing, so a class later reused from the store
                // brings no old dates.
                createClass.setStartRunTime(0);
                createClass.setEndRunTime(0);
                draftStore.saveCreatedClass(createClass);
                // The draft is cleared only on success, so a failed create keeps the form
                // restorable.
                draftStore.clearDraft();
                createClass.setClassId(data.getClassId());
                // Total points are per-run value times runs, e.g. 100 × 3 = 300, set before
                // opening the pay screen.
                createClass.setTotalValue(createClass.getSingleValue() * createClass.getRunNum());
                BetClassJoinPayActivity.start(this, data.getClassId(), createClass.getSingleValue(),
                        createClass.getRunNum(), 1, "");
            }
        } else if (result2 instanceof Result2.Error) {
            updateConfirmButton();

            RequestError error = ((Result2.Error<?>) result2).getError();
            // For this error code, a message with full-width brackets has the text between them
            // coloured: "A（B）C" highlights B. Other messages and codes fall back to a toast.
            if ("61000".equals(error.getCode())) {
                if (error.getMessage().contains("（") && error.getMessage().contains("）")) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(error.getMessage());
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.ThemePrimaryRed)),
                            error.getMessage().indexOf("（") + 1, error.getMessage().indexOf("）"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    new BetDialog.Builder2(this)
                            .setTitle("创建失败")
                            .setMessageText(spannableStringBuilder)
                            .setPositiveTextRes(R.string.bet_got_it)
                            .show();
                } else {
                    showToast(error.getMessage());
                }
            } else {
                showToast(error.getMessage());
            }
        }
    }

    private void observeViewModel() {
        viewModel.limitsLiveData().observe(this, result -> onLimitsLoaded(result));
        viewModel.createResultLiveData().observe(this, result2 -> onCreateClassResult(result2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop result is checked first and needs the crop file to exist; it is decoded,
        // re-saved as JPEG, and that local path becomes the cover, to be uploaded in onConfirm.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP
                && avatarUri != null && new File(avatarUri.getPath()).exists()) {
            String mEditImgPath = avatarUri.getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(mEditImgPath);
            String path = ImageUtilsV2.saveAsJpeg(bitmap);

            ImageLoader.display("file://" + mEditImgPath, iv_avatar);
            createClass.setCoverImgUrl(path);

        } else if (resultCode == RESULT_OK) {
            // Request 2 is the pay screen opened in onStatusChanged; its success closes this
            // screen with RESULT_OK.
            if (requestCode == 2) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 1) {
                Uri avatar = null;
                if (data == null) {
                    avatar = imagePicker.getCaptureUri();
                } else {
                    List<Uri> ls = com.ralrafen.Matisse.obtainResult(data);
                    if (ls != null && ls.size() > 0 && ls.get(0) != null) {
                        avatar = ls.get(0);
                    }
                }
                if (avatar == null) {
                    return;
                }

                // Crops the chosen image square, at most 640×640, into avatarUri; the result
                // returns through the REQUEST_CROP branch above.
                UCrop.of(avatar, avatarUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(640, 640)
                        .start(this);
            }
        }

        // Runs for every result, since a new cover can enable the button.
        updateConfirmButton();
    }

    /**
     * Picks the class to edit: an unsent draft wins; otherwise a new class, optionally prefilled
     * from the last created class.
     */
    private void restoreDraft() {
        createClass = draftStore.getDraft();

        if (createClass == null) {
            createClass = new BetClass();

            RestoreSetting setting = draftStore.getRestoreSetting();
            final BetClass lastCreatedClass = draftStore.getLastClass();
            if (lastCreatedClass != null ) {
                // With no stored restore setting the user is asked each time; with one, restoring
                // happens silently only when it allows it.
                if (setting == null) {
                    View view = getLayoutInflater().inflate(R.layout.dialog_bet_create_class_restore, null);
                    CheckBox chkAllow = view.findViewById(R.id.chk_allow);
                    new BetDialog.Builder2(view.getContext())
                            .setTitle("快速创建")
                            .setMessage("是否需要在上次跑班的基础上快速设置跑班信息？")
                            .setNegativeText("取消")
                            .setPositiveText("确定")
                            .setPositiveListener(new BetDialog.ButtonClickListener() {
                                @Override
                                public void onClick(@NonNull BetDialog dialog, @NonNull DialogAction which) {
                                    // Replaces the empty class with the last one, so later edits
                                    // change that object.
                                    createClass = lastCreatedClass;
                                    fillForm(lastCreatedClass);
                                }
                            })
                            .show();
                } else {
                    if (setting.isAllowRestore()) {
                        createClass = lastCreatedClass;
                        fillForm(lastCreatedClass);
                    }
                }
            }
        } else {
            fillForm(createClass);
        }
    }

    /**
     * The parameter shadows the field; the form and the local fields are filled from the argument
     * only.
     */
    private void fillForm(BetClass createClass) {
        periodDays = createClass.getPeriod();
        // Any kind other than classic is treated as power, and any return mode other than 2 as
        // mode 1.
        classKind = createClass.getCreateClassKind() == KIND_CLASSIC ? KIND_CLASSIC : KIND_POWER;
        returnMode = createClass.getReturnMode() == 2 ? 2 : 1;
        if (classKind == KIND_CLASSIC) {
            rl_pay_way.setVisibility(View.GONE);
            rl_single_value.setVisibility(View.GONE);
            rl_single_amount.setVisibility(View.VISIBLE);
            tv_create_class_tips.setText(getString(R.string.bet_create_class_tips));
        } else {
            rl_pay_way.setVisibility(View.VISIBLE);
            rl_single_value.setVisibility(View.VISIBLE);
            rl_single_amount.setVisibility(View.GONE);
            tv_create_class_tips.setText(getString(R.string.bet_create_point_class_tips));
        }
        String path = createClass.getCoverImgUrl();
        // Remote covers get thumbnail parameters appended; local paths get a file scheme so
        // ImageLoader can read them.
        if (path.startsWith("http")) {
            path = ImageUrlUtils.appendThumbVersion(path, "!/fw/300/compress/true/rotate/auto/format/webp/quality/90");
        } else {
            path = "file://" + path;
        }
        ImageLoader.display(path, iv_avatar);
        edt_class_name.setText(createClass.getTitle());
        edt_class_content.setText(createClass.getIntroInfo());
        // The start time is always blanked, so the button stays disabled until a new start is
        // picked.
        tv_starttime.setText("");
        tv_period.setText(createClass.getPeriod() + getString(R.string.bet_day));
        tv_run_num.setText(createClass.getRunNum() + getString(R.string.bet_times));
        // Meters become kilometres with three decimals, e.g. 5000 gives 5.000 and 500 gives .500.
        tv_distance.setText(new DecimalFormat("#.000").format(createClass.getRunMeter() / 1000f) + " " + getString(R.string.kilo));
        // Integer division back to whole units: 2000 shows 20.
        edt_single_amount.setText("" + createClass.getSingleAmount() / 100);
        edt_number.setText("" + createClass.getMaxNum());

        tv_class_type.setText(createClass.getCreateClassKind() == KIND_CLASSIC ? "经典跑班" : "悦力值跑班");
        edt_single_value.setText("" + createClass.getSingleValue());
        tv_pay_way.setText(createClass.getReturnMode() == 2 ? "全部扣除" : "按未完成次数扣除");
    }

    /**
     * Continues after a classic class is created: it clears the draft, sets the total stake (e.g.
     * 2000 × 3 = 6000 hundredths), and opens the pay route with the class as JSON. Request code 2
     * lets onActivityResult close this screen on success.
     */
    @Override
    public void onStatusChanged(int classId) {
        draftStore.clearDraft();
        createClass.setClassId(classId);
        createClass.setTotalAmount(createClass.getSingleAmount() * createClass.getRunNum());

        UrlParamsBuilder builder = new UrlParamsBuilder()
                .put("bet_class_json", new Gson().toJson(createClass))
                .put("is_create", true);

        GRouter.getInstance().startActivityForResult(
                this,
                "priradex://bet_pay?" + builder.build(),
                2
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        // A zone change since the last resume invalidates the chosen start, so both run times are
        // reset; the toast appears only if a start had been set. The first resume only records the
        // zone.
        if (lastTimeZone != null && createClass != null && !TimeZone.getDefault().equals(lastTimeZone)) {
            if (createClass.getStartRunTime() > 0) {
                Toast.makeText(this, "请重新选择开始时间", Toast.LENGTH_SHORT).show();
            }
            createClass.setStartRunTime(0);
            createClass.setEndRunTime(0);
            tv_starttime.setText("");
        }

        lastTimeZone = TimeZone.getDefault();
        System.out.println("timeZone=" + lastTimeZone.getDisplayName());
    }

    /**
     * Required by BetJoinListener; this screen takes no action on it.
     */
    @Override
    public void onCheckResult(boolean isNoClass) {

    }

    /**
     * Required by BetJoinListener; this screen ignores class info callbacks.
     */
    @Override
    public void onClassInfo(BetClass betClassView, UserClassInfo classInfo, BetClassDiploma diploma) {

    }

    /**
     * Handles the distance picker: fixed entries apply their meter value directly, while the last
     * entry opens a dialog for a custom distance.
     */
    static class WeekDistanceListener extends BetPickerDialog.PickerListenerAdapter {

        private final BetCreateClassL2Activity activity;
        private final Integer[] meters;

        public WeekDistanceListener(final BetCreateClassL2Activity activity, final Integer[] meters) {
            this.activity = activity;
            this.meters = meters;
        }

        @Override
        public void onValueSelected(String value, int index) {
            // The last index corresponds to the null slot in meters, so it never reaches
            // applyRunMeter.
            if (index == meters.length - 1) {
                // 点击最后一个：自定义，需要弹窗选择
                EditDistanceDialog dialog = new EditDistanceDialog(activity.getContext());
                dialog.setDistanceListener(new DistanceSelectCallback(this));
                dialog.show();
            } else {
                applyRunMeter(meters[index]);
            }

            // Runs right away even for the custom entry, before a distance is entered; the
            // callback runs it again once one is chosen.
            activity.updateConfirmButton();
        }

        /**
         * 设置周距离
         */
        private void applyRunMeter(int runMeter) {
            // Writes the meters to createClass and shows them in kilometres, e.g. 3000 shows
            // 3.000.
            activity.createClass.setRunMeter(runMeter);
            activity.tv_distance.setText(
                    new DecimalFormat("#.000").format(runMeter / 1000f) + activity.getString(R.string.kilo));
        }

        /**
         * An inner class, so it reaches the activity through the enclosing listener; it applies
         * the distance typed into the custom dialog.
         */
        class DistanceSelectCallback implements Function1<Integer, Unit> {
            private final WeekDistanceListener listener;

            public DistanceSelectCallback(final WeekDistanceListener listener) {
                this.listener = listener;
            }

            @Override
            public Unit invoke(Integer meter) {
                listener.applyRunMeter(meter);
                activity.updateConfirmButton();
                return null;
            }
        }

    }

}
