package co.evterix.shoe.adapter;

import android.content.Context;

import java.util.List;

import co.evterix.shoe.bean.ShoeNews;

/**
 * The shoe store's three-column grid under the user's shoes: shoes recommended to take over from
 * a worn one, or the new shoes (the screen's title tells which); a tapped shoe opens its page.
 */
public class ShoeRecommendAdapter extends ShoeRecommendChangeAdapter {
    public ShoeRecommendAdapter(Context context) {
    }

    public void setShoeNews(List<ShoeNews> shoeNews, boolean isRecommend) {
        setShoeNews(shoeNews);
    }
}
