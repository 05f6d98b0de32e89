package co.evterix.shoe.trial.dialog

import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import co.evterix.shoe.R
import co.evterix.shoe.trial.bean.ResearchValue

/**
 * The options of a research choice field, one box each: a "select" field takes one option, a
 * "checkbox" field several; OK hands the checked options to callback.
 */
class ResearchChooseDialog(
    context: Context,
    private val type: String,
    name: String,
    private val options: List<ResearchValue>
) : AlertDialog(context) {

    var callback: ((List<ResearchValue>) -> Unit)? = null

    private val boxes: List<CheckBox> = options.map { option ->
        CheckBox(context).apply {
            text = option.text
            setOnCheckedChangeListener { box: CompoundButton, checked: Boolean ->
                if (checked && this@ResearchChooseDialog.type == "select") uncheckAllBut(box)
            }
        }
    }

    init {
        setTitle(name)
        setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            boxes.forEach { addView(it) }
        })
        setButton(BUTTON_POSITIVE, context.getString(R.string.task_hint_confirm)) { _, _ ->
            callback?.invoke(options.filterIndexed { index, _ -> boxes[index].isChecked })
        }
    }

    private fun uncheckAllBut(box: CompoundButton) {
        for (other in boxes) if (other !== box) other.isChecked = false
    }

    /** Checks the options whose text is among the values. */
    fun setCheckedItems(values: List<ResearchValue>) {
        val texts = values.map { it.text }
        boxes.forEach { it.isChecked = it.text.toString() in texts }
    }
}
