package co.evterix.middleware.bean;

import co.evterix.app.bean.PublicAdvert;

/**
 * The member adverts of the "me" page: the hint beside the member card (type 52), the privilege
 * banner (type 53) and the join-member pop-up (type 58). Each is null when none is stored.
 */
public class HomeMeVipAdvert {
    private final PublicAdvert hintAdvert;
    private final PublicAdvert showPrivilegeAdvert;
    private final PublicAdvert dialogAdvert;

    public HomeMeVipAdvert(PublicAdvert hintAdvert, PublicAdvert showPrivilegeAdvert, PublicAdvert dialogAdvert) {
        this.hintAdvert = hintAdvert;
        this.showPrivilegeAdvert = showPrivilegeAdvert;
        this.dialogAdvert = dialogAdvert;
    }

    public PublicAdvert getHintAdvert() {
        return hintAdvert;
    }

    public PublicAdvert getShowPrivilegeAdvert() {
        return showPrivilegeAdvert;
    }

    public PublicAdvert getDialogAdvert() {
        return dialogAdvert;
    }
}
