/*
 * View side of the one-key screen, which receives either a loaded profile or a text message.
 */
package app.marathon.view.onekey;

import co.evterix.marathon.bean.one_key.OneKeyInfo;

public interface OneKeyView {

    void showOneKeyInfo(OneKeyInfo oneKeyInfo);

    void showMessage(String message);
}
