/*
 * PostRunState variant that holds one post-run ID to keep and a list of post-run IDs that were
 * given up.
 */
package app.state.postrun;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动后放弃容器
 * 包含用户放弃的所有运动记录ID和需要保留的ID
 */
public class PostRunGiveup extends PostRunState {
    public int keepPostRunId;
    public List<Integer> giveupPostRunIds;

    public PostRunGiveup(int keepPostRunId, List<Integer> giveupPostRunIds) {
        this.keepPostRunId = keepPostRunId;
        // A null list becomes an empty ArrayList, so the getter returns a non-null list unless the
        // public field is reassigned later.
        this.giveupPostRunIds = giveupPostRunIds != null ? giveupPostRunIds : new ArrayList<>();
    }



    public List<Integer> getGiveupPostRunIds() {
        return giveupPostRunIds;
    }

    public int getKeepPostRunId() {
        return keepPostRunId;
    }
}
