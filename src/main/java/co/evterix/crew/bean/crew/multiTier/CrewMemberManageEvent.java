package co.evterix.crew.bean.crew.multiTier;

/**
 * Posted on the EventBus when a crew's members changed elsewhere: the member list loads again.
 */
public class CrewMemberManageEvent {
}
