// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// activity_member_center (kotlinx.android.synthetic.main.activity_member_center), which the
// removed compiler plugin made: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_member_center

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.evterix.base.widget.VipUserHeadViewV2
import com.google.android.material.tabs.TabLayout
import com.imin.sport.R

/**
 * Each access runs findViewById again, so repeated uses repeat the lookup; the plugin's generated
 * code instead keeps each found view in a cache held by the activity.
 */
val Activity.iv_vip_bg: ImageView get() = findViewById(R.id.iv_vip_bg)
val Activity.layout_member: View get() = findViewById(R.id.layout_member)
val Activity.layout_top: View get() = findViewById(R.id.layout_top)
val Activity.iv_avatar: VipUserHeadViewV2 get() = findViewById(R.id.iv_avatar)
val Activity.tv_nickname: TextView get() = findViewById(R.id.tv_nickname)
val Activity.tv_runner_deadline: TextView get() = findViewById(R.id.tv_runner_deadline)
val Activity.tv_vip_renew: TextView get() = findViewById(R.id.tv_vip_renew)
val Activity.iv_vip_ad: ImageView get() = findViewById(R.id.iv_vip_ad)
val Activity.rv_vip_price: RecyclerView get() = findViewById(R.id.rv_vip_price)
val Activity.btn_vip_go_pay: Button get() = findViewById(R.id.btn_vip_go_pay)
val Activity.tv_vip_protocol_read: TextView get() = findViewById(R.id.tv_vip_protocol_read)
val Activity.tv_vip_privilege_num: TextView get() = findViewById(R.id.tv_vip_privilege_num)
val Activity.vp2_vip_privilege: ViewPager2 get() = findViewById(R.id.vp2_vip_privilege)
val Activity.tablayout_privilege: TabLayout get() = findViewById(R.id.tablayout_privilege)
val Activity.layout_vip_send: View get() = findViewById(R.id.layout_vip_send)
val Activity.layout_vip_exchange: View get() = findViewById(R.id.layout_vip_exchange)
val Activity.layout_vip_renew_manage: View get() = findViewById(R.id.layout_vip_renew_manage)
val Activity.nested_scrollview: NestedScrollView get() = findViewById(R.id.nested_scrollview)
