/*
 * Shows the state of a crew application, opened through the router under crew_in_review, and lets
 * the user act on it. The router fills status, applyId and denyReason, then initView picks the
 * icon, texts and button label from status. The main button passes the application to the view
 * model, and a LiveData observer handles the outcome. While in review, a success closes this
 * screen with RESULT_OK. When rejected, the create screen is opened for result, and its OK result
 * is passed back as this screen finishes.
 */
package co.evterix.crew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.viewmodel.CrewCreateViewModel;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jakewharton.rxbinding.view.RxView;

import app.rx.SimpleSubscriber;

import java.util.concurrent.TimeUnit;

@RouterActivity("crew_in_review")
public class CrewCreateInReviewActivity extends AppCompactBaseActivity {
    @BindView(R2.id.iv_audit_status)
    public ImageView ivAuditStatus;
    @BindView(R2.id.tv_audit_status)
    public TextView tvAuditStatus;
    @BindView(R2.id.tv_audit_tips)
    public TextView tvAuditTips;
    @BindView(R2.id.btn_create)
    public TextView btnCreate;
    @BindView(R2.id.btn_ignore)
    public TextView btnIgnore;

    // 0: application in review, 2: application rejected
    @RouterField("audit_status")
    private int status = 0;
    @RouterField("applyId")
    private int applyId;
    @RouterField("denyReason")
    private String denyReason;

    /**
     * Request code that ties the create screen's result in onActivityResult to the launch made
     * from the observer.
     */
    public static final int REQUEST_CODE_CREATE = 103;

    private CrewCreateViewModel viewModel;

    /**
     * A status other than 0 or 2 keeps the icon, texts and button label from the layout. In the
     * rejected case a null denyReason is printed as "null" after the prefix.
     */
    private void initView() {
        if (status == 0) {
            ivAuditStatus.setImageResource(R.drawable.ico_crew_in_review);
            tvAuditStatus.setText("审核中");
            tvAuditTips.setText("我们将会在 3 个工作日内审核资料并反馈");
            btnCreate.setText("取消申请");
        } else if (status == 2) {
            ivAuditStatus.setImageResource(R.drawable.ico_crew_refuse);
            tvAuditStatus.setText("您的跑团无法通过审核");
            tvAuditTips.setText("无法通过审核原因：" + denyReason);
            btnCreate.setText("重新申请");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the create screen is passed on, with its data, to this screen's
        // caller; a cancelled result leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CREATE) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_in_review);
        // Injection must run before initView, or status would still be 0 and a rejected
        // application would show as in review; binding must also come first, or the view fields
        // would be null.
        GRouter.inject(this);
        ButterKnife.bind(this);
        setTitle("跑团申请");
        initView();

        viewModel = ViewModelProviders.of(this).get(CrewCreateViewModel.class);

        viewModel.getCreateResult().observe(this, new Observer<CrewCreateViewModel.CrewCreateResult>() {
            @Override
            public void onChanged(@Nullable CrewCreateViewModel.CrewCreateResult result) {
                if (result == null){
                    return;
                }
                // A rejected application is reopened in the create screen
                if (status == 2){
                    GRouter.getInstance().startActivityForResult(CrewCreateInReviewActivity.this,"priradex://crew_create?applyId="+applyId,REQUEST_CODE_CREATE);
                }else {
                    // The toast is shown on both success and failure; on success it follows
                    // finish.
                    if (result.isSuccess()){
                        setResult(RESULT_OK);
                        finish();
                    }
                    showToast(result.getMessage());
                }
            }
        });

        // throttleFirst keeps the first tap and drops the rest for 2 seconds, so a double tap
        // sends one request.
        RxView.clicks(btnCreate).throttleFirst(2, TimeUnit.SECONDS).subscribe(new SimpleSubscriber<Object>() {

            @Override
            public void onNext(Object o) {
                // The second argument is true for status 0 and false for status 2, e.g. in review
                // gives handleApply(applyId, true).
                viewModel.handleApply(applyId,status != 2);
            }
        });

        RxView.clicks(btnIgnore).throttleFirst(2,TimeUnit.SECONDS).subscribe(new SimpleSubscriber<Object>() {

            @Override
            public void onNext(Object o) {
                CrewCreateInReviewActivity.this.finish();
            }
        });
    }
}
