/*
 * Declares one empty class whose instances hold no state and compare by identity.
 */
package co.evterix.shoe.bean

class NoCommentItem
