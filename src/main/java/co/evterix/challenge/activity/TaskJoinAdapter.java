/*
 * Feeds a RecyclerView with one row per challenge task and picks a lock, run, link, result or
 * plain row from each task's type code. Every row starts from the same container layout, and the
 * ViewStub for its row kind is inflated before the holder binds its views. setTasks stores the
 * list and counts the non-result rows, which every page indicator uses as its total. When a row is
 * attached, run rows animate their progress circle and the row is stretched to the tallest height
 * measured so far. The holders read shared adapter state: tasks, taskCount, radius, finished,
 * eventDetail, challengeId and listener.
 */
package co.evterix.challenge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.challenge.ui.ChallengeUiUtil;
import app.middleware.provider.ProviderRegistry;
import app.util2.NumberFormatter;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.UrlParamsBuilder;

import co.evterix.app.bean.LatLngSuper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.challenge.R;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeTaskEntity;
import co.evterix.challenge.widget.ChallengeCircleProgressView;
import co.evterix.challenge.widget.ChallengeFinishDialog;
import co.evterix.challenge.widget.ChallengeTriangleShapeView;

import com.google.gson.Gson;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.nineoldandroids.animation.ValueAnimator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 参与详情adapter
 */
public class TaskJoinAdapter extends RecyclerView.Adapter {

    private static final int TYPE_LOCK = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_RESULT = 2;
    private static final int TYPE_URL = 3;
    private static final int TYPE_OTHER = 99;
    /**
     * Number of tasks whose type is zero or more, which is every row except result rows; rebuilt
     * by setTasks and used as the total in page indicators.
     */
    private int taskCount;
    private List<ChallengeTaskEntity> tasks = new ArrayList<>();
    private ChallengeEventEntity eventDetail;
    /**
     * Tallest natural item height seen so far; it only grows, so rows attached later are never
     * given a smaller height.
     */
    private int maxHeight;

    /**
     * Set by setFinished; when true, sign-in rows disable their sign-up button.
     */
    private boolean finished; //是否已结束
    private int challengeId;
    /**
     * Progress-circle radius in pixels, computed once in the constructor and given to both circle
     * views of every run row.
     */
    private float radius;
    /**
     * When true, onViewAttachedToWindow asks run rows for a delayed progress animation.
     */
    private boolean firstLoad = true;
    private OnUrlTaskClickListener listener;
    /**
     * Container of the most recently created holder; syncItemHeight also applies the shared
     * maximum height to it.
     */
    private FrameLayout itemContainer;
    /**
     * One params instance, screen-width wide and wrap-content high, handed to every container
     * created in onCreateViewHolder.
     */
    private FrameLayout.LayoutParams layoutParams;


    public TaskJoinAdapter(Context context, int cid) {
        this.challengeId = cid;
        // The integer arithmetic runs before the float assignment, so fractions are dropped: on a
        // 1080-pixel screen, 1080 * 294 = 317520, / 690 = 460, / 2 = 230.
        this.radius = ScreenUtils.getScreenWidth(context) * 294 / 690 / 2;
        layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context), FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Counts rows with a type above -1, stores the count in taskCount and returns it. For types
     * [1, 5, 0, -3] the count is 3, because only the result row is left out.
     */
    private int countValidTasks() {
        taskCount = 0;
        for (ChallengeTaskEntity entity : tasks) {
            if (entity.getTaskType() > -1) {
                taskCount++;
            }
        }
        return taskCount;
    }

