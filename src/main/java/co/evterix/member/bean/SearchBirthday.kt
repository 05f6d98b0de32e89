package co.evterix.member.bean

/** A user whose birthday it is, offered as a gift's receiver (VipGiftApi.getFriendList). */
class SearchBirthday
