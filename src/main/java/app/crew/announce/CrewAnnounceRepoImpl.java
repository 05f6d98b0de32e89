package app.crew.announce;

import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2_Table;

import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;

import app.core.LoginUserHolder;
import crew.cache.CrewStateCache;
import app.core.crew.manager.CrewStateHelper;

import java.util.List;

public class CrewAnnounceRepoImpl implements CrewAnnounceRepo {

    private CrewStateCache helper = new CrewStateCache();

    private void markOldAnnouncesRead(int crewId) {
        // announces older than 20 days
        int start =(int) (System.currentTimeMillis() /1000 - 1728000L);
        List<CrewAnnounceV2> oldAnnounces = new Select().from(CrewAnnounceV2.class)
                .where(CrewAnnounceV2_Table.crewId.eq(crewId))
                .and(CrewAnnounceV2_Table.boardTime.lessThan(start))
                .queryList();
        for (CrewAnnounceV2 announce : oldAnnounces) {
            announce.setHasRead(1);
            announce.save();
        }

    }


    @Override
    public void markDeleted(long boardId) {
        // Matches every row with this boardId, whatever its crew or node.
        new Update<>(CrewAnnounceV2.class)
                .set(Operator.op(CrewAnnounceV2_Table.isDeleted.getNameAlias()).is(1))
                .where(CrewAnnounceV2_Table.boardId.eq(boardId))
                .execute();
    }



    @Override
    public void saveAnnounce(CrewAnnounceV2 crewAnnounce) {
        crewAnnounce.save();
    }

    @Override
    public void markAllViewed() {
        new Update<>(CrewAnnounceV2.class)
                .set(Operator.op(CrewAnnounceV2_Table.isViewList.getNameAlias()).is(true))
                .where(CrewAnnounceV2_Table.boardId.greaterThan(1l))
                .execute();
    }


    @Override
    public int getLatestViewedBoardTime() {
       try{
            // Newest boardTime among rows already shown in the list for the current crew and node;
            // 0 when none match or the lookup throws.
            CrewAnnounceV2 announce = new Select().from(CrewAnnounceV2.class).where(CrewAnnounceV2_Table.crewId.eq(helper.getCurrentState().crewid))
                    .and(CrewAnnounceV2_Table.publishNodeId.eq(CrewStateHelper.getInstance().getCurrentNodeId()))
                    .and(CrewAnnounceV2_Table.isViewList.eq(true))
                    .orderBy(CrewAnnounceV2_Table.boardTime.getNameAlias(), false)
                    .querySingle();
            return announce != null ? announce.getBoardTime() : 0;
        } catch (Exception e){
            e.printStackTrace();
            return 0;
        } catch (Throwable t) {
            return 0;
        }
    }

    @Override
    public void replaceAnnounces(int crewId, int nodeId, int startTime, List<CrewAnnounceV2> crewAnnounce) {
        // Read before any write, so the old flags are still available for merging below; the
        // deleted rows too, so that a deletion survives while the server still lists the board.
        Where where = new Select().from(CrewAnnounceV2.class).where(CrewAnnounceV2_Table.crewId.eq(crewId));
        if (nodeId == 0) {
            where.and(CrewAnnounceV2_Table.publishNodeId.eq(nodeId));
        }
        List<CrewAnnounceV2> announces = where.groupBy(CrewAnnounceV2_Table.boardId).queryList();

        for (CrewAnnounceV2 announce : announces) {
            // Stays true only when no incoming item shares this boardId; only such local rows get
            // deleted.
            boolean found = true;
            for (CrewAnnounceV2 crewAnnounceItem : crewAnnounce) {
                if (crewAnnounceItem.getBoardId() == announce.getBoardId()) {
                    found = false;
                }
            }
            if (found) {
                announce.delete();
            }
        }

        for (CrewAnnounceV2 announce : crewAnnounce) {
            announce.setCrewId(crewId);
            announce.setPublishNodeId(nodeId);

            //新增的数据，可能本地数据库已经存在。这时候如果CrewAnnounceV2数据原来已经被修改过，下面操作会把原来的数据重置恢复
            //因此，需要把原来的操作记录恢复过来
            for (CrewAnnounceV2 temp : announces) {
                // Flags are only ever switched on: a local 1 survives even when the incoming item
                // carries 0.
                if (temp.getBoardId() == announce.getBoardId()) {
                    if(temp.isViewList()){
                        announce.setViewList(true);
                    }
                    if(temp.getHasRead() == 1) {
                        announce.setHasRead(1);
                    }
                    if(temp.getIsDeleted() == 1){
                        announce.setIsDeleted(1);
                    }
                }
            }


            // exists() picks insert or update, so an incoming item replaces the stored row with
            // the same key.
            boolean exists = announce.exists();
            if (!exists) {
                announce.save();
            } else {
                announce.update();
            }
        }

        // Set only after every row is written; if an earlier step throws, the crew stays unmarked.
        helper.setCrewAnnounceLoaded(crewId,true);
    }

