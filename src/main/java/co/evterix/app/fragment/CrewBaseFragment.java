/*
 * Crew-scoped fragment base that reads the crew and node ids from its arguments under "cid" and
 * "nodeid" in onCreate; a missing key defaults to 0.
 */
package co.evterix.app.fragment;

import android.os.Bundle;
import android.view.View;

import co.evterix.app.R;

/**
 * 用于社团的fragment父类
 */
public abstract class CrewBaseFragment extends SimpleFragment {
    public static final String ARG_CREW_ID = "cid";
    public static final String ARG_NODE_ID = "nodeid";
    /**
     * 社团id
     */
    public int crewId;
    /**
     * 结点id
     */
    public int nodeId;

    public int getCrewId() {
        return crewId;
    }

    /**
     * Any exception from findContainer or from setting the background is swallowed, so a failure
     * just leaves the color unchanged.
     */
    public void setBlackBackground() {
        try {
            View containerView = findContainer();
            if (containerView != null) {
                containerView.setBackgroundResource(R.color.black_bg);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the whole arguments bundle, so a node id set earlier is lost and onCreate then
     * resets nodeId to 0.
     */
    public void setCrewId(int crewId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CREW_ID, crewId);
        setArguments(bundle);
        this.crewId = crewId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            crewId = arguments.getInt(ARG_CREW_ID, 0);
            nodeId = arguments.getInt(ARG_NODE_ID, 0);
        }
    }
}
