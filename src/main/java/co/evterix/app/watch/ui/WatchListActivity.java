/*
 * Screen registered under the "watch_list" route that shows the device list. It sets its layout
 * and title, then adds a DeviceListFragment into the frame container.
 */
package co.evterix.app.watch.ui;

import android.os.Bundle;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.watch.R;
import co.evterix.app.watch.fragment.DeviceListFragment;

import com.grouter.RouterActivity;

@RouterActivity("watch_list")
public class WatchListActivity extends AppCompactBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_list);
        setTitle(R.string.link_device);
        // The fragment goes into R.id.frame, which activity_watch_list must contain.
        getSupportFragmentManager().beginTransaction().add(R.id.frame, new DeviceListFragment()).commit();
    }

}
