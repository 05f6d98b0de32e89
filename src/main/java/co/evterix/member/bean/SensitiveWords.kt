package co.evterix.member.bean

/** The server's verdict on a gift message (VipGiftApi.checkSensitiveWords). */
class SensitiveWords
