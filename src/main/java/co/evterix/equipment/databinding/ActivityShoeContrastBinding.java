/*
 * Wraps the activity_shoe_contrast layout: a ConstraintLayout root containing a PriradexTabLayout,
 * a toolbar view, a TextView and a ViewPager2, each fetched once by id. inflate creates the tree
 * and delegates to bind. bind either returns a binding with all four children set or throws a
 * NullPointerException naming the first id it could not find.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.evterix.app.widget.PriradexTabLayout;
import co.evterix.equipment.R;

public final class ActivityShoeContrastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * The same reference as root, exposed publicly; bind passes the one cast rootView for both.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PriradexTabLayout tabLayout;
    /**
     * Typed as View, so the toolbar id may belong to any view class.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final TextView tvManage;
    @NonNull
    public final ViewPager2 viewPager;
    private ActivityShoeContrastBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootView2, @NonNull PriradexTabLayout tabLayout,
            @NonNull View toolbar, @NonNull TextView tvManage, @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.rootView = rootView2;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvManage = tvManage;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityShoeContrastBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast happens before the lookups, so a wrong root type fails with
            // ClassCastException before any id is checked.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;
            id = R.id.tab_layout;
            PriradexTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_manage;
            TextView tvManage = rootView.findViewById(id);
            if (tvManage == null) {
                break missingId;
            }

            // The assignment casts to ViewPager2, so a view with this id but another class throws
            // ClassCastException rather than taking the missing-id path.
            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityShoeContrastBinding((ConstraintLayout) rootView, rootView2, tabLayout,
                    toolbar, tvManage, viewPager);
        }
        // Reached only by a break, with id set to the failed lookup; for example, R.id.tv_manage
        // when the tab layout and toolbar were found but tv_manage was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityShoeContrastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShoeContrastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, comes back for bind; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_shoe_contrast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
