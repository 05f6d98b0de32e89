package lib.modules.crew.ui.event.view;

import co.evterix.app.bean.OneKeyInfoV2;
import co.evterix.crew.bean.crew.event.ApplyItem;

import java.util.List;

/**
 * A crew event's sign-up form: the fields the event asks for, the user's saved one-key details
 * to fill them, a failed load, and the answer to the sign-up.
 */
public interface EventApplyView {
    void showApplyItems(List<ApplyItem> list);

    void showOneKeyInfo(OneKeyInfoV2 oneKeyInfo);

    void showCustomExceptionToast(Throwable e);

    void onApplyResult(boolean isSuccess, String msg);
}
