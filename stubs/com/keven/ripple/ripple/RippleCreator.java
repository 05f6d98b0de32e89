// Stand-in for keven's Ripple (com.keven.ripple.ripple.RippleCreator), which no registry serves: gives a view a
// background in its normal colour that shows the press colour while pressed, as a ripple or (selector mode) as
// a plain switch of colour, with rounded corners.
package com.keven.ripple.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class RippleCreator {

    private final Drawable mBackground;

    private RippleCreator(Drawable background) {
        mBackground = background;
    }

    public void setBindView(View view) {
        view.setBackground(mBackground.getConstantState().newDrawable().mutate());
    }

    public static class Builder {

        private final Context mContext;
        private int mNormalColorRes;
        private int mPressColorRes;
        private boolean mSelectorMode;
        private int mRadius;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setNormalColor(int colorRes) {
            mNormalColorRes = colorRes;
            return this;
        }

        public Builder setPressColor(int colorRes) {
            mPressColorRes = colorRes;
            return this;
        }

        public Builder setSelectorMode(boolean selectorMode) {
            mSelectorMode = selectorMode;
            return this;
        }

        /** Corner radius in dp. */
        public Builder setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        public RippleCreator build() {
            int pressColor = ContextCompat.getColor(mContext, mPressColorRes);
            Drawable normal = shape(ContextCompat.getColor(mContext, mNormalColorRes));
            if (mSelectorMode) {
                StateListDrawable selector = new StateListDrawable();
                selector.addState(new int[]{android.R.attr.state_pressed}, shape(pressColor));
                selector.addState(new int[0], normal);
                return new RippleCreator(selector);
            }
            return new RippleCreator(new RippleDrawable(ColorStateList.valueOf(pressColor), normal, shape(pressColor)));
        }

        private Drawable shape(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(mRadius * mContext.getResources().getDisplayMetrics().density);
            return drawable;
        }
    }
}
