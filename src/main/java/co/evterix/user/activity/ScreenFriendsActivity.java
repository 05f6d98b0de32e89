/*
 * Lets the user choose which group of friends to import (the follow group, the like group, the
 * comment group, or like and comment together) and hands that choice to ScreenViewModel. The
 * totals come from ImportTotalCache, and the screen closes at once if none are cached. Checkbox
 * listeners keep the follow choice apart from the like/comment choices and refresh the
 * selected-count label after each click. onCommit turns the checkbox state into a type code,
 * checks it, and starts the import. importObserver then reacts to status updates with toasts and,
 * on success, clears the cache and routes home.
 */
package co.evterix.user.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.user.R;
import co.evterix.user.activity.view.ScreeLikeView;
import co.evterix.user.activity.view.ScreenCommentView;
import co.evterix.user.activity.view.ScreenFollowView;
import co.evterix.user.bean.follow.ImportTotal;
import co.evterix.user.viewmodel.ScreenViewModel;

import app.progress.DialogMessenger;
import app.util2.ActivityUtils;
import app.util2.NetworkUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.user.cache.ImportTotalCache;
import co.evterix.user.follow.FollowEmpty;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.grouter.RouterActivity;

import org.greenrobot.eventbus.EventBus;

@RouterActivity(value = {"screen_friends"})
public class ScreenFriendsActivity extends AppCompactBaseActivity {
    // These match the codes getSelectedType returns for like-only and comment-only selections, and
    // TAB_LIKE is also compared against the selectType extra in SearchFollowedFriendActivity.
    public static final int TAB_LIKE = 1;
    public static final int TAB_COMMENT = 2;
    @BindView(5022)
    public ImageButton btn_top_left;
    @BindView(4942)
    public Button mBtnCommit;

    @BindView(6128)
    public RelativeLayout rootView;
    @BindView(7050)
    public ScreenCommentView view_comment;
    @BindView(7063)
    public ScreenFollowView view_follow;
    @BindView(7069)
    public ScreeLikeView view_like;
    @BindView(6745)
    public TextView mTvLikeCommentCount;
    private ScreenViewModel viewModel;
    private ImportTotalCache importHelper;

    private ImportTotal total;
    // Status 2 clears the cached totals, toasts success and leaves through navigateHome. Status 1
    // toasts that the import is still running. Any other value toasts failure and keeps the screen
    // open for another try.
    public Observer<Integer> importObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer integer) {
            if (integer == 2) {
                importHelper.clearImportTotal();
                Toast.makeText(ScreenFriendsActivity.this, "导入成功", Toast.LENGTH_SHORT).show();
                navigateHome();
            } else if (integer == 1) {
                Toast.makeText(ScreenFriendsActivity.this, "导入数据中，请稍等", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ScreenFriendsActivity.this, "导入失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };


    // Runs when the follow checkbox is clicked. Unchecking like and comment keeps follow apart
    // from them, and the label then drops to 0 because updateSelectedCount gives no count for
    // follow.
    private void clearLikeAndCommentChecks() {
        view_like.setCheckBox(false);
        view_comment.setCheckBox(false);
        getSelectedType();
        updateSelectedCount();
    }

    private void initData() {
        setTitle("筛选好友");
        getTitleView().setTextColor(ResourceUtils.getColor(R.color.white));
        btn_top_left.setVisibility(View.GONE);
        //适配透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pads the top of the root view by the status bar height so content sits below a
            // translucent status bar on API 19 and later.
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            rootView.setPadding(rootView.getPaddingLeft(), statusBarHeight, rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        //获取导入数据量
        total = importHelper.getImportTotal();
        // Without cached totals there is nothing to import, so the screen finishes before any
        // checkbox listener or status observer is attached.
        if (total == null) {
            finish();
            return;
        }
        view_like.setCount(total.getLikeCount());
        view_comment.setCount(total.getCommentCount());

        // Observing with the activity as owner ties status delivery to its lifecycle.
        viewModel.getImportStatus().observe(this, importObserver);

        view_like.setCheckboxClickLisenter(() -> onLikeClicked());
        view_comment.setCheckboxClickLisenter(() -> onCommentClicked());
        view_follow.setCheckboxClickLisenter(() -> clearLikeAndCommentChecks());
    }

    // Maps the like/comment checkbox pair to a cached total and writes it into the label. For
    // example, like only with a like count of 120 shows 已选择120人. Both checked uses the separate
    // like-comment total rather than a sum, and follow or nothing checked shows 0. The count is
    // returned for the size check in onCommit.
    private int updateSelectedCount() {
        String semp = "已选择";
        int count = 0;
        if (total != null && view_like.isChecked() && !view_comment.isChecked()) {
            count = total.getLikeCount();
        } else if (total != null && view_comment.isChecked() && !view_like.isChecked()) {
            count = total.getCommentCount();
        } else if (total != null && view_comment.isChecked() && view_like.isChecked()) {
            count = total.getLikeCommentCount();
        } else {
            count = 0;
        }
        String str = semp + count + "人";
        mTvLikeCommentCount.setText(str);
        return count;
    }

    // Encodes the selection as follows: 0 when follow is checked (it wins over the others), 1 for
    // like only, 2 for comment only, 3 for both, and -1 when nothing is checked. This is the type
    // passed to startImport.
    private int getSelectedType() {
        return view_follow.isChecked() ? 0 : (view_like.isChecked() && !view_comment.isChecked()) ? 1 :
                (view_comment.isChecked() && !view_like.isChecked()) ? 2 : (view_comment.isChecked() && view_like.isChecked()) ? 3 : -1;
    }

    // Checking like or comment unchecks follow so that follow and like/comment are not selected
    // together, then refreshes the label.
    private void onLikeClicked() {
        view_follow.setCheckBox(false);

        getSelectedType();
        updateSelectedCount();
    }



    private void onCommentClicked() {
        view_follow.setCheckBox(false);
        getSelectedType();
        updateSelectedCount();
    }

    // Checks run in order: a selection must exist, the network must be available, and selections
    // above 5000 people need the confirmation dialog. Follow counts as 0 in updateSelectedCount,
    // so it starts without confirmation.
    @OnClick(4942)
    public void onCommit() {
        int selectedCount = getSelectedType();
        int count = updateSelectedCount();
        if (selectedCount == -1) {
            Toast.makeText(this, "请选择导入类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (count > 5000) {
            showCommitConfirm(selectedCount);
        } else {
            viewModel.startImport(selectedCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_friends);
        ButterKnife.bind(this);
        GRouter.inject(this);
        viewModel = (ScreenViewModel) ViewModelProviders.of(this).get(ScreenViewModel.class).bind(this, new DialogMessenger(this));
        importHelper = new ImportTotalCache();
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    // Left empty so the back key does not close the screen; after a successful import the screen
    // is left through navigateHome.
    @Override
    public void onBackPressed() {
        //禁止用户自行返回
    }

    // Posts FollowEmpty on the default EventBus, finishes this screen, clears the activity stack
    // through ActivityUtils and opens the home route.
    public void navigateHome() {
        EventBus.getDefault().post(new FollowEmpty());
        super.finish();
        ActivityUtils.clearActivities(this);
        GRouter.getInstance().startActivity(this, "priradex://home");
    }

    // The dialog cannot be dismissed by back or an outside touch. The positive button starts the
    // import with the given type, and the negative button has no callback.
    public void showCommitConfirm(final int type) {
        new MyMaterialDialog.Builder(this)
                .content(R.string.screen_friend_commit_tip)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        viewModel.startImport(type);
                    }
                })
                .show();
    }


}
