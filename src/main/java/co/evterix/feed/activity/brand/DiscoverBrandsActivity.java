/*
 * Shows brands grouped by category in one vertical list. onCreate binds views, builds the adapter,
 * gets a view model that is given a progress view built on the swipe-refresh layout, starts
 * loading and observes the brand groups. Each emitted list is flattened by the adapter into typed
 * rows: a title per group, brand rows separated by dividers, and one bottom gap after the last
 * group. Each row type gets its own view holder. Tapping a brand row looks up the brand at the
 * holder's adapter position and opens its detail route by uid.
 */
package co.evterix.feed.activity.brand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.bean.brand.Brand;
import co.evterix.feed.bean.brand.DisCoverBrandGroup;
import co.evterix.feed.viewmodel.brand.BrandViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.progress.SwipeRefreshProgressView;
import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方品牌列表
 */
@RouterActivity("brands")
public class DiscoverBrandsActivity extends AppCompactBaseActivity {

	@BindView(R2.id.recyclerview)
	public RecyclerView mRecyclerView;

	public DiscoverBrandsAdapter adapter;

	@BindView(R2.id.swipe_layout)
	public SwipeRefreshLayout swipe_layout;
	/**
	 * Obtained in onCreate scoped to this activity through ViewModelProviders, so the same
	 * instance is returned across configuration changes.
	 */
	public BrandViewModel viewModel;

