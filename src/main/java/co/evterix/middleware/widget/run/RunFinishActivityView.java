/*
 * Inflates its layout into itself and binds its views with ButterKnife, then shows the advert
 * passed to bindAdvert. The stored advert decides where a cover tap leads, and the delete button
 * hides the whole view.
 */
package co.evterix.middleware.widget.run;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.PublicAdvert;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import com.grouter.GRouter;

import app.util2.ImageLoader;

/**
 * The run-finish screen's activity banner (advert type 29): its cover, a flag and a close button;
 * a tap on the cover opens the activity.
 */
public class RunFinishActivityView extends FrameLayout {
    @BindView(R2.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R2.id.iv_finish_advert_delete)
    public ImageView iv_finish_advert_delete;
    @BindView(R2.id.tv_flag)
    public View tv_flag;

    /**
     * Both fields stay unset until bindAdvert is called. onCover checks advert for null, so a tap
     * before binding does nothing. postRunId is only stored here.
     */
    public PublicAdvert advert;
    public int postRunId;

    public RunFinishActivityView(Context context) {
        this(context, null);
    }

    public RunFinishActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_mid_run_finish_activity, this);
        // Binding must follow inflate, because the bound views come from the inflated layout, and
        // the delete listener on the next line needs them.
        ButterKnife.bind(this);
        iv_finish_advert_delete.setOnClickListener(v -> setVisibility(View.GONE));
    }

    public void bindAdvert(PublicAdvert advert, int postRunId) {
        this.advert = advert;
        this.postRunId = postRunId;
        ImageLoader.display(advert.getImgUrl(), iv_cover);
    }

    @OnClick(R2.id.iv_cover)
    public void onCover(View view) {
        // An advert whose jump address is empty opens nothing.
        if (advert != null && !TextUtils.isEmpty(advert.getJumpUrl())) {
            GRouter.getInstance().startActivity(view.getContext(), advert.getJumpUrl());
        }
    }
}
