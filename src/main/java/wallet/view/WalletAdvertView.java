package wallet.view;

import co.evterix.wallet.bean.WalletAdvert;

import java.util.List;

/**
 * 跑步钱包 广告信息
 */
public interface WalletAdvertView {
    /**
     * 展示广告
     *
     * @param adList 广告列表
     */
    void showAdverts(List<WalletAdvert> adList);
}
