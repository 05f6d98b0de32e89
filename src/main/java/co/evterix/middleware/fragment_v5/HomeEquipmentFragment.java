package co.evterix.middleware.fragment_v5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import co.evterix.app.R;

/**
 * The equipment tab of the home screen (shown only when the home screen has that tab).
 */
public class HomeEquipmentFragment extends HomeBaseFragmentV5 {
    private NestedScrollView scrollView;

    public HomeEquipmentFragment() {
        super("装备");
    }

    public static HomeEquipmentFragment newInstance() {
        return new HomeEquipmentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_equipment, container, false);
        scrollView = view.findViewById(R.id.scroll_view);
        return view;
    }

    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
