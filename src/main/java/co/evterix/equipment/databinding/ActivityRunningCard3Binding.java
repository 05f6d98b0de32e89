/*
 * Wraps the activity_running_card3 layout as one object whose final fields hold its root
 * ConstraintLayout and thirty-five child views, each looked up by id. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated tree to bind. Both
 * paths end in bind, which fetches every required child once and hands them all to the private
 * constructor. After that the fields never change, so callers read views directly instead of
 * searching the tree again. If any child id is absent, bind throws a NullPointerException naming
 * that id rather than returning a partly filled object.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class ActivityRunningCard3Binding implements ViewBinding {
    /**
     * Private and returned only through getRoot, which is how the binding meets the ViewBinding
     * contract; it is the same object that bind received and cast.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final Button btnPre;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final ConstraintLayout ccFootTip1;
    @NonNull
    public final ConstraintLayout ccFootTip2;
    @NonNull
    public final ImageView imgCardStep;
    @NonNull
    public final ImageView imgFoorInside;
    @NonNull
    public final ImageView imgFoorNormal;
    @NonNull
    public final ImageView imgFoorOutside;
    @NonNull
    public final ImageView imgFootHigh;
    @NonNull
    public final ImageView imgFootLevel;
    @NonNull
    public final ImageView imgFootLow;
    @NonNull
    public final ImageView imgFootNormal;
    @NonNull
    public final NestedScrollView layoutSuccess;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llFoorInside;
    @NonNull
    public final LinearLayout llFoorNormal;
    @NonNull
    public final LinearLayout llFoorOutside;
    @NonNull
    public final LinearLayout llFootHigh;
    @NonNull
    public final LinearLayout llFootLevel;
    @NonNull
    public final LinearLayout llFootLow;
    @NonNull
    public final LinearLayout llFootNormal;
    @NonNull
    public final LinearLayout llRun1;
    @NonNull
    public final LinearLayout llRun2;
    /**
     * Typed as plain View, so bind accepts whatever view class carries the toolbar id; callers
     * must cast it themselves to use any subclass methods.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final TextView tvFoorInside;
    @NonNull
    public final TextView tvFoorNormal;
    @NonNull
    public final TextView tvFoorOutside;
    @NonNull
    public final TextView tvFootHigh;
    @NonNull
    public final TextView tvFootLevel;
    @NonNull
    public final TextView tvFootLow;
    @NonNull
    public final TextView tvFootNormal;
    @NonNull
    public final TextView tvFootSelect;
    @NonNull
    public final TextView tvRunEnvi;
    @NonNull
    public final TextView tvRunStyle;
    @NonNull
    public final TextView tvRunStyleSelect;
    /**
     * Private, so an instance can only be built through bind, which has already checked every
     * argument for null; the constructor stores references and does no lookup or validation of its
     * own.
     */
    private ActivityRunningCard3Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnPre,
            @NonNull Button btnSure, @NonNull ConstraintLayout ccFootTip1,
            @NonNull ConstraintLayout ccFootTip2, @NonNull ImageView imgCardStep,
            @NonNull ImageView imgFoorInside, @NonNull ImageView imgFoorNormal,
            @NonNull ImageView imgFoorOutside, @NonNull ImageView imgFootHigh,
            @NonNull ImageView imgFootLevel, @NonNull ImageView imgFootLow,
            @NonNull ImageView imgFootNormal, @NonNull NestedScrollView layoutSuccess,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llFoorInside,
            @NonNull LinearLayout llFoorNormal, @NonNull LinearLayout llFoorOutside,
            @NonNull LinearLayout llFootHigh, @NonNull LinearLayout llFootLevel,
            @NonNull LinearLayout llFootLow, @NonNull LinearLayout llFootNormal,
            @NonNull LinearLayout llRun1, @NonNull LinearLayout llRun2, @NonNull View toolbar,
            @NonNull TextView tvFoorInside, @NonNull TextView tvFoorNormal,
            @NonNull TextView tvFoorOutside, @NonNull TextView tvFootHigh,
            @NonNull TextView tvFootLevel, @NonNull TextView tvFootLow,
            @NonNull TextView tvFootNormal, @NonNull TextView tvFootSelect,
            @NonNull TextView tvRunEnvi, @NonNull TextView tvRunStyle,
            @NonNull TextView tvRunStyleSelect) {
        this.root = rootView;
        this.btnPre = btnPre;
        this.btnSure = btnSure;
        this.ccFootTip1 = ccFootTip1;
        this.ccFootTip2 = ccFootTip2;
        this.imgCardStep = imgCardStep;
        this.imgFoorInside = imgFoorInside;
        this.imgFoorNormal = imgFoorNormal;
        this.imgFoorOutside = imgFoorOutside;
        this.imgFootHigh = imgFootHigh;
        this.imgFootLevel = imgFootLevel;
        this.imgFootLow = imgFootLow;
        this.imgFootNormal = imgFootNormal;
        this.layoutSuccess = layoutSuccess;
        this.llBottom = llBottom;
        this.llFoorInside = llFoorInside;
        this.llFoorNormal = llFoorNormal;
        this.llFoorOutside = llFoorOutside;
        this.llFootHigh = llFootHigh;
        this.llFootLevel = llFootLevel;
        this.llFootLow = llFootLow;
        this.llFootNormal = llFootNormal;
        this.llRun1 = llRun1;
        this.llRun2 = llRun2;
        this.toolbar = toolbar;
        this.tvFoorInside = tvFoorInside;
        this.tvFoorNormal = tvFoorNormal;
        this.tvFoorOutside = tvFoorOutside;
        this.tvFootHigh = tvFootHigh;
        this.tvFootLevel = tvFootLevel;
        this.tvFootLow = tvFootLow;
        this.tvFootNormal = tvFootNormal;
        this.tvFootSelect = tvFootSelect;
        this.tvRunEnvi = tvRunEnvi;
        this.tvRunStyle = tvRunStyle;
        this.tvRunStyleSelect = tvRunStyleSelect;
    }

    /**
     * Returns the exact reference that was handed to bind, which is the view a caller attaches to
     * a window or parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required child by id in a fixed order and stops at the first one for which
     * findViewById returns null. findViewById searches rootView and all its descendants, so a
     * matching view anywhere in the tree counts, not only direct children. The cast of rootView to
     * ConstraintLayout happens only after all thirty-five lookups succeed, so a root of another
     * type produces a ClassCastException only when every child was found.
     */
    @NonNull
    public static ActivityRunningCard3Binding bind(@NonNull View rootView) {
        // Always holds the last id tried, so after a break it identifies exactly the view that was
        // missing.
        int id;
        // Labelled block used as a single exit: every failed lookup breaks here, skips the return
        // and falls through to the shared error path below.
        missingId:
        {
            // Lookups run top to bottom, and only the first absent id is reported; for example, if
            // btn_pre exists but btn_sure does not, bind stops at btn_sure and never checks
            // cc_foot_tip1.
            id = R.id.btn_pre;
            Button btnPre = rootView.findViewById(id);
            if (btnPre == null) {
                break missingId;
            }

            id = R.id.btn_sure;
            Button btnSure = rootView.findViewById(id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.cc_foot_tip1;
            ConstraintLayout ccFootTip1 = rootView.findViewById(id);
            if (ccFootTip1 == null) {
                break missingId;
            }

            id = R.id.cc_foot_tip2;
            ConstraintLayout ccFootTip2 = rootView.findViewById(id);
            if (ccFootTip2 == null) {
                break missingId;
            }

            id = R.id.img_card_step;
            ImageView imgCardStep = rootView.findViewById(id);
            if (imgCardStep == null) {
                break missingId;
            }

            // The assignment casts the result to the declared type, so a view with the right id
            // but a different class throws ClassCastException instead of taking the missing-id
            // path.
            id = R.id.img_foor_inside;
            ImageView imgFoorInside = rootView.findViewById(id);
            if (imgFoorInside == null) {
                break missingId;
            }

            id = R.id.img_foor_normal;
            ImageView imgFoorNormal = rootView.findViewById(id);
            if (imgFoorNormal == null) {
                break missingId;
            }

            id = R.id.img_foor_outside;
            ImageView imgFoorOutside = rootView.findViewById(id);
            if (imgFoorOutside == null) {
                break missingId;
            }

            id = R.id.img_foot_high;
            ImageView imgFootHigh = rootView.findViewById(id);
            if (imgFootHigh == null) {
                break missingId;
            }

            id = R.id.img_foot_level;
            ImageView imgFootLevel = rootView.findViewById(id);
            if (imgFootLevel == null) {
                break missingId;
            }

            id = R.id.img_foot_low;
            ImageView imgFootLow = rootView.findViewById(id);
            if (imgFootLow == null) {
                break missingId;
            }

            id = R.id.img_foot_normal;
            ImageView imgFootNormal = rootView.findViewById(id);
            if (imgFootNormal == null) {
                break missingId;
            }

            // layout_success must resolve to a NestedScrollView; any other class with this id
            // fails with a ClassCastException here.
            id = R.id.layout_success;
            NestedScrollView layoutSuccess = rootView.findViewById(id);
            if (layoutSuccess == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_foor_inside;
            LinearLayout llFoorInside = rootView.findViewById(id);
            if (llFoorInside == null) {
                break missingId;
            }

            id = R.id.ll_foor_normal;
            LinearLayout llFoorNormal = rootView.findViewById(id);
            if (llFoorNormal == null) {
                break missingId;
            }

            id = R.id.ll_foor_outside;
            LinearLayout llFoorOutside = rootView.findViewById(id);
            if (llFoorOutside == null) {
                break missingId;
            }

            id = R.id.ll_foot_high;
            LinearLayout llFootHigh = rootView.findViewById(id);
            if (llFootHigh == null) {
                break missingId;
            }

            id = R.id.ll_foot_level;
            LinearLayout llFootLevel = rootView.findViewById(id);
            if (llFootLevel == null) {
                break missingId;
            }

            id = R.id.ll_foot_low;
            LinearLayout llFootLow = rootView.findViewById(id);
            if (llFootLow == null) {
                break missingId;
            }

            id = R.id.ll_foot_normal;
            LinearLayout llFootNormal = rootView.findViewById(id);
            if (llFootNormal == null) {
                break missingId;
            }

            // ll_run1 and ll_run2 are checked independently; a layout that contains only ll_run1
            // still fails, and the message then names ll_run2.
            id = R.id.ll_run1;
            LinearLayout llRun1 = rootView.findViewById(id);
            if (llRun1 == null) {
                break missingId;
            }

            id = R.id.ll_run2;
            LinearLayout llRun2 = rootView.findViewById(id);
            if (llRun2 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_foor_inside;
            TextView tvFoorInside = rootView.findViewById(id);
            if (tvFoorInside == null) {
                break missingId;
            }

            id = R.id.tv_foor_normal;
            TextView tvFoorNormal = rootView.findViewById(id);
            if (tvFoorNormal == null) {
                break missingId;
            }

            id = R.id.tv_foor_outside;
            TextView tvFoorOutside = rootView.findViewById(id);
            if (tvFoorOutside == null) {
                break missingId;
            }

            id = R.id.tv_foot_high;
            TextView tvFootHigh = rootView.findViewById(id);
            if (tvFootHigh == null) {
                break missingId;
            }

            id = R.id.tv_foot_level;
            TextView tvFootLevel = rootView.findViewById(id);
            if (tvFootLevel == null) {
                break missingId;
            }

            id = R.id.tv_foot_low;
            TextView tvFootLow = rootView.findViewById(id);
            if (tvFootLow == null) {
                break missingId;
            }

            id = R.id.tv_foot_normal;
            TextView tvFootNormal = rootView.findViewById(id);
            if (tvFootNormal == null) {
                break missingId;
            }

            id = R.id.tv_foot_select;
            TextView tvFootSelect = rootView.findViewById(id);
            if (tvFootSelect == null) {
                break missingId;
            }

            id = R.id.tv_run_envi;
            TextView tvRunEnvi = rootView.findViewById(id);
            if (tvRunEnvi == null) {
                break missingId;
            }

            id = R.id.tv_run_style;
            TextView tvRunStyle = rootView.findViewById(id);
            if (tvRunStyle == null) {
                break missingId;
            }

            // Final check; reaching the return below means all thirty-five lookups returned
            // non-null views.
            id = R.id.tv_run_style_select;
            TextView tvRunStyleSelect = rootView.findViewById(id);
            if (tvRunStyleSelect == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order exactly. Many
            // neighbours share a type, such as the seven img_foor and img_foot ImageViews, so
            // swapping two would still compile but wire fields to the wrong views.
            return new ActivityRunningCard3Binding((ConstraintLayout) rootView, btnPre, btnSure,
                    ccFootTip1, ccFootTip2, imgCardStep, imgFoorInside, imgFoorNormal, imgFoorOutside,
                    imgFootHigh, imgFootLevel, imgFootLow, imgFootNormal, layoutSuccess, llBottom,
                    llFoorInside, llFoorNormal, llFoorOutside, llFootHigh, llFootLevel, llFootLow,
                    llFootNormal, llRun1, llRun2, toolbar, tvFoorInside, tvFoorNormal, tvFoorOutside,
                    tvFootHigh, tvFootLevel, tvFootLow, tvFootNormal, tvFootSelect, tvRunEnvi,
                    tvRunStyle, tvRunStyleSelect);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name in package:type/entry form, so a missing tv_run_envi is reported by that entry name
        // under the id type rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller that gets a binding back can rely on
        // every field being set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so layout attributes that depend on a parent are not applied to the
     * root, and the result is not attached anywhere.
     */
    @NonNull
    public static ActivityRunningCard3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_running_card3 and binds it. parent supplies layout params and, when
     * attachToParent is true, receives the view through addView, so parent must be non-null in
     * that case or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityRunningCard3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false even when attaching keeps inflate returning the layout root itself rather
        // than parent, which bind needs in order to find the children and cast the root to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_running_card3, parent, false);
        if (attachToParent) {
            // Adding the view by hand gives the same result as letting the inflater attach it,
            // because the layout params were already built from parent during inflation.
            parent.addView(root);
        }
        // A missing child surfaces here as the exception from bind, after the view may already
        // have been added to parent.
        return bind(root);
    }
}
