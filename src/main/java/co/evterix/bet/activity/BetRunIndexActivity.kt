/*
 * Hosts the class list fragment and turns the filter dialog's four spinner positions into a
 * FilterParams of bounds. Each bounds table is read by the spinner's selected position, so its
 * entries must line up in order and count with the string array that fills that spinner. The
 * chosen positions travel in the same FilterParams, so the next dialog opens where the last one
 * was left.
 */
package co.evterix.bet.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.bet.R
import co.evterix.bet.fragment.JoyValueBetFragment
import co.evterix.bet.ui.adapter.bean.FilterParams
import com.grouter.GRouter
import com.grouter.RouterActivity

/**
 * The bets' index (route "bet_run_index"): the points classes (JoyValueBetFragment) with their
 * filter, and the way to create a class ("bet_create_class").
 */
@RouterActivity("bet_run_index")
class BetRunIndexActivity : AppCompactBaseActivity() {

    companion object {
        /**
         * Seconds in a day, because the start window is built from Unix seconds.
         */
        private const val DAY = 86400
        /** Each filter list's bounds by position; position 0 is "any". */
        private val RUN_NUM = arrayOf<Pair<Int?, Int?>>(null to null, null to 10, 11 to 30, 31 to null)
        private val RUN_METER = arrayOf<Pair<Int?, Int?>>(null to null, null to 3000, 3000 to 5000, 5000 to null)
        private val POINTS = arrayOf<Pair<Int?, Int?>>(null to null, null to 10, 11 to 50, 51 to null)
        /**
         * Days ahead for the start-time filter; 0 means no bound on start time.
         */
        private val START_DAYS = arrayOf(0, 7, 30)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GRouter.inject(this)
        setContentView(R.layout.activity_bet_run_index)
        setTitle(R.string.bet_run_index)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the frame.
        if (savedInstanceState == null) {
            // commitNow puts the fragment in place before onCreate returns rather than on a later
            // pass.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_bet_run_index, JoyValueBetFragment.newInstance())
                .commitNow()
        }
        findViewById<View>(R.id.btn_create_class).setOnClickListener {
            GRouter.getInstance().startActivity(this, "priradex://bet_create_class")
        }
    }

    /** The filter's four lists, at the positions params holds; confirming hands the new filter to the list. */
    fun showFilterDialog(params: FilterParams) {
        // Inflated with no parent, since the dialog supplies its own container.
        val view = layoutInflater.inflate(R.layout.dialog_bet_filter, null)
        val startTime = spinner(view, R.id.sp_start_time, R.array.bet_filter_start_time, params.startRunTimeSelectedPosition)
        val runNum = spinner(view, R.id.sp_run_num, R.array.bet_filter_run_num, params.runNumSelectedPosition)
        val runMeter = spinner(view, R.id.sp_run_meter, R.array.bet_filter_run_meter, params.runMeterSelectedPosition)
        val points = spinner(view, R.id.sp_points, R.array.bet_filter_points, params.pointsSelectedPosition)
        AlertDialog.Builder(this)
            .setView(view)
            .setPositiveButton(R.string.bet_filter_confirm) { _, _ ->
                val now = (System.currentTimeMillis() / 1000).toInt()
                // E.g. position 1 gives 7 days, and the window runs from now to now + 604,800
                // seconds; position 0 leaves both ends null.
                val days = START_DAYS[startTime.selectedItemPosition]
                // The cast throws if the frame holds no JoyValueBetFragment.
                val fragment = supportFragmentManager.findFragmentById(R.id.fl_bet_run_index) as JoyValueBetFragment
                fragment.applyFilterParams(FilterParams(
                    startRunTimeFrom = if (days == 0) null else now,
                    startRunTimeTo = if (days == 0) null else now + days * DAY,
                    runNumFrom = RUN_NUM[runNum.selectedItemPosition].first,
                    runNumTo = RUN_NUM[runNum.selectedItemPosition].second,
                    runMeterFrom = RUN_METER[runMeter.selectedItemPosition].first,
                    runMeterTo = RUN_METER[runMeter.selectedItemPosition].second,
                    everyRunPointsFrom = POINTS[points.selectedItemPosition].first,
                    everyRunPointsTo = POINTS[points.selectedItemPosition].second,
                    startRunTimeSelectedPosition = startTime.selectedItemPosition,
                    runNumSelectedPosition = runNum.selectedItemPosition,
                    runMeterSelectedPosition = runMeter.selectedItemPosition,
                    pointsSelectedPosition = points.selectedItemPosition))
            }
            .show()
    }

    /**
     * Each spinner's entries come from the given array resource, and setSelection restores the
     * position the previous filter chose.
     */
    private fun spinner(view: View, id: Int, options: Int, position: Int): Spinner =
        view.findViewById<Spinner>(id).apply {
            adapter = ArrayAdapter.createFromResource(this@BetRunIndexActivity, options, android.R.layout.simple_spinner_item)
            setSelection(position)
        }
}
