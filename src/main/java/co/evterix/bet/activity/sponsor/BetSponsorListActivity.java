/*
 * Shows who has sponsored a bet class and how much, and lets the user start a new sponsorship.
 * onCreate takes the routed class id, the user's own sponsored amount and the class status, sets
 * up the list, and asks the presenter for sponsors. When onSponsors receives them, the adapter
 * gets the list at once, and the user service loads and observes those uids so rows redraw as user
 * data arrives. The menu action opens the sponsor screen for a result. A RESULT_OK reloads the
 * list and adds the returned amount to the shown total.
 */
package co.evterix.bet.activity.sponsor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.User;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.bet.R;
import co.evterix.bet.activity.base.BetUserBaseActivity;
import co.evterix.bet.bean.BetSponsor;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.DialogMessenger;
import app.upload.ImageUrlUtils;
import app.util2.ListUtils;
import app.core.common.util.decoration.DividerDecorations;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.AmountFormatter;
import bet.presenter.BetCreateClassPresenter;
import lib.modules.bet.presenter.BetPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The route fields below stay 0 until GRouter.inject runs in onCreate.
 */
@RouterActivity("bet_sponsor_list")
public class BetSponsorListActivity extends BetUserBaseActivity {
    @RouterField("class_id")
    public int classId;
    @RouterField("sponsor_amount")
    public int userSponsorAmount;

    @RouterField("class_status")
    public int classStatus;

    /**
     * Set in onCreate. Rows are only bound after onSponsors fills the adapter, so bind can read
     * it.
     */
    public UserService2 sponsorManager;

    public BetPresenter presenter;

    @BindView(R.id.tv_sponsor_amount)
    public TextView tv_sponsor_amount;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.iv_cover)
    public ImageView iv_cover;

    public SponsorListAdapter adapter;

    @Override
    public void onSponsors(List<BetSponsor> sponsors) {
        // The uids come from each sponsor's uid field, in list order. They drive both the load
        // request and the live observation below.
        List<Integer> uids = ListUtils.pluckField(sponsors, "uid", int.class);
        sponsorManager.loadUsers(uids);
        // Amounts can show immediately. Names and avatars fill in once the observed users arrive
        // and refreshList redraws every row.
        adapter.setSponsors(sponsors);
        sponsorManager.observeUsersLive(uids)
                .observe(this, users -> refreshList(users));
    }

    private void refreshList(List<User> users) {
        // The users argument is not read, because bind fetches each user from sponsorManager. A
        // full redraw is therefore enough.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child screen returning RESULT_OK reloads the list. It
        // also passes RESULT_OK back to this screen's caller.
        if (resultCode == RESULT_OK) {
            presenter.loadSponsors(classId);
            setResult(RESULT_OK);

            if (data != null) {
                // Example: a shown total of 100 and a returned amount of 50 give a label formatted
                // from 150. With no data the list still reloads, but the total stays as it was.
                int amount = data.getIntExtra("amount", 0);
                userSponsorAmount += amount;
                tv_sponsor_amount.setText(AmountFormatter.formatAmountLabel(userSponsorAmount));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_sponsor_list);
        setTitle(R.string.bet_sponsor_detail);
        setToolbarColorRes(R.color.transparent);

        // inject must run before the label is set below, because the label uses the injected
        // userSponsorAmount.
        ButterKnife.bind(this);
        GRouter.inject(this);

        tv_sponsor_amount.setText(AmountFormatter.formatAmountLabel(userSponsorAmount));
        // The adapter starts with an empty list, so no row is bound before sponsors arrive.
        adapter = new SponsorListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(DividerDecorations.create(this, R.drawable.bet_sponsor_divider));
        recyclerView.setAdapter(adapter);

        sponsorManager = ProviderRegistry.getUser();
        presenter = new BetCreateClassPresenter(this, new DialogMessenger(this));
        presenter.loadSponsors(classId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item gets no id, so onOptionsItemSelected recognises it by comparing its title with
        // the same string resource.
        menu.add(R.string.bet_i_sponsor).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (title.equals(ResourceUtils.getString(R.string.bet_i_sponsor))) {
            // 61 and 51 mark a class that can no longer be sponsored
            if (classStatus == 61 || classStatus == 51) {
                Toast.makeText(this, R.string.bet_class_end, Toast.LENGTH_SHORT).show();
                // Returning true consumes the selection, so the sponsor screen is not opened.
                return true;
            }
            // Request code 1 starts the sponsor screen, whose result is handled in
            // onActivityResult.
            GRouter.getInstance().startActivityForResult(this, "priradex://bet_sponsor_class?class_id=" + classId, 1);
        }
        // After launching, the selection is still passed to super.
        return super.onOptionsItemSelected(title);
    }

    /**
     * Declared as an inner class so rows can reach the activity's sponsorManager.
     */
    public class SponsorListAdapter extends RecyclerView.Adapter<SponsorListAdapter.VH> {
        public List<BetSponsor> sponsors = new ArrayList<>();

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(parent);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.bind(getItem(position));
        }

        @Override
        public int getItemCount() {
            return sponsors.size();
        }

        public BetSponsor getItem(int position) {
            return sponsors.get(position);
        }

        public void setSponsors(List<BetSponsor> sponsors) {
            // The caller's list is kept as is, not copied, so later changes to it show up on the
            // next redraw.
            this.sponsors = sponsors;
            notifyDataSetChanged();
        }

        public class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_avatar)
            public SimpleDraweeView iv_avatar;

            @BindView(R.id.tv_name)
            public TextView tv_name;

            @BindView(R.id.tv_sponsor_amount)
            public TextView tv_sponsor_amount;

            public BetSponsor sponsor;

            public VH(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bet_sponsor, parent, false));
                ButterKnife.bind(this, itemView);
            }

            public void bind(BetSponsor sponsor) {
                this.sponsor = sponsor;

                // Name and avatar are written only when isVip is true for the uid. The amount
                // below is written for every row.
                if (sponsorManager.isVip(sponsor.getUid())) {
                    User user = sponsorManager.getUserById(sponsor.getUid());
                    tv_name.setText(user.getName());
                    // The avatar URL is built from the user's face URL and gender, plus a fixed
                    // thumbnail parameter string.
                    ImageLoader.load(ImageUrlUtils.avatarThumbUrl(user.getFaceurl(), user.getGender(), "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"), iv_avatar);
                }

                tv_sponsor_amount.setText(AmountFormatter.formatAmount(sponsor.getSponsorAmount()));
            }

            @OnClick(R.id.iv_avatar)
            public void onUserClick(View view) {
                // Uses the sponsor stored by the most recent bind, so the tap opens the user shown
                // in this row.
                new UserOnClickListener(sponsor.getUid()).onClick(view);
            }
        }
    }
}
