/*
 * Declares the class ChallengeHelper, which has no members and no behaviour.
 */
package app.challenge.meta

class ChallengeHelper
