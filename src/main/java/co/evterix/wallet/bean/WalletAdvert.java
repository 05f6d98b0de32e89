/*
 * Holds one tile's title, cover image URL and jump URL as public fields with getters. It is
 * Serializable, so a tile can be passed in an Intent or Bundle.
 */
package co.evterix.wallet.bean;

import java.io.Serializable;

/**
 * 钱包推荐广告位: one tile of the wallet's recommendation grid.
 */
public class WalletAdvert implements Serializable {
    public String title;
    public String coverImgUrl;
    public String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
