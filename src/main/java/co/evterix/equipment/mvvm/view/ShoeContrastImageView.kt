/*
 * Shows the product images of a ContrastDetailBean in a two-column grid and opens a full-screen
 * preview when one is tapped. bindData fills the adapter and two lists: productImg, which matches
 * the adapter's positions, and urls, which keeps only the non-empty entries. The click listener
 * uses both lists to turn a grid position into a preview index.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import co.evterix.equipment.R
import co.evterix.equipment.adapter.ContrastImageAdapter
import co.evterix.equipment.bean.ContrastDetailBean

import app.core.lib.util2.ImagePreviewUtils as ImagePreviewUtil

import kotlinx.android.synthetic.main.view_shoe_contrast_image.*

class ShoeContrastImageView @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    init {

        inflate(context, R.layout.view_shoe_contrast_image, this)
    }

    private val mAdapter: ContrastImageAdapter by lazy { ContrastImageAdapter() }
    // Holds only the non-empty image strings, and these are what the preview gets.
    private val urls = ArrayList<String>()
    // Holds the same entries as the adapter, including empty strings, so grid positions index into
    // it directly.
    private var productImg = ArrayList<String>()
    fun bindData(data: ContrastDetailBean) {
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = mAdapter
        if (data.productImg.isNullOrEmpty()) {
            mAdapter.setNewData(null)
            visibility = View.GONE
        } else {
            mAdapter.setNewData(data.productImg)
            visibility = View.VISIBLE
            productImg.addAll(data.productImg)
            urls.addAll(productImg.filter { it.isNotEmpty() }.map { it })
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            // map the clicked position to its index among the non-empty urls
            var default = 0
            // Example: productImg ["a","","b"] gives urls ["a","b"], and a tap at position 2
            // selects index 1. A tap on an empty string matches nothing and opens index 0, and
            // when a string appears twice the last match wins.
            urls.indices.forEach {
                if (urls[it] == productImg[position]) {
                    default = it
                }
            }
            ImagePreviewUtil.showPreview(context, urls, default)
        }
    }
}
