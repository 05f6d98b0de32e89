package co.evterix.bet.ui.adapter.bean

/**
 * The points-class list's filter (JoyValueBetFragment): each option's bounds, null for no bound,
 * and the position picked in each of the filter dialog's lists (0 is "any").
 */
class FilterParams(
    var startRunTimeFrom: Int? = null,
    var startRunTimeTo: Int? = null,
    var runNumFrom: Int? = null,
    var runNumTo: Int? = null,
    var runMeterFrom: Int? = null,
    var runMeterTo: Int? = null,
    var everyRunPointsFrom: Int? = null,
    var everyRunPointsTo: Int? = null,
    var startRunTimeSelectedPosition: Int = 0,
    var runNumSelectedPosition: Int = 0,
    var runMeterSelectedPosition: Int = 0,
    var pointsSelectedPosition: Int = 0
)
