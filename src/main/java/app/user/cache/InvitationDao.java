/*
 * Caches friend-invitation messages in a per-user DbHelper database. It also tracks, in the
 * invitation preference store, the lasttime up to which invitations were synced. getLasttime gives
 * the point to sync from, updateInvitations replaces rows by uid, and updateLasttime records the
 * newest synced row or wipes everything after a failure.
 */
package app.user.cache;

import co.evterix.user.bean.Invitation;

import app.sql.SqlUtils;

import app.core.LoginUserHolder;
import app.util2.ListUtils;
import app.util2.PreferenceStore;
import app.db.DbHelper;

import java.util.List;

public class InvitationDao {

    public DbHelper database;
    public PreferenceStore sharedPrefs;

    public InvitationDao(DbHelper database, PreferenceStore sharedPres){
        this.database= database;
        this.sharedPrefs= sharedPres;
    }

    /**
     * 数据库中保存的最旧的好友邀请消息的时间戳
     */
    public int getExpireTimestamp() {
        // Seconds now minus 7,776,000 (90 days of 86,400 s); for a clock of 10,000,000 s this
        // gives 2,224,000.
        return (int) (System.currentTimeMillis() / 1000 - 60 * 60 * 24 * 90);// 数据库中保存最近的3个月邀请消息
    }

    /**
     * 更新最后时间，当failure的时候，清空数据
     *
     * @param success
     */
    public void updateLasttime(boolean success) {
        try {
            Invitation invitation = database.queryFirst(Invitation.class, "id>0 ORDER BY lasttime DESC LIMIT 1");

            if (success) {
                if(invitation!=null){
                    sharedPrefs.putInt("invitation_lasttime", invitation.getLasttime());
                }
            } else {
                sharedPrefs.remove("invitation_lasttime");
                database.deleteAll(Invitation.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteInvitation(int uid) {
        if (uid > 0) {
            // Soft delete: the row stays, but getInvitations skips it because isDelete becomes 1.
            database.update(Invitation.class, "isDelete", "1", "uid=" + uid);
        }
    }

    public int getUnreadCount() {
        int count = 0;
        try {
            count = database.countWhere(Invitation.class, "hasread=0");
        } catch (Exception e) {
        }
        return count;
    }

    public int getLasttime() {
        int lasttime = sharedPrefs.getInt("invitation_lasttime", 0);
        Invitation lastInvitation =  database.queryFirst(Invitation.class, "id>0 ORDER BY lasttime DESC LIMIT 1");
        // Takes the later of the stored value and the newest row, or the 90-day cutoff when the
        // table is empty. A stored 500 with no rows and a cutoff of 2,224,000 yields 2,224,000.
        lasttime= Math.max(lastInvitation!=null?lastInvitation.getLasttime():getExpireTimestamp(),lasttime);
        return lasttime;
    }

    public void markAllRead() {
        try {
            database.execute(Invitation.class, "UPDATE @table SET hasread=1");
        } catch (Exception e) {
        }
    }

    public List<Invitation> getInvitations() {
        return database.query(Invitation.class, "uid>0 and isDelete=0 ORDER BY lasttime DESC");
    }

    public void updateInvitations(List<Invitation> invitations) {
        List<Integer> uids = ListUtils.pluck(invitations, "uid", int.class);
        String where = SqlUtils.format("uid in (?)", uids);
        database.delete(Invitation.class, where);
        database.saveAll(invitations);
    }


    public InvitationDao() {
        // The database name embeds the uid read now, so an instance stays bound to that user's
        // data.
        this.database = DbHelper.open("co.evterix.app.CacheHelper_" + LoginUserHolder.getInstance().getUid() + "_ReqUserDB");
        this.sharedPrefs = PreferenceStore.open("invitation");
    }

}
