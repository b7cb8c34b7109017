package com.ibalife.ibaboss.utils.date;

/**
 * Stand-in for the date library's Week (not available): the days of the week.
 */
public enum Week {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
