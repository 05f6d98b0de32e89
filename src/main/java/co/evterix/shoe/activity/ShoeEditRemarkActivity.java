/*
 * Edits the remark on a user's shoe, up to 140 characters, with a live counter. The shoe id and
 * existing remark come from intent extras. Complete sends the trimmed text to ShoeEditPresenter.
 * The showRename callback posts a SelectedShoeHolder event on EventBus and closes the screen.
 */
package co.evterix.shoe.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.progress.DialogMessenger;
import app.util2.TextTrimUtils;
import app.shoe.presenter.ShoeEditPresenter;
import app.shoe.presenter.ShoeEditPresenterImpl;
import app.shoe.state.SelectedShoeHolder;
import app.shoe.view.ShoeEditView;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.bean.UserShoe;

import org.greenrobot.eventbus.EventBus;

public class ShoeEditRemarkActivity extends BaseShoeActivity implements ShoeEditView {

    @BindView(R2.id.edit_content)
    public EditText editContent;
    public static final String EXTRA_USER_SHOE_ID="user_shoeid";
    public static final String EXTRA_USER_SHOE_REMARK="user_shoe_remark";
    @BindView(R2.id.tv_count) public TextView tv_count;

    private int userShoeId;
    private String remark;
    private ShoeEditPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_edit_remark);
        ButterKnife.bind(this);
        setTitle(R.string.remark);

        // Without EXTRA_USER_SHOE_ID, the id stays 0 and the remark stays null.
        if(getIntent().hasExtra(EXTRA_USER_SHOE_ID)){
            userShoeId=getIntent().getIntExtra(EXTRA_USER_SHOE_ID,0);
            remark=getIntent().getStringExtra(EXTRA_USER_SHOE_REMARK);
        }

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        presenter=new ShoeEditPresenterImpl(this, new DialogMessenger(this));
        // The watcher is added before the remark is filled in, so prefilled text also updates the
        // counter.
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the remark within the 140 character counter
                if (s.length() > 139) {
                    // Pasting 150 characters removes positions 140 to 150, leaving 140 and showing
                    // 140/140. The delete fires the watcher again, where delete(140, 140) changes
                    // nothing.
                    s.delete(140, s.length());
                }
                tv_count.setText(s.toString().length()+"/140");
            }
        });
        // A null or empty remark leaves the field blank and the counter at its layout text.
        if(!TextUtils.isEmpty(remark)){
            editContent.setText(remark);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.complete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (title.equals(getString(R.string.complete))){
            String content=TextTrimUtils.trim(editContent.getText().toString());
            // An empty trimmed result is still sent, as an empty string.
            presenter.editRemark(userShoeId,TextUtils.isEmpty(content)?"":content);
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    @Override
    public void showLoading(int user_shoe_id) {

    }

    @Override
    public void showRename(int user_shoe_id, String remark) {
        EventBus.getDefault().post(new SelectedShoeHolder(user_shoe_id));
        finish();
    }

    @Override
    public void showDeleteSuccess(int user_shoe_id) {

    }

    @Override
    public void showProgress(int user_shoe_id, int meter) {

    }

    @Override
    public void showEditedShoe(UserShoe editedShoe) {

    }

    @Override
    public void showSaveResult(int shoe_id,int user_shoe_id,String customShoeName) {

    }

    @Override
    public void showError(Throwable error) {

    }
}
