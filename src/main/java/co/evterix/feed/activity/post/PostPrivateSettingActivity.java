/*
 * Lets the user choose who can see a post and returns that choice as an int "visibleType". GRouter
 * injects the incoming value, and initView ticks the matching row. Each row click stores 1
 * (public), 2 (friends) or 3 (self) and closes with RESULT_OK. Leaving by back without a click
 * sets no result.
 */
package co.evterix.feed.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.feed.R;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.util2.ActivityUtils;

@RouterActivity("post_feed_private_setting")
@Deprecated
public class PostPrivateSettingActivity extends AppCompactBaseActivity {
    @RouterField("visibleType")
    public int mVisibleType;

    @BindView(R.id.iv_all)
    public ImageView iv_all;
    @BindView(R.id.iv_friend)
    public ImageView iv_friend;
    @BindView(R.id.iv_self)
    public ImageView iv_self;


/*
* 1:公开
2:好友可见
3:仅自己可见
* */
    @Override
    public void finish() {
        super.finish();
        ActivityUtils.overrideExitTransition(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_feed_private_setting);
        ActivityUtils.overrideEnterTransition(this);
        ButterKnife.bind(this);
        // Injection has to precede initView, which reads mVisibleType.
        GRouter.inject(this);
        initView();
    }

    private void initView() {
        switch (mVisibleType) {
            case 3:
                iv_self.setImageResource(R.drawable.icon_check);
                break;
            case 2:
                iv_friend.setImageResource(R.drawable.icon_check);
                break;
            case 1:
                iv_all.setImageResource(R.drawable.icon_check);
                break;
            // Any value other than 2 or 3 ticks the public row, including 0 when no value was
            // routed.
            default:
                iv_all.setImageResource(R.drawable.icon_check);
                break;
        }
    }

    @OnClick(R.id.layout_all)
    public void onAll(View v) {
        mVisibleType = 1;
        onFinish();
    }

    @OnClick(R.id.layout_friend)
    public void onFriend(View v) {
        mVisibleType = 2;
        onFinish();
    }

    @OnClick(R.id.layout_self)
    public void onSelf(View v) {
        mVisibleType = 3;
        onFinish();
    }

    private void onFinish() {
        // Only a row click reaches this, so the extra always holds 1, 2 or 3.
        setResult(Activity.RESULT_OK, new Intent().putExtra("visibleType", mVisibleType));
        onBackPressed();
    }
}
