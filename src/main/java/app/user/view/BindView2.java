/*
 * Callbacks for a binding flow: start, bound login name, error and result.
 */
package app.user.view;

public interface BindView2 {

    void onBind(String loginName);

    void onBindStart();

    void onBindError(Throwable err);

    void showBindResult(String content, boolean fromLogin);
}
