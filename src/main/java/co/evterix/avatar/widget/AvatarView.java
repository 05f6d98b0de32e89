package co.evterix.avatar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.LoginUserHolder;
import co.evterix.app.R;
import co.evterix.avatar.bean.AvatarEqptBean;

/**
 * The runner figure: a plain figure (its colour tells the gender, 1 male) dressed in the worn
 * equipment, one picture a piece, layered by type, and a tip that asks to dress it.
 */
public class AvatarView extends FrameLayout {
    private final View figure;
    private final FrameLayout layers;
    private final TextView tip;
    private final List<AvatarEqptBean> eqpts = new ArrayList<>();
    private int gender = -1;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        figure = new View(context);
        addView(figure, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layers = new FrameLayout(context);
        addView(layers, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tip = new TextView(context);
        tip.setText(R.string.avatar_dress_tip);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.rgb(0xFF, 0x6A, 0x00));
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        refresh();
    }

    /** Another user's gender; without it the figure is the signed-in user's. */
    public void setGender(int gender) {
        this.gender = gender;
        refresh();
    }

    public void setTipVisible(boolean visible) {
        tip.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The pieces worn, or none (null). */
    public void setCurrentEqptList(List<AvatarEqptBean> list) {
        eqpts.clear();
        if (list != null) {
            eqpts.addAll(list);
        }
        Collections.sort(eqpts, (a, b) -> a.eqptType != b.eqptType ? a.eqptType - b.eqptType : a.order - b.order);
        refresh();
    }

    /** Forgets the gender and the pieces, e.g. after the gender changed. */
    public void reset() {
        gender = -1;
        eqpts.clear();
        refresh();
    }

    public void refresh() {
        int shown = gender >= 0 ? gender : LoginUserHolder.getInstance().getGender();
        figure.setBackgroundColor(shown == 1 ? Color.rgb(0x3A, 0x7B, 0xD5) : Color.rgb(0xE0, 0x5A, 0x8C));
        layers.removeAllViews();
        for (AvatarEqptBean eqpt : eqpts) {
            ImageView layer = new ImageView(getContext());
            layers.addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(getContext()).load(eqpt.eqptImg).into(layer);
        }
    }
}
