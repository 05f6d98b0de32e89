/*
 * Shows a challenge's prize header and a paged list of users who finished it, in one of two modes
 * read from the launching intent. onCreate reads the id, mode and event, attaches the view model,
 * builds the views, subscribes to the view model's award, user-list and error streams, and then
 * requests the first data. Views are built before the subscriptions so the header and adapter
 * exist when results arrive. When a downward scroll settles on the last row, the next page is
 * requested. Each page goes through onUsersLoaded into the adapter, which caps the list at the
 * smaller of 100 and the event's completion count.
 */
package co.evterix.challenge.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.exception.MyException;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.challenge.R;
import co.evterix.challenge.bean.challenge.ChallengeCompleteUsersEntity;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.UserAwardEntity;
import co.evterix.challenge.viewmodel.ChallengeViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import app.core.LoginUserHolder;
import app.progress.DialogMessenger;
import app.util2.ImageLoader;
import app.util2.DecimalFormatter;
import app.util2.ScreenUtils;
import app.challenge.db.ChallengeDao;
import app.challenge.db.ChallengeDaoImpl;

import java.util.List;

/**
 * 挑战赛详情：奖品、完成人列表
 */
public class ChallengeAwardActivity extends AppCompactBaseActivity implements CompleteUserAdapter.OnUserClickListener {

    /**
     * The mode comes from the "challenge_mode" intent extra. A missing extra defaults to 1, which
     * is the award mode.
     */
    public static final int MODE_AWARD = 1;//奖品列表模式
    public static final int MODE_RECENT = 2;//最近完成的人列表模式

