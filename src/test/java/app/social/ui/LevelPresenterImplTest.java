/*
 * Checks that LevelPresenterImpl shows runners that were cached on the device for a level. The
 * test class is itself the LevelsView the presenter reports to, so showUserDetails keeps whatever
 * list it receives in a field that the asserts then read. Setup points the API host at a local
 * MockWebServer that has no responses enqueued.
 */
package app.social.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.user.dao.SameLevelUserDAO;
import app.user.view.LevelsView;
import app.util2.ServerConfig;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.user.bean.Level;
import okhttp3.mockwebserver.MockWebServer;

/** The level page's runners (MyLevelActivity through LevelPresenterImpl): a level loaded before shows from the device. */
@RunWith(RobolectricTestRunner.class)
public class LevelPresenterImplTest implements LevelsView {
    private final MockWebServer server = new MockWebServer();
    /**
     * Null until the presenter calls showUserDetails; it stays null if that never happens, which
     * the assertNotNull catches.
     */
    private List<UserDetail> shown;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        // Persists the config right after it is pointed at the local server.
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Override
    public void showLevels(List<Level> levelList) {
    }

    @Override
    public void showUserDetails(List<UserDetail> detailList) {
        shown = detailList;
    }

    @Override
    public void onUsersLoaded(List<UserDetail> users) {
    }

    @Test
    public void aLevelLoadedBeforeShowsItsRunnersFromTheDevice() {
        UserDetail runner = new UserDetail();
        runner.uid = 7;
        // Seeds the device cache under level 3, the same level that loadLevelDetail is asked for
        // below.
        new SameLevelUserDAO().cacheUsersForLevel(Collections.singletonList(runner), 3);

        // The asserts read shown straight after this call, so the presenter must deliver the
        // cached list before loadLevelDetail returns.
        new LevelPresenterImpl(this).loadLevelDetail(3);

        assertNotNull(shown);
        assertEquals(1, shown.size());
        assertEquals(7, shown.get(0).uid);
    }
}
