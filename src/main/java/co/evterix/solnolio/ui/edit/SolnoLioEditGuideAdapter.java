/*
 * Supplies a view pager with three guide pages, all built once in the constructor, each from a
 * title, an image resource and a hint text.
 */
package co.evterix.solnolio.ui.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.evterix.solnolio.R;

import java.util.ArrayList;
import java.util.List;

public class SolnoLioEditGuideAdapter extends FragmentPagerAdapter {
    private List<SolnoLioEditGuideFragment> fragments;

    public SolnoLioEditGuideAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
        // Insertion order is page order, and getItem serves these same instances, so positions run
        // from 0 to 2 and getCount stays 3.
        this.fragments.add(SolnoLioEditGuideFragment.newInstance("场所", R.drawable.img_domain_dialog1, "建议：校园田径场、公园、跑步高热度地区。\n避免：不宜外来人员入内场所。如:小区、中小学等。"));
        this.fragments.add(SolnoLioEditGuideFragment.newInstance("线路", R.drawable.img_domain_dialog2, "优先：选择主干道、最热门、最大范围的道路区域。\n其次：遵循跑者习惯、多条路线分开投稿。"));
        this.fragments.add(SolnoLioEditGuideFragment.newInstance("轨迹编辑", R.drawable.img_domain_dialog3, "错误示范：线路重合、往返折叠、线路不完整。\n正确示范：轨迹单程完整，无绕道。"));
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
