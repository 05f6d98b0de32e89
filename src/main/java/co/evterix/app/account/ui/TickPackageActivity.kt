/*
 * A sign-up screen that shows the suggested gift as five rows of a layout built in code, with a
 * next button. It asks RegisterProgressModel for the gift and redraws when the model's LiveData
 * delivers one. The list stays empty until a gift arrives. The next button hands utm_source to
 * NavigationUtils.goNext, and toasts from the model are shown as they arrive.
 */
package co.evterix.app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.core.util.NavigationUtils
import co.evterix.app.R
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.adapter.GiftPackageViewHolder
import co.evterix.user.bean.SuggestGift
import co.evterix.user.viewmodel.RegisterProgressModel
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField

/**
 * 新手礼包 (route tick_package), the sign-up's step after the suggested runners: the gift that the
 * recommend host suggests, as the five parts of GiftPackageViewHolder (the last one claims it on the
 * web); the next step ends the sign-up (NavigationUtils.goNext).
 */
@RouterActivity("tick_package")
class TickPackageActivity : AppCompactBaseActivity() {

    @RouterField("utm_source")
    var utm_source: String? = ""

    private val mRegisterProgressModel: RegisterProgressModel by lazy {
        ViewModelProviders.of(this).get(RegisterProgressModel::class.java)
    }
    private var mGift: SuggestGift? = null
    private val mAdapter = object : RecyclerView.Adapter<GiftPackageViewHolder>() {
        // There are no rows while no gift is loaded, and five once one is. Each row is bound with
        // the same gift and its position, 0 to 4.
        override fun getItemCount() = if (mGift == null) 0 else 5

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GiftPackageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_gift_package, parent, false))

        override fun onBindViewHolder(holder: GiftPackageViewHolder, position: Int) {
            // getItemCount gives rows only while mGift is non-null, and the assertion relies on
            // that.
            holder.bindGift(mGift!!, position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GRouter.inject(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val recyclerView = RecyclerView(this)
        recyclerView.id = R.id.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val next = Button(this)
        next.id = R.id.btn_next
        next.setText(R.string.base_next_step)
        root.addView(next, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)

        // utm_source is whatever GRouter injected from the route, or an empty string when nothing
        // was injected.
        next.setOnClickListener { NavigationUtils.goNext(this, utm_source) }
        mRegisterProgressModel.giftLiveData.observe(this, Observer {
            // A null value from the LiveData clears the gift, and the row count drops back to
            // zero.
            mGift = it
            mAdapter.notifyDataSetChanged()
        })
        mRegisterProgressModel.toastLiveData().observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
        mRegisterProgressModel.loadSuggestGift()
    }
}