    /**
     * 同步刷新列表item高度, 使得设置高度是最大item高度.
     */
    private void syncItemHeight(RecyclerView.ViewHolder holder) {
        // 测量
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED in both directions gives the row's natural height,
        // independent of the space the RecyclerView offers.
        holder.itemView.measure(spec, spec);
        int height = holder.itemView.getMeasuredHeight();
        // Attach order decides the result: rows of 400, 520 and 480 give maxHeight 400, 520, 520,
        // so the third row is stretched to 520. The first row keeps the 400 it got until it is
        // attached again.
        if (height > maxHeight) {
            maxHeight = height;
        }
        // Skipped while nothing has measured above zero, so a row is never forced to height 0.
        if (maxHeight > 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = maxHeight;
            }
            if (itemContainer != null) {
                itemContainer.getLayoutParams().height = maxHeight;
            }
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * 5 is a link row, and 1 to 4 are run rows. Any other positive value, for example 7, is a
     * plain row. 0 is a lock row, and any negative value is a result row.
     */
    @Override
    public int getItemViewType(int position) {
        int type = tasks.get(position).getTaskType();
        if (type > 0) {
            if (type == 5) return TYPE_URL;

            if (type == 1 || type == 2 || type == 3 || type == 4) {
                return TYPE_NORMAL;
            }

            return TYPE_OTHER;
        } else if (type == 0) {
            return TYPE_LOCK;
        } else {
            return TYPE_RESULT;
        }
    }

    public void setFirstLoad(boolean isFirstLoad) {
        this.firstLoad = isFirstLoad;
    }

    /**
     * The view type is recomputed from the task, so each cast matches the holder class that
     * onCreateViewHolder built for that type. Plain rows only need bindBase, because
     * OtherTaskHolder adds no views of its own.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        ChallengeTaskEntity task = tasks.get(position);
        if (type == TYPE_RESULT) {
            ((ResultViewHolder) holder).bindResult(task);
        } else if (type == TYPE_LOCK) {
            ((LockViewHolder) holder).bindLock(position);
        } else if (type == TYPE_NORMAL) {
            ((NormalTaskHolder) holder).bindTask(task, position);
        } else if (type == TYPE_URL) {
            ((ViewUrlTaskHolder) holder).bindUrlTask(task, position);
        } else if (type == TYPE_OTHER) {
            ((BaseNormalTaskHolder) holder).bindBase(task, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemContainer = (FrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_challenge_detail_join_task, parent, false);
        itemContainer.setLayoutParams(layoutParams);

        // The stub is expanded before the holder is constructed, because the holder binds its
        // views in its constructor and the required views exist only after expansion.
        if (viewType == TYPE_RESULT) {
            ((ViewStub) itemContainer.findViewById(R.id.viewstub_challenge_join_result)).inflate();
            return new ResultViewHolder(itemContainer);
        } else if (viewType == TYPE_LOCK) {
            ((ViewStub) itemContainer.findViewById(R.id.viewstub_challenge_join_lock)).inflate();
            return new LockViewHolder(itemContainer);
        } else if (viewType == TYPE_NORMAL) {
            ((ViewStub) itemContainer.findViewById(R.id.viewstub_challenge_normal)).inflate();
            return new NormalTaskHolder(itemContainer);
        } else if (viewType == TYPE_URL) {
            ((ViewStub) itemContainer.findViewById(R.id.viewstub_challenge_normal_url)).inflate();
            return new ViewUrlTaskHolder(itemContainer);
        } else {
            ((ViewStub) itemContainer.findViewById(R.id.viewstub_challenge_other)).inflate();
            return new OtherTaskHolder(itemContainer);
        }
    }

    /**
     * Run rows animate their circle when they come on screen, with the delay chosen by firstLoad.
     * Every row then has its height synced to the tallest seen so far.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof NormalTaskHolder) {
            ((NormalTaskHolder) holder).animateProgress(firstLoad);
        }
        syncItemHeight(holder);
    }

    /**
     * Must be set before any link row is bound, since bindUrlTask reads the activity status from
     * it; the result row's share dialog also receives it.
     */
    public void setEventDetail(ChallengeEventEntity challengeDetail) {
        this.eventDetail = challengeDetail;
    }

    public void setFinished(boolean isFinish) {
        this.finished = isFinish;
    }

    public void setListener(OnUrlTaskClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy. taskCount is recounted before the full
     * refresh, so the page indicators use the new total.
     */
    public void setTasks(List<ChallengeTaskEntity> tasks) {
        this.tasks = tasks;
        countValidTasks();
        notifyDataSetChanged();
    }

    /**
     * Run-task row for types 1 to 4. Type 4 shows the sign-in layout with a sign-up button, and
     * the other types show the plain progress layout. The progress circle is animated by a
     * reusable animator, which delivers its frames to onAnimationUpdate.
     */
    public class NormalTaskHolder extends BaseNormalTaskHolder implements ValueAnimator.AnimatorUpdateListener {
        @BindView(R.id.tv_challenge_detail_pace)
        public TextView tv_pace;
        @BindView(R.id.tv_challenge_detail_distance)
        public TextView tv_distance;
        @BindView(R.id.tv_challenge_detail_time)
        public TextView tv_time;
        @BindView(R.id.tv_challenge_detail_place)
        public TextView tv_place;
        @BindView(R.id.layout_no_sign)
        public LinearLayout layout_no_sign;
        @BindView(R.id.layout_sign)
        public LinearLayout layout_sign;

        @BindView(R.id.progress_challenge_task)
        public ChallengeCircleProgressView progressView;
        @BindView(R.id.tv_challenge_detail_precent)
        public TextView tv_precent;
        @BindView(R.id.tv_challenge_detail_task_left)
        public TextView tv_task_left;
        @BindView(R.id.tv_challenge_detail_task)
        public TextView tv_task;

        @BindView(R.id.tv_challenge_sign_detail_precent)
        public TextView tv_sign_precent;
        @BindView(R.id.tv_challenge_sign_detail_task)
        public TextView tv_sign_task;
        @BindView(R.id.tv_challenge_sign_detail_task_left)
        public TextView tv_sign_task_left;
        @BindView(R.id.tv_challenge_sign_detail_title)
        public TextView tv_title;
        @BindView(R.id.tv_challenge_sign_detail_sign_up)
        public TextView tv_sign_up;

        @BindView(R.id.progress_challenge_sign_task)
        public ChallengeCircleProgressView progressView_sign;

        /**
         * Same task as the base field task, set again by bindTask; onSignUp reads the task type
         * from here.
         */
        public ChallengeTaskEntity task2;

        /**
         * One animator per holder, cancelled and reused on every bind, so frames of a previous
         * task do not reach the new one.
         */
        private ValueAnimator progressAnimator = new ValueAnimator();
        /**
         * Last value written by an animation frame; animateProgress skips a delayed restart when
         * the progress already equals it.
         */
        private int lastProgress;

        public NormalTaskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Whole numbers lose their decimals. Ten times the value modulo 10 is zero only when
         * nothing follows the decimal point: 5.0 gives 50 % 10 = 0 and returns "5". 5.25 gives
         * 52.5 % 10 = 2.5 and goes to NumberFormatter.padToTwoDecimals.
         */
        private String formatNumber(BigDecimal b) {
            if (b.floatValue() * 10 % 10 == 0) {
                return (b.intValue() + "");
            } else {
                return NumberFormatter.padToTwoDecimals(b.doubleValue());
            }
        }

        private String valueOrDash(String value) {
            return TextUtils.isEmpty(value) ? "——" : value;
        }

        /**
         * Order matters: bindBase stores the task that animateProgress reads, and the animator is
         * cancelled before any view changes, so a running animation for the previous task stops
         * writing here.
         */
        public void bindTask(final ChallengeTaskEntity task, int position) {
            bindBase(task, position);
            // A running animation belongs to the task bound before; it starts again for this one
            // at the end of the bind.
            boolean animating = progressAnimator.isStarted();
            progressAnimator.cancel();

            task2 = task;
            String target = task.getTaskTargetShow() + task.getTaskUnit();
            // Both shown values must be numeric strings, or BigDecimal throws. The remainder is
            // target minus current: 10 and 3.5 give 6.5, which formatNumber keeps with decimals.
            BigDecimal end = new BigDecimal(task.getTaskTargetShow());
            BigDecimal start = new BigDecimal(task.getTaskValueShow());
            BigDecimal result = end.subtract(start);
            String left = tv_distance.getContext().getString(R.string.challenge_detail_task_left, formatNumber(result),
                    task.getTaskUnit());
            String taskStr = tv_distance.getContext().getString(R.string.challenge_detail_task, task.getTaskTitle(), target);

            tv_pace.setText(valueOrDash(task.getTaskRuleSpeed()));
            tv_distance.setText(valueOrDash(task.getTaskRuleMeter()));
            tv_time.setText(valueOrDash(task.getTaskRuleTimes()));
            tv_place.setText(valueOrDash(task.getTaskRuleInOutdoor()));

            // An empty colour falls back to fully transparent white in #AARRGGBB form; a malformed
            // colour makes Color.parseColor throw.
            String colorStr = TextUtils.isEmpty(task.getProgressColor()) ? "00FFFFFF" : task.getProgressColor();
            int color = Color.parseColor("#" + colorStr);

            if (task.getTaskType() != 4) {
                layout_no_sign.setVisibility(View.VISIBLE);
                layout_sign.setVisibility(View.GONE);
                progressView.setRadius(radius);
                progressView.setColor(color);
                // Only the end values 0 and 100 are written here; any other progress is shown by
                // animateProgress, which animates it up from 0.
                if (task.getTaskProgress() == 0 || task.getTaskProgress() == 100) {
                    progressView.setProgress(task.getTaskProgress());
                    tv_precent.setText(task.getTaskProgress() + "");
                }

                tv_task.setText(taskStr);
                tv_task_left.setText(left);
            } else {
                layout_no_sign.setVisibility(View.GONE);
                layout_sign.setVisibility(View.VISIBLE);
                progressView_sign.setRadius(radius);
                progressView_sign.setColor(color);
                //进度为0或100时直接设置，不用动画
                if (task.getTaskProgress() == 0 || task.getTaskProgress() == 100) {
                    progressView_sign.setProgress(task.getTaskProgress());
                    tv_sign_precent.setText(task.getTaskProgress() + "");
                }

                tv_sign_task.setText(taskStr);
                tv_sign_task_left.setText(left);

                tv_title.setText(task.getSignPlace());

                // mutate gives this button its own drawable state, so changing the stroke does not
                // recolour other views that share the background.
                GradientDrawable d = (GradientDrawable) tv_sign_up.getBackground().mutate();
                //已结束，或者任务已经完成
                if (finished || task.getTaskProgress() == 100) {
                    // Grey 153,153,153 for both text and the 2-pixel stroke marks the disabled
                    // state; the enabled state uses the task colour for both.
                    tv_sign_up.setEnabled(false);
                    tv_sign_up.setTextColor(Color.rgb(153, 153, 153));
                    d.setStroke(2, Color.rgb(153, 153, 153));
                } else {
                    tv_sign_up.setEnabled(true);
                    tv_sign_up.setTextColor(color);
                    d.setStroke(2, color);
                }

                tv_sign_up.setBackgroundDrawable(d);
            }
            // An animation that this bind interrupted is restarted at once for the new task,
            // without the first-load delay.
            if (animating) {
                animateProgress(false);
            }
        }

        /**
         * 动画显示进度条，初次加载时延迟开始
         */
        public void animateProgress(boolean anim) {
            if (task == null) return;
            int progress = task.getTaskProgress();
            //不是错误或者成功提示的进度条
            if (progress != 0 && progress != 100 && (progress != lastProgress || !anim)) {
                progressAnimator.setIntValues(0, task.getTaskProgress());
                progressAnimator.addUpdateListener(this);
                progressAnimator.setDuration(500);
                if (anim) {
                    // 500 ms of delay on first load and none otherwise, followed by a 500 ms run
                    // from 0 to the progress.
                    progressAnimator.setStartDelay(500);
                } else {
                    progressAnimator.setStartDelay(0);
                }

                progressAnimator.start();
            }
            //直接设置进度
            else {
                if (layout_no_sign.getVisibility() == View.VISIBLE) {
                    progressView.setProgress(progress);
                    tv_precent.setText(progress + "");
                } else {
                    progressView_sign.setProgress(progress);
                    tv_sign_precent.setText(progress + "");
                }
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int progress = (int) animation.getAnimatedValue();
            if (layout_no_sign.getVisibility() == View.VISIBLE) {
                progressView.setProgress(progress);
                tv_precent.setText(progress + "");
            } else {
                progressView_sign.setProgress(progress);
                tv_sign_precent.setText(progress + "");
            }

            // Remembered so that a later delayed animateProgress call can skip animating again to
            // the same value.
            lastProgress = progress;
        }

        /**
         * Only sign-in tasks (type 4) react. While a record is running, a toast shows the run tip.
         * Otherwise the task's id, sign radius, timeout, challenge id, place and point go into URL
         * parameters, with the point serialised to JSON by Gson, and GRouter opens the run screen.
         */
        @OnClick(R.id.tv_challenge_sign_detail_sign_up)
        public void onSignUp(View v) {
            if (task2.getTaskType() == 4) {
                if (ProviderRegistry.getRecord().isRunning()) {
                    Toast.makeText(tv_page.getContext(), tv_distance.getContext().getString(R.string.challenge_detail_run_tip), Toast.LENGTH_SHORT).show();
                } else {
                    LatLngSuper latlng = new LatLngSuper(task.getSignPointLat(), task.getSignPointLng());

                    UrlParamsBuilder builder = new UrlParamsBuilder()
                            .put("task_id", task.getTaskId())
                            .put("radius", task.getSignPointRadius())
                            .put("signTimeout", task.getSignTimeout())
                            .put("challengeId", task.getChallengeId())
                            .put("signplace", task.getSignPlace())
                            .put("latlng", (new Gson()).toJson(latlng));

                    String url = "priradex://challenge_run?" + builder.build();
                    GRouter.getInstance().startActivity(v.getContext(), url);
                }
            }
        }
    }

    /**
     * Result row for the negative task types, showing an icon, three texts and up to two buttons:
     * one for the award list and one for sharing.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_challenge_detail_task_result)
        public ImageView iv_result;
        @BindView(R.id.tv_challenge_detail_task_info)
        public TextView tv_info;
        @BindView(R.id.tv_challenge_detail_task_content)
        public TextView tv_content;
        @BindView(R.id.tv_challenge_detail_task_award)
        public TextView tv_award;
        @BindView(R.id.tv_challenge_detail_result)
        public TextView tv_result;
        @BindView(R.id.tv_challenge_detail_share_honor)
        public TextView tv_honor;
        @BindView(R.id.view_task_btn_divider)
        public View view_divider;
        @BindView(R.id.view_task_btn_line)
        public View view_task_btn_line;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The honor button is made visible on every bind, because a recycled holder may still be
         * GONE from a -2 row. Types -5, -4 and -3 are successes with different award texts, and -2
         * is a failure that hides the honor button. Any other negative type matches no case, so
         * the texts become empty and the icon keeps its earlier image.
         */
        public void bindResult(ChallengeTaskEntity task) {
            int type = task.getTaskType();

            Context context = iv_result.getContext();
            String info = "";
            String content = "";
            String result = "";
            tv_honor.setVisibility(View.VISIBLE);
            switch (type) {
                case -5: {
                    iv_result.setImageResource(R.drawable.icon_challenge_successful);
                    info = context.getString(R.string.challenge_complate);
                    content = context.getString(R.string.challenge_if_award);
                    result = context.getString(R.string.challenge_success);
                }
                break;
                case -4: {
                    iv_result.setImageResource(R.drawable.icon_challenge_no_gift);
                    info = context.getString(R.string.challenge_no_get_award);
                    content = context.getString(R.string.challenge_no_award);
                    result = context.getString(R.string.challenge_success);
                }
                break;
                case -3: {
                    iv_result.setImageResource(R.drawable.icon_challenge_gift);
                    info = context.getString(R.string.challenge_get_award);
                    // A missing award price is replaced with an empty string before formatting.
                    content = context.getString(R.string.challenge_award, task.getAwardPrice() != null ?
                            task.getAwardPrice() : "");
                    result = context.getString(R.string.challenge_success);
                }
                break;
                case -2: {
                    iv_result.setImageResource(R.drawable.icon_challenge_fail);
                    info = context.getString(R.string.challenge_fail);
                    content = context.getString(R.string.challenge_no_award);
                    result = context.getString(R.string.challenge_no_success);
                    tv_honor.setVisibility(View.GONE);
                }
                break;
            }

            if (task.isHasAwardUsers()) {
                tv_award.setVisibility(View.VISIBLE);
            } else {
                tv_award.setVisibility(View.GONE);
            }

            // The divider between the buttons shows only when both are visible. The line above
            // them shows when either is visible; otherwise it becomes INVISIBLE and still holds
            // its space. For example, type -2 with award users shows the award button but not the
            // honor button, so the divider is gone and the line stays.
            if (tv_award.getVisibility() == View.VISIBLE && tv_honor.getVisibility() == View.VISIBLE) {
                view_divider.setVisibility(View.VISIBLE);
            } else {
                view_divider.setVisibility(View.GONE);
            }
            if (tv_award.getVisibility() == View.VISIBLE || tv_honor.getVisibility() == View.VISIBLE) {
                view_task_btn_line.setVisibility(View.VISIBLE);
            } else {
                view_task_btn_line.setVisibility(View.INVISIBLE);
            }

            tv_info.setText(info);
            tv_content.setText(content);
            tv_result.setText(result);
        }

        /**
         * Logs an analytics event, then opens ChallengeAwardActivity with the adapter's
         * challengeId under the extra key challenge_id.
         */
        @OnClick(R.id.tv_challenge_detail_task_award)
        public void onAward(View v) {
            new AnalyticsManager.Builder()
                    .buildTrack("挑战列表-详情-查看获奖名单");
            Intent intent = new Intent(v.getContext(), ChallengeAwardActivity.class);
            intent.putExtra("challenge_id", challengeId);
            v.getContext().startActivity(intent);
        }

        @OnClick(R.id.tv_challenge_detail_share_honor)
        public void onShareHonor(View v) {
            new AnalyticsManager.Builder()
                    .buildTrack("挑战列表-详情-分享荣耀");
            showShareDialog(v);
        }

        /**
         * The dialog is built from the share text array and the adapter's eventDetail.
         */
        private void showShareDialog(View v) {
            String[] array = ResourceUtils.getStringArray(R.array.challenge_share_contents);
            ChallengeFinishDialog dialog = new ChallengeFinishDialog(v.getContext(), array, eventDetail);
            dialog.show();
        }
    }

    /**
     * Lock row for type 0, showing a lock message and the page indicator.
     */
    public class LockViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_challenge_detail_task_info)
        public TextView tv_info;
        @BindView(R.id.tv_challenge_detail_process)
        public TextView tv_page;

        public LockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The message is formatted with the 0-based position, while the indicator uses position +
         * 1: position 2 with taskCount 4 formats the message with 2 and shows 3 of 4.
         */
        public void bindLock(int position) {
            String tip = tv_info.getContext().getString(R.string.challenge_detail_task_lock, position);
            tv_info.setText(tip);
            ChallengeUiUtil.setTaskProgress(tv_page, position + 1, taskCount);
        }
    }

