/*
 * Footer row holder with one text view, bound by ButterKnife and filled by bindFooterText with the
 * tip text.
 */
package co.evterix.badge.ui.vh;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.badge.R;
import co.evterix.badge.R2;

public class BadgeFooterVH extends BadgeBaseVH {
    @BindView(R2.id.tv_marathon_badge_tips) public TextView tv_marathon_badge_tips;

    public BadgeFooterVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_badges_wall_footer, parent, false));
        // Must run before bindFooterText, since the text view field is null until bound.
        ButterKnife.bind(this, itemView);
    }

    public void bindFooterText(String footerText) {
        tv_marathon_badge_tips.setText(footerText);
    }
}
