/*
 * Shows the logged-in user's new run level with its badge, title, achieved time and upgrade
 * conditions, plus close and share buttons. Share opens the level_share route with the same
 * achieved time and then closes this screen, so the share card takes its place.
 */
package co.evterix.user.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.base.R;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import app.user.dao.RunLevelHelper;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import java.util.List;

@RouterActivity("level_upgrade")
public class LevelUpgradeActivity extends AppCompactBaseActivity {

    @BindView(5526)
    public ImageView ivLevelImg;
    @BindView(6744)
    public TextView tvLevelTitle;
    @BindView(6945)
    public TextView tvUpgradeDate;
    @BindView(5881)
    public LinearLayout llLevelMark;

    @BindView(4936)
    public ImageView btn_close;
    @BindView(4999)
    public TextView btn_share;
    @RouterField("levelAchievedTime")
    public String levelAchievedTime;

    private int level;
    private RunLevelHelper levelManager;

    /**
     * Adds one centered, gray, 14sp TextView per entry, with a 5dp bottom margin and 30dp side
     * margins. Each Integer goes to setText(int) as a string resource id, and views are appended,
     * never cleared.
     */
    private void addUpgradeConditions(LinearLayout llContainer, List<Integer> items) {
        for (int i = 0; i < items.size(); i++) {
            TextView itemView = new TextView(llContainer.getContext());

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = ScreenUtils.dpToPx(5);
            lp.leftMargin = ScreenUtils.dpToPx(30);
            lp.rightMargin = ScreenUtils.dpToPx(30);

            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(ResourceUtils.getColor(co.evterix.user.R.color.user_btn_gray));
            itemView.setTextSize(14);
            itemView.setText(items.get(i));
            llContainer.addView(itemView, lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.evterix.user.R.layout.activity_level_upgrade);

        // Offset the root view by the status bar height
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only the top padding is replaced; left, right and bottom keep their values from the
            // layout.
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View frameLayout = findViewById(co.evterix.user.R.id.root_view);
            frameLayout.setPadding(frameLayout.getPaddingLeft(), statusBarHeight
                    , frameLayout.getPaddingRight(), frameLayout.getPaddingBottom());
        }
        // Injection fills levelAchievedTime before it is displayed and forwarded.
        GRouter.inject(this);
        ButterKnife.bind(this);
        levelManager = new RunLevelHelper();
        level = levelManager.getLevel(LoginUserHolder.getInstance().getUid());

        ivLevelImg.setImageLevel(levelManager.getImageLevel(level));
        tvLevelTitle.setText(levelManager.getLevelTitle(level));
        tvUpgradeDate.setText(levelAchievedTime);
        addUpgradeConditions(llLevelMark, levelManager.getUpgradeConditions(level));

        // Closing uses the default finish, so it exits without the fade that the share path
        // applies.
        btn_close.setOnClickListener(v -> {
            finish();
        });

        btn_share.setOnClickListener(v -> {
            // levelAchievedTime is appended to the query unchanged, so the share screen shows the
            // same text. The fade applies to this launch, and this screen finishes right after.
            GRouter.getInstance().startActivity(this, "priradex://level_share?levelAchievedTime=" + levelAchievedTime);
            overridePendingTransition(R.anim.activity_fade_in,
                    R.anim.activity_fade_out);
            finish();
        });
    }
}