    /**
     * Key of the serializable ChallengeEventEntity extra in the launching intent.
     */
    public static final String EXTRA_CHALLENGE = "challenge";
    private int challengeId;
    @BindView(R.id.recyclerview_challenge_award)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_challenge_complate_people)
    public TextView mTvPeople;
    @BindView(R.id.layout_challenge_complate_people)
    public LinearLayout mLayoutPeople;

    public ChallengeViewModel viewModel;
    public ChallengeDao eventLoader;
    private CompleteUserAdapter adapter;
    private View header, footer;
    private SimpleDraweeView pic;
    private RelativeLayout successCover;
    private TextView prizeText;
    private RelativeLayout.LayoutParams coverParams;
    /**
     * Set in initView to 0.48 of the screen width. For example, a 1080 px wide screen gives (int)
     * 518.4 = 518.
     */
    private int coverHeight;
    private int screenWidth;
    private ChallengeEventEntity event;
    private int mode;
    /**
     * Set by onLastPage once a page shorter than 20 arrives. Only award mode checks it before
     * asking for another page.
     */
    private boolean lastPageLoaded;
    /**
     * Requests another page only when scrolling has stopped, the last adapter row is fully
     * visible, and the last scroll step moved down. The last row is the footer whenever one is
     * set.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Reflects only the latest onScrolled call, so a final step with dy of 0 or less blocks
        // loading.
        boolean scrollingDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
                    && scrollingDown) {
                String s = "alex right=" + layoutManager.findLastCompletelyVisibleItemPosition() + "    recyclerview last item==>";
                // Award mode pages until a short page is seen. Recent mode stops once the list
                // holds 100 users or the event's completion count. For example, with 45
                // completions and 40 shown it loads more, and at 45 it stops.
                if (mode == MODE_AWARD) {
                    if (!lastPageLoaded) {
                        viewModel.loadCompleteUsers(challengeId);
                    }
                } else if (adapter.getUsers().size() < 100 && adapter.getUsers().size() < event.getCompleteCount()) {
                    viewModel.loadMoreCompleteUsers(challengeId);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                scrollingDown = true;
            } else {
                scrollingDown = false;
            }
        }
    };

    /**
     * Twenty is the page size. A reply with fewer than 20 entries is the last page, so 7 entries
     * ends paging and exactly 20 leaves it open for another request.
     */
    private void onUsersLoaded(List<ChallengeCompleteUsersEntity> challengeCompileUserEntities) {
        boolean isLastPage = challengeCompileUserEntities.size() < 20;
        appendUsers(challengeCompileUserEntities, isLastPage);
        if (isLastPage) {
            onLastPage();
        }
    }

    private void onLoadFailed(Throwable e) {
        showError(e);
    }

    /**
     * The observers are bound to this activity's lifecycle. User-list errors come from a separate
     * error LiveData on the same stream.
     */
    private void observeViewModel() {
        viewModel.awardData.observe(this, this::onAwardLoaded);
        viewModel.completeUsers.observe(this, this::onUsersLoaded);
        viewModel.completeUsers.getErrorLiveData().observe(this, this::onLoadFailed);
    }

    private void hideAdapterFooter() {
        if (adapter != null) {
            adapter.hideFooter();
        }
    }

    private void initView() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        // coverParams is shared by the header image and its success overlay, so the two cover the
        // same area.
        this.coverHeight = (int) (screenWidth * 0.48f);
        coverParams = new RelativeLayout.LayoutParams(screenWidth, coverHeight);
        // Inflated with no parent. The adapter shows it as its last row in both modes.
        footer = getLayoutInflater().inflate(R.layout.view_refreshing_footer, null, false);

        // Award mode builds the header and loads the cover image into it. The completion summary
        // row is used only in recent mode.
        if (mode == MODE_AWARD) {
            initHeader();
            mLayoutPeople.setVisibility(View.GONE);
            ImageLoader.getInstance();
            ImageLoader.displayImage(event.getImageCover(), pic);
        } else {
            DecimalFormatter formatter = new DecimalFormatter(",###");
            // The summary shows only when 100 or more users completed, which is exactly when the
            // list is cut at 100. The ",###" pattern turns 12345 into "12,345".
            mLayoutPeople.setVisibility(event.getCompleteCount() >= 100 ? View.VISIBLE : View.GONE);
            mTvPeople.setText(getString(R.string.challenge_detail_compile_user_precent, "" + formatter.format(event.getCompleteCount()), "" + formatter.format(event.getJoinCount())));
        }
        initRecyclerView();
    }

    /**
     * The overlay with the prize text is shown only when the loaded award says this user won.
     * Otherwise the overlay is hidden.
     */
    private void showPrize(UserAwardEntity userAwardEntity) {
        String prize = userAwardEntity.getPrize();
        if (userAwardEntity.isAwardUser()) {
            prizeText.setText(prize);
            successCover.setVisibility(View.VISIBLE);
        } else {
            successCover.setVisibility(View.GONE);
        }
    }

    /**
     * Needs coverParams from initView. The header width is the full screen width, and its height
     * follows its content.
     */
    private void initHeader() {
        header = getLayoutInflater().inflate(R.layout.challenge_award_header, null);
        header.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT));
        pic = (SimpleDraweeView) header.findViewById(R.id.simpledraweeview_challenge_award_pic);
        pic.setLayoutParams(coverParams);

        successCover = (RelativeLayout) header.findViewById(R.id.relativelayout_challenge_award_success_cover);
        successCover.setLayoutParams(coverParams);
        prizeText = (TextView) header.findViewById(R.id.tv_challenge_award);
    }

    /**
     * Only award mode gets a header row. Both modes get the footer and the load-more scroll
     * listener.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CompleteUserAdapter(this, this, mode);
        mRecyclerView.setAdapter(adapter);
        if (mode == MODE_AWARD) {
            adapter.setHeaderView(header);
        }
        adapter.setFooterView(footer);
        mRecyclerView.addOnScrollListener(scrollListener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_award_activity);
        ButterKnife.bind(this);

        // A missing id yields 0.
        challengeId = getIntent().getIntExtra("challenge_id", 0);
        mode = getIntent().getIntExtra("challenge_mode", 1);
        event = (ChallengeEventEntity) getIntent().getSerializableExtra(EXTRA_CHALLENGE);

        viewModel = (ChallengeViewModel) ViewModelProviders.of(this).get(ChallengeViewModel.class)
                .attach(this, new DialogMessenger(this));

        eventLoader = new ChallengeDaoImpl();
        // The event loaded from the local store by id replaces the one passed in the intent. Every
        // later use of event reads this one.
        event = eventLoader.getChallenge(challengeId);

        initView();
        observeViewModel();

        // Award mode loads both the award and the first page of users. Recent mode loads only the
        // user list.
        if (mode == MODE_AWARD) {
            setTitle(R.string.challenge_award_title);
            viewModel.loadAward(challengeId);
            viewModel.loadCompleteUsers(challengeId);
        } else {
            setTitle("最近完成的人");
            viewModel.loadMoreCompleteUsers(challengeId);
        }
    }


    private void onAwardLoaded(UserAwardEntity awardEntity) {
        updateAward(awardEntity);
    }

    /**
     * Ignored in recent mode, which has no header to show a prize in.
     */
    public void updateAward(UserAwardEntity userAwardEntity) {
        if (mode == MODE_AWARD) {
            showPrize(userAwardEntity);
        }
    }

    /**
     * Every error hides the loading footer. Only MyException messages are toasted, and other
     * errors pass silently.
     */
    public void showError(Throwable e) {
        hideAdapterFooter();
        if (e instanceof MyException) {
            showToast(e.getMessage());
        }
    }

    /**
     * 把数据放入adapter中
     */
    public void appendUsers(List<ChallengeCompleteUsersEntity> challengeCompileUserEntities, boolean isLastPage) {
        // A null page leaves the list and footer untouched.
        if (challengeCompileUserEntities == null) {
            return;
        }
        if (adapter == null) {
            initRecyclerView();
        }
        // The cap is the smaller of the completion count and 100. For example, 250 completions
        // give 100 and 37 give 37.
        adapter.addUsers(challengeCompileUserEntities, isLastPage, (event.getCompleteCount() < 100) ? event.getCompleteCount() : 100);
    }

    public void onLastPage() {
        lastPageLoaded = true;
    }

    @Override
    public void onUserClick(ChallengeCompleteUsersEntity completeUsersBean) {
        // The signed-in user's own entry opens the user page through the router. Any other uid
        // goes through UserOnClickListener with the window's decor view.
        if (completeUsersBean.getUid() == LoginUserHolder.getInstance().getUid()) {
            GActivityCenter.UserActivityV2()
                    .uid(completeUsersBean.getUid())
                    .start(this);
        } else {
            new UserOnClickListener(completeUsersBean.getUid()).onClick(getWindow().getDecorView());
        }
    }


    @Override
    public void onDestroy() {
        // Detaches the scroll listener so no load requests fire after destruction.
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }
}
