// Stand-in for NewbieGuide (com.app.hubert.guide.core.Builder), which no registry serves: shows a guide's pages
// once per label, each as a dimmed layer over the screen with its views left bright and its layouts beside them.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private static final String PREFERENCES = "NewbieGuide";

    private final Activity mActivity;
    private final List<GuidePage> mPages = new ArrayList<>();
    private String mLabel;

    public Builder(Activity activity) {
        mActivity = activity;
    }

    /** The guide is shown once for each label. */
    public Builder setLabel(String label) {
        mLabel = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        mPages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences preferences = mActivity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // With no label set, this stub goes on and stores the shown flag under a null key, unlike
        // NewbieGuide, which throws IllegalArgumentException when the label is missing.
        if (mPages.isEmpty() || preferences.getBoolean(mLabel, false)) {
            return;
        }
        preferences.edit().putBoolean(mLabel, true).apply();
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.post(() -> showPage(decor, 0));
    }

    private void showPage(ViewGroup decor, int index) {
        GuideLayout layout = new GuideLayout(mActivity);
        GuidePage page = mPages.get(index);
        int[] decorLocation = new int[2];
        decor.getLocationInWindow(decorLocation);
        for (int i = 0; i < page.highLights.size(); i++) {
            View view = page.highLights.get(i);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            Rect rect = new Rect(location[0] - decorLocation[0], location[1] - decorLocation[1], 0, 0);
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
            layout.holes.add(rect);
            addRelativeGuide(layout, rect, page.relativeGuides.get(i));
        }
        layout.setOnClickListener(v -> {
            decor.removeView(layout);
            if (index + 1 < mPages.size()) {
                showPage(decor, index + 1);
            }
        });
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addRelativeGuide(FrameLayout layout, Rect rect, RelativeGuide guide) {
        View view = LayoutInflater.from(mActivity).inflate(guide.layout, layout, false);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (guide.gravity) {
            case Gravity.TOP:
                params.leftMargin = rect.left;
                params.topMargin = rect.top - view.getMeasuredHeight();
                break;
            case Gravity.LEFT:
                params.leftMargin = rect.left - view.getMeasuredWidth();
                params.topMargin = rect.top;
                break;
            case Gravity.RIGHT:
                params.leftMargin = rect.right;
                params.topMargin = rect.top;
                break;
            default:
                params.leftMargin = rect.left;
                params.topMargin = rect.bottom;
                break;
        }
        layout.addView(view, params);
    }

    /** Dims the screen but for its holes. */
    private static final class GuideLayout extends FrameLayout {

        final List<Rect> holes = new ArrayList<>();
        private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB3000000);
            for (Rect hole : holes) {
                canvas.drawRect(hole, mClear);
            }
        }
    }
}
