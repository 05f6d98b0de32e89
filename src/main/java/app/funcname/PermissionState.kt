package app.funcname

//设置为未开启
const val NOT_ALLOWED = -1
//原生弹框

//未开启更改为开启
const val ORIGINAL_ALLOWED = 0

//弹框我们自己的开启
const val REQUESTED_ALLOWED = 1
