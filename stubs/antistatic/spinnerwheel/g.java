/*
 * Stands in for the date listener of the spinnerwheel library's MonthDayTimeWheel (obfuscated as g;
 * see MonthDayTimeWheel): a(date) is told the newly chosen date.
 */
package antistatic.spinnerwheel;

import java.util.Date;

public interface g {
    void a(Date date);
}
