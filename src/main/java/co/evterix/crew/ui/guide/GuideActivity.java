package co.evterix.crew.ui.guide;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.crew.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.LoginUserHolder;
import app.util2.ScreenUtils;
import app.lib.crew.guide.CrewGuideRecorder;

public class GuideActivity extends AppCompactBaseActivity {

    private ImageView guideImage;
    private TextView knowButton;
    private float imageWidth, imageHeight;
    /**
     * Drawables for positions 1, 2 and 3 of the switch in onCreate.
     */
    private int singleImageRes = R.drawable.guide_nobar_crew_single;
    private int multiImageRes = R.drawable.guide_nobar_crew_multi;
    private int detailImageRes = R.drawable.guide_nobar_crew_detail;

    // 定制图片大小, 并保持宽/高比不变
    private void fitImageSize(int mWidth, int mHeight) {
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);

        imageWidth = width;
        imageHeight = width * mHeight / mWidth;
        if (imageHeight > height) {
            // 高度以height为准
            imageHeight = height;
            imageWidth = height * mWidth / mHeight;
        }
    }

    private void exitWithFade() {
        finish();
        // Called right after finish so the closing transition becomes a fade instead of the
        // default one.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        exitWithFade();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View topView = findViewById(R.id.root_view);
            topView.setPadding(topView.getPaddingLeft(), statusBarHeight, topView.getPaddingRight(), topView.getPaddingBottom());
        }

        // Is 0 when the extra is missing. Positions other than 1, 2 and 3 get the 750x1334 sizing
        // but no drawable.
        int position = getIntent().getIntExtra("page_position", 0);
        CrewGuideRecorder.getInstance().recordGuideShown(LoginUserHolder.getInstance().getUid(), position);
        guideImage = (ImageView) findViewById(R.id.iv_guide);

        if (position == 3) {
            fitImageSize(750, 1294);
        } else {
            fitImageSize(750, 1334);
        }
        // The image's parent must be a RelativeLayout for these params to apply.
        guideImage.setLayoutParams(new RelativeLayout.LayoutParams((int) imageWidth, (int) imageHeight));

        knowButton = (TextView) findViewById(R.id.tv_i_know);
        switch (position) {
            case 1:
                guideImage.setImageDrawable(getResources().getDrawable(singleImageRes));
                break;
            case 2:
                guideImage.setImageDrawable(getResources().getDrawable(multiImageRes));
                break;
            case 3:
                guideImage.setImageDrawable(getResources().getDrawable(detailImageRes));
                break;
        }

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finishActivity(GuideActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static void finishActivity(GuideActivity activity) {
        activity.exitWithFade();
    }
}
