/*
 * Lets the user pick a start time and, for most plans, the weekdays to train before moving on to
 * the start screen. When trainingType is 1, it shows the plan title and coloured intro text and
 * needs only a start time. For any other type, it shows weekday checkboxes: exactly planWeekDays
 * days must be checked, and they must not all fall in one unbroken run, with the run allowed to
 * wrap from the end of the week to the start. Every checkbox change and every time selection goes
 * through validateSelection, which enables the next button and animates the error label in or out.
 * Next opens TrainStartPlanActivity for a result, and RESULT_OK from it closes this screen with
 * RESULT_OK too.
 */
package co.evterix.training.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.bean.PlanIntro;
import co.evterix.training.widget.TrainLinearLayout;
import co.evterix.training.widget.TrainSelectTimeDialog;

import com.google.gson.reflect.TypeToken;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.anim.SimpleAnimatorListener;

import app.util2.SpanBuilder;
import app.core.common.util.gson.GsonProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opened by the route name, and its RouterField values are filled in by GRouter.inject in
 * onCreate.
 */
@RouterActivity("train_select_week_day")
public class TrainSelectWeekDaysActivity extends AppCompactBaseActivity {

    private static final int REQUEST_CODE_TRAIN_START = 1001;

    /**
     * JSON list of PlanIntro objects, parsed only when trainingType is 1.
     */
    @RouterField("planIntro")
    public String planIntro;
    @RouterField("planId")
    public int planId;
    @RouterField("planName")
    public String planName;
    /**
     * Number of days that must be checked; validateSelection also uses it as the length of the
     * forbidden run of consecutive days.
     */
    @RouterField("planWeekDays")
    public int planWeekDays;
    @RouterField("trainingType")
    public int trainingType;
    @RouterField("categoryName")
    public String mCategoryName = "";

    @BindView(R2.id.layout_week_day)
    public TrainLinearLayout layout_week_day;
    /**
     * One checkbox per child of layout_week_day, in child order; index i becomes position i in the
     * train_days flags.
     */
    public AppCompatCheckBox[] weekDayCheckBoxes;
    @BindView(R2.id.layout_select_week_day)
    public ViewGroup layout_select_week_day;
    @BindView(R2.id.btn_next)
    public Button btn_next;
    @BindView(R2.id.tv_incorrect)
    public TextView tv_incorrect;
    @BindView(R2.id.btn_select_time)
    public TextView btn_select_time;
    @BindView(R2.id.tv_select_n_week_day)
    public TextView tv_select_n_week_day;
    @BindView(R2.id.tv_select_n_week_day_tips)
    public TextView tv_select_n_week_day_tips;
    @BindView(R2.id.tv_desc)
    public TextView tv_desc;
    @BindView(R2.id.cl_asics)
    public ConstraintLayout cl_asics;
    @BindView(R2.id.tv_title)
    public TextView tv_title;

