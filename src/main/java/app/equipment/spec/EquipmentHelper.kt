/*
 * Declares the class EquipmentHelper, which has no members and no behaviour.
 */
package app.equipment.spec

class EquipmentHelper
