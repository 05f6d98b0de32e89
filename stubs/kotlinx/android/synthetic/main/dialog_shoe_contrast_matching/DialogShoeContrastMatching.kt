// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// dialog_shoe_contrast_matching (kotlinx.android.synthetic.main.dialog_shoe_contrast_matching), which
// the removed compiler plugin made: each property looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.dialog_shoe_contrast_matching

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import co.evterix.equipment.R
import co.evterix.equipment.mvvm.view.ContrastShoeDetectionView
import co.evterix.equipment.mvvm.view.ShoeBodyDetectionView
import co.evterix.equipment.mvvm.view.ShoeContrastMatchingView
import co.evterix.equipment.mvvm.view.ShoeDataDetectionView

val Fragment.fl_dialog_bg: FrameLayout get() = requireView().findViewById(R.id.fl_dialog_bg)
val Fragment.iv_close: ImageView get() = requireView().findViewById(R.id.iv_close)
val Fragment.tv_perfect_shoes_card: Button get() = requireView().findViewById(R.id.tv_perfect_shoes_card)
val Fragment.view_contrast_matching: ShoeContrastMatchingView get() = requireView().findViewById(R.id.view_contrast_matching)
val Fragment.view_shoe_detection: ContrastShoeDetectionView get() = requireView().findViewById(R.id.view_shoe_detection)
val Fragment.view_body_detection: ShoeBodyDetectionView get() = requireView().findViewById(R.id.view_body_detection)
val Fragment.view_data_detection: ShoeDataDetectionView get() = requireView().findViewById(R.id.view_data_detection)
