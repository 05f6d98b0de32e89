/*
 * Shows the user's shoes by adding UserShoeListFragment once into its layout's container. It is
 * not a BaseShoeActivity, so finishAddShoeFlow leaves it open.
 */
package co.evterix.shoe.activity;

import android.os.Bundle;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.shoe.R;
import co.evterix.shoe.fragment.UserShoeListFragment;

import com.grouter.RouterActivity;

/**
 * 我的鞋柜: the user's shoes (UserShoeListFragment in its look mode); a tapped shoe opens its page.
 */
@RouterActivity("EquipmentShoeActivity")
public class EquipmentShoeActivity extends AppCompactBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_shoe);
        setTitle(R.string.my_shoe_cabinet);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    UserShoeListFragment.newInstance(UserShoeListFragment.CLICK_SHOE_TO_LOOK)).commit();
        }
    }
}
