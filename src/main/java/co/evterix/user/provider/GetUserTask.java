/*
 * Router task registered as "getUser". Its process method reads the uid field, fetches that user's
 * detail through a new UserRepository, and blocks until the first result arrives.
 */
package co.evterix.user.provider;

import com.grouter.GRouterTask;
import com.grouter.RouterField;
import com.grouter.RouterTask;

import app.user.dao.UserRepository;

/**
 * @描述 根据uid获取用户基本信息
 */
@RouterTask(value = "getUser", returns = "UserInfo")
public class GetUserTask extends GRouterTask {
    @RouterField
    public int uid;

    @Override
    public Object process() throws Exception {
        UserRepository runnerService = new UserRepository();
        return runnerService.getUserDetail(uid).toBlocking().first();
    }
}
