package co.evterix.member.bean

/** The card a membership gift is sent on (VipGiftApi.getCardList): its id and picture. */
class VipSendCard(val cardId: String = "", val imgUrl: String = "")
