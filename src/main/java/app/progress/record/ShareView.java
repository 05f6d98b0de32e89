/*
 * View contract that shows a titled list of share options along with a default flag.
 */
package app.progress.record;

import app.progress.ExceptionToastView;

import java.util.ArrayList;

public interface ShareView extends ExceptionToastView {

    void showShareOptions(ArrayList<String> optList, String title, boolean isDefault);
}
