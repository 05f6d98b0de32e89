/*
 * Empty sealed root type, so a when over its subclasses can be exhaustive.
 */
package co.evterix.talk.bean

sealed class BaseMatchTimeLine
