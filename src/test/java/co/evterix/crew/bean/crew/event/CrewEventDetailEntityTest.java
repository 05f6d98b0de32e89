package co.evterix.crew.bean.crew.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An event's state: a full event counts as closed for sign-up, unless it was cancelled or is over.
 */
public class CrewEventDetailEntityTest {

    @Test
    public void aFullEventThatWasCancelledOrIsOverSaysSo() {
        int now = (int) (System.currentTimeMillis() / 1000);
        CrewEventDetailEntity event = new CrewEventDetailEntity();
        event.max_cnt = 20;
        event.join_cnt = 20;
        event.deadline = now + 3600;
        event.start_time = now + 7200;
        event.end_time = now + 10800;
        assertEquals(CrewEventDetailEntity.STATUS_APPLY_DEADLINE, event.getEventStatus());

        event.status = 1;
        assertEquals(CrewEventDetailEntity.STATUS_CANCEL, event.getEventStatus());

        event.status = 0;
        event.end_time = now - 60;
        assertEquals(CrewEventDetailEntity.STATUS_END, event.getEventStatus());
    }
}
