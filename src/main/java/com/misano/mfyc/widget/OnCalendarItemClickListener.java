package com.misano.mfyc.widget;

import java.util.Date;

/**
 * Called when a day of a CalendarView is tapped: the selected range and the day tapped.
 */
public interface OnCalendarItemClickListener {

	void onDateSelected(Date startDate, Date endDate, Date date);
}
