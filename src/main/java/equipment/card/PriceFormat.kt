package equipment.card

import android.annotation.SuppressLint

// Drops the decimals when the price is a whole number
@SuppressLint("DefaultLocale")
fun formatPrice(price: Float): String {
    // 12.001 prints as "12", and 12.5 prints as "12.50".
    val formatStr = String.format("%.2f", price)
    val (_, decimal) = formatStr.split(".", ",")
    return if (decimal == "00") price.toInt().toString() else formatStr
}
