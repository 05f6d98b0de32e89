package co.evterix.app.ui.crew.rank.basefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.evterix.app.R;
import co.evterix.app.ui.ActivityComponent;
import co.evterix.app.ui.BasePresenterActivity;

/**
 * Base of a crew ranking list page: its layout is the pull-to-refresh list (R.id.listView_pull),
 * rootView is set once the view is made, and its presenter is injected through the hosting
 * screen's component.
 */
public abstract class RankBaseFragment extends Fragment {

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crew_rank_show, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
    }

    public ActivityComponent getComponent() {
        return ((BasePresenterActivity<?>) getActivity()).getActivityComponent();
    }

    public abstract void initView();

    public abstract void setupListView();
}
