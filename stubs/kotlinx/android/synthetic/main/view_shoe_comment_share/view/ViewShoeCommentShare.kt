// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// view_shoe_comment_share (kotlinx.android.synthetic.main.view_shoe_comment_share.view), which the
// removed compiler plugin made: each property looks its view up by id under the view.
package kotlinx.android.synthetic.main.view_shoe_comment_share.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.evterix.equipment.widget.EquipmentRadarView
import co.evterix.shoe.R

val View.tv_shoe_name: TextView get() = findViewById(R.id.tv_shoe_name)
val View.img_shoe_icon: ImageView get() = findViewById(R.id.img_shoe_icon)
val View.iv_user_avatar: ImageView get() = findViewById(R.id.iv_user_avatar)
val View.tv_user_nick: TextView get() = findViewById(R.id.tv_user_nick)
val View.tv_comment_score: TextView get() = findViewById(R.id.tv_comment_score)
val View.view_radar: EquipmentRadarView get() = findViewById(R.id.view_radar)
val View.tv_comment_title: TextView get() = findViewById(R.id.tv_comment_title)
val View.tv_comment_content: TextView get() = findViewById(R.id.tv_comment_content)
val View.iv_comment_img: ImageView get() = findViewById(R.id.iv_comment_img)
val View.iv_share_logo: ImageView get() = findViewById(R.id.iv_share_logo)
