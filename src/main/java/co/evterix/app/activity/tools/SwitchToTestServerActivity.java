/*
 * Applies server settings passed through a routed link. When the requested test-server flag
 * differs from the stored dev mode, it enables super mode, sets the flag, logs out, and resets
 * then reopens the databases. The HTTPS choice is applied every time, both to the dev mode and to
 * the global HttpConfig flag, then everything is saved and the activity finishes.
 */
package co.evterix.app.activity.tools;

import android.os.Bundle;
import android.widget.Toast;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.DevMode;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.AppStorage;
import app.progress.DialogMessenger;
import app.util2.LaunchHelper;
import app.util2.ServerConfig;

import app.net.http.HttpConfig;

@RouterActivity("switch_to_test_server")
public class SwitchToTestServerActivity extends AppCompactBaseActivity {
    @RouterField("is_test_server")
    public boolean isTestServer;

    @RouterField("is_https")
    public boolean isHttps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_to_test_server);
        GRouter.inject(this);

        DevMode devMode = ServerConfig.getDevMode();
        // If the flag already matches, logout and the database reset are skipped, and only the
        // HTTPS setting changes.
        if (devMode.isTestServer() != isTestServer) {
            devMode.setSuperMode(true);
            devMode.setTestServer(isTestServer);

            LaunchHelper.logout(this);
            // The reset must come before the reopen, so that the databases are opened fresh after
            // the logout.
            AppStorage.resetDatabases();
            AppStorage.reopenDatabases();

            DialogMessenger messenger = new DialogMessenger(this);
            messenger.updateProgressText("正在切换【测试服务器】...");
        }
        devMode.setOpenHttps(isHttps);
        HttpConfig.useHttps = isHttps;

        Toast.makeText(this, "已切换到" + (isHttps ? "Https" : "Http"), Toast.LENGTH_SHORT).show();
        // Saves the dev-mode changes and the HTTPS choice together, just before finishing.
        ServerConfig.save();
        finish();
    }
}
