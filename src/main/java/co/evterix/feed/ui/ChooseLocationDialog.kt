/*
 * Presents a bottom sheet of location rows, each reporting a fixed integer type code through the
 * constructor callback when tapped. onCreate inflates the layout, sizes the sheet and wires every
 * row plus the close button to the one onClick handler. showWithLocation shows the dialog first
 * and then fills in the rows, so the views already exist when they are looked up. Each showing
 * resets every row before applying the texts and the current type, so state from an earlier
 * showing never carries over. Any tap closes the sheet, whether or not a type was reported.
 */
package co.evterix.feed.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.util2.ScreenUtils
import co.evterix.feed.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows a bottom sheet of location choices. The chosen type code goes to locationSelectedFunction:
 * 1 country, 2 province, 3 city, 4 private, 6 solnolio.
 */
class ChooseLocationDialog(
    context: Context,
    private val locationSelectedFunction: (type: Int) -> Unit
) : BottomSheetDialog(context), View.OnClickListener {

    /**
     * Assigned only in onCreate, from the behavior attached to the design_bottom_sheet container.
     */
    private lateinit var mBehavior: BottomSheetBehavior<View>

    /**
     * Rebuilds the row states from scratch: hides the four text rows, unchecks their icons and
     * gives the private icon its unselected tint, then reveals only rows whose text is non-empty.
     * A row is checked only if it is shown and its code equals currentType. For example, country
     * "X", empty city and currentType 3 show the country row unchecked and hide the city row, so
     * no row is checked. The private row is never hidden here, so it is always offered.
     */
    private fun updateLocationViews(
        country: String?,
        province: String?,
        city: String?,
        solnoLio: String?,
        currentType: Int
    ) {
        findViewById<LinearLayout>(R.id.ll_location_country)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_location_province)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_location_city)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_location_solnolio)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_location_country)!!.setImageResource(R.drawable.icon_location_uncheck)
        findViewById<ImageView>(R.id.iv_location_province)!!.setImageResource(R.drawable.icon_location_uncheck)
        findViewById<ImageView>(R.id.iv_location_city)!!.setImageResource(R.drawable.icon_location_uncheck)
        findViewById<ImageView>(R.id.iv_location_solnolio)!!.setImageResource(R.drawable.icon_location_uncheck)
        DrawableCompat.setTint(
            findViewById<ImageView>(R.id.iv_location_private)!!.drawable,
            Color.parseColor("#5b6c75")
        )

        // TextUtils.isEmpty treats null and "" alike, so either value hides the row.
        if (!TextUtils.isEmpty(country)) {
            findViewById<TextView>(R.id.tv_location_country)!!.text = country
            findViewById<LinearLayout>(R.id.ll_location_country)!!.visibility = View.VISIBLE
            if (currentType == 1) {
                findViewById<ImageView>(R.id.iv_location_country)!!.setImageResource(R.drawable.icon_location_check)
            }
        }
        if (!TextUtils.isEmpty(province)) {
            findViewById<TextView>(R.id.tv_location_province)!!.text = province
            findViewById<LinearLayout>(R.id.ll_location_province)!!.visibility = View.VISIBLE
            if (currentType == 2) {
                findViewById<ImageView>(R.id.iv_location_province)!!.setImageResource(R.drawable.icon_location_check)
            }
        }
        if (!TextUtils.isEmpty(city)) {
            findViewById<TextView>(R.id.tv_location_city)!!.text = city
            findViewById<LinearLayout>(R.id.ll_location_city)!!.visibility = View.VISIBLE
            if (currentType == 3) {
                findViewById<ImageView>(R.id.iv_location_city)!!.setImageResource(R.drawable.icon_location_check)
            }
        }
        if (!TextUtils.isEmpty(solnoLio)) {
            findViewById<TextView>(R.id.tv_location_solnolio)!!.text = solnoLio
            findViewById<LinearLayout>(R.id.ll_location_solnolio)!!.visibility = View.VISIBLE
            // The solnolio row marks its checked state with its own drawable rather than
            // icon_location_check.
            if (currentType == 6) {
                findViewById<ImageView>(R.id.iv_location_solnolio)!!.setImageResource(R.drawable.ico_feed_posting_runningroute)
            }
        }
        // Private has no check icon; selection is shown only by switching the tint of its existing
        // drawable.
        if (currentType == 4) {
            DrawableCompat.setTint(
                findViewById<ImageView>(R.id.iv_location_private)!!.drawable,
                Color.parseColor("#00e665")
            )
        } else {
            DrawableCompat.setTint(
                findViewById<ImageView>(R.id.iv_location_private)!!.drawable,
                Color.parseColor("#5b6c75")
            )
        }
    }

    /**
     * Entry point callers use instead of plain show(); every argument may be null or empty, which
     * hides that row.
     */
    fun showWithLocation(
        country: String?,
        province: String?,
        city: String?,
        solnoLio: String?,
        currentType: Int
    ) {
        // On the first showing, show() runs onCreate, which sets the content view; updating before
        // this would make the findViewById calls return null and the !! operators throw.
        super.show()
        updateLocationViews(country,province,city,solnoLio,currentType)
    }

    /**
     * Maps each row id to its code; code 5 is never produced. The close button has no branch, so
     * it only reaches cancel() below.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_location_country -> {
                locationSelectedFunction(1)
            }
            R.id.ll_location_province -> {
                locationSelectedFunction(2)
            }
            R.id.ll_location_city -> {
                locationSelectedFunction(3)
            }
            R.id.ll_location_private -> {
                locationSelectedFunction(4)
            }
            R.id.ll_location_solnolio -> {
                locationSelectedFunction(6)
            }
        }
        // Runs after every click, so one tap both reports the choice and closes the sheet.
        cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_location_dialog)
        // The sheet container belongs to the BottomSheetDialog layout, not to
        // choose_location_dialog, so it is looked up through the delegate.
        val bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            mBehavior = BottomSheetBehavior.from(bottomSheet)
            // Clears the container's background so only the inflated layout's own background
            // shows.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The peek height is given in dp and converted to pixels for the behavior.
        mBehavior.peekHeight = ScreenUtils.dpToPx(427F)
        // With skipCollapsed, the sheet skips the collapsed state when being hidden, so dragging
        // it down dismisses it instead of stopping at the peek height.
        mBehavior.skipCollapsed = true

        // All five rows and the close button share this dialog as their listener, so onClick tells
        // them apart only by view id.
        findViewById<ImageButton>(R.id.btn_close)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_location_country)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_location_province)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_location_city)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_location_private)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_location_solnolio)!!.setOnClickListener(this)
    }

}
