/*
 * Lists link rows grouped under headings in a RecyclerView and opens a tapped link in
 * WebViewActivity. onCreate injects PriraDexSecretPresenter and asks it to load, and the
 * presenter's data arrives through showSecrets. showSecrets builds the adapter on the first
 * delivery and rebuilds its rows afterwards. The adapter flattens each group into a title row
 * followed by its links separated by divider rows, ending with one bottom gap row. Each row's
 * holder forwards clicks to the activity's itemClickListener, which reads the row type back from
 * the adapter's list to decide what to open.
 */
package co.evterix.app.ui.more.priradexSecret;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.tools.WebViewActivity;
import co.evterix.app.bean.PriraDexSecretEntity;
import co.evterix.app.ui.BasePresenterActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.module.main.presenter.more.secret.PriraDexSecretPresenter;
import app.secret.PriraDexSecretView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PriraDexSecretActivity extends BasePresenterActivity<PriraDexSecretPresenter> implements PriraDexSecretView {

    @BindView(R.id.recyclerView_joyrunsecret)
    public RecyclerView mRecyclerView;

    private PriraDexSecretAdapter adapter;

    /**
     * One flattened list row whose type decides which fields matter: group for a title row; title,
     * linkUrl and event for a click row; none for divider and bottom gap rows.
     */
    public static class SecretItem {
        private  int type;

        private String event;
        private String title;
        private String group;
        private String linkUrl;

        public String getEvent() {
            return event;
        }

        public String getGroup() {
            return group;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setLinkUrl(String link_url) {
            this.linkUrl = link_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Untyped adapter whose items list buildItems replaces as a whole. An index into items is both
     * the adapter position and the position click handling looks up.
     */
    public class PriraDexSecretAdapter extends RecyclerView.Adapter {

        /**
         * These constants double as RecyclerView view types, so getItemViewType returns a row's
         * stored type directly.
         */
        public static final int TYPE_TITLE = 1;
        public static final int TYPE_CLICK = 2;
        //分隔符
        public static final int TYPE_DIVIDER = 3;
        //最后占位符
        public static final int TYPE_BOTTOM_GAP = 4;

        private ArrayList<SecretItem> items;

        /**
         * Rebuilds the full row list from datas; datas and each group's item list must be
         * non-null. Example: group A with three links and group B with one give A-title, link,
         * divider, link, divider, link, B-title, link, bottom gap, which is nine rows. A group
         * with no links adds only its title, and an empty datas yields just the bottom gap row.
         */
        private void buildItems(List<PriraDexSecretEntity.DataBean> datas) {
            ArrayList<SecretItem> list = new ArrayList<>();
            for(PriraDexSecretEntity.DataBean item_bean : datas) {

                SecretItem secretTiem = new SecretItem();

                secretTiem.setGroup(item_bean.getGroup());
                secretTiem.setType(TYPE_TITLE);
                list.add(secretTiem);
                List<PriraDexSecretEntity.DataBean.ItemsBean> it_bean = item_bean.getItems();
                for(int i = 0;i < it_bean.size();i ++) {
                    //<editor-fold desc="添加一个分隔符">
                    if (i > 0 && i <= it_bean.size() - 1) {
                        SecretItem secretItem_divider = new SecretItem();
                        secretItem_divider.setType(TYPE_DIVIDER);
                        list.add(secretItem_divider);
                    }
                    //</editor-fold>
                    PriraDexSecretEntity.DataBean.ItemsBean priradexSecret_items = it_bean.get(i);
                    SecretItem joySecretItem = new SecretItem();
                    joySecretItem.setType(TYPE_CLICK);
                    joySecretItem.setLinkUrl(priradexSecret_items.getLink_url());
                    joySecretItem.setTitle(priradexSecret_items.getTitle());
                    joySecretItem.setEvent(priradexSecret_items.getEvent());
                    list.add(joySecretItem);
                }

            }
            SecretItem secretItem = new SecretItem();
            secretItem.setType(TYPE_BOTTOM_GAP);
            list.add(secretItem);
            // items is assigned only after the new list is complete, so it only ever refers to
            // fully built lists.
            items = list;
        }

        public ArrayList<SecretItem> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        public PriraDexSecretAdapter(List<PriraDexSecretEntity.DataBean> joySecretDataBean) {
            buildItems(joySecretDataBean);
        }


        /**
         * showSecrets relies on this to rebuild the rows and then redraw every row with
         * notifyDataSetChanged.
         */
        public void updateItems(List<PriraDexSecretEntity.DataBean> datas) {
            buildItems(datas);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SecretItem item = items.get(position);
            int type = item.getType();
            // The literals 1 and 2 equal TYPE_TITLE and TYPE_CLICK. Both layouts need a TextView
            // as their root because itemView is cast directly. Divider and bottom gap rows have
            // nothing to bind.
            if(type == 1){
                TextView view = (TextView)((PriraDexSecretItemHolder)holder).itemView;
                view.setText(item.getGroup());
            }
            else if(type == 2){
                TextView view = (TextView)((PriraDexSecretItemHolder)holder).itemView;
                view.setText(item.getTitle());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // buildItems produces only these four types, so view is assigned for every row it
            // creates. Each holder receives the activity's current itemClickListener, which is
            // null after onDestroy.
            if(viewType == TYPE_TITLE) {
                view = getLayoutInflater().inflate(R.layout.priradex_secret_title_item, parent, false);//加载分组的每一行样式
            }
            else if(viewType == TYPE_CLICK){
                view = getLayoutInflater().inflate(R.layout.priradex_secret_click_item, parent, false);//加载每组的每一行样式
            }
            else if(viewType == TYPE_DIVIDER){
                view = getLayoutInflater().inflate(R.layout.priradex_secret_item_devide, parent, false);//加载分隔符
            }
            else if(viewType == TYPE_BOTTOM_GAP){
                view = getLayoutInflater().inflate(R.layout.priradex_secret_bottom_gap, parent, false);//加载最后面的整体
            }
            return new PriraDexSecretItemHolder(view, itemClickListener);
        }
    }

    /**
     * The holder registers itself as its row view's click listener, so divider and gap rows are
     * clickable too; the shared listener filters them out by type.
     */
    public class PriraDexSecretItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener itemClickListener;

        public PriraDexSecretItemHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Reports the holder's adapter position to the listener. The null check covers holders
            // created after onDestroy cleared the listener, and tracking runs either way.
            if(itemClickListener != null) {
                itemClickListener.onItemClick(v, getPosition());
            }
            //SensorsData
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Resolves the clicked position against the adapter's current items, and only click rows (type
     * 2) act. The link goes under "url" and the row title under "WEB_VIEW_TITLE" for
     * WebViewActivity; every other type is ignored.
     */
    private PriraDexSecretActivity.ItemClickListener itemClickListener = new PriraDexSecretActivity.ItemClickListener() {
        @Override
        public void onItemClick(final View view, final int postion) {
            if (adapter != null) {
                ArrayList<SecretItem> items = adapter.getItems();
                if (items != null) {
                    int type = items.get(postion).getType();
                    switch (type) {
                        case 2:
                            String link_url = items.get(postion).getLinkUrl();
                            Bundle bundle =  new Bundle();
                            bundle.putString("url", link_url); // 包含要跳转的网页代码
                            bundle.putString("WEB_VIEW_TITLE", items.get(postion).getTitle());
                            openActivity(WebViewActivity.class, bundle,false);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    public interface ItemClickListener {
        /**
         * item点击回调
         */
        void onItemClick(View view, int postion);
    }

    @Inject
    public PriraDexSecretPresenter mPriraDexSecretPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.priradex_secret_activity);
        setTitle(R.string.priradex_secret);
        ButterKnife.bind(this);

        // Injection must come before setPresenter, since mPriraDexSecretPresenter is filled only
        // by getActivityComponent().inject.
        getActivityComponent().inject(this);

        setPresenter(mPriraDexSecretPresenter);

        // Starts the load; its data comes back through showSecrets.
        getPresenter().loadSecrets();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Holders created after this point get a null listener, and their click handling skips it.
        itemClickListener = null;
    }


    @Override
    public void showSecrets(List<PriraDexSecretEntity.DataBean> joySecretDataBean) {
        // The first delivery creates the adapter, gives the RecyclerView a vertical
        // LinearLayoutManager and attaches the adapter. Later deliveries keep the same adapter
        // instance and only replace its rows.
        if(adapter == null) {
            adapter = new PriraDexSecretAdapter(joySecretDataBean);
            // 布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PriraDexSecretActivity.this);
            //设置成竖直排列，默认也是竖直排列
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mRecyclerView.setAdapter(adapter);
        }
        else{
            adapter.updateItems(joySecretDataBean);
        }
    }
}
