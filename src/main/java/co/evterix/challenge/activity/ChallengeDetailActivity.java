/*
 * Resolves the challenge id, binds the view model and loads the detail; each detail that arrives
 * redraws the header, the finisher count and the sign-up button. For a user who has joined, it
 * also inflates the task list once and feeds it either the event's own tasks or, for a finished or
 * failed user, the list that loadTasks later posts to the tasks stream. Signing up does not touch
 * the views directly: signUpMessage triggers a fresh loadDetail, and the new detail redraws the
 * page.
 */
package co.evterix.challenge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.challenge.ui.ChallengeUiUtil;
import app.progress.DialogMessenger;
import app.util2.DateFormatter;
import app.util2.DecimalFormatter;
import app.util2.ImageLoader;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.textview.SimplePriradexTextView;
import co.evterix.challenge.R;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeTaskEntity;
import co.evterix.challenge.viewmodel.ChallengeViewModel;
import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterField;

import java.util.List;

/**
 * A challenge's page ("ChallengeDetailActivity" with challenge_id, or "challenge" with cid): its
 * cover, status and finishers (the recent ones behind "more"), the sign-up button, and once signed up its tasks
 * (TaskJoinAdapter), with the result row (ChallengeViewModel.loadTasks) once the user has finished
 * or the challenge has ended.
 */
public class ChallengeDetailActivity extends AppCompactBaseActivity {
    /**
     * Public because ButterKnife's generated binder assigns these fields directly; they are set by
     * ButterKnife.bind in onCreate and are usable only after it.
     */
    @BindView(R.id.btn_challenge_detail_sign_up)
    public Button mBtnSignUp;
    @BindView(R.id.simpledraweeview_challenge_detail_pic)
    public SimpleDraweeView mSimpleDrawViewPic;
    @BindView(R.id.tv_challenge_event_statu)
    public TextView mTvChallengeStatu;
    @BindView(R.id.tv_challenge_event_rest_day)
    public TextView mTvChallengeRestTime;
    @BindView(R.id.view_challenge_cover)
    public View mCover;
    @BindView(R.id.viewstub_challenge_join)
    public ViewStub viewStub_join;
    @BindView(R.id.viewstub_challenge_nojoin)
    public ViewStub viewStub_nojoin;
    @BindView(R.id.tv_challenge_rule)
    public SimplePriradexTextView tv_rule;
    @BindView(R.id.iv_challenge_rule_bottom)
    public ImageView iv_rule_bottom;
    @BindView(R.id.iv_challenge_rule_top)
    public ImageView iv_rule_top;
    @BindView(R.id.tv_challenge_detail_complete_user)
    public TextView tv_user;
    @BindView(R.id.layout_challenge_detail_suitable)
    public LinearLayout suitableLayout;
    @BindView(R.id.iv_challenge_detail_complete_user_more)
    public ImageView iv_more;
    @BindView(R.id.tv_challenge_no_user)
    public TextView tv_no_user;
    @BindView(R.id.layout_challenge_user)
    public LinearLayout layout_user;
    @BindView(R.id.tv_challenge_apply_time)
    public TextView tv_applyTime;
    @BindView(R.id.videoplayer_challenge_detail_video)
    public ExpendableVideoPlayerView mVideoPlayerHead;

