package co.evterix.user.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.user.dao.UserInfoDao;

import java.util.List;

/**
 * Runs the user refreshes that UserProvider hands it: request 1 reloads the users in "uids" into
 * the user cache.
 */
public class UserService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra("request", 0) == 1) {
            List<Integer> uids = intent.getIntegerArrayListExtra("uids");
            if (uids != null) {
                UserInfoDao.getInstance().loadUsers(uids);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
