package co.evterix.middleware.activity.run;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import co.evterix.user.bean.RunFinishBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import app.cache.prefs.RunFinishGuidePrefs;
import app.util2.ImageLoader;

/**
 * The run-finish screen's guide advert: the recommend server's picture, shown once per uploaded
 * run (RunFinishGuidePrefs keeps the last run it was shown for); a tap opens its link.
 */
public class RunFinishAdView extends SimpleDraweeView {

    public RunFinishAdView(Context context) {
        this(context, null);
    }

    public RunFinishAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public static void bindData(RunFinishAdView view, int postRunId, RunFinishBean bean) {
        RunFinishGuidePrefs prefs = new RunFinishGuidePrefs();
        if (TextUtils.isEmpty(bean.imgUrl) || prefs.getRunFinishGuideAd() == postRunId) {
            view.setVisibility(View.GONE);
            return;
        }
        prefs.setRunFinishGuideAd(postRunId);
        view.setVisibility(View.VISIBLE);
        ImageLoader.display(bean.imgUrl, view);
        view.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.jumpUrl)) {
                GRouter.getInstance().startActivity(v.getContext(), bean.jumpUrl);
            }
        });
    }
}
