/*
 * Custom view that inflates a layout containing a recycler view and an empty-state image, binds
 * both with ButterKnife, and gives the list a vertical LinearLayoutManager. setAdapter attaches a
 * BadgesAdapterV2 and registers a listener. That listener hides the empty image when the adapter
 * reports loaded badges and shows it when the adapter reports none.
 */
package co.evterix.badge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.badge.R;
import co.evterix.badge.R2;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.ui.BadgesAdapterV2;

import java.util.List;

public class BadgesRecyclerView extends RelativeLayout {

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R2.id.iv_badge_wall_empty)
    public ImageView iv_badge_wall_empty;

    public BadgesRecyclerView(Context context) {
        // Both shorter constructors chain into the three-argument one, so inflation and binding
        // happen once, whichever constructor is used.
        this(context, null);
    }

    public BadgesRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgesRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the children first, which ButterKnife.bind needs in
        // order to find them by id.
        inflate(context, R.layout.item_badge_wall_empty, this);
        ButterKnife.bind(this);
        // recyclerView is non-null only after bind, so this line must stay after it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(BadgesAdapterV2 adapter) {
        recyclerView.setAdapter(adapter);
        adapter.setListener(new BadgesAdapterV2.OnBadgesSetListener() {
            @Override
            public void onBadgesLoaded(List<BadgeV2> badges) {
                iv_badge_wall_empty.setVisibility(GONE);
            }

            @Override
            public void onBadgesEmpty() {
                iv_badge_wall_empty.setVisibility(VISIBLE);
            }
        });
    }
}
