/*
 * Shows the article list for one shoe. GRouter fills shoeid from the route's "shoe_id" value, and
 * that id is passed to a new ShoeArticleListFragment placed in fl_container.
 */
package co.evterix.shoe.activity;

import android.os.Bundle;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.shoe.R;
import co.evterix.shoe.fragment.ShoeArticleListFragment;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

@RouterActivity("ShoeArticleListActivityV2")
public class ShoeArticleListActivityV2 extends AppCompactBaseActivity {

    /**
     * Stays 0 until GRouter.inject copies the routed "shoe_id" value into it.
     */
    @RouterField("shoe_id")
    public int shoeid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_article);
        // Must run before the fragment is created below, or the fragment receives 0 as the shoe
        // id.
        GRouter.inject(this);

        setTitle(R.string.shoe_related_articles);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, ShoeArticleListFragment.Companion.newInstance(shoeid)).commit();
    }
}
