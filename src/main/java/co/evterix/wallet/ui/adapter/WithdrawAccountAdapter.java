/*
 * Shows a user's withdraw accounts in a RecyclerView, grouped by platform, with a selector for the
 * account used per platform and a button for unbinding. Data enters through updateAccounts, which
 * sorts the list, counts accounts per platform and records the first id of each. Every row's bind
 * reads those shared fields from the enclosing adapter. The selection per platform is loaded from
 * WithdrawAccountDao when the adapter is built and written back through it when a selector is
 * tapped. Unbinding is only confirmed here and handed to AccountListener, and the list changes
 * only when removeAccount is called.
 */
package co.evterix.wallet.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.wallet.R;
import co.evterix.wallet.R2;
import co.evterix.wallet.bean.WithdrawAccount;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import app.util2.ResourceUtils;
import app.common.wallet.dao.WithdrawAccountDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WithdrawAccountAdapter extends RecyclerView.Adapter<WithdrawAccountAdapter.WithdrawAccountVH> {
    public List<WithdrawAccount> accounts = new ArrayList<>();

    /**
     * Ids of the first account of each platform after sorting, set by updateAccounts, and bind
     * shows the platform tag on the row with that id.
     */
    public int alipayAccountId;
    public int wechatAccountId;
    /**
     * Accounts per platform from the last updateAccounts, and a platform's selector icon appears
     * only when its count is above one.
     */
    public int alipayCount;
    public int wechatCount;
    public WithdrawAccountDao accountService;

    /**
     * Either may be null, and then it matches no row in bind.
     */
    public WithdrawAccount selectedAlipay;
    public WithdrawAccount selectedWechat;

    public AccountListener listener;

    public WithdrawAccountAdapter() {
        accountService = new WithdrawAccountDao();
        selectedAlipay = accountService.getSelected(1);
        selectedWechat = accountService.getSelected(2);
    }

    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    @Override
    public WithdrawAccountVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new WithdrawAccountVH(inflater, parent);
    }

    @Override
    public void onBindViewHolder(final WithdrawAccountVH holder, int position) {
        holder.bind(accounts.get(position), position);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Removes the first account with a matching id and re-runs updateAccounts so the counts,
     * tagged ids and display stay in step. An id with no match changes nothing and triggers no
     * refresh.
     */
    public void removeAccount(int withdrawAccountId) {
        for (WithdrawAccount account : accounts) {
            if (account.getWithdrawAccountId() == withdrawAccountId) {
                accounts.remove(account);
                updateAccounts(accounts);
                // Leaving the loop right after remove is required, because continuing to iterate
                // an ArrayList just modified through remove would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * The given list is kept and sorted in place, not copied, so the caller's list is reordered
     * too and later removeAccount calls modify it.
     */
    public void updateAccounts(List<WithdrawAccount> accounts) {
        this.accounts = accounts;
        Collections.sort(accounts, new Comparator<WithdrawAccount>() {
            @Override
            public int compare(WithdrawAccount l, WithdrawAccount r) {
                // Sorts descending by platform code, so platform 2 rows come before platform 1:
                // for example [1, 2, 1] becomes [2, 1, 1]. The sort is stable, so accounts of one
                // platform keep their incoming order.
                return r.getWithdrawPlatform() - l.getWithdrawPlatform();
            }
        });
        // Counts restart at zero on each call. For example, sorted ids 7 (platform 2), 3 (1) and 5
        // (1) give wechatAccountId 7, alipayAccountId 3, wechatCount 1 and alipayCount 2.
        alipayCount = 0;
        wechatCount = 0;
        for (WithdrawAccount account : accounts) {
            if (account.getWithdrawPlatform() == 1) {
                if (alipayCount == 0) {
                    alipayAccountId = account.getWithdrawAccountId();
                }
                alipayCount++;
            } else if (account.getWithdrawPlatform() == 2) {
                if (wechatCount == 0) {
                    wechatAccountId = account.getWithdrawAccountId();
                }
                wechatCount++;
            }
        }
        // Redraws every row because the counts and tagged ids read by bind may have changed even
        // for rows that did not move.
        notifyDataSetChanged();
    }

    /**
     * The class is non-static, so each holder reads and writes the adapter's shared counts and
     * selection fields directly.
     */
    public class WithdrawAccountVH extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_payment_platform)
        public SimpleDraweeView iv_payment_platform;
        @BindView(R2.id.tv_platform_name)
        public TextView tv_platform_name;
        @BindView(R2.id.tv_name)
        public TextView tv_name;
        @BindView(R2.id.view_line)
        public View view_line;
        @BindView(R2.id.iv_select)
        public ImageView iv_select;
        @BindView(R2.id.tv_wallet_type)
        public TextView tv_wallet_type;

        public WithdrawAccount account;

        public WithdrawAccountVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_wallet_withdraw_account, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(WithdrawAccount account, int pos) {
            this.account = account;
            // Indexed by withdraw platform: 1 = Alipay, 2 = WeChat
            int[] icons = new int[] { 0, R.drawable.ico_wallet_withdraw_alipay, R.drawable.ico_wallet_withdraw_wechat};
            iv_payment_platform.setImageURI(Uri.parse("res://co.evterix.wallet/" + icons[account.getWithdrawPlatform()]));

            tv_platform_name.setText(account.getWithdrawPlatform() == 1 ? ResourceUtils.getString(R.string.wallet_alipay) : ResourceUtils.getString(R.string.wechat_wallet));

            tv_name.setText(account.getNickname());

            if (alipayAccountId == account.getWithdrawAccountId()) {
                tv_wallet_type.setVisibility(View.VISIBLE);
                tv_wallet_type.setText(ResourceUtils.getString(R.string.wallet_alipay));
            } else if (wechatAccountId == account.getWithdrawAccountId()) {
                tv_wallet_type.setVisibility(View.VISIBLE);
                tv_wallet_type.setText(ResourceUtils.getString(R.string.wechat_wallet));
            } else {
                tv_wallet_type.setVisibility(View.GONE);
            }

            // For example, two platform 1 accounts and one platform 2 account show the selector on
            // the two platform 1 rows and hide it on the other.
            if (wechatCount > 1 && account.getWithdrawPlatform() == 2
                    || alipayCount > 1 && account.getWithdrawPlatform() == 1) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }

            // The match is by id alone against both selections. Rows that don't match get a
            // cleared image and a transparent background, so a recycled holder drops a previous
            // row's mark.
            if (selectedAlipay != null && selectedAlipay.getWithdrawAccountId() == account.getWithdrawAccountId()
                    || selectedWechat != null && selectedWechat.getWithdrawAccountId() == account.getWithdrawAccountId()) {
                iv_select.setImageResource(R.drawable.icon_wallet_withdraw_account_selected);
                iv_select.setBackgroundResource(R.drawable.bg_ff0039_circle);
            } else {
                iv_select.setImageDrawable(null);
                iv_select.setBackgroundResource(android.R.color.transparent);
            }

            view_line.setVisibility(View.GONE);
        }

        @OnClick(R2.id.iv_select)
        public void selectWallet() {
            if (account.getWithdrawPlatform() == 1) {
                selectedAlipay = account;
            } else if (account.getWithdrawPlatform() == 2) {
                selectedWechat = account;
            }
            accountService.setSelected(account.getWithdrawAccountId(), account.getWithdrawPlatform());
            notifyDataSetChanged();
        }

        @OnClick(R2.id.btn_unbind)
        public void unbind(View view) {
            new MyMaterialDialog.Builder(view.getContext())
                    .title(account.getWithdrawPlatform() == 1 ? ResourceUtils.getString(R.string.wallet_unbind_alipay_notice) : ResourceUtils.getString(R.string.wallet_unbind_wechat_notice))
                    .content(account.getWithdrawPlatform() == 1 ? ResourceUtils.getString(R.string.wallet_unbind_alipay_notice_content) : ResourceUtils.getString(R.string.wallet_unbind_wechat_notice_content))
                    .negativeText(R.string.wallet_later)
                    .positiveText(R.string.wallet_confirm_unbind)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (getAdapter().listener != null) {
                                getAdapter().listener.onAccountUnbind(account);
                            }
                        }
                    })
                    .show();
        }

        final WithdrawAccountAdapter getAdapter() {
            return WithdrawAccountAdapter.this;
        }
    }

    public interface AccountListener {
        void onAccountUnbind(WithdrawAccount account);
        void onAccountSelected(WithdrawAccount account);
    }
}