	/**
	 * Creates a fresh adapter on every call. showBrands calls it again only while adapter is still
	 * null.
	 */
	private void initRecyclerView() {
		adapter = new DiscoverBrandsAdapter();
		LinearLayoutManager layouManager = new LinearLayoutManager(this);
		layouManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layouManager);
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_brands_activity);
		setTitle("品牌");
		// Must run after setContentView so the bound ids exist in the inflated layout, and before
		// initRecyclerView, which uses mRecyclerView.
		ButterKnife.bind(this);
		initRecyclerView();

		viewModel = ViewModelProviders.of(this)
				.get(BrandViewModel.class)
				.attach(this, new SwipeRefreshProgressView(swipe_layout));

		// Loading starts before the observer is registered. A LiveData observer still receives the
		// latest value once the activity is active, so an early result is not lost.
		viewModel.loadBrands();

		viewModel.brandGroupsLiveData.observe(this, new Observer<List<DisCoverBrandGroup>>() {
			@Override
			public void onChanged(@Nullable List<DisCoverBrandGroup> disCoverBrandGroupEntities) {
				DiscoverBrandsActivity.this.showBrands(disCoverBrandGroupEntities);
			}
		});
	}

	public void showBrands(List<DisCoverBrandGroup> disCoverBrandGroupDatas) {
		// Guards against a call that arrives before initRecyclerView has run.
		if (adapter == null){
			initRecyclerView();
		}
		adapter.setData(disCoverBrandGroupDatas);
	}

	public class DiscoverBrandsAdapter extends RecyclerView.Adapter{
		private List<DiscoverBrandItem> items = new ArrayList<>();

		public List<DiscoverBrandItem> getItems() {
			return items;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The row's own type is the view type, so onCreateViewHolder receives one of the four
			// TYPE_ constants.
			return items.get(position).getType();
		}

		/**
		 * Flattens groups into rows. Example: group A with three brands and group B with one brand
		 * yield A-title, brand, divider, brand, divider, brand, then B-title, brand, bottom gap,
		 * which is nine rows. A group with no brands contributes only its title, plus the gap if
		 * it is last. An empty group list gives no rows.
		 */
		public void setData(List<DisCoverBrandGroup> brandGroupDatas){
			ArrayList<DiscoverBrandItem> discoverBrandItems = new ArrayList<>();

			int brandGroupDataSize = brandGroupDatas.size();
			for (int i = 0; i < brandGroupDataSize; i++) {
				DisCoverBrandGroup disCoverBrandGroupData = brandGroupDatas.get(i);
				//品牌分类标题
				DiscoverBrandItem mDiscoverBrandItem = new DiscoverBrandItem();
				mDiscoverBrandItem.setType(DiscoverBrandItem.TYPE_TITLE);
				mDiscoverBrandItem.setBrandType(disCoverBrandGroupData.getBrandType());
				mDiscoverBrandItem.setTitle(disCoverBrandGroupData.getBrandTypeStr());
				discoverBrandItems.add(mDiscoverBrandItem);
				//品牌分类详情
				List<Brand> brandUserDatas = disCoverBrandGroupData.getUserBrands();
				int brandUserSize = brandUserDatas.size();
				for (int k = 0; k < brandUserSize; k++) {
					Brand brandUserData = brandUserDatas.get(k);
					DiscoverBrandItem  brandItem = new DiscoverBrandItem();
					brandItem.setType(DiscoverBrandItem.TYPE_BRAND);
					brandItem.setBrand(brandUserData);
					discoverBrandItems.add(brandItem);
					// Dividers go only between brands, never after a group's last brand.
					if(k != brandUserSize -1){//不是最后一个
						DiscoverBrandItem devideItem = new DiscoverBrandItem();
						devideItem.setType(DiscoverBrandItem.TYPE_DIVIDER);
						discoverBrandItems.add(devideItem);
					}
				}
				if(i==brandGroupDataSize-1){//最后一个底部间隔
					DiscoverBrandItem bottom_gap_item = new DiscoverBrandItem();
					bottom_gap_item.setType(DiscoverBrandItem.TYPE_BOTTOM_GAP);
					discoverBrandItems.add(bottom_gap_item);
				}
			}
			// Replaces the list as a whole rather than changing it in place, then redraws every
			// row.
			items = discoverBrandItems;
			notifyDataSetChanged();
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			DiscoverBrandItem brandItem = items.get(position);
			int brandItemType = brandItem.getType();
			// Assumes the title layout's root view is itself a TextView.
			if (brandItemType == DiscoverBrandItem.TYPE_TITLE){
				((TextView) viewHolder.itemView).setText(brandItem.getTitle());
				return;
			}
			else if (brandItemType == DiscoverBrandItem.TYPE_BRAND){
				// Only brand rows carry data to fill in. Divider and bottom-gap rows are left
				// exactly as inflated.
				Brand brand = brandItem.getBrand();
				ImageLoader.getInstance().display(brand.getFaceurl(), ((BrandVH)viewHolder).iv_brand);
				((BrandVH)viewHolder).textBrandName.setText(brand.getNick());
				((BrandVH)viewHolder).textBrandDecs.setText(brand.getDescription());
				return;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
			// Only brand rows get a holder with bound fields. The other types use an empty
			// anonymous holder around their inflated layout.
			if(type == DiscoverBrandItem.TYPE_BRAND){
				return new BrandVH(getLayoutInflater(), viewGroup);
			}
			else {
				final View view;
				if(type == DiscoverBrandItem.TYPE_TITLE){
					view = getLayoutInflater().inflate(R.layout.priradex_secret_title_item, viewGroup, false);
				}
				else if(type == DiscoverBrandItem.TYPE_DIVIDER){
					view = getLayoutInflater().inflate(R.layout.priradex_secret_item_devide, viewGroup, false);
				}
				else{
					// Any type other than brand, title or divider falls through to the bottom gap
					// layout.
					view = getLayoutInflater().inflate(R.layout.priradex_secret_bottom_gap, viewGroup, false);
				}
				return new RecyclerView.ViewHolder(view) {
				};
			}
		}
	}
	/**
	 * A non-static inner class, so a click can reach the activity's adapter field.
	 */
	public class BrandVH extends RecyclerView.ViewHolder{
		@BindView(R2.id.iv_brand)
		public SimpleDraweeView iv_brand;

		@BindView(R2.id.textview_discover_brand_item_name)
		public TextView textBrandName;

		@BindView(R2.id.textview_discover_brand_item_decs)
		public TextView textBrandDecs;


		public BrandVH(LayoutInflater inflater, ViewGroup parent) {
			super(inflater.inflate(R.layout.discover_brand_item_layout, parent, false));
			// Binds this holder's fields and its item click handler to the views of this row.
			ButterKnife.bind(this, itemView);

		}

		@OnClick(R2.id.itemView)
		public void onItemClick(View itemView) {
			if(adapter != null){
				// NO_POSITION comes back while the row is removed or not yet laid out after a data
				// change. The click is then ignored.
				int pos = getAdapterPosition();
				List<DiscoverBrandItem> items = adapter.getItems();
				if(items != null && pos != RecyclerView.NO_POSITION){
					// Only brand rows have this click handler, so the item at pos is a brand row
					// whose brand is set.
					Brand brand = items.get(pos).getBrand();

					// The brand's uid is appended as the query parameter of the detail route
					// string.
					GRouter.getInstance().startActivity(itemView.getContext(), "priradex://brand_detail?uid=" + brand.getUid());
				}
			}
		}
	}

	/**
	 * One flattened list row. type decides which other fields are set: title and brandType for
	 * titles, brand for brand rows, and none for dividers and gaps.
	 */
	public static class DiscoverBrandItem {
		public static final int TYPE_TITLE = 1;
		public static final int TYPE_BRAND = 2;
		public static final int TYPE_DIVIDER = 3;
		public static final int TYPE_BOTTOM_GAP = 4;

		public int getBrandType() {
			return brandType;
		}

		public Brand getBrand() {
			return brand;
		}

		public String getTitle() {
			return title;
		}

		public int getType() {
			return type;
		}

		public void setBrandType(int mBrandType) {
			this.brandType = mBrandType;
		}

		public void setBrand(Brand brandUserEntity) {
			this.brand = brandUserEntity;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(int type) {
			this.type = type;
		}

		private int type;
		private int brandType;
		private String title;
		private Brand brand;
	}
}
