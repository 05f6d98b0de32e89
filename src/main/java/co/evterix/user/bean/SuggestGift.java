package co.evterix.user.bean;

/**
 * The welcome gift that registration suggests: its texts, images and where to claim it.
 */
public class SuggestGift {
    public String giftGiverText;
    public String giftText;
    public String giftImgUrl;
    public String giftGetImgUrl;
    public String giftLink;
}