    /** The id as the "challenge" URL hands it. */
    @RouterField("cid")
    public int cid;
    /**
     * Fixed in onCreate and used for every load, the sign-up and the finishers page.
     */
    private int challengeId;
    public ChallengeViewModel viewModel;
    public RecyclerView taskList;
    /**
     * showTasks needs this set; in this class loadTasks, which feeds the tasks stream, is called
     * only after the adapter is created.
     */
    public TaskJoinAdapter adapter;
    private ChallengeEventEntity event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_detail_activity);
        ButterKnife.bind(this);
        // Injection must come before the next line: cid is the fallback when the intent has no
        // EXTRA_CHALLENGE_ID, and it stays 0 when neither is given.
        GRouter.inject(this);
        challengeId = getIntent().getIntExtra(ChallengeUiUtil.EXTRA_CHALLENGE_ID, cid);
        viewModel = (ChallengeViewModel) ViewModelProviders.of(this).get(ChallengeViewModel.class)
                .attach(this, new DialogMessenger(this));
        // Observers are tied to this activity's lifecycle, so results arrive only while it is
        // started.
        viewModel.detailData.observe(this, this::showDetail);
        viewModel.tasks.observe(this, this::showTasks);
        // Signed up: the page is asked again, now with the user's tasks.
        viewModel.signUpMessage.observe(this, message -> viewModel.loadDetail(challengeId));
        viewModel.loadDetail(challengeId);
        // The finishers' "more" opens the recent finishers (ChallengeAwardActivity.MODE_RECENT).
        iv_more.setOnClickListener(v -> startActivity(new Intent(this, ChallengeAwardActivity.class)
                .putExtra(ChallengeUiUtil.EXTRA_CHALLENGE_ID, challengeId)
                .putExtra(ChallengeUiUtil.EXTRA_CHALLENGE_MODE, ChallengeAwardActivity.MODE_RECENT)));
    }

    private void showDetail(ChallengeEventEntity event) {
        this.event = event;
        setTitle(event.getTitle());
        ImageLoader.displayImage(event.getImageCover(), mSimpleDrawViewPic);
        ChallengeUiUtil.updateStatusText(this, mTvChallengeStatu, event);
        ChallengeUiUtil.updateRestTime(this, mTvChallengeRestTime, event, null);
        // Groups thousands with commas: 12345 finishers of 100000 joined read "12,345" and
        // "100,000".
        DecimalFormatter formatter = new DecimalFormatter(",###");
        tv_user.setText(getString(R.string.challenge_detail_compile_user_precent,
                formatter.format(event.getCompleteCount()), formatter.format(event.getJoinCount())));
        // Exactly one of the finisher row and the no-finisher text is visible; a count of 0 or
        // less shows the text.
        layout_user.setVisibility(event.getCompleteCount() > 0 ? View.VISIBLE : View.GONE);
        tv_no_user.setVisibility(event.getCompleteCount() > 0 ? View.GONE : View.VISIBLE);

        int joinStatus = event.getUserJoinStatus();
        boolean over = event.getActivityStatus() == ChallengeUiUtil.STATUS_OVER;
        // The button needs both not joined and not over, so a not-joined user on an ended
        // challenge sees neither the button nor, because of the return below, any tasks.
        mBtnSignUp.setVisibility(joinStatus == ChallengeUiUtil.JOIN_NOT_JOINED && !over ? View.VISIBLE : View.GONE);
        if (joinStatus == ChallengeUiUtil.JOIN_NOT_JOINED) {
            return;
        }
        // joinTime is in seconds, and times 1000 gives milliseconds; at 0 or below the text keeps
        // its earlier value.
        if (event.getJoinTime() > 0) {
            tv_applyTime.setText(getString(R.string.challenge_apply_time, DateFormatter.formatDate(event.getJoinTime() * 1000)));
        }
        // A ViewStub can be inflated only once, so the null check keeps later detail loads, such
        // as the one after sign-up, from inflating it again; they only refresh the adapter.
        if (adapter == null) {
            taskList = (RecyclerView) viewStub_join.inflate();
            taskList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            adapter = new TaskJoinAdapter(this, challengeId);
            taskList.setAdapter(adapter);
        }
        adapter.setEventDetail(event);
        adapter.setFinished(over);
        // A finished (2) or failed (-1) challenge shows its result after the tasks.
        if (joinStatus == 2 || joinStatus == -1) {
            viewModel.loadTasks(challengeId, event.getTasks(), joinStatus);
        } else {
            // Any other joined status shows the event's tasks at once, through the same method the
            // tasks stream uses.
            showTasks(event.getTasks());
        }
    }

    private void showTasks(List<ChallengeTaskEntity> tasks) {
        adapter.setTasks(tasks);
        adapter.setFirstLoad(false);
    }

    @OnClick(R.id.btn_challenge_detail_sign_up)
    public void onJoin(View v) {
        // Only sends the request; the page is redrawn by the signUpMessage observer set in
        // onCreate.
        viewModel.signUp(challengeId);
    }

    /** Folds or unfolds the rule. */
    @OnClick(R.id.layout_challenge_detail_rule)
    public void expendOrHide(View v) {
        // A visible bottom arrow means the rule is folded, so a click lifts the line limit and
        // shows the top arrow; otherwise the click folds it back to 3 lines and shows the bottom
        // arrow.
        boolean unfold = iv_rule_bottom.getVisibility() == View.VISIBLE;
        tv_rule.setMaxLines(unfold ? Integer.MAX_VALUE : 3);
        iv_rule_bottom.setVisibility(unfold ? View.GONE : View.VISIBLE);
        iv_rule_top.setVisibility(unfold ? View.VISIBLE : View.GONE);
    }

    /** The header has nothing to open: the detail hands this page no video. */
    @OnClick(R.id.framelayout_challenge_detail_header_container)
    public void onHeaderContainerClick(View v) {
    }
}
