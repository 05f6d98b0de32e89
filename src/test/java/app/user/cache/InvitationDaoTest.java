/*
 * Checks InvitationDao.updateLasttime: after one invitation is saved straight through the DAO's
 * database field, a true argument leaves one invitation listed and a false argument leaves the
 * list empty.
 */
package app.user.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.evterix.user.bean.Invitation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvitationDaoTest {

    /** Signing out marks the newest invitation and keeps the list; a failed update starts it over. */
    @Test
    public void aSuccessfulUpdateKeepsTheInvitationsAndAFailedOneClearsThem() {
        InvitationDao dao = new InvitationDao();
        Invitation invitation = new Invitation();
        invitation.uid = 7;
        invitation.lasttime = 1700000000;
        dao.database.save(invitation);

        dao.updateLasttime(true);
        assertEquals(1, dao.getInvitations().size());

        dao.updateLasttime(false);
        assertTrue(dao.getInvitations().isEmpty());
    }
}
