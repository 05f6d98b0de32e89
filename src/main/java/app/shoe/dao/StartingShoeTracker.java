package app.shoe.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.common.AccountConfig;
import app.util2.AppContext;
import co.evterix.shoe.bean.ShoeStarting;

/**
 * Keeps the starting-shoe list in the account's "SHARED_PREFERENCES_NEW_ShoeStarting_" settings,
 * with the ids of the shoes the user has already been shown (in the dialog or by opening the shoe
 * store), so that only shoes new to the user count as new.
 */
public class StartingShoeTracker {
    private static final String KEY_LIST = "starting_shoes";
    private static final String KEY_SEEN = "seen_shoe_ids";

    private SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context.getSharedPreferences("SHARED_PREFERENCES_NEW_ShoeStarting_" + AccountConfig.getInstance().uid, Context.MODE_PRIVATE);
    }

    public void saveStartingShoes(List<ShoeStarting> shoes) {
        prefs().edit().putString(KEY_LIST, new Gson().toJson(shoes == null ? new ArrayList<>() : shoes)).apply();
    }

    public List<ShoeStarting> load() {
        List<ShoeStarting> shoes = new Gson().fromJson(prefs().getString(KEY_LIST, "[]"), new TypeToken<List<ShoeStarting>>() {
        }.getType());
        return shoes == null ? new ArrayList<>() : shoes;
    }

    public ShoeStarting getStartingShoe(int shoeId) {
        for (ShoeStarting shoe : load()) {
            if (shoe.getShoeId() == shoeId) {
                return shoe;
            }
        }
        return null;
    }

    /** The saved starting shoes that the user has not been shown yet. */
    public List<ShoeStarting> loadUnseen() {
        Set<String> seen = prefs().getStringSet(KEY_SEEN, new HashSet<>());
        List<ShoeStarting> unseen = new ArrayList<>();
        for (ShoeStarting shoe : load()) {
            if (!seen.contains(String.valueOf(shoe.getShoeId()))) {
                unseen.add(shoe);
            }
        }
        return unseen;
    }

    public boolean shouldShowNew() {
        return !loadUnseen().isEmpty();
    }

    /** The starting-shoe dialog was shown: its shoes are no longer new. */
    public void markShown() {
        Set<String> seen = new HashSet<>(prefs().getStringSet(KEY_SEEN, new HashSet<>()));
        for (ShoeStarting shoe : load()) {
            seen.add(String.valueOf(shoe.getShoeId()));
        }
        prefs().edit().putStringSet(KEY_SEEN, seen).apply();
    }

    /** The shoe store was opened from its entry: the entry's "new" mark goes. */
    public void track() {
        markShown();
    }
}
