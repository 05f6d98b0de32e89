/*
 * Declares the class BetUtil, which has no members and no behaviour.
 */
package app.bet.meta

class BetUtil