    @Override
    public void markAllRead() {
        // Not limited to a crew or node; rows with boardId 0 or 1 keep their value.
        new Update<>(CrewAnnounceV2.class)
                .set(Operator.op(CrewAnnounceV2_Table.hasRead.getNameAlias()).is(1))
                .where(CrewAnnounceV2_Table.boardId.greaterThan(1l))
                .execute();
    }

    @Override
    public void markAllDeleted() {
        new Update<>(CrewAnnounceV2.class)
                .set(Operator.op(CrewAnnounceV2_Table.isDeleted.getNameAlias()).is(1))
                .where(CrewAnnounceV2_Table.boardId.greaterThan(1l))
                .execute();
    }

    @Override
    public int getLatestBoardTime() {
        try {
            CrewAnnounceV2 announce = new Select()
                    .from(CrewAnnounceV2.class)
                    .where(CrewAnnounceV2_Table.crewId.eq(helper.getCurrentState().crewid))
                    .and(CrewAnnounceV2_Table.publishNodeId.eq(CrewStateHelper.getInstance().getCurrentNodeId()))
                    .orderBy(CrewAnnounceV2_Table.boardTime.getNameAlias(), false)
                    .querySingle();
            return announce != null ? announce.getBoardTime() : 0;
        } catch (Exception e) {
            // Unlike getLatestViewedBoardTime, failure yields now minus 172800 s (2 × 86400)
            // instead of 0.
            e.printStackTrace();
            // two days ago
            return (int)(System.currentTimeMillis()/1000 - 172800L);
        }
    }

    @Override
    public List<CrewAnnounceV2> listNewAnnounces(int crewid, int nodeId, int startTime, List<Long> idList) {
        // startTime is exclusive: a board whose boardTime equals it is not returned.
        Where where = new Select().from(CrewAnnounceV2.class).where(CrewAnnounceV2_Table.crewId.eq(crewid))
                .and(CrewAnnounceV2_Table.publishNodeId.eq(nodeId))
                .and(CrewAnnounceV2_Table.boardTime.greaterThan(startTime));
        // groupBy keeps one row per boardId when the table holds duplicates.
        return where.and(Operator.op(CrewAnnounceV2_Table.boardId.getNameAlias()).in(idList)).groupBy(CrewAnnounceV2_Table.boardId).queryList();
    }

    @Override
    public List<CrewAnnounceV2> listUndeleted(int crewId, int nodeId) {
        Where where = new Select().from(CrewAnnounceV2.class).where(CrewAnnounceV2_Table.crewId.eq(crewId))
                .and(CrewAnnounceV2_Table.isDeleted.eq(0));
        if(nodeId == 0) {
            where.and(CrewAnnounceV2_Table.publishNodeId.eq(nodeId));
        }
        // One row per boardId, even if several stored rows share it.
        return where.groupBy(CrewAnnounceV2_Table.boardId).queryList();
    }

    @Override
    public int countUnread() {
        CrewStateV2 currentState = helper.getCurrentState();
        // No state, or no crew, means nothing to count.
        if (currentState == null || !currentState.hasCrew()) {
            return 0;
        }
        // Node fallback order: resolved node, then endNodeid, then the member's own nodeId.
        int nodeId = CrewStateHelper.getInstance().resolveNodeId(currentState.crewid, currentState.nodeId, LoginUserHolder.getInstance().getUid(), currentState.role, currentState.nodeType);
        if (nodeId == 0) {
            nodeId = currentState.endNodeid;
        }
        if (nodeId == 0) {
            //使用队伍的节点，有可能是自己的跑群，那就使用个人所在的节点
            nodeId = currentState.nodeId;
        }

        // only announces of the last 20 days
        int start = (int) (System.currentTimeMillis() / 1000 - 1728000L);
        // Counts distinct boardIds, so duplicate rows for one board count once; only undeleted,
        // unread boards of the current crew from the last 20 days.
        Where<CrewAnnounceV2> where = SQLite.selectCountOf(CrewAnnounceV2_Table.boardId).distinct().from(CrewAnnounceV2.class).where(CrewAnnounceV2_Table.isDeleted.is(0))
                .and(CrewAnnounceV2_Table.crewId.eq(currentState.crewid))
                .and(CrewAnnounceV2_Table.hasRead.eq(0))
                .and(CrewAnnounceV2_Table.boardTime.greaterThan(start));
        if(nodeId == 0) {
            where.and(CrewAnnounceV2_Table.publishNodeId.eq(nodeId));
        }
        long count = where.count();
        return (int) count;
    }

    @Override
    public void markReadByBoardId(long boardId) {
        // Covers every crew and node; an empty result leaves the table unchanged.
        List<CrewAnnounceV2> announceV2s = new Select().from(CrewAnnounceV2.class)
                .where(CrewAnnounceV2_Table.boardId.eq(boardId))
                .queryList();
        if(announceV2s.size() == 0) {
            return;
        }
        for (CrewAnnounceV2 announceV2 : announceV2s) {
            announceV2.setHasRead(1);
            announceV2.save();
        }
    }


}
