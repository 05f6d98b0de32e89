/*
 * Lets the user pick one of their shoes to tag a run record, or choose no shoe. The record's fid
 * and postRunId come from router injection, or from plain intent extras when injection left them
 * at 0. The list itself comes from an embedded UserShoeListFragment. The "don't use" button calls
 * presenter.markShoe with shoe id 0, while onItemAction stores the chosen user shoe id and closes
 * the screen. Every finish returns MARK_SHOE_ID_EXTRA with result code 1.
 */
package co.evterix.shoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.TopBar;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.fragment.UserShoeListFragment;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.shoe.presenter.RecordShoeContract;
import app.shoe.presenter.RecordShoePresenter;
import app.shoe.view.ShoeOperationListener;
import app.shoe.view.ShoeUserListView;
import app.progress.DialogMessenger;
import app.util2.ScreenUtils;
import app.core.AppConstants;

import java.util.List;

/**
 * 完成选择跑步记录的跑鞋
 */

@RouterActivity("choice_user_shoe")
public class UserShoeListChoiceListActivity extends AppCompactBaseActivity implements ShoeUserListView, ShoeOperationListener {

    public static final String MARK_SHOE_ID_EXTRA = "MARK_SHOE_ID";

    @BindView(R2.id.btn_dnot_use_shoe)
    public TextView btnDnotUseShoe;

    public final static String RECORD_FID_EXTRA = "RECORD_FID";
    public final static String RECORD_POSTRUNID_EXTRA = "RECORD_POSTRUNID";
    private RecordShoeContract presenter;

    @RouterField(RECORD_POSTRUNID_EXTRA)
    private int postRunId;
    @RouterField(RECORD_FID_EXTRA)
    private int recordFid;
    private int selectedShoeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_choice);
        GRouter.inject(this);
        ButterKnife.bind(this);

        // Covers launches through an ordinary Intent. GRouter leaves the field at 0, so the int
        // extra with the same key is read directly.
        if (recordFid == 0 && getIntent().hasExtra(RECORD_FID_EXTRA)) {
            this.recordFid = getIntent().getIntExtra(RECORD_FID_EXTRA, 0);
        }

        if (postRunId == 0 && getIntent().hasExtra(RECORD_POSTRUNID_EXTRA)) {
            this.postRunId = getIntent().getIntExtra(RECORD_POSTRUNID_EXTRA, 0);
        }
        // The presenter gets a DialogMessenger for this activity. chooseShoe and dnotUseShoe both
        // go through it.
        presenter = new RecordShoePresenter(this, new DialogMessenger(this));

        getSupportFragmentManager().beginTransaction().add(R.id.container,
                UserShoeListFragment.newInstance("click_shoe_to_choice")).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView runs on every resume, so the title and top bar are set up again each time the
        // screen returns. showUserShoes also calls it.
        initView();
    }

    @Override
    public void onTopBarRightClick() {
        // The top bar's right action opens the brand list so the user can add a shoe.
        Intent intent = new Intent(this, ShoeBrandListActivity.class);
        startActivity(intent);
    }

    public void chooseShoe(int mShoeId) {
        presenter.markShoe(this.recordFid, this.postRunId, mShoeId);
    }

    @OnClick(R2.id.btn_dnot_use_shoe)
    public void dnotUseShoe(View view) {
        // Shoe id 0 marks the record as having no shoe. This path does not finish the activity
        // itself.
        presenter.markShoe(recordFid, postRunId, 0);
    }

    private void initView() {
        setTitle(R.string.my_shoe_cabinet);
        final View headerBar = findViewById(R.id.top_bar);
        TopBar topBar = new TopBar(headerBar);
        topBar.setRightText(R.string.shoe_home_add).setRightIcon(R.drawable.ic_user_add);
        topBar.setListener(this);

        int height = ScreenUtils.getStatusBarHeight();
        // With the default Android L style, the header is padded down by the status bar height so
        // its content sits below the status bar.
        if (isUseDefaultAndroidLStyle()) {
            headerBar.setPadding(0, height, 0, 0);

        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The extra is selectedShoeId, or 0 when nothing was picked. The result code is 1, not
        // Activity.RESULT_OK (-1), so callers must test for 1.
        intent.putExtra(MARK_SHOE_ID_EXTRA, selectedShoeId == 0 ? 0 : selectedShoeId);
        setResult(1, intent);
        super.finish();
    }

    @Override
    public void showUserShoes(List<UserShoe> userShoeList) {
        // The shared crash-reporting flag is switched off when the list is shown and back on in
        // onItemAction.
        AppConstants.crashReportingEnabled = false;
        initView();
    }

    @Override
    public void onItemResult(int userShoeId, int shoeId, String shoeName, String coverImg) {
    }

    @Override
    public void onItemAction(int fid, int userShoeId) {
        AppConstants.crashReportingEnabled = true;
        // Only userShoeId becomes the result; fid is ignored. finish then returns it to the
        // caller.
        this.selectedShoeId = userShoeId;
        finish();
    }
}
