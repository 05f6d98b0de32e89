/*
 * Reads the shoe's id, name, brand and cover from router fields and shows them. On each submit tap
 * it builds a fresh AddShoeCommentParams from seven ratings and two text fields.
 */
package co.evterix.shoe.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.util2.ImageLoader
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.shoe.R
import co.evterix.shoe.bean.AddShoeCommentParams
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField

/**
 * 发布用鞋心得: the user's comment on a catalogue shoe (its scores, title and words), sent through
 * ShoeCommentViewModel.addShoeComment; the screen closes once the server gives the comment its id.
 */
@RouterActivity("ShoeCommentActivityV2")
class ShoeCommentActivityV2 : BaseViewModelActivity<ShoeCommentViewModel>() {

    /**
     * Filled by GRouter.inject in onCreate; until then it is 0, and the strings below are empty.
     */
    @RouterField("shoeid")
    var shoeId = 0

    @RouterField("shoeName")
    var shoeName = ""

    @RouterField("brandName")
    var brandName = ""

    @RouterField("coverImg")
    var coverImg = ""

    override fun getViewModelClass(): Class<ShoeCommentViewModel> = ShoeCommentViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the reads below, or cover, name and brand would show their defaults.
        GRouter.inject(this)
        setContentView(R.layout.activity_shoe_comment_v2)
        setTitle(R.string.shoe_post_feed)

        ImageLoader.loadImage(coverImg, findViewById<ImageView>(R.id.iv_shoe_cover))
        findViewById<TextView>(R.id.tv_shoe_name).text = shoeName
        findViewById<TextView>(R.id.tv_brand_name).text = brandName

        // The emitted id is not read; any value closes the screen.
        viewModel.commentIdLiveData.observe(this, Observer {
            finish()
        })
        findViewById<TextView>(R.id.btn_submit).setOnClickListener {
            // Each tap builds and sends new params, read from the views at that moment.
            viewModel.addShoeComment(AddShoeCommentParams().apply {
                // Qualified because inside apply a bare shoeId would name the params' own
                // property, assigning it to itself.
                shoeId = this@ShoeCommentActivityV2.shoeId
                score = rating(R.id.rb_score)
                beautyScore = rating(R.id.rb_beauty)
                lightScore = rating(R.id.rb_light)
                cushionScore = rating(R.id.rb_cushion)
                breathScore = rating(R.id.rb_breath)
                gripScore = rating(R.id.rb_grip)
                wearScore = rating(R.id.rb_wear)
                // Title and content go as typed, untrimmed and possibly empty.
                title = findViewById<EditText>(R.id.et_title).text.toString()
                content = findViewById<EditText>(R.id.et_content).text.toString()
            })
        }
    }

    /**
     * Truncates the bar's float rating, so 3.5 stars are sent as 3.
     */
    private fun rating(id: Int): Int = findViewById<RatingBar>(id).rating.toInt()
}
