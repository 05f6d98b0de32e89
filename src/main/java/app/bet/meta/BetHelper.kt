/*
 * Declares the class BetHelper, which has no members and no behaviour.
 */
package app.bet.meta

class BetHelper
