/*
 * Shortens a count into a label: from 1000 it becomes thousands with a k suffix, from 10000
 * ten-thousands with w, and anything smaller, negatives included, stays plain.
 */
@file:JvmName("CountFormatKt")

package app.format

/**
 * 格式化数量：大于等于1000=>1k，大于等于1w=>1w
 */
// Java callers know it as CountFormatKt.format.
@JvmName("format")
fun formatCount(value:Int):String{
    val base=1000.0
    val baseW=10000.0
    val d=value.toDouble()
    return when{
        d>=base&&d<baseW->{
            // Exact multiples get one decimal and others two, so 2000 gives 2.0k and 1500 gives
            // 1.50k.
            if(value%1000==0) String.format("%.1f", d/base)+"k"
            else String.format("%.2f", d/base)+"k"
        }
        d>=baseW->{
            if(value%10000==0)String.format("%.1f", d/baseW)+"w"
            else String.format("%.2f", d/baseW)+"w"
        }
        else->{
        value.toString()
        }
    }
}
