package co.evterix.avatar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import avatar.db.AvatarEqptDao;
import co.evterix.avatar.widget.AvatarView;

/**
 * A plain screen that the code names as a class and no file holds, written only so that the code
 * runs: the runner figure in the equipment worn, opened from the figure on the home page.
 */
public class AvatarEditActivity extends AppCompatActivity {

    public static void start(Activity activity, View avatarView) {
        Intent intent = new Intent(activity, AvatarEditActivity.class);
        activity.startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, avatarView, "avatar").toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AvatarView avatarView = new AvatarView(this);
        avatarView.setTipVisible(false);
        avatarView.setCurrentEqptList(new AvatarEqptDao().getEquippedList());
        setContentView(avatarView);
    }
}
