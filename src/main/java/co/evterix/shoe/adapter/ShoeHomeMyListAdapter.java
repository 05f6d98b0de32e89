/*
 * Builds each banner page as a plain view: an add-shoe text for the entry whose shoe id is -1, and
 * otherwise a user shoe row whose tap opens the detail over the separate full shoe list. Both
 * lists are copied on set, and every page is rebuilt on each change.
 */
package co.evterix.shoe.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.grouter.ActivityBuilder;

import java.util.ArrayList;
import java.util.List;

import co.evterix.shoe.R;
import co.evterix.shoe.activity.ShoeBrandListActivity;
import co.evterix.shoe.adapter.vh.UserShoeListVh;
import co.evterix.shoe.bean.UserShoe;

/**
 * The shoe store's banner of the user's shoes, one page a shoe: a tapped shoe opens its detail
 * ("shoe_myshoe", paged over all the user's shoes); the entry with shoe id -1 adds a shoe.
 */
public class ShoeHomeMyListAdapter extends PagerAdapter {
    private List<UserShoe> userShoes = new ArrayList<>();
    private List<UserShoe> allShoes = new ArrayList<>();

    public void setUserShoes(List<UserShoe> userShoes, List<UserShoe> allShoes) {
        this.userShoes = new ArrayList<>(userShoes);
        this.allShoes = new ArrayList<>(allShoes);
        notifyDataSetChanged();
    }

    /** The shoe's index for a page index (0 with no shoes). */
    public int getRealPosition(int position) {
        // Wraps the index by the list size, so with 3 shoes page 4 maps to shoe 1. The empty check
        // keeps the modulo from dividing by zero.
        return userShoes.isEmpty() ? 0 : position % userShoes.size();
    }

    @Override
    public int getCount() {
        return userShoes.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page after
        // notifyDataSetChanged, so a new list always redraws.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        UserShoe shoe = userShoes.get(getRealPosition(position));
        View page;
        if (shoe.getShoeId() == -1) {
            TextView add = new TextView(container.getContext());
            add.setText(R.string.shoe_home_add);
            add.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), ShoeBrandListActivity.class)));
            page = add;
        } else {
            UserShoeListVh holder = new UserShoeListVh(container);
            holder.bind(shoe, position);
            holder.setOnItemClickListener(() -> new ActivityBuilder("shoe_myshoe")
                    .put("user_shoe_list", new Gson().toJson(allShoes))
                    .put("user_shoe_list_position", allShoes.indexOf(shoe))
                    .start(container.getContext()));
            page = holder.itemView;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem returned, and isViewFromObject relies
        // on the same identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
