/*
 * JUnit case that reads the weekday and the month length for July 1, 2015, because Calendar months
 * count from zero.
 */
package com.selvotec.prehospital.base.test;

import java.util.Calendar;

import junit.framework.TestCase;

public class TestWf extends TestCase {




    public void test1 (){
        Calendar calendar = Calendar.getInstance();
        calendar.set(2015,6,1);

        int i = calendar.get(Calendar.DAY_OF_WEEK);//这个日期在本星期 第几天
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//这个日期所在月份的天数
    }


}
