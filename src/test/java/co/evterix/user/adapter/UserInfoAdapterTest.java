package co.evterix.user.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.app.domain.UserInfo;
import co.evterix.user.R;

/**
 * A list of users: each row shows the user's avatar, with the VIP badge for a member, and nick.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoAdapterTest {

    private static UserInfo user(int uid, String nick, String face, int vip) {
        UserInfo user = new UserInfo(uid);
        user.setNick(nick);
        user.setFaceurl(face);
        user.setVipMemberState(vip);
        return user;
    }

    @Test
    public void aRowReusedForAUserWithoutAFaceDropsTheLastAvatar() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserInfoAdapter adapter = new UserInfoAdapter(host);
        adapter.add(user(1, "Ann", "http://img.test/ann.png", 1));
        adapter.add(user(2, "Bo", "", 0));
        FrameLayout list = new FrameLayout(host);

        View row = adapter.getView(0, null, list);
        ViewGroup avatar = row.findViewById(R.id.iv_avatar);
        assertEquals(View.VISIBLE, avatar.getChildAt(1).getVisibility());

        assertEquals(row, adapter.getView(1, row, list));
        assertEquals("Bo", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Bo is no member: Ann's avatar with its VIP badge is not left beside his name.
        assertEquals(View.GONE, avatar.getChildAt(1).getVisibility());
    }
}
