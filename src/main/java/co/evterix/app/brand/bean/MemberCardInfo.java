package co.evterix.app.brand.bean;

/**
 * A brand's member card: id 0 means the brand has none. A member sees the tier and the member
 * page, others the card's description and the sign-up page.
 */
public class MemberCardInfo {
    private int id;
    private String memberCardLogo;
    private String memberCardDesc;
    private boolean hasMember;
    private String tierCode;
    private String memberJumpUrl;
    private String memberRegUrl;

    public int getId() {
        return id;
    }

    public String getMemberCardLogo() {
        return memberCardLogo;
    }

    public String getMemberCardDesc() {
        return memberCardDesc;
    }

    public boolean getHasMember() {
        return hasMember;
    }

    public String getTierCode() {
        return tierCode;
    }

    public String getMemberJumpUrl() {
        return memberJumpUrl;
    }

    public String getMemberRegUrl() {
        return memberRegUrl;
    }
}
