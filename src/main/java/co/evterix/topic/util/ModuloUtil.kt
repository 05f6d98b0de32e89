package co.evterix.topic.util

// 将数值加上 amount 后循环包裹到 [0, count) 范围内
internal fun Int.wrap(amount: Int, count: Int): Int {
    // % keeps the sign, so 0.wrap(-1, 5) gives -1, corrected to 4.
    val result = (this + amount) % count
    return if (result < 0) result + count else result
}

// 前一个元素
internal fun Int.previous(count: Int): Int = wrap(-1, count)
// 下一个元素
internal fun Int.next(count: Int): Int = wrap(1, count)
