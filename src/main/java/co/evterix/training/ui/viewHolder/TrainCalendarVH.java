/*
 * Fills a training-tip dialog layout with one plan detail, and picks which action button and
 * status icon to show from the detail's train type, date and finish flag. The constructor inflates
 * the layout, binds the view fields and builds a StrengthPresenterImpl around an OperateCallback.
 * bindData must run before any click or callback, because the run click listener and
 * OperateCallback both read planData, trainTitle and listener from the holder. The finish button
 * sends the detail id to presenter.finishPlanDetail. OperateCallback's onPlanDetailClick marks the
 * stored detail finished, rebinds it and tells the optional listener.
 */
package co.evterix.training.ui.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.lisenter.RunOnClickListener;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.app.bean.JRDate;
import co.evterix.training.bean.TrainDetailPlanData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.progress.DialogMessenger;
import app.util2.ImageLoader;
import app.training.presenter.TrainPlanPresenter;
import app.core.training.presenter.StrengthPresenterImpl;
import training.listener.NoOpPlanListener;

public class TrainCalendarVH extends RecyclerView.ViewHolder {
    @BindView(R2.id.iv_dialog_train_plan_icon)
    public SimpleDraweeView iv_dialog_train_plan_icon;

    @BindView(R2.id.tv_dialog_train_plan_name)
    public TextView tv_dialog_train_plan_name;

    @BindView(R2.id.tv_dialog_train_plan_detail_name)
    public TextView tv_dialog_train_plan_detail_name;

    @BindView(R2.id.tv_dialog_train_plan_detail_desc)
    public TextView tv_dialog_train_plan_detail_desc;

    @BindView(R2.id.btn_train_dialog_operate_run)
    public Button btn_train_dialog_operate_run;

    @BindView(R2.id.btn_train_dialog_operate_finish)
    public Button btn_train_dialog_operate_finish;

    @BindView(R2.id.iv_detail_status)
    public ImageView iv_detail_status;

    /**
     * Built once in the constructor and reused for every detail this holder binds.
     */
    public TrainPlanPresenter presenter;


    /**
     * Kept so OperateCallback can rebind with the same title after a finish.
     */
    public String trainTitle = "";
    /**
     * The last detail passed to bindData; it stays null until then.
     */
    public TrainDetailPlanData planData;
    /**
     * Set through setListener and null-checked at every call site, so it is optional.
     */
    public OnOperateListener listener;


    public TrainCalendarVH(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not applied against a
        // container.
        super(inflater.inflate(R.layout.dialog_train_tip, null));
        // Fills the @BindView fields; it must come before bindData, which touches each of them.
        ButterKnife.bind(this, itemView);
        presenter = new StrengthPresenterImpl(new OperateCallback(), new DialogMessenger(inflater.getContext()));
    }

    private void requestFinish(int userPlanDetailId) {
        presenter.finishPlanDetail(userPlanDetailId);
    }

    public void bindData(String trainTitle, final TrainDetailPlanData detail) {
        this.trainTitle = trainTitle;
        this.planData = detail;

        tv_dialog_train_plan_name.setText(trainTitle);
        ImageLoader.init();
        ImageLoader.display(detail.getTrainPlanImg(), iv_dialog_train_plan_icon);
        iv_dialog_train_plan_icon.setColorFilter(PriradexExtention.getAttrColor(iv_dialog_train_plan_icon.getContext(), R.attr.TextPrimary));

        tv_dialog_train_plan_detail_name.setText(detail.getDetailName());
        tv_dialog_train_plan_detail_desc.setText(detail.getDetailDesc());

        // Both buttons are hidden first so that a rebind, such as the one after finishing, doesn't
        // leave a button visible from the earlier state.
        btn_train_dialog_operate_run.setVisibility(View.GONE);
        btn_train_dialog_operate_finish.setVisibility(View.GONE);
        int trainType = detail.getTrainType();
        long dateInMillis = new JRDate(detail.getTrainDateline()).getTimeInMillis();
        long todayInMillis = new JRDate(System.currentTimeMillis()).getTimeInMillis();
        // Type 3 can show only the finish button and type 1 only the run button; any other type
        // shows neither.
        switch (trainType) {
            case 3:
                // Shown for a past or current date that isn't finished: a type-3 detail dated
                // yesterday shows the button, one dated tomorrow does not.
                if (dateInMillis <= todayInMillis && !detail.isFinish()) {
                    btn_train_dialog_operate_finish.setVisibility(View.VISIBLE);
                    // The listener captures the detail argument, so a click finishes the id that
                    // was bound at that time; each bind replaces the previous listener.
                    btn_train_dialog_operate_finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The finish request goes out before the listener is told and before
                            // the click is tracked.
                            requestFinish(detail.getUserPlanDetailId());
                            if (listener != null) {
                                listener.onFinishClick(v);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
            case 1:
                // Unlike the finish case, the run button depends on isToday rather than on the
                // date comparison.
                if (detail.isToday() && !detail.isFinish()) {
                    btn_train_dialog_operate_run.setVisibility(View.VISIBLE);
                    btn_train_dialog_operate_run.setOnClickListener(new RunOnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Reads planData at click time and prefers distance over time: meter
                            // 5000 with seconds 1800 starts a distance run, meter 0 with seconds
                            // 1800 starts a timed run, and both 0 fall back to
                            // RunOnClickListener's own onClick.
                            if (planData.getMeter() > 0) {
                                super.startRunWithMeter(v, planData.getMeter());
                            } else if (planData.getSeconds() > 0) {
                                super.startRunWithSeconds(v, planData.getSeconds());
                            } else {
                                super.onClick(v);
                            }
                            if (listener != null) {
                                listener.onRunClick(v);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
        }


        // A finished detail gets the finished icon, and an unfinished type-1 detail dated strictly
        // before today gets the not-finished icon. Anything else hides the icon, including an
        // unfinished past type-3 detail, which shows its finish button instead.
        if (detail.isFinish()) {
            iv_detail_status.setVisibility(View.VISIBLE);
            iv_detail_status.setImageResource(R.drawable.train_ico_finish);
        } else if (trainType == 1 && dateInMillis < todayInMillis) {
            iv_detail_status.setVisibility(View.VISIBLE);
            iv_detail_status.setImageResource(R.drawable.train_ico_not_finish);
        } else {
            iv_detail_status.setVisibility(View.GONE);
        }
    }

    public void setListener(OnOperateListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class so it can reach the holder's planData, trainTitle and listener; the private
     * constructor keeps its creation inside the holder.
     */
    public class OperateCallback extends NoOpPlanListener {
        private OperateCallback() {}

        @Override
        public void onPlanDetailClick(int userPlanDetailId) {
            // Marking the detail finished and then rebinding hides both buttons and shows the
            // finished icon; planData must already be set by bindData.
            planData.setFinish(true);
            bindData(trainTitle, planData);
            if (listener != null) {
                // Passes on the id the presenter reported, not planData's own id.
                listener.onPlanFinished(userPlanDetailId);
            }
        }
    }

    /**
     * Callbacks for the owner: onPlanFinished after OperateCallback rebinds, and onRunClick and
     * onFinishClick after each button's own action.
     */
    public interface OnOperateListener {
        void onPlanFinished(int userPlanDetailId);

        void onRunClick(View runBtn);

        void onFinishClick(View finishBtn);
    }
}
