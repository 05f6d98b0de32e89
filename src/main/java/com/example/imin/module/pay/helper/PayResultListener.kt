package com.example.imin.module.pay.helper

/**
 * 支付结果监听回调
 */
interface PayResultListener {
    /**
     * 支付成功
     */
    fun paySuccess()

    /**
     * 支付失败
     * @param code 错误码
     * @param error 错误信息
     */
    fun payError(code:Int,error:String)
}
