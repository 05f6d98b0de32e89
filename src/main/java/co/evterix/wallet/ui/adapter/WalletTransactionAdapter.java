/*
 * Builds a month-grouped wallet transaction list for a list adapter with a footer. setTransactions
 * buckets the raw transactions by the calendar year and month of their timestamps, then orders the
 * months newest first. It flattens them into displayList, with each month led by a MonthHeader
 * item. The raw list is kept in sourceTransactions, so prependTransactions can merge new items in
 * and rebuild. Item types depend on whether an entry is a MonthHeader, and a clicked row holder
 * reads its item back through the adapter.
 */
package co.evterix.wallet.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.wallet.R;
import co.evterix.wallet.R2;
import co.evterix.wallet.bean.TransactionDetail;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.DateFormatter;
import app.wallet.util.money.MoneyFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletTransactionAdapter extends ListRecyclerViewAdapter<WalletTransactionAdapter.TransactionBaseVH, FooterView> {
    /**
     * View type for month headers; every other item uses 0.
     */
    private static final int MONTH_VIEW_TYPE = 1;

    /**
     * displayList is what the rows show, headers included. sourceTransactions is the ungrouped
     * list last passed to setTransactions.
     */
    public List<TransactionDetail> displayList = new ArrayList<>();
    public List<TransactionDetail> sourceTransactions = new ArrayList<>();

    public WalletTransactionAdapter(Context context) {
        super(context);
    }

    public void prependTransactions(List<TransactionDetail> transactions) {
        // Inserts the current source transactions at the front of the caller's list, changing that
        // list in place, then regroups everything. Within a month, the items already held
        // therefore come before the new ones.
        transactions.addAll(0, sourceTransactions);
        setTransactions(transactions);
    }

    @Override
    public int getItemType(int position) {
        if (getTransaction(position) instanceof MonthHeader) {
            return MONTH_VIEW_TYPE;
        }
        return 0;
    }

    @Override
    public int getListCount() {
        return displayList.size();
    }

    public TransactionDetail getTransaction(int position) {
        return displayList.get(position);
    }

    public long getLastTransNumber() {
        // Every MonthHeader is followed by at least one transaction, so the last display item is a
        // real transaction. On an empty list this index is -1, and get throws.
        return getTransaction(getListCount() - 1).getTransNumber();
    }

    public List<TransactionDetail> getDisplayList() {
        return displayList;
    }

    @Override
    public void onBindViewContentHolder(TransactionBaseVH holder, int position) {
        if (holder instanceof WalletTransactionAdapter.MonthVH) {
            ((WalletTransactionAdapter.MonthVH) holder).bind(((MonthHeader) getTransaction(position)));
        } else {
            WalletTransactionAdapter.TransactionVH transactionVH = (WalletTransactionAdapter.TransactionVH) holder;
            transactionVH.bind(getTransaction(position), position);
            // Hides the divider on the first transaction under a header. The check on position
            // also keeps position - 1 from going negative.
            if (position >= 1 && getItemViewType(position - 1) == MONTH_VIEW_TYPE) {
                transactionVH.view_line.setVisibility(View.GONE);
            } else {
                transactionVH.view_line.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public TransactionBaseVH onCreateViewContentHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == MONTH_VIEW_TYPE) {
            return new WalletTransactionAdapter.MonthVH(inflater, parent);
        } else {
            return new WalletTransactionAdapter.TransactionVH(inflater, parent);
        }
    }

    // Groups transactions by year and month, newest month first, each group led by a month header
    public void setTransactions(List<TransactionDetail> transactions) {
        Map<YearMonth, List<TransactionDetail>> transactionGroupByYearMonth = new HashMap<>();

        for (TransactionDetail transaction : transactions) {
            // Transaction times are in seconds and are scaled to milliseconds here.
            // Calendar.getInstance uses the device's default time zone, so the month assigned can
            // depend on it.
            long transTime = transaction.getTransTime() * 1000L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(transTime);

            // Calendar.MONTH counts from 0, so 1 is added to store months as 1 to 12.
            YearMonth yearMonth = new YearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

            List<TransactionDetail> transactionGroup = transactionGroupByYearMonth.get(yearMonth);

            // The first transaction of a month creates its group, so no group is ever empty.
            if (transactionGroup == null) {
                transactionGroup = new ArrayList<>();
                transactionGroupByYearMonth.put(yearMonth, transactionGroup);
            }
            transactionGroup.add(transaction);
        }

        List<TransactionDetail> displayList = new ArrayList<>();
        List<YearMonth> yearMonths = new ArrayList<>(transactionGroupByYearMonth.keySet());
        Collections.sort(yearMonths, new Comparator<YearMonth>() {
            @Override
            public int compare(YearMonth o1, YearMonth o2) {
                // Sorts descending by year * 100 + month. For year y, December keys to 100y + 12
                // and January of y + 1 keys to 100y + 101, so the later month comes first.
                return -((o1.year * 100 + o1.month) - (o2.year * 100 + o2.month));
            }
        });
        for (YearMonth yearMonth : yearMonths) {
            MonthHeader monthHeader = new MonthHeader(yearMonth);
            displayList.add(monthHeader);
            // Within a month, transactions keep the order they had in the input list.
            displayList.addAll((Collection<TransactionDetail>) transactionGroupByYearMonth.get(yearMonth));
        }
        // Both lists are replaced together before the notify, so counts and bindings read the new
        // data.
        this.sourceTransactions = transactions;
        this.displayList = displayList;
        notifyDataSetChanged();
    }

    /**
     * Being a TransactionDetail lets a header sit in displayList beside transactions. getItemType
     * tells the two apart with instanceof.
     */
    public static class MonthHeader extends TransactionDetail {
        public YearMonth yearMonth;

        public MonthHeader(YearMonth yearMonth) {
            this.yearMonth = yearMonth;
        }
    }

    public class MonthVH extends TransactionBaseVH {
        @BindView(R2.id.tv_month)
        public TextView tv_month;

        public MonthVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_wallet_transaction_month, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(MonthHeader monthHeader) {
            YearMonth yearMonth = monthHeader.yearMonth;
            String yearMonthString;
            Calendar instance = Calendar.getInstance();

            // A header in the current year shows only the month, so month 3 gives 3月份. Headers
            // from other years get the year and 年 in front.
            if (yearMonth.year == instance.get(Calendar.YEAR)) {
                yearMonthString = yearMonth.month + "月份";
            } else {
                yearMonthString = yearMonth.year + "年" + yearMonth.month + "月份";
            }
            tv_month.setText(yearMonthString);
        }
    }

    public class TransactionVH extends TransactionBaseVH {
        @BindView(R2.id.iv_transaction_business)
        public SimpleDraweeView iv_transaction_business;
        @BindView(R2.id.tv_trans_time)
        public TextView tv_trans_time;
        @BindView(R2.id.tv_trans_type)
        public TextView tv_trans_type;
        @BindView(R2.id.tv_trans_amount)
        public TextView tv_trans_amount;
        @BindView(R2.id.view_line)
        public View view_line;

        /**
         * The adapter position saved at bind time. onTransactionClick uses it to fetch the item
         * from displayList.
         */
        public int position;

        public TransactionVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_wallet_transaction, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(TransactionDetail transaction, int position) {
            this.position = position;

            // Types 1, 2 and 6 give the amount the income color; types 3, 4 and 5 keep the default
            // color. Any unknown type falls back to the same icon as type 5.
            int defaultImageRes = R.drawable.icon_wallet_income;
            int intColor = Color.parseColor("#B5B5B5");
            int incomeInt = Color.parseColor("#FFB616");
            switch (transaction.getTransType()) {
                case 1:
                    defaultImageRes = R.drawable.icon_wallet_recharge;
                    intColor = incomeInt;
                    break;
                case 2:
                    defaultImageRes = R.drawable.icon_wallet_income;
                    intColor = incomeInt;
                    break;
                case 3:
                    defaultImageRes = R.drawable.icon_wallet_withdrawing;
                    break;
                case 4:
                    defaultImageRes = R.drawable.icon_wallet_consume;
                    break;
                case 5:
                    defaultImageRes = R.drawable.icon_wallet_poundage;
                    break;
                case 6:
                    defaultImageRes = R.drawable.icon_wallet_deposit_income;
                    intColor = incomeInt;
                    break;
                default:
                    defaultImageRes = R.drawable.icon_wallet_poundage;
                    break;
            }
            tv_trans_type.setText(transaction.getTransDesc());
            if (defaultImageRes > 0) {
                iv_transaction_business.setImageURI(Uri.parse("res://co.evterix.wallet/" + defaultImageRes));
            }
            tv_trans_time.setText(DateFormatter.formatDateTime(transaction.getTransTime() * 1000L));
            tv_trans_amount.setText(MoneyFormat.formatSignedFen(transaction.getTransAmount()));
            tv_trans_amount.setTextColor(intColor);
        }

        @OnClick(R2.id.layout_wallet_transaction)
        public void onTransactionClick(View view) {
            // Serializes the clicked item to JSON, URL-encodes it, and passes it as a query
            // parameter of a GRouter route. The item is read through the enclosing adapter
            // instance, which needs this holder to be an inner class.
            GRouter.getInstance().startActivity(view.getContext(),
                    "priradex://wallet_transaction_detail?transaction_json=" + Uri.encode(new Gson().toJson(WalletTransactionAdapter.this.getTransaction(position))));
        }
    }

    public static class TransactionBaseVH extends ListRecyclerViewAdapter.BaseViewHolder {
        public TransactionBaseVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * The grouping key for setTransactions. hashCode is the hash of the year_month string; for
     * example, year y with month 3 hashes y_3. equals treats another object as equal when its hash
     * matches.
     */
    public class YearMonth {
        public int year;
        public int month;

        public YearMonth(int year, int month) {
            this.year = year;
            this.month = month;
        }

        @Override
        public boolean equals(Object o) {
            return o != null &&
                    (year + "_" + month).hashCode() == o.hashCode();
        }

        @Override
        public int hashCode() {
            return (year + "_" + month).hashCode();
        }
    }
}
