package app.runner.core.web.callback;

/**
 * What a web page's script may ask of the screen that shows it (WebViewActivity), through
 * ShareJavascriptInterface.
 */
public interface WebViewCallback {
    void startRecord();

    void stopRecord();

    void updateTitle(CharSequence title);

    void loginWithJd(String paramsJson);

    void openSelectPay(String goodInfo);

    void setReloadOnResume(boolean reload);

    void requestPhotoPermission();

    void setShareCallbackEnabled(boolean shareCallbackEnabled);

    void openMemberCenter(String url);

    void shareFromJs();

    void setShowMore(boolean showMore);

    void showVisitorLoginDialog();

    void onTopBarRightClick();
}
