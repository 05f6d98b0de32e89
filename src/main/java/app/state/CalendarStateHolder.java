/*
 * Mutable wrapper around one CalendarState, reachable through the public field or through the
 * getter and setter.
 */
package app.state;

import co.evterix.middleware.calendar.CalendarState;

/**
 * 日历状态容器
 */
public class CalendarStateHolder {


    public CalendarStateHolder(CalendarState state) {
        this.state = state;
    }

    public CalendarState state;
    
    public CalendarState getState() {
        return state;
    }

    public void setState(CalendarState state) {
        this.state = state;
    }
}
