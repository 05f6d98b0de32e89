package co.evterix.member.bean

import co.evterix.other.search.bean.SearchBean

/** A user whose birthday it is, offered as a gift's receiver (VipGiftApi.getFriendList): a user row as search gives it. */
class SearchBirthday : SearchBean()
