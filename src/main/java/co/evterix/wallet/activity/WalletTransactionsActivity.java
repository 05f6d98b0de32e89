/*
 * Shows the wallet's transaction list with paging and a type filter. Routing fills transBiz and
 * transType, and onCreate wires up the swipe-refresh list, the empty view and the filter menu
 * before asking the BalancePresenter for the first page. Results come back through
 * onTransactionsLoaded, which replaces or extends the adapter's items and toggles load-more and
 * the empty view. LoadMoreListener fetches the next page using the adapter's last transaction
 * number as the cursor. TypeSelectListener changes the filter and reloads from the start. All of
 * them share the adapter, presenter and transType fields.
 */
package co.evterix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.wallet.R;
import co.evterix.wallet.R2;
import co.evterix.wallet.activity.base.BaseWalletActivity;
import co.evterix.wallet.bean.TransactionDetail;
import co.evterix.wallet.ui.adapter.WalletTransactionAdapter;
import co.evterix.wallet.widget.TransactionTypeSelectView;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.progress.RecyclerPullUpProgressView;
import app.module.wallet.presenter.BalancePresenter;
import app.module.wallet.presenter.WalletPresenter;

import java.util.List;

/**
 * 交易流水
 */
@RouterActivity("wallet_transaction_list")
public class WalletTransactionsActivity extends BaseWalletActivity {
    /**
     * Not bound by ButterKnife; it is taken from mSwipeRefreshView in onCreate.
     */
    public ListRecyclerView recyclerView;
    @BindView(R2.id.swipeRefreshView)
    public SwipeRefreshRecyclerView mSwipeRefreshView;
    public WalletTransactionAdapter adapter;

    //    交易类型筛选菜单
    @BindView(R2.id.layout_trans_type_select)
    public ViewGroup layout_trans_type_select;
    @BindView(R2.id.view_trans_type_select)
    public TransactionTypeSelectView view_trans_type_select;

    @BindView(R2.id.layout_empty)
    public ViewGroup layout_empty;
    @BindView(R2.id.tv_trans_type)
    public TextView tvTransType;
    @BindView(R2.id.iv_trans_type)
    public ImageView ivTransType;

    /**
     * Filled by GRouter.inject from the route; it keeps its initial -1 unless injection sets it,
     * and it is passed unchanged to every load.
     */
    @RouterField("transBiz")
    public int transBiz = -1;
    /**
     * The current filter; TypeSelectListener overwrites it, so later load-more calls use the
     * chosen type.
     */
    @RouterField("transType")
    public int transType = -1;

    public WalletPresenter presenter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet_transaction);
        setTitle(R.string.wallet_transaction_record);
        // bind must follow setContentView so the views exist. inject must run before
        // loadTransactions below reads transBiz and transType.
        ButterKnife.bind(this);
        GRouter.inject(this);

        adapter = new WalletTransactionAdapter(this);

        mSwipeRefreshView.setFooterViewShow(true);
        mSwipeRefreshView.setLoadEnabled(true);
        mSwipeRefreshView.setOnLoadListener(new LoadMoreListener());
        recyclerView = mSwipeRefreshView.getRootListView();
        // The list's own empty view is removed. layout_empty, filled below with view_trans_empty,
        // is shown instead through setEmptyViewVisible.
        recyclerView.removeEmptyView();

        layout_empty.addView(getLayoutInflater().inflate(R.layout.view_trans_empty, null));

        recyclerView.setRecyclerAdapter(adapter);
        view_trans_type_select.setListener(new TypeSelectListener());


        RecyclerPullUpProgressView progressView = new RecyclerPullUpProgressView(mSwipeRefreshView);
        // progressView wraps mSwipeRefreshView so the presenter shows loading on the list itself.
        presenter = new BalancePresenter(this, progressView);
        // Passing 0 as the last transaction number asks for the first page; onTransactionsLoaded
        // treats 0 as a fresh list.
        presenter.loadTransactions(transBiz, transType, 0);

        // Tapping the open menu's outer layout closes it and resets the arrow, matching the close
        // branch of onViewClicked.
        layout_trans_type_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_trans_type_select.setVisibility(View.GONE);
                ivTransType.setImageResource(R.drawable.icon_arrow_down);
            }
        });

    }

    @OnClick({R2.id.tv_trans_type, R2.id.iv_trans_type})
    public void onViewClicked(View view) {
        // Toggles the filter menu from either the label or the arrow; the arrow points up while
        // the menu is open and down while it is closed.
        if(layout_trans_type_select.getVisibility() == View.GONE){
            layout_trans_type_select.setVisibility(View.VISIBLE);
            ivTransType.setImageResource(R.drawable.icon_arrow_up);
        } else {
            layout_trans_type_select.setVisibility(View.GONE);
            ivTransType.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    private void setEmptyViewVisible(boolean isEnable) {
        layout_empty.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTransactionsLoaded(long lastTransNumber, List<TransactionDetail> transactions) {
        // A page of fewer than 10 items is taken as the last one, so load-more and its footer are
        // switched off. For example, 7 items disables them and 10 keeps them on.
        if (transactions.size() < 10) {
            mSwipeRefreshView.setLoadEnabled(false);
            mSwipeRefreshView.setFooterViewShow(false);
        } else {
            mSwipeRefreshView.setLoadEnabled(true);
            mSwipeRefreshView.setFooterViewShow(true);
        }

        // A positive number means this page answered a load-more request, so it is added to the
        // existing items. 0 means an initial or filter load, so it replaces them.
        if (lastTransNumber > 0) {
            adapter.prependTransactions(transactions);
        } else {
            adapter.setTransactions(transactions);
        }

        // The adapter's total is checked after merging, so an empty load-more page does not show
        // the empty view while earlier items remain.
        if(adapter.getListCount() == 0){
            setEmptyViewVisible(true);
        } else {
            setEmptyViewVisible(false);
        }
    }


    public class LoadMoreListener implements PullUpSwipeRefreshLayout.OnLoadListener {

        private LoadMoreListener() {
        }

        @Override
        public void onLoad() {
            // The adapter's last transaction number is the paging cursor and is sent along with
            // the current filter.
            long lastTransNumber = adapter.getLastTransNumber();
            presenter.loadTransactions(transBiz, transType, lastTransNumber);
        }
    }


    public class TypeSelectListener implements TransactionTypeSelectView.OnTypeSelectListener {

        private TypeSelectListener() {
        }

        @Override
        public void onTypeSelected(int type) {
            // -1 selects the first label. Other types index the eight-label array directly, so the
            // type must lie in 0 to 7.
            int index = type;
            if(index == -1){
                index = 0;
            }

            String[] typeTextArray = new String[] {
                    "全部交易类型", "充值", "收入", "提现", "消费", "服务费", "退款", "手续费"
            };

            tvTransType.setText(typeTextArray[index]);
            layout_trans_type_select.setVisibility(View.GONE);
            ivTransType.setImageResource(R.drawable.icon_arrow_down);

            // The raw type, including -1, is kept for later load-more calls, and the list restarts
            // from 0.
            transType = type;
            presenter.loadTransactions(transBiz, type, 0);
        }
    }
}
