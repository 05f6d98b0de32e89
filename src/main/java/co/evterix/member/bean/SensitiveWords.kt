package co.evterix.member.bean

/** The server's verdict on a gift message (VipGiftApi.checkSensitiveWords): whether it holds words not allowed. */
class SensitiveWords(val hasSensitiveWords: Boolean = false)
