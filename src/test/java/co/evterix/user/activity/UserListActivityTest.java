/*
 * Checks the user list screen. The route carries a title and a URL-encoded JSON array of uids.
 * Each row is drawn from the locally cached user and its extra data, with no server involved. The
 * test caches both records before opening, then lays the list out to read the first row.
 */
package co.evterix.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import app.user.dao.UserExtraDao;
import app.user.dao.UserInfoDao;
import co.evterix.app.R;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    @Test
    public void theListedRunnersShowWithTheirPlaceAndDistance() throws Exception {
        UserInfo user = new UserInfo(4711);
        user.setNick("Lily");
        new UserInfoDao().cacheUser(user);
        UserExtra extra = new UserExtra(4711);
        extra.province = "Guangdong";
        extra.city = "Shenzhen";
        // allmeter is in metres. The 12900 here shows below as 12 km, so the figure is cut down to
        // whole kilometres, not rounded to 13.
        extra.allmeter = 12900;
        new UserExtraDao().cacheExtra(extra);

        Application app = RuntimeEnvironment.getApplication();
        // The users JSON is URL-encoded so its brackets, braces and quotes survive as one query
        // value.
        GRouter.getInstance().startActivity(app, "priradex://user_list?title=Runners&users="
                + URLEncoder.encode("[{\"uid\":4711}]", "UTF-8"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        assertEquals("Runners", activity.getTitleView().getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // An exact 1080 x 1920 measure and layout make the RecyclerView create its rows, so
        // getChildAt(0) is the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Lily", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Province and city are joined by a middle dot after the prefix.
        assertEquals("来自：Guangdong · Shenzhen", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("总里程：12 公里", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
    }
}
