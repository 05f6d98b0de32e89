/*
 * Declares the class CrewHelper, which has no members and no behaviour.
 */
package app.crew.meta

class CrewHelper
