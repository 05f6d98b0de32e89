/*
 * Lets the user edit a remark for the user id supplied by the router field uid. The text field is
 * prefilled with that user's name from UserInfoDao, and the confirm menu item sends the text to
 * RemarkPresenterImpl. The presenter answers through onResult. For a positive uid it asks the feed
 * service to load more feeds and returns the remark as a result extra; in every case it then
 * finishes.
 */
package co.evterix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.domain.BasicUser;
import co.evterix.user.R;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.user.dao.UserInfoDao;
import app.middleware.provider.FeedService;
import app.middleware.provider.ProviderRegistry;
import app.progress.DialogMessenger;
import app.common.core.utils.EditTextUtils;
import app.social.ui.RemarkPresenter;
import app.social.ui.RemarkPresenterImpl;
import app.user.view.ActionView;

@RouterActivity("remark")
public class RemarkActivity extends AppCompactBaseActivity
        implements ActionView {
    public static final String REMARK_EXTRA = "remark";
    @BindView(5192)
    public EditText edit_remark;
    @RouterField("uid")
    public int uid;
    public FeedService callback;
    public RemarkPresenter presenter;

    private void saveRemark(final String remark) {
        presenter.saveRemark(uid, remark);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remark);
        setTitle(R.string.remark_info);
        ButterKnife.bind(this);
        // inject must run before uid is read below; otherwise the DAO lookup would use the int
        // default 0.
        GRouter.inject(this);
        callback = ProviderRegistry.getFeed();

        presenter = new RemarkPresenterImpl(this, new DialogMessenger(this));
        EditTextUtils.moveCursorToEnd(edit_remark);
        BasicUser user = new UserInfoDao().getUser(uid);
        edit_remark.setText(user.getName());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("确认").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // The item is matched by the same title string that onCreateOptionsMenu added. The
        // superclass handler still runs afterwards.
        if (title.equals("确认")) {
            String remark = edit_remark.getText().toString();
            if (remark != null) {
                saveRemark(remark);
            }
        }
        return super.onOptionsItemSelected(title);
    }

    @Override
    public void onResult(int uid, String remark) {
        // The feed refresh and the RESULT_OK data happen only for a positive uid; otherwise the
        // caller gets no result set here.
        if (uid > 0) {
            if (callback != null) {
                callback.loadMoreFeeds();
            }
            Intent intent = new Intent();
            intent.putExtra(REMARK_EXTRA, remark);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

}
