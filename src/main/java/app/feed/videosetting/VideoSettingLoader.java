/*
 * Contract for starting a load of the video settings, with unsubscribe support.
 */
package app.feed.videosetting;

import app.pay.presenter.Unsubscribable;

public interface VideoSettingLoader extends Unsubscribable {

    void loadVideoSetting();

}
