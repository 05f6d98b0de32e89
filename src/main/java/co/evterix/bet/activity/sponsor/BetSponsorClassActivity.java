/*
 * Sponsor-amount picker for a class: six preset amounts in cents fill a three-column grid, and an
 * input field takes a custom amount in yuan. selectedPosition and selectedAmount are shared by the
 * activity, the field's focus handler and each row holder; selectedPosition -1 means the typed
 * text counts. onConfirm turns the choice into cents, checks it lies from 500 to 500000, and
 * starts the pay route for a result. A RESULT_OK from there is passed back as an "amount" extra in
 * cents, and the screen closes.
 */
package co.evterix.bet.activity.sponsor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.bet.R;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.module.base.widget.text.DecimalTextWatcher;
import app.core.base.util.KeyboardUtils;
import app.module.base.util.MoneyUtils;
import app.util2.ScreenUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RouterActivity("bet_sponsor_class")
public class BetSponsorClassActivity extends AppCompactBaseActivity {

    @RouterField("class_id")
    public int classId;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.edt_sponsor)
    public EditText edt_sponsor;
    @BindView(R.id.layout_sponsor_input)
    public ViewGroup layout_sponsor_input;


    public SponsorAmountAdapter adapter;
    /**
     * Starts at 0, the int default, so the first preset shows selected until the field or another
     * row is used.
     */
    public int selectedPosition;//单选选中
    public int selectedAmount;//选中的金额

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_bet_sponsor);
        setTitle(R.string.bet_sponsor_class);
        ButterKnife.bind(this);
        GRouter.inject(this);
        // The adapter needs recyclerView, so binding must come first; selectedAmount then copies
        // the first preset, 1000, to match selectedPosition 0.
        setupAdapter();
        selectedAmount = adapter.getItem(0);
        edt_sponsor.addTextChangedListener(new DecimalTextWatcher(edt_sponsor, 4));
    }

    @OnFocusChange(R.id.edt_sponsor)
    public void onEditFocus(boolean isFocus) {
        // Gaining focus drops any preset choice and rebinds the rows so none shows selected.
        // Losing focus does not restore one, so the typed text stays in force until a preset is
        // tapped.
        if (isFocus) {
            selectedPosition = -1;
            selectedAmount = 0;
            adapter.notifyDataSetChanged();
        }
        layout_sponsor_input.setSelected(isFocus);
    }

    private void setupAdapter() {
        adapter = new SponsorAmountAdapter();
        // Amounts are in cents: 1000 is 10 yuan, 50000 is 500 yuan.
        adapter.setData(Arrays.asList(1000, 2000, 5000, 10000, 20000, 50000));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not compared; the amount is recomputed from the current selection, not
        // read from data.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putInt("amount", selectedAmountCents());
            setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
            finish();
        }
    }

    private int selectedAmountCents() {
        // With a preset chosen, returns selectedAmount. With the field in use, empty text gives 0;
        // otherwise the yuan text is shifted two places, e.g. "12.5" → 1250.0 → 1250 cents, and
        // the int cast drops any fraction of a cent.
        return selectedPosition == -1 ? TextUtils.isEmpty(edt_sponsor.getText()) ? 0 : (int) new BigDecimal(edt_sponsor.getText().toString()).movePointRight(2).doubleValue() : selectedAmount;
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirm() {
        int amount = selectedAmountCents();
        // Checks run on cents: 0 means nothing picked, under 500 is below 5 yuan, over 500000 is
        // above the cap. 500 and 500000 themselves pass.
        if (amount == 0) {
            Toast.makeText(this, "请选择/输入赞助金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount < 500) {
            Toast.makeText(this, "赞助金额不得低于5元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount > 500000) {
            Toast.makeText(this, "今日赞助金额已达上限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Request code 0x1; the class id and the amount in cents travel as query parameters.
        GRouter.getInstance().startActivityForResult(this, "priradex://bet_sponsor_pay?" +
                "class_id=" + classId + "&sponsor_amount=" + amount, 0x1);
    }

    public class SponsorAmountAdapter extends RecyclerView.Adapter<VH> {
        public List<Integer> amounts = new ArrayList<>();

        private SponsorAmountAdapter() {
        }

        /**
         * Throws for positions outside the list; onCreate reads position 0, so the list must not
         * be empty.
         */
        public Integer getItem(int position) {
            return amounts.get(position);
        }

        @Override
        public int getItemCount() {
            return amounts.size();
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.bind(getItem(position), position);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(parent);
        }

        public void setData(List<Integer> amountsya) {
            this.amounts = amountsya;
            notifyDataSetChanged();
        }
    }

    public class VH extends RecyclerView.ViewHolder {
        public int position;
        public int money;
        @BindView(R.id.button)
        public Button button;

        public VH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sponsor_money, parent, false));
            ButterKnife.bind(this, itemView);
            // Width scales 108 units of a 375-wide design to the screen, e.g. 1080 px → 1080 / 375
            // × 108 ≈ 311 px.
            button.getLayoutParams().width = (int) ((ScreenUtils.getScreenWidth(getContext()) / 375.0f) * 108);
        }

        private void applyColumnRule(int position) {
            // Holders are recycled across positions, so all three rules are cleared before one is
            // set. position % 3 then picks the column, e.g. 4 → 1 → centred.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            int i = position % 3;
            if (i == 0) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (i == 1) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            if (i == 2) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }

        public void bind(Integer money, int position) {
            this.position = position;
            this.money = money;
            applyColumnRule(position);
            button.setText(MoneyUtils.formatYuanText(money) + getString(R.string.bet_yuan));
            button.setSelected(selectedPosition == position);
        }

        @OnClick(R.id.button)
        public void onItemClick() {
            // The field is emptied and unfocused so selectedAmountCents takes the preset.
            // selectedAmount is set after the redraw request, which is harmless because bind reads
            // only selectedPosition.
            selectedPosition = position;
            edt_sponsor.clearFocus();
            edt_sponsor.setText("");
            KeyboardUtils.hideKeyboard(edt_sponsor);
            adapter.notifyDataSetChanged();
            selectedAmount = money;
        }
    }
}
