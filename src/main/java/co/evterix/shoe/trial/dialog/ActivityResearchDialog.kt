package co.evterix.shoe.trial.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.result.Result2
import co.evterix.app.utils.media.MediaItem
import co.evterix.shoe.R
import co.evterix.shoe.trial.bean.ResearchReq
import co.evterix.shoe.trial.bean.ResearchTypeInfo
import co.evterix.shoe.trial.bean.ResearchValue
import co.evterix.shoe.trial.viewmodel.TaskDetailViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The research form a finished trial asks for: one row a field (its name and what is filled in),
 * the pictures handed back to the screen, and a submit that sends the form through the screen's
 * TaskDetailViewModel; the dialog closes once the server takes it.
 */
class ActivityResearchDialog(
    private val owner: FragmentActivity,
    private val bizCode: String,
    private val bizId: String,
    private val activityId: String,
    val researchTypeInfoList: List<ResearchTypeInfo>
) : DialogFragment() {

    val mAdapter = object : BaseQuickAdapter<ResearchTypeInfo, BaseViewHolder>(R.layout.item_activity_research) {
        override fun convert(helper: BaseViewHolder, item: ResearchTypeInfo, position: Int) {
            helper.setText(R.id.tv_research_name, item.name)
            val values = item.value.joinToString("  ") { it.text }
            helper.setText(R.id.tv_research_value, if (values.isEmpty()) item.hint else values)
            // A date, time or choice field opens its picker (ItemChildClickListener).
            helper.setGone(R.id.rl_date, item.type == "date")
                .setGone(R.id.rl_datetime, item.type == "datetime")
                .setGone(R.id.rl_select, item.type == "select")
                .setGone(R.id.rl_checkbox, item.type == "checkbox")
                .addOnClickListener(R.id.rl_date, R.id.rl_datetime, R.id.rl_select, R.id.rl_checkbox)
        }
    }

    /** The pickers last opened, one of each kind, each built for the field it was opened for. */
    var chooseResearchDateDialog: NXOChooseDateDialog? = null
    var chooseResearchDateTimeDialog: NXOChooseDateTimeDialog? = null
    var researchSingleDialog: ResearchChooseDialog? = null
    var researchMultiDialog: ResearchChooseDialog? = null

    /** Whether a result seen now answers this dialog's own submit. */
    private var awaitingResult = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_activity_research, container, false)
        val list = view.findViewById<RecyclerView>(R.id.rv_research)
        list.layoutManager = LinearLayoutManager(owner)
        list.adapter = mAdapter
        mAdapter.setNewData(researchTypeInfoList)
        mAdapter.setOnItemChildClickListener(ItemChildClickListener(this))
        view.findViewById<View>(R.id.btn_research_submit).setOnClickListener { submit() }
        return view
    }

    /** The pictures picked for the form's picture field. */
    fun setMediaItems(mediaItems: List<MediaItem>) {
        val position = researchTypeInfoList.indexOfFirst { it.type == "img" }
        if (position < 0) return
        researchTypeInfoList[position].value = mediaItems.map { ResearchValue("", it.path) }
        mAdapter.notifyItemChanged(position)
    }

    private fun submit() {
        val viewModel = ViewModelProvider(owner).get(TaskDetailViewModel::class.java)
        viewModel.researchSubmitResult.removeObservers(this)
        awaitingResult = false
        viewModel.researchSubmitResult.observe(this, Observer {
            if (!awaitingResult) return@Observer
            if (it is Result2.Success) {
                dismiss()
            } else if (it is Result2.Error) {
                Toast.makeText(owner, it.error.message, Toast.LENGTH_SHORT).show()
            }
        })
        awaitingResult = true
        viewModel.submitResearch(ResearchReq(bizCode, bizId, activityId, researchTypeInfoList))
    }
}