    /**
     * Zero means no time has been chosen yet, which keeps the next button disabled in both modes;
     * only the time dialog sets it.
     */
    public long startTime;
    /**
     * 错误动画动作
     */
    public AnimatorSet errorAnimator;
    /**
     * 闪烁动画
     */
    public AnimatorSet blinkAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_train_select_week_days);

        setTitle(R.string.train_select_train_time);
        // Views are bound and router fields injected before anything reads them, because
        // initWeekDayCheckBoxes needs layout_week_day and the texts below need planWeekDays.
        ButterKnife.bind(this);
        GRouter.inject(this);

        initWeekDayCheckBoxes();

        tv_select_n_week_day.setText(getString(R.string.train_please_select_n_day, planWeekDays));
        tv_select_n_week_day_tips.setText(getString(R.string.train_please_select_3day_tips, planWeekDays));

        if (trainingType == 1) {
            tv_title.setText(planName);
            // Gson returns null when planIntro is null, and the null check below covers that case
            // as well as an empty list.
            List<PlanIntro> planIntroList = GsonProvider.getGson().fromJson(planIntro, new TypeToken<List<PlanIntro>>(){}.getType());
            if (planIntroList != null && !planIntroList.isEmpty()){
                SpannableStringBuilder builder;
                SpanBuilder.SpannableBuilder spannableBuilder = SpanBuilder.create("");
                // Entries with null text are skipped; each other text is coloured OtherTips when
                // its needColor flag is 1 and TextPrimary for any other value.
                for (PlanIntro planIntro : planIntroList){
                    if (planIntro.getText() != null){
                        spannableBuilder.append(planIntro.getText());
                        if (planIntro.isNeedColor() == 1){
                            spannableBuilder.setColor(ContextCompat.getColor(this, R.color.OtherTips));
                        }else {
                            //设置普通的颜色
                            spannableBuilder.setColor(ContextCompat.getColor(this, R.color.TextPrimary));
                        }
                    }
                }
                builder = spannableBuilder.build();
                tv_desc.setText(builder);
            }
            // The ConstraintLayout replaces the weekday picker in this mode, so only the time has
            // to be chosen.
            cl_asics.setVisibility(View.VISIBLE);
            layout_select_week_day.setVisibility(View.GONE);
        } else {
            cl_asics.setVisibility(View.GONE);
            layout_select_week_day.setVisibility(View.VISIBLE);
        }


        // Starting state: the error label is invisible at 20dp, the week row has 20dp top padding,
        // and next stays disabled until a selection passes validation.
        tv_incorrect.setAlpha(0);
        tv_incorrect.setY(dpToPx(20));
        layout_week_day.setPaddingTop(dpToPx(20));
        btn_next.setEnabled(false);
    }

    /**
     * One listener per checkbox: it makes the label white when checked and grey otherwise,
     * revalidates the whole selection, and then reports the click to the auto-tracking helper.
     */
    public class WeekDayCheckedListener implements CompoundButton.OnCheckedChangeListener {

        public int position = 0;

        public WeekDayCheckedListener(int position){
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            buttonView.setTextColor(isChecked ? Color.WHITE : Color.parseColor("#999999"));

            refreshNextButton(TrainSelectWeekDaysActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    }


    private void initWeekDayCheckBoxes() {
        weekDayCheckBoxes = new AppCompatCheckBox[layout_week_day.getChildCount()];
        for (int i = 0; i < layout_week_day.getChildCount(); i++) {
            // Each child of layout_week_day must be a ViewGroup whose first child is an
            // AppCompatCheckBox; any other layout fails the cast here.
            weekDayCheckBoxes[i] = ((AppCompatCheckBox) ((ViewGroup) layout_week_day.getChildAt(i)).getChildAt(0));
            weekDayCheckBoxes[i].setOnCheckedChangeListener(new WeekDayCheckedListener(i));
        }
    }

    /**
     * Produces one 0/1 flag per checkbox; for example, checking the first, third and fifth of
     * seven boxes gives [1,0,1,0,1,0,0].
     */
    private int[] getCheckedDays() {
        int[] flags = new int[weekDayCheckBoxes.length];
        for (int i=0;i< weekDayCheckBoxes.length;i++) {
            flags[i] = weekDayCheckBoxes[i].isChecked() ? 1 : 0;
        }
        return flags;
    }

    /**
     * Every caller ignores the returned boolean; what matters is the side effect on the next
     * button and on the error label.
     */
    public static boolean refreshNextButton(TrainSelectWeekDaysActivity activity) {
        return activity.validateSelection();
    }

    /**
     * Blocks input on the week row while an error animation runs; onAnimationEnd also runs after a
     * cancel, so the row is re-enabled either way.
     */
    public class ErrorAnimatorListener extends SimpleAnimatorListener {

        private ErrorAnimatorListener() {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            layout_week_day.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            layout_week_day.setEnabled(true);
        }


    }

    private void cancelErrorAnimator() {
        if (errorAnimator != null) {
            errorAnimator.cancel();
        }
    }

    /**
     * Decides whether the selection allows moving on. It enables or disables next accordingly and
     * shows or hides the error text on the way.
     */
    private boolean validateSelection() {
        if (trainingType == 1){
            if (startTime == 0){
                hideError();
                btn_next.setEnabled(false);
                return false;
            }
            btn_next.setEnabled(true);
            hideError();
            return true;
        }else {
            // Builds a run of planWeekDays ones, for example "111" when 3 days are required.
            char[] cs = new char[planWeekDays];
            Arrays.fill(cs, '1');
            String strs = new String(cs);
            StringBuilder checkDate = new StringBuilder();
            int[] checksAll = getCheckedDays();
            for (int i : checksAll) {
                checkDate.append(i);
            }
            String checks = checkDate.toString();
            // Removing the zeros leaves one character per checked day, so its length is the
            // checked count; "1010100" gives "111", which is 3.
            String selectDay = checks.replace("0", "");

            if (selectDay.length() != planWeekDays) {
                // Too few checked days is treated as unfinished input and gets no message; too
                // many shows the "select n days" text again as an error.
                if (selectDay.length() < planWeekDays) {
                    hideError();
                } else {
                    showError(getString(R.string.train_please_select_n_day, planWeekDays));
                }
                btn_next.setEnabled(false);
                return false;
            }

            //所有选中的日子连续（含跨周首尾）
            if ((checks + checks).contains(strs)) {
                // Reached when the checks string written twice contains the run of ones, which
                // catches runs that wrap around the week: "1100001" doubled is "11000011100001",
                // which contains "111" and is rejected, while "1010100" doubled does not and
                // passes.
                showError(getString(R.string.train_cannot_select_continuous_3day));
                btn_next.setEnabled(false);
                return false;
            }
            // The time is checked only after the day rules pass, so day errors still appear before
            // a time has been picked.
            if (startTime == 0) {
                hideError();
                btn_next.setEnabled(false);
                return false;
            }
            btn_next.setEnabled(true);

            hideError();
            return true;
        }
    }

    /**
     * Stops any running error or blink animation, then over 300 ms fades the label out, moves it
     * to y 0 and brings the week row padding back to 20dp. Each call replaces errorAnimator with a
     * new set.
     */
    private void hideError() {
        cancelErrorAnimator();
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }

        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", tv_incorrect.getAlpha(), 0);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", tv_incorrect.getY(), 0);
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(tv_incorrect, alphaHolder, yHolder);

        ObjectAnimator animator2 = ObjectAnimator.ofInt(layout_week_day, "paddingTop", layout_week_day.getPaddingTop(), dpToPx(20));

        errorAnimator = new AnimatorSet();
        errorAnimator.addListener(new ErrorAnimatorListener());
        errorAnimator.playTogether(animator1, animator2);
        errorAnimator.setDuration(300);
        errorAnimator.start();
    }

    /**
     * Sets the text, then over 300 ms fades the label in at y 20dp while the week row padding
     * grows to 44dp to make room for it.
     */
    private void showError(String error) {
        tv_incorrect.setText(error);
        cancelErrorAnimator();

        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", tv_incorrect.getAlpha(), 1);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", tv_incorrect.getY(), dpToPx(20));
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(tv_incorrect, alphaHolder, yHolder);

        ObjectAnimator animator2 = ObjectAnimator.ofInt(layout_week_day, "paddingTop", layout_week_day.getPaddingTop(), dpToPx(44));

        errorAnimator = new AnimatorSet();
        errorAnimator.addListener(new ErrorAnimatorListener());
        errorAnimator.playTogether(animator1, animator2);
        errorAnimator.setDuration(300);
        errorAnimator.start();

        // A new blink starts only when none is running and the label's alpha is below 1, so
        // repeated errors while the label is fully shown do not blink again.
        if (blinkAnimator == null || !blinkAnimator.isRunning()) {
            //已选中项闪烁
            if (tv_incorrect.getAlpha() < 1) {
                List<Animator> animators = new ArrayList<>();
                for (AppCompatCheckBox checkBox : weekDayCheckBoxes) {
                    if (checkBox.isChecked()) {
                        // The keyframes 1,0,1,0,1 make each checked box flash twice; with the 300
                        // ms delay below, this starts once the label's fade-in has finished.
                        animators.add(ObjectAnimator.ofFloat(checkBox, "alpha", 1, 0, 1, 0, 1));
                    }
                }
                blinkAnimator = new AnimatorSet();
                blinkAnimator.playTogether(animators.toArray(new ObjectAnimator[0]));
                blinkAnimator.setStartDelay(300);
                blinkAnimator.setDuration(300 * 6);
                blinkAnimator.start();

                // A cancel leaves boxes part-way through a fade, so this listener puts every
                // checkbox back to full alpha.
                blinkAnimator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        for (AppCompatCheckBox checkBox : weekDayCheckBoxes) {
                            checkBox.setAlpha(1f);
                        }
                    }
                });
            }
        }
    }

    @OnClick(R2.id.btn_next)
    public void onNext() {
        int[] selectedDays = getCheckedDays();
        Intent intent = new Intent(this, TrainStartPlanActivity.class);
        intent.putExtra("plan_id", planId);
        intent.putExtra("plan_start_time", startTime);
        intent.putExtra("category_name", mCategoryName);
        // The 0/1 flag array goes through the start screen and the preview to the presenter as the
        // training days.
        intent.putExtra("train_days", selectedDays);

        // The request code lets onActivityResult recognise the start screen's reply.
        startActivityForResult(intent, REQUEST_CODE_TRAIN_START);
    }

    @OnClick(R2.id.btn_select_time)
    public void onSelectTimeClick() {
        TrainSelectTimeDialog selectTimeDialog = new TrainSelectTimeDialog(this);
        selectTimeDialog.setOnTimeSelectedListener(new TrainSelectTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(long starttime, String startTimeStr) {
                // Saves the chosen time, shows its text on the button, then revalidates, since a
                // non-zero time may now enable next.
                TrainSelectWeekDaysActivity.this.startTime = starttime;
                btn_select_time.setText(startTimeStr);
                refreshNextButton(TrainSelectWeekDaysActivity.this);
            }
        });
        selectTimeDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_TRAIN_START) {
            // Only RESULT_OK closes this screen; any other result keeps it open so the choice can
            // be changed.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

}
