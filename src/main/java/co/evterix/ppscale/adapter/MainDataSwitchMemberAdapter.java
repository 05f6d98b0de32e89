/*
 * Binds each member row: its nick, the current-member mark and a click hook on the edit icon. The
 * mark shows only when the row's memberId equals the id that ScaleDao reports as current.
 */
package co.evterix.ppscale.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.lib.ppscale.db.ScaleDao;
import co.evterix.ppscale.R;
import co.evterix.ppscale.bean.PPScaleUserInfo;

/**
 * The members of the body scale account, the current one marked, each with its edit button.
 */
public class MainDataSwitchMemberAdapter extends BaseQuickAdapter<PPScaleUserInfo, BaseViewHolder> {
    private final ScaleDao scaleDao;

    public MainDataSwitchMemberAdapter(ScaleDao scaleDao) {
        super(R.layout.item_switch_member);
        this.scaleDao = scaleDao;
    }

    @Override
    protected void convert(BaseViewHolder helper, PPScaleUserInfo item, int position) {
        // The current id is read again for every bound row. Clicks on the edit icon go to the
        // adapter's item-child click listener.
        helper.setText(R.id.tv_member_name, item.getNick())
                .setVisible(R.id.iv_member_current, item.getMemberId() == scaleDao.getCurrentMemberId())
                .addOnClickListener(R.id.iv_item_edit);
    }
}
