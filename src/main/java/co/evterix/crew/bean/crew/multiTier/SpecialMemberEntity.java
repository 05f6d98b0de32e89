package co.evterix.crew.bean.crew.multiTier;

/**
 * A heading row in a tier's member list (leader, vice leaders, members), with its title.
 */
public class SpecialMemberEntity extends MemberEntity {
    public String roleName;

    public SpecialMemberEntity(String roleName) {
        this.roleName = roleName;
    }
}
