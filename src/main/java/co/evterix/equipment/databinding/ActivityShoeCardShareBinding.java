/*
 * Wraps the activity_shoe_card_share layout, whose RelativeLayout root holds a BasicShareView and
 * a ShoeCardShareView. Both inflate overloads end in bind, which finds the two children by id and
 * throws a NullPointerException naming the first absent one.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evterix.app.widget.BasicShareView;
import co.evterix.equipment.R;
import co.evterix.equipment.mvvm.view.ShoeCardShareView;

public final class ActivityShoeCardShareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    /**
     * The same object as root: bind casts rootView once and passes it twice, so this field and
     * getRoot always return one view.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final BasicShareView shareView;
    @NonNull
    public final ShoeCardShareView shoeCardShareView;
    private ActivityShoeCardShareBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rootView2, @NonNull BasicShareView shareView,
            @NonNull ShoeCardShareView shoeCardShareView) {
        this.root = rootView;
        this.rootView = rootView2;
        this.shareView = shareView;
        this.shoeCardShareView = shoeCardShareView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityShoeCardShareBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even if both children exist.
            RelativeLayout rootView2 = (RelativeLayout) rootView;
            id = R.id.shareView;
            BasicShareView shareView = rootView.findViewById(id);
            if (shareView == null) {
                break missingId;
            }

            // Checked only after shareView is found, so when both are missing the message names
            // shareView.
            id = R.id.shoe_card_share_view;
            ShoeCardShareView shoeCardShareView = rootView.findViewById(id);
            if (shoeCardShareView == null) {
                break missingId;
            }

            return new ActivityShoeCardShareBinding((RelativeLayout) rootView, rootView2, shareView,
                    shoeCardShareView);
        }
        // id still holds the id whose lookup failed; getResourceName turns it into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityShoeCardShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShoeCardShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects;
        // attaching to parent, which must then be non-null, is done by hand below.
        View root = inflater.inflate(R.layout.activity_shoe_card_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
