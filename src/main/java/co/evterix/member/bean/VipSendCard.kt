package co.evterix.member.bean

/** The cards a membership gift can be sent on (VipGiftApi.getCardList). */
class VipSendCard
