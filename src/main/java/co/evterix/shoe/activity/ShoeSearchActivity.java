/*
 * Hands the keyword to SearchPresenter when the keyboard's search key is pressed and gets answers
 * back through the ShoeSearchView2 callbacks. showShoes replaces the list and showSearchError
 * shows a toast. The presenter is unsubscribed in onDestroy.
 */
package co.evterix.shoe.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.shoe.presenter.SearchPresenter;
import app.shoe.view.ShoeSearchView2;
import co.evterix.shoe.R;
import co.evterix.shoe.adapter.ShoeListAdapterV2;
import co.evterix.shoe.bean.Shoe;
import com.grouter.GActivityCenter;
import com.grouter.RouterActivity;

/** Searches the shoe store by keyword (all brands, first 20 shoes) and lists what it finds; a found shoe opens its page. */
@RouterActivity("shoe_search")
public class ShoeSearchActivity extends BaseShoeActivity implements ShoeSearchView2 {
    /**
     * Created with the activity, so it exists before onCreate wires the list and the click
     * listener.
     */
    private final ShoeListAdapterV2 adapter = new ShoeListAdapterV2();
    private SearchPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_search);
        setTitle(R.string.shoe_home_search);
        presenter = new SearchPresenter(this);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                GActivityCenter.ShoeDetailActivityV2().shoeid(adapter.getItem(position).shoeId).start(this));
        EditText search = findViewById(R.id.edt_search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and are left to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // The keyword is trimmed; each press replaces the shown results once showShoes is
            // called back.
            presenter.searchShoes(v.getText().toString().trim(), 0, 0, 1, 20);
            return true;
        });
    }

    @Override
    public void showSearchError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showShoes(List<Shoe> shoes) {
        // An empty list clears what was shown.
        adapter.setNewData(shoes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set in onCreate, so it is present here.
        presenter.unsubscribe();
    }
}
