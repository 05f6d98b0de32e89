/*
 * A sign-up screen that builds, in code, a three-column grid of suggested sports and a next
 * button. It asks RegisterProgressModel for the sports for formType and shows whatever the model's
 * LiveData delivers. Tapping a cell flips that sport's isSelect in place. The next button joins
 * the ids of the selected sports with commas and opens select_follow with them, formType and
 * utm_source as query parameters. Toasts from the model are shown as they arrive.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SuggestSportsListener
import app.util2.UrlParamsBuilder
import co.evterix.app.R
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.adapter.SportLikeViewHolder
import co.evterix.user.bean.SuggestSports
import co.evterix.user.viewmodel.RegisterProgressModel
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField

/**
 * 运动偏好 (route sport_preference), the sign-up's step after the health report: the sports that the
 * recommend host suggests for formType, each picked or dropped with a tap; the next step suggests
 * runners of the sports picked (select_follow, their ids as sportIds).
 */
@RouterActivity("sport_preference")
class SportPreferenceActivity : AppCompactBaseActivity(), SuggestSportsListener {

    /**
     * GRouter.inject in onCreate fills this from the route; it stays 1 unless injection sets it.
     */
    @RouterField("formType")
    var formType = 1

    @RouterField("utm_source")
    var utm_source: String? = ""

    private val mRegisterProgressModel: RegisterProgressModel by lazy {
        ViewModelProviders.of(this).get(RegisterProgressModel::class.java)
    }
    private var mSports: List<SuggestSports> = emptyList()
    /**
     * The adapter reads mSports on each call, so new data reaches the grid by replacing the list
     * and calling notifyDataSetChanged.
     */
    private val mAdapter = object : RecyclerView.Adapter<SportLikeViewHolder>() {
        override fun getItemCount() = mSports.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SportLikeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_sport_like, parent, false))

        override fun onBindViewHolder(holder: SportLikeViewHolder, position: Int) {
            holder.bindSport(mSports[position], position)
            holder.itemView.setOnClickListener {
                // This flips the flag on the shared SuggestSports object, which the next button
                // reads later. It uses the position captured when the cell was bound.
                mSports[position].isSelect = !mSports[position].isSelect!!
                notifyItemChanged(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GRouter.inject(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val recyclerView = RecyclerView(this)
        recyclerView.id = R.id.recyclerView
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = mAdapter
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val next = Button(this)
        next.id = R.id.btn_next
        next.setText(R.string.base_next_step)
        root.addView(next, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)

        next.setOnClickListener {
            // Only isSelect == true counts, so null means unselected. For example, selecting ids 3
            // and 7 gives "3,7", and selecting none gives an empty string.
            val sportIds = mSports.filter { it.isSelect == true }.joinToString(",") { it.id.toString() }
            val build = UrlParamsBuilder().put("sportIds", sportIds).put("formType", formType)
                    .put("utm_source", utm_source)
            GRouter.getInstance().startActivity(this, "priradex://select_follow?" + build.build())
        }
        // Null values from the LiveData are skipped, and the observer is tied to this screen's
        // lifecycle.
        mRegisterProgressModel.sportsLiveData.observe(this, Observer { if (it != null) onSuggestSports(it) })
        mRegisterProgressModel.toastLiveData().observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
        // The load starts only after both observers are registered.
        mRegisterProgressModel.loadSuggestSports(formType)
    }

    override fun onSuggestSports(data: List<SuggestSports>) {
        mSports = data
        mAdapter.notifyDataSetChanged()
    }
}
