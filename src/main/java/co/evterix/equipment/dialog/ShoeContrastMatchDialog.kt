/*
 * Shows a full-screen dialog with a transparent background that presents a shoe match and
 * detection result. The two serializable beans are read back from the fragment arguments and bound
 * in `onViewCreated` to four child views and a completion button. The window is set up in two
 * steps: `onCreateView` sets the animation and drops the title before inflating, and
 * `onActivityCreated` then sets the flags, background and size.
 */
package co.evterix.equipment.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.equipment.R
import co.evterix.equipment.bean.ContrastDetailBean
import co.evterix.equipment.bean.UserShoesCard
import equipment.card.EquipmentCardNavigator
import kotlinx.android.synthetic.main.dialog_shoe_contrast_matching.*

/**
 * 跑鞋适合度匹配/跑鞋数据检测结果弹框
 */
class ShoeContrastMatchDialog() : DialogFragment() {

    // The beans ride in the arguments, so a dialog that the system recreates binds them again.
    constructor(data: ContrastDetailBean, userShoesCard: UserShoesCard) : this() {
        arguments = Bundle().apply {
            putSerializable("data", data)
            putSerializable("userShoesCard", userShoesCard)
        }
    }

    // Both getters read the arguments on every access, so a dialog made with the no-argument
    // constructor and no arguments throws here during `onViewCreated`.
    private val contrastDetail: ContrastDetailBean get() = requireArguments().getSerializable("data") as ContrastDetailBean
    private val userShoesCard: UserShoesCard get() = requireArguments().getSerializable("userShoesCard") as UserShoesCard

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            setBackgroundDrawableResource(android.R.color.transparent)
            // Filling the screen lets `fl_dialog_bg` cover the whole window, so a tap anywhere
            // outside the content reaches its dismiss listener.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        dialog!!.window?.run {
            setWindowAnimations(R.style.trainDialogWindowAnim)
            // `requestFeature` only works before the window content is added, which is why it runs
            // here before the layout is inflated.
            this.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return inflater.inflate(R.layout.dialog_shoe_contrast_matching, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData(contrastDetail, userShoesCard)
        setClickListeners()
    }


    fun bindData(data: ContrastDetailBean,
                 userShoesCard: UserShoesCard
                 ){
        view_contrast_matching.run {
            setPageVisibility(2)
            bindContrastDetail(data)
            bindUserShoesCard(userShoesCard)
        }
        view_shoe_detection.run {
            bindUserCard(userShoesCard)
        }
        // Each detection view gets the same contrast bean; the shoe view first gets the user card,
        // then its detection update.
        view_body_detection.bindData(data)
        view_data_detection.bindData(data)
        view_shoe_detection.updateDetection(data)

        bindPerfectButton(userShoesCard)

    }

    private fun bindPerfectButton(userShoesCard: UserShoesCard){
        // The button shows only for an incomplete card: completeness 80 makes it visible, and 100
        // or more hides it. The click listener is attached in both cases.
        if(userShoesCard.completeness < 100){
            tv_perfect_shoes_card.visibility = View.VISIBLE
        }else{
            tv_perfect_shoes_card.visibility = View.GONE
        }
        tv_perfect_shoes_card.setOnClickListener {
            AnalyticsManager.appClick("匹配度详情页-完善")
            // If the fragment is detached, `context` is null and the click does nothing beyond the
            // analytics event.
            context?.run {
                EquipmentCardNavigator.openCardSelect(this, userShoesCard, false)
            }
        }

    }

    private fun setClickListeners(){
        // The background and the close icon both just dismiss the dialog.
        fl_dialog_bg.run {
            setOnClickListener {
                this@ShoeContrastMatchDialog.dismiss()
            }
        }
        iv_close.run {
            setOnClickListener {
                this@ShoeContrastMatchDialog.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
