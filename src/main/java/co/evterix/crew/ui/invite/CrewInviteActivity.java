/*
 * Invite entry screen reached through the "crew_invite" route. GRouter.inject copies the route's
 * "crewid" and "nodeid" values into the annotated fields. Tapping the invite area opens the
 * recommend screen for that crew and node with recommendType 1, and the back arrow just finishes.
 * On API 19 and later the top bar is padded down by the status bar height.
 */
package co.evterix.crew.ui.invite;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.crew.R;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ScreenUtils;

@RouterActivity("crew_invite")
public class CrewInviteActivity extends AppCompactBaseActivity {

    private RelativeLayout inviteRoot;
    private RelativeLayout topBar;
    private ImageView backButton;
    private TextView titleText;
    private ImageView rightIcon;

    /**
     * Filled by GRouter.inject in onCreate from the route's parameters.
     */
    @RouterField("crewid")
    private int crewId;
    @RouterField("nodeid")
    private int nodeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_invite);

        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View topView = findViewById(R.id.top_bar);
            topView.setPadding(topView.getPaddingLeft(), statusBarHeight, topView.getPaddingRight(), topView.getPaddingBottom());
        }

        // Runs before the click listeners are set, so crewId and nodeId hold the route values by
        // the time a tap reads them.
        GRouter.inject(this);
        inviteRoot = (RelativeLayout) findViewById(R.id.rl_crew_invite);
        topBar = (RelativeLayout) findViewById(R.id.detail_top_bar);
        backButton = (ImageView) findViewById(R.id.iv_top_back);
        titleText = (TextView) findViewById(R.id.tv_top_title);
        rightIcon = (ImageView) findViewById(R.id.iv_to_right);

        titleText.setText(R.string.invite);
        setTopBarColorRes(R.color.crew_top_bar_bg);
        // Tints the right arrow with the theme's TextPrimary color.
        rightIcon.setColorFilter(PriradexExtention.getAttrColor(this, R.attr.TextPrimary));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        inviteRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passes the injected ids on to the recommend screen with recommendType 1.
                GActivityCenter.RecommendRunnerOrCrewActivity().crewId(crewId).nodeId(nodeId)
                        .recommendType(1).start(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
