/*
 * Lists discover function modules as big cards. setModules sorts the given list by order id and
 * redraws. Each VH shows the background, name, description and icon through the helpers of
 * BigSmallListBaseVH. A tap opens the module and, for the two red-dot codes, also clears the dot
 * and rebinds the row.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.FindingModule;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 发现-大列表
 */
public class HomeDiscoverBigListAdapter extends RecyclerView.Adapter<HomeDiscoverBigListAdapter.VH> {
    public List<FindingModule> modules = new ArrayList<>();


    public void setModules(List<FindingModule> modules) {

        // Negating the difference sorts by order id from high to low, so ids 1, 5 and 3 become 5,
        // 3 and 1. The caller's list is sorted in place.
        Collections.sort(modules, (findingModule, t1) -> -(findingModule.getOrderById() - t1.getOrderById()));

        this.modules = modules;
        notifyDataSetChanged();
    }

    public FindingModule getItem(int pos) {
        return modules.get(pos);
    }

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
        return modules.size();
    }

    public class VH extends BigSmallListBaseVH {

        @BindView(R2.id.iv_background)
        public SimpleDraweeView iv_background;
        @BindView(R2.id.iv_icon)
        public SimpleDraweeView iv_icon;
        @BindView(R2.id.tv_name)
        public TextView tv_name;
        @BindView(R2.id.tv_desc)
        public TextView tv_desc;

        public FindingModule module;

        public VH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_discover_big, parent,
                    false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(FindingModule module) {
            this.module = module;

            iv_background.setImageURI(buildGroundIconUrl(module));
            tv_name.setText(module.getFindName());

            tv_desc.setText(module.getDesc());

            loadIcon(module, iv_icon);
        }

        @OnClick(R2.id.itemView)
        public void onItemClick(View view) {
            // A trackType of 1 makes the click log the big-area label.
            openModule(view, module, 1);

            List<String> need = Arrays.asList("onlineMarathon", "race");
            int pos = need.indexOf(module.getCode());
            // Only onlineMarathon (flag 8) and race (flag 17) match. After the flag is cleared,
            // the row is rebound, so loadIcon falls back to the static icon.
            if (pos >= 0) {
                int flag = new int[]{8, 17}[pos];
                config.clearRedDot(flag);
                notifyItemChanged(getAdapterPosition());
            }
        }
    }
}
