package wallet.view;

/**
 * 跑步钱包 提示
 */
public interface WalletAlertView {
    /**
     * 展示提示信息
     * @param alert 提示内容
     */
    void showAlert(String alert);
}
