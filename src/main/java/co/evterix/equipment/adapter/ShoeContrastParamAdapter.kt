package co.evterix.equipment.adapter

import co.evterix.equipment.R
import co.evterix.equipment.bean.ContrastParamBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The compared shoes' parameters (ShoeContrastParamView): a row a parameter, its name and each shoe's value. */
class ShoeContrastParamAdapter : BaseQuickAdapter<ContrastParamBean, BaseViewHolder>(R.layout.contrast_shoe_param_item) {

    override fun convert(holder: BaseViewHolder, item: ContrastParamBean, position: Int) {
        holder.setText(R.id.tv_contrast_type, item.name)
            .setText(R.id.tv_contrast_name1, item.oneValue)
            .setText(R.id.tv_contrast_name2, item.twoValue)
    }
}