    /**
     * 链接跳转的任务
     */
    public class ViewUrlTaskHolder extends BaseNormalTaskHolder implements View.OnClickListener {

        @BindView(R.id.tv_challenge_sign_detail_title)
        public TextView tv_url_title;//链接标题
        @BindView(R.id.textview_challenge_task_url_content)
        public TextView tv_task_content;//任务详情
        @BindView(R.id.textview_challenge_task_url_button)
        public TextView tv_task_button; //任务按钮
        @BindView(R.id.rl_challenge_normal_url)
        public RelativeLayout rl_challenge_normal_url;//整个item布局

        /**
         * Link-task row for type 5. The item layout gets a minimum height of 80% of the screen
         * width, for example 864 pixels on a 1080-pixel screen, with the cast truncating any
         * fraction.
         */
        public ViewUrlTaskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            int minHeight = (int) (screenWidth * 0.8);
            rl_challenge_normal_url.setMinimumHeight(minHeight);
        }

        /**
         * The button state is built from two bit flags. The unlocked flag (1) is set when this is
         * the first row or the previous list entry's progress is 100 or more. The finished flag
         * (2) is set when this task's progress is 100 or more. The activity status from
         * eventDetail then picks the text, colour and click behaviour.
         */
        public void bindUrlTask(final ChallengeTaskEntity task, int position) {
            bindBase(task, position);

            tv_url_title.setText(task.getTaskTitle());
            tv_task_content.setText(task.getTaskDesc());

            final int STATE_UNLOCKED = 1;
            final int STATE_FINISHED = 2;
            int unlockFinishState = 0;

            if (position > 0) {
                ChallengeTaskEntity preTask = tasks.get(position - 1);
                if (preTask.getTaskProgress() >= 100) {
                    unlockFinishState |= STATE_UNLOCKED;
                }
            } else {
                unlockFinishState |= STATE_UNLOCKED;
            }

            if (task.getTaskProgress() >= 100) {
                unlockFinishState |= STATE_FINISHED;
            }

            if (eventDetail.getActivityStatus() == 1) {
                // While the status is 1, a row without the unlocked bit counts as not started even
                // if it is finished: previous 80 and this 100 give state 2, which lands here.
                if ((unlockFinishState & STATE_UNLOCKED) == 0) {//未解锁
                    tv_task_button.setText(R.string.url_task_not_start);
                    tv_task_button.setTextColor(tv_task_button.getContext().getResources().getColor(R.color.challenge_gray_color_2));
                    tv_task_button.setOnClickListener(null);
                    // Clickable is cleared after the listener is removed, because
                    // setOnClickListener marks a view clickable even when given null.
                    tv_task_button.setClickable(false);
                } else if (unlockFinishState == STATE_UNLOCKED) {//解锁未完成
                    tv_task_button.setText(R.string.go_to_finish_url_task);
                    tv_task_button.setTextColor(tv_task_button.getContext().getResources().getColor(R.color.btn_blue_normal));
                    tv_task_button.setOnClickListener(this);
                } else if (unlockFinishState >= STATE_FINISHED) { //已完成
                    tv_task_button.setText(R.string.url_task_finished);
                    tv_task_button.setTextColor(tv_task_button.getContext().getResources().getColor(R.color.challenge_gray_color_2));
                    tv_task_button.setOnClickListener(this);
                }
            } else if (eventDetail.getActivityStatus() == 0) {
                tv_task_button.setText(R.string.url_task_not_start);
                tv_task_button.setTextColor(tv_task_button.getContext().getResources().getColor(R.color.challenge_gray_color_2));
                tv_task_button.setClickable(false);
                tv_task_button.setOnClickListener(null);
            } else if (eventDetail.getActivityStatus() == 2) {
                tv_task_button.setTextColor(tv_task_button.getContext().getResources().getColor(R.color.challenge_gray_color_2));
                if (unlockFinishState >= STATE_FINISHED) { //已完成
                    tv_task_button.setText(R.string.url_task_finished);
                } else {
                    tv_task_button.setText(R.string.url_task_not_finish);
                }
                tv_task_button.setOnClickListener(this);
            }
        }

