/*
 * Saves one starting shoe while LoginUserHolder's uid is 42, switches to uid 7 and finds nothing,
 * then switches back and finds the shoe by its id. Each step uses a new StartingShoeTracker, so
 * the split per runner comes from the stored data, not from tracker state.
 */
package app.shoe.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.LoginUserHolder;
import co.evterix.shoe.bean.ShoeStarting;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The starting shoes are kept for the runner signed in: another runner on the phone has his own. */
@RunWith(RobolectricTestRunner.class)
public class StartingShoeTrackerTest {

    @After
    public void signOut() {
        // Resets the uid to 0 so the ids set here do not reach other tests.
        LoginUserHolder.getInstance().uid = 0;
    }

    @Test
    public void eachSignedInRunnerKeepsHisOwnStartingShoes() {
        ShoeStarting shoe = new ShoeStarting();
        shoe.shoeId = 3;
        LoginUserHolder.getInstance().uid = 42;
        new StartingShoeTracker().saveStartingShoes(List.of(shoe));

        LoginUserHolder.getInstance().uid = 7;
        assertTrue(new StartingShoeTracker().load().isEmpty());

        LoginUserHolder.getInstance().uid = 42;
        // Back under uid 42, shoe 3 is found again by its id.
        assertEquals(3, new StartingShoeTracker().getStartingShoe(3).getShoeId());
    }
}
