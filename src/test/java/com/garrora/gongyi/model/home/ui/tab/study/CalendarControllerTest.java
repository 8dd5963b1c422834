package com.garrora.gongyi.model.home.ui.tab.study;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import org.junit.Test;

/** The week paging of the study tab: which week page a picked date opens, and on which day of it. */
public class CalendarControllerTest {
    static String date(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void aDateOpensItsWeekPageAtItsWeekday() {
        CalendarController cc = new CalendarController();
        Calendar c = Calendar.getInstance();
        assertEquals(cc.getInitIndex(), cc.weekPageIndex(date(c)));

        // the Sunday before this week's Monday is the last day (6) of the page before
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 1);
        assertEquals(cc.getInitIndex() - 1, cc.weekPageIndex(date(c)));
        assertEquals(6, cc.getSwitchDayIndex());
        c.add(Calendar.DAY_OF_MONTH, -6);
        assertEquals(cc.getInitIndex() - 1, cc.weekPageIndex(date(c)));
        assertEquals(0, cc.getSwitchDayIndex());

        // the list runs from a year back to two months ahead: earlier dates give the first page, later ones none
        assertEquals(0, cc.weekPageIndex(2000, 1, 1));
        Calendar far = Calendar.getInstance();
        far.add(Calendar.MONTH, 4);
        assertEquals(-1, cc.weekPageIndex(date(far)));
        DateModel first = cc.getWeekList().get(0);
        Calendar f = Calendar.getInstance();
        f.set(first.getYear(), first.getMonth() - 1, first.getDay());
        assertEquals(Calendar.MONDAY, f.get(Calendar.DAY_OF_WEEK));
    }
}
