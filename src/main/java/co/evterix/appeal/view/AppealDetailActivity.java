/*
 * Shows the appeal state for the post given by the routed post_id and lets the user start an
 * appeal. onCreate binds views, injects router fields, hides the button and scroll view, and then
 * asks the view model to load the record. The observer on appealedRunData calls renderRun for each
 * value that arrives. renderRun reveals the scroll view and picks a layout: a null value means no
 * appeal exists yet, otherwise the record's status decides. Tapping confirm opens the submission
 * route for a result, and a RESULT_OK return reloads the record so the screen re-renders.
 */
package co.evterix.appeal.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.appeal.R;
import co.evterix.appeal.model.entity.AppealedRun;
import co.evterix.appeal.viewmodel.AppealedViewModel;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.progress.DialogMessenger;
import app.util2.ResourceUtils;

import org.joda.time.DateTime;

@RouterActivity("appeal_detail")
public class AppealDetailActivity extends AppCompactBaseActivity {
    /**
     * onActivityResult reloads only when this request code returns with RESULT_OK.
     */
    public static final int REQUEST_CODE_CONFIRM = 1;

    @BindView(R.id.iv_status)
    public ImageView iv_status;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    //可以申诉时状态
    @BindView(R.id.btn_confirm)
    public Button btn_confirm;

    @BindView(R.id.tv_bottom_tip)
    public TextView tv_bottom_tip;

    @BindView(R.id.sv)
    public ScrollView sv;

    @BindViews({R.id.textView0, R.id.textView1, R.id.textView2, R.id.textView3})
    public TextView[] mAppealTipsTextViews;

    @BindViews({R.id.iv_dot_0, R.id.iv_dot_1, R.id.iv_dot_2, R.id.iv_dot_3})
    public ImageView[] mAppealTipsStatusImageViews;


    @RouterField("post_id")
    public int postId;

    /**
     * Epoch seconds, compared against the current milliseconds divided by 1000; zero or a negative
     * value means no deadline applies.
     */
    @RouterField("lasttime")
    public int lasttime;

    public AppealedViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_detail);
        setTitle(R.string.appeal_title);
        // Binding must come before the setVisibility calls below, which would otherwise hit null
        // fields; inject fills postId and lasttime before they are read.
        ButterKnife.bind(this);
        GRouter.inject(this);
        btn_confirm.setVisibility(View.GONE);
        sv.setVisibility(View.GONE);

        // The model is scoped to this activity, and attach hands it this screen and a dialog
        // messenger before any load starts.
        viewModel = (AppealedViewModel) ViewModelProviders.of(this)
                .get(AppealedViewModel.class)
                .attach(this, new DialogMessenger(this));
        // The load starts before the observer is registered; LiveData still delivers the latest
        // value once observation begins, so a quick result is not missed.
        viewModel.loadAppealedRun(postId);

        observeRun();

    }

    private void observeRun() {
        viewModel
                .appealedRunData
                .observe(this, new Observer<AppealedRun>() {
                    @Override
                    public void onChanged(@Nullable AppealedRun appealedRun) {
                        renderRun(appealedRun);
                    }
                });
    }


    /**
     * 申诉状态 0-待审核 1-通过 2-不通过
     */
    private void renderRun(AppealedRun appealedRun) {
        sv.setVisibility(View.VISIBLE);
        // No record means no appeal yet: the title, bottom tip and button are shown, while the
        // reply text stays hidden.
        if (appealedRun == null) {
            //未申诉
            tv_title.setText(R.string.appeal_title_not_submit);
            tv_bottom_tip.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.VISIBLE);

            // Example: with lasttime 1,000,000 and now 3,600,000 seconds, the gap of 2,600,000
            // exceeds 2,592,000 (30 days), so the button is disabled. A lasttime of 0 always
            // leaves it enabled.
            if (lasttime > 0
                    && (System.currentTimeMillis() / 1000 - lasttime > 30 * 24 * 3600)) {
                //若已超1个月
                btn_confirm.setEnabled(false);
            } else {
                //可申诉
                btn_confirm.setEnabled(true);
            }

            // Returning here keeps the status-specific setup below from reading a null record.
            return;
        }


        //未申诉跟有申诉记录两种情况
        int status_image_size = dpToPx(153);
        String[] appealTips = ResourceUtils.getStringArray(R.array.appeal_tips_array);
        String[] appealTitles = ResourceUtils.getStringArray(R.array.appeal_title_array);
        ColorDrawable dotColorDrawable = new ColorDrawable(Color.parseColor("#FF2341"));
        DateTime dateTime = new DateTime(appealedRun.getCreateTime() * 1000);
        dateTime.toString("yyyy年MM月dd日HH点mm分");

        // Both are hidden first so that each case turns on only what it needs.
        tv_bottom_tip.setVisibility(View.GONE);
        tv_content.setVisibility(View.GONE);

        switch (appealedRun.getStatus()) {
            case AppealedRun.Status.PASS:
                //通过
                iv_status.setImageResource(R.drawable.ico_appeal_pass);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(appealedRun.getReply());
                status_image_size = dpToPx(100);
                appealTips = ResourceUtils.getStringArray(R.array.appeal_pass_tips_array);
                dotColorDrawable = new ColorDrawable(Color.parseColor("#00CE03"));
                break;
            // Pending: the button stays visible but disabled with its pending label, so a second
            // appeal cannot be started.
            case AppealedRun.Status.NOT_CHECK:
                //待审核
                iv_status.setImageResource(R.drawable.ico_appeal_not_check);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setEnabled(false);
                btn_confirm.setText(R.string.appeal_button_not_check);
                tv_bottom_tip.setVisibility(View.VISIBLE);
                break;
            // Rejected: shows the reply with the smaller icon but keeps the default tips and red
            // dots.
            case AppealedRun.Status.NOT_PASS:
                //未通过
                iv_status.setImageResource(R.drawable.ico_appeal_not_pass);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(appealedRun.getReply());
                status_image_size = dpToPx(100);
                break;
        }

        // Width and height take one value, so the icon stays square: 153dp by default, 100dp for
        // passed or rejected.
        iv_status.getLayoutParams().width = status_image_size;
        iv_status.getLayoutParams().height = status_image_size;
        // The status is used as an index into the title array, so a status outside 0–2, or an
        // array with fewer entries, throws here.
        tv_title.setText(appealTitles[appealedRun.getStatus()]);

        // Exactly four rows are filled, so whichever tips array was chosen must hold at least four
        // entries.
        for (int i = 0; i < 4; i++) {
            mAppealTipsTextViews[i].setText(appealTips[i]);
            mAppealTipsStatusImageViews[i].setImageDrawable(dotColorDrawable);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONFIRM && resultCode == RESULT_OK) {
            viewModel.loadAppealedRun(postId);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirm(View view) {
        // The post id travels in the route's query so the submission screen targets the same post.
        GRouter.getInstance().startActivityForResult(this, "priradex://appealed?post_id=" + postId, REQUEST_CODE_CONFIRM);
    }

}
