/*
 * Holds the fields of one payment request, which the constructor copies from a string-keyed map.
 * The type string decides which field group is filled, so a reader should use only the group that
 * matches the type it passed.
 */
package com.example.imin.module.pay.helper

class PayBean {
    var appId:String? = null

    /**
     * 时间戳
     */
    var timeStamp:String? = null

    /**
     * sign
     */
    var sign:String? = null

    /**
     * partnerid
     */
    var partnerid:String? = null

    /**
     * prepayid
     */
    var prepayid:String? = null

    /**
     * NonceStr
     */
    var noncestr:String? = null

    var payData:String? = null

    /**
     * Any type other than PayHelper.ALIPAY or PayHelper.WECHATPAY leaves every field null. A
     * missing key also gives null, but a key holding a non-String value throws ClassCastException
     * at the cast.
     */
    constructor(type:String, args:Map<String,Any>){
        if (type == PayHelper.ALIPAY) {
            payData = args["payData"] as String?
        } else if (type == PayHelper.WECHATPAY) {
            appId = args["appId"] as String?
            timeStamp = args["timeStamp"] as String?
            sign = args["sign"] as String?
            partnerid = args["partnerid"] as String?
            prepayid = args["prepayid"] as String?
            noncestr = args["noncestr"] as String?
        }
    }
}
