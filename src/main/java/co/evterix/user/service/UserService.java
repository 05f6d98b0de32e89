package co.evterix.user.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import co.evterix.app.domain.UserInfo;

import app.rx.SimpleSubscriber;
import app.user.dao.UserInfoDao;
import app.user.dao.UserRepository;

import java.util.List;

/**
 * Runs the user refreshes that UserProvider hands it: request 1 fetches the users in "uids" from
 * the server again and keeps them (the user cache and the database), as the screens' loadUsers
 * has just read the kept copies.
 */
public class UserService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra("request", 0) == 1) {
            List<Integer> uids = intent.getIntegerArrayListExtra("uids");
            if (uids != null) {
                new UserRepository().getUserInfos(uids).subscribe(new SimpleSubscriber<List<UserInfo>>() {
                    @Override
                    public void onNext(List<UserInfo> users) {
                        UserInfoDao.getInstance().saveUsers(users);
                    }
                });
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