        /**
         * Only the task button notifies the external listener and opens the web page. The page URL
         * is the task's H5 URL with cid and tid appended after a question mark. The analytics
         * click-tracking call runs for every click.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // 外部监听
            if (v.getId() == R.id.textview_challenge_task_url_button) {
                if (listener != null) {
                    listener.onUrlTaskClick();
                }

                String url = task.getTaskH5Url();
                url = url + "?cid=" + task.getChallengeId() + "&tid=" + task.getTaskId();
                GActivityCenter.WebViewActivity()
                        .url(url)
                        .showMore(false)
                        .start(v.getContext());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Shared base of run, link and plain rows: a coloured corner triangle shown for completed
     * tasks, and a page indicator. It does not call ButterKnife.bind itself; each subclass
     * constructor does, so binding happens once, with the subclass's bindings.
     */
    public class BaseNormalTaskHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.triangle_challenge)
        public ChallengeTriangleShapeView triangle_challenge;
        @Nullable
        @BindView(R.id.layout_challenge_detail_task_trangle)
        public FrameLayout layout_trangle;
        @Nullable
        @BindView(R.id.textview_challenge_detail_compile_precent)
        public TextView tv_page;
        public ChallengeTaskEntity task;

        public BaseNormalTaskHolder(View itemView) {
            super(itemView);
        }

        /**
         * The task is stored first, so the subclass bind methods and click handlers see the same
         * one. The triangle shows only at exactly 100 and is otherwise INVISIBLE, keeping its
         * space. The indicator shows position + 1 out of taskCount.
         */
        public void bindBase(ChallengeTaskEntity task, int position) {
            this.task = task;
            String color = task.getProgressColor();
            if (TextUtils.isEmpty(color)) {
                color = "00FFFFFF";
            }
            int triangleColor = Color.parseColor("#" + color);
            triangle_challenge.setColor(triangleColor);

            int pos = position + 1;
            ChallengeUiUtil.setTaskProgress(tv_page, pos, taskCount);
            if (task.getTaskProgress() == 100) {
                layout_trangle.setVisibility(View.VISIBLE);
            } else {
                layout_trangle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Plain row for positive types other than 1 to 5; it binds only the base views.
     */
    public class OtherTaskHolder extends BaseNormalTaskHolder {
        public OtherTaskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Notified when a link task's button is clicked, just before the web page opens.
     */
    public interface OnUrlTaskClickListener {
        void onUrlTaskClick();
    }

}
