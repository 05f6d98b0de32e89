package co.evterix.app.bean;

/**
 * A month that has races, in the race calendar.
 */
public class YearMonthEntity {
    private int year;
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
