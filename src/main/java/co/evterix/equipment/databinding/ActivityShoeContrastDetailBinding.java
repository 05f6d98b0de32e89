/*
 * Wraps the activity_shoe_contrast_detail layout, a LinearLayout root with a NestedScrollView, a
 * toolbar view and five ShoeContrast views, all exposed as final fields. bind performs one
 * findViewById per child in a fixed order and passes the results, with the root twice, to the
 * private constructor. The inflate overloads only create the view tree and then call bind. A
 * missing child stops bind at once with a NullPointerException whose message names the missing
 * id's resource, so no binding is ever returned with a null field.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;
import co.evterix.equipment.mvvm.view.ShoeContrastImageView;
import co.evterix.equipment.mvvm.view.ShoeContrastInfoView;
import co.evterix.equipment.mvvm.view.ShoeContrastMatchingView;
import co.evterix.equipment.mvvm.view.ShoeContrastParamView;
import co.evterix.equipment.mvvm.view.ShoeContrastPerformanceView;

public final class ActivityShoeContrastDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final NestedScrollView layoutSuccess;
    /**
     * Holds the same LinearLayout as root; this field is public, while root is reachable only
     * through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View toolbar;
    @NonNull
    public final ShoeContrastImageView viewContrastImage;
    @NonNull
    public final ShoeContrastInfoView viewContrastInfo;
    @NonNull
    public final ShoeContrastMatchingView viewContrastMatching;
    @NonNull
    public final ShoeContrastParamView viewContrastParam;
    @NonNull
    public final ShoeContrastPerformanceView viewContrastPerformance;
    /**
     * Parameter order pairs rootView with root and rootView2 with the public rootView field; bind
     * passes the same object for both.
     */
    private ActivityShoeContrastDetailBinding(@NonNull LinearLayout rootView,
            @NonNull NestedScrollView layoutSuccess, @NonNull LinearLayout rootView2,
            @NonNull View toolbar, @NonNull ShoeContrastImageView viewContrastImage,
            @NonNull ShoeContrastInfoView viewContrastInfo,
            @NonNull ShoeContrastMatchingView viewContrastMatching,
            @NonNull ShoeContrastParamView viewContrastParam,
            @NonNull ShoeContrastPerformanceView viewContrastPerformance) {
        this.root = rootView;
        this.layoutSuccess = layoutSuccess;
        this.rootView = rootView2;
        this.toolbar = toolbar;
        this.viewContrastImage = viewContrastImage;
        this.viewContrastInfo = viewContrastInfo;
        this.viewContrastMatching = viewContrastMatching;
        this.viewContrastParam = viewContrastParam;
        this.viewContrastPerformance = viewContrastPerformance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityShoeContrastDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // layout_success is looked up before the root is cast, so a missing layout_success
            // raises a NullPointerException even when the root is not a LinearLayout.
            id = R.id.layout_success;
            NestedScrollView layoutSuccess = rootView.findViewById(id);
            if (layoutSuccess == null) {
                break missingId;
            }

            // The cast sits between two lookups, so a non-LinearLayout root throws
            // ClassCastException here only if layout_success was found first.
            LinearLayout rootView2 = (LinearLayout) rootView;
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Each ShoeContrast view is fetched separately and cast to its own class by the
            // assignment, so a view with the right id but another class throws ClassCastException
            // instead of breaking out.
            id = R.id.view_contrast_image;
            ShoeContrastImageView viewContrastImage = rootView.findViewById(id);
            if (viewContrastImage == null) {
                break missingId;
            }

            id = R.id.view_contrast_info;
            ShoeContrastInfoView viewContrastInfo = rootView.findViewById(id);
            if (viewContrastInfo == null) {
                break missingId;
            }

            id = R.id.view_contrast_matching;
            ShoeContrastMatchingView viewContrastMatching = rootView.findViewById(id);
            if (viewContrastMatching == null) {
                break missingId;
            }

            id = R.id.view_contrast_param;
            ShoeContrastParamView viewContrastParam = rootView.findViewById(id);
            if (viewContrastParam == null) {
                break missingId;
            }

            // Last lookup; passing it means all seven child lookups succeeded.
            id = R.id.view_contrast_performance;
            ShoeContrastPerformanceView viewContrastPerformance = rootView.findViewById(id);
            if (viewContrastPerformance == null) {
                break missingId;
            }

            return new ActivityShoeContrastDetailBinding((LinearLayout) rootView, layoutSuccess,
                    rootView2, toolbar, viewContrastImage, viewContrastInfo, viewContrastMatching,
                    viewContrastParam, viewContrastPerformance);
        }
        // id still names the failed lookup; for example, R.id.view_contrast_param when the five
        // lookups before it succeeded. getResourceName turns that id into the full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityShoeContrastDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShoeContrastDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the LinearLayout root rather than parent. The
        // view is added to parent before bind runs, so a failing bind leaves the view attached
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_shoe_contrast_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
