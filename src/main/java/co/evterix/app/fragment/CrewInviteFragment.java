/*
 * Crew invite screen. It sets the title in onCreate and wires four invite buttons to this
 * listener. The recommend button loads the user's own crew from the local database cache and opens
 * RecommendRunnerOrCrewActivity with recommend_type 1 and that crew.
 */
package co.evterix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import co.evterix.app.R;
import co.evterix.crew.bean.crew.CrewState;
import co.evterix.crew.domain.CrewV2;
import co.evterix.middleware.activity.RecommendRunnerOrCrewActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import crew.cache.CrewDbCache;

public class CrewInviteFragment extends CrewBaseFragment implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_crew_invite;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles the host activity during onCreate, before this fragment's layout exists.
        getActivity().setTitle(R.string.invite);
    }

    @Override
    public void onRootViewCreated(View rootView) {
        rootView.findViewById(R.id.btn_crew_invite_recommend_to_runner).setOnClickListener(this);
        rootView.findViewById(R.id.btn_crew_invite_weixin).setOnClickListener(this);
        rootView.findViewById(R.id.btn_crew_invite_sina).setOnClickListener(this);
        rootView.findViewById(R.id.btn_crew_invite_phone).setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_crew_invite_recommend_to_runner) {
            final CrewV2 crew = new CrewDbCache().findCrew(CrewState.getMyCrewState().crewid, 0);
            Bundle b = new Bundle();
            b.putInt("recommend_type", 1);
            b.putSerializable(RecommendRunnerOrCrewActivity.EXTRA_CREW, crew);
            startActivity(new Intent(getActivity(), RecommendRunnerOrCrewActivity.class).putExtras(b));

        }
        // Runs for every click after any navigation, including the three buttons that have no
        // other action here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
