package co.evterix.topic.bean

/**
 * The topic labels of a user, as the user page shows them. No file reads its fields.
 */
class UserLabel
