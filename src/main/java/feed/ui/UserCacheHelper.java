package feed.ui;

import java.util.Collections;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import co.evterix.app.bean.User;

/**
 * Keeps a user that came with a feed or a push in the user cache, so that lists show the nick and
 * face without asking the server again.
 */
public class UserCacheHelper {

    public static void cacheUser(User user) {
        UserService2 users = ProviderRegistry.getUser();
        if (user != null && users != null) {
            users.cacheUsers(Collections.singletonList(user));
        }
    }
}
