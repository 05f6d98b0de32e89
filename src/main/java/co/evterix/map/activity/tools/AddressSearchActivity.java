/*
 * Lets the user pick an address from recent searches or from a keyword POI search, and returns it
 * to the caller as an activity result. The presenter is created in onCreate after view binding and
 * router injection. It loads up to five recent searches at start and whenever the input becomes
 * empty, and answers through showRecentSearches or showSearchResults, which switch the adapter
 * between its recent and POI modes. Tapping a row reads the adapter's current mode to pick the
 * list the selection comes from, then finishes with RESULT_OK carrying the address and a
 * two-element coordinate array.
 */
package co.evterix.map.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.map.R;
import co.evterix.map.R2;
import co.evterix.map.adapter.AddressSearchAdapter;
import co.evterix.map.bean.MapPoi;
import co.evterix.map.bean.RecentSearchBean;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.core.map.contract.view.AddressSearchView;
import common.core.map.presenter.AddressSearchPresenter;
import common.core.map.presenter.AddressSearchPresenterImpl;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("address_search")
public class AddressSearchActivity extends AppCompactBaseActivity implements AddressSearchView, View.OnClickListener,
    TextView.OnEditorActionListener, TextWatcher {

  /**
   * Extra keys under which returnSelectedResult puts the chosen address and its coordinate pair.
   */
  public static final String SELECT_ADDRESS_EXTRA = "select_address";
  public static final String SELECT_LNG_LAT_EXTRA = "select_lng_lat";


  @BindView(R2.id.recyclerview_address_search)
  public RecyclerView mAddressRecyclerView;

  @BindView(R2.id.tv_address_search_cancel)
  public TextView mCancelTv;

  @BindView(R2.id.iv_address_search_clear_ico)
  public ImageView mClearAddressIv;

  @BindView(R2.id.et_address_search_input)
  public EditText mInputEt;

  @BindView(R2.id.tv_recent_address_tips)
  public TextView mRcentTips;

  private AddressSearchPresenter presenter;
  /**
   * Filled by GRouter.inject from the routing extras; it scopes which recent searches are loaded,
   * deleted and reloaded.
   */
  @RouterField("source_id")
  public int sourceId; //请求地址搜索的来源标志
  @RouterField("current_city")
  public String currentCity;//当前的默认城市

  private AddressSearchAdapter adapter;


  @SensorsDataInstrumented
  @Override
  public void onClick(View view) {
    // Cancel finishes without setting a result, so the caller gets the default cancelled result.
    // Clear empties the input, which fires afterTextChanged and reloads the recent list.
    int id = view.getId();
    if (id == R.id.tv_address_search_cancel) {
      finish();
    } else if (id == R.id.iv_address_search_clear_ico) {
      mInputEt.setText("");
    }
    // Every click reaches this analytics call, including ids not handled above.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_search);
    // ButterKnife.bind must run before any bound view is touched below. GRouter.inject must run
    // before the first loadRecentSearches call so that sourceId is filled.
    ButterKnife.bind(this);
    GRouter.inject(this);
    presenter = new AddressSearchPresenterImpl(this);
    mAddressRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new AddressSearchAdapter(itemListener, this);
    mAddressRecyclerView.setAdapter(adapter);
    mCancelTv.setOnClickListener(this);
    mClearAddressIv.setOnClickListener(this);
    mInputEt.addTextChangedListener(this);
    mInputEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    mInputEt.setOnEditorActionListener(this);
    // Initial load of at most five recent searches for this source; the results arrive through
    // showRecentSearches.
    presenter.loadRecentSearches(sourceId, 5);
  }


  /**
   * Handles clicks inside adapter rows. The container returns that recent entry as the result. The
   * delete icon asks the presenter to remove the entry by its own source id and address.
   */
  private AddressSearchAdapter.ItemListener itemListener = new AddressSearchAdapter.ItemListener() {
    @Override
    public void onItemChildClick(View viewItem, int position) {
      int id = viewItem.getId();
      if (id == R.id.rl_recent_address_item_container) {
        selectRecentItem(position);
      } else if (id == R.id.iv_recent_address_delete) {
        RecentSearchBean bean = adapter.getRecentItem(position);
        presenter.deleteRecentSearch(bean.getSourceId(), bean.getSearchAddress());
      }
    }
  };


  @Override
  public void onDestroy() {
    super.onDestroy();
    this.itemListener = null;
  }


  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Both the IME search action and an action id equal to the Enter key code count as submit, and
    // the keyboard is hidden first. Returning true consumes every editor action, including ones
    // not handled here.
    if (actionId == EditorInfo.IME_ACTION_SEARCH || KeyEvent.KEYCODE_ENTER == actionId) {
      ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
          getCurrentFocus().getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
      // Blank input shows the recent list again instead of running a search.
      if (!TextUtils.isEmpty(mInputEt.getText().toString())) {
        searchAddress();
      } else {
        presenter.loadRecentSearches(sourceId, 5);
      }

    }

    return true;
  }

  private void searchAddress() {
    // Searches the typed keyword within currentCity, passing the fixed arguments 1, 0 and 5.
    presenter.searchPoi(mInputEt.getText().toString(), currentCity, 1, 0, 5);
  }

  /**
   * 选中最近搜索的item，返回选中的对应信息
   */
  private void selectRecentItem(int position) {
    returnSelectedResult(position);
  }

  /**
   * The data source is chosen by the adapter's current mode, so position must index the list on
   * screen. Index 0 gets getLat() for a recent entry or the point's Y for a POI, and index 1 gets
   * getLng() or X. The result is always RESULT_OK, and the activity finishes at once.
   */
  private void returnSelectedResult(int position) {
    Intent intent = new Intent();
    double[] lngLat = new double[2];
    String address = null;
    if (adapter.isRecentMode()) {
      RecentSearchBean bean = adapter.getRecentList().get(position);
      address = bean.getSearchAddress();
      lngLat[0] = bean.getLat();
      lngLat[1] = bean.getLng();
    } else {
      MapPoi poi = adapter.getPoiList().get(position);
      address = poi.getName();
      lngLat[0] = poi.getPoint().getY();
      lngLat[1] = poi.getPoint().getX();
    }

    intent.putExtra(AddressSearchActivity.SELECT_LNG_LAT_EXTRA, lngLat);
    intent.putExtra(AddressSearchActivity.SELECT_ADDRESS_EXTRA, address);
    setResult(RESULT_OK, intent);
    finish();
  }


  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Only the empty case reacts. Non-empty text waits for the search action, so typing alone
    // never starts a search.
    if (TextUtils.isEmpty(editable.toString())) {
      presenter.loadRecentSearches(sourceId, 5);
    }

  }

  /**
   * 显示地址搜索结果列表
   */
  @Override
  public void showSearchResults(List<MapPoi> datas) {
    // The null check drops a callback that arrives while the input field is not bound.
    if (mInputEt != null) {
      // An empty result, or input cleared while the search was in flight, falls back to the recent
      // list instead of showing an empty POI list.
      if (datas == null || datas.size() <= 0 || TextUtils.isEmpty(mInputEt.getText().toString())) {
        presenter.loadRecentSearches(sourceId, 5);
      } else {
        mRcentTips.setVisibility(View.GONE);
        adapter.setPoiList(datas);
      }
    }
  }


  /**
   * 展示最近搜索列表
   */
  @Override
  public void showRecentSearches(List<RecentSearchBean> recentSearchDatas) {
    // On an empty list the tips are hidden and the adapter is cleared to an empty recent list.
    if (recentSearchDatas == null || recentSearchDatas.size() <= 0) {
      mRcentTips.setVisibility(View.GONE);
      adapter.setRecentList(new ArrayList<RecentSearchBean>());
    } else {
      mRcentTips.setVisibility(View.VISIBLE);
      adapter.setRecentList(recentSearchDatas);
    }

  }
}
