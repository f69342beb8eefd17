/*
 * Builds a weekday header row and six rows of seven day cells once; showMonth then repaints all 42
 * cells for the month held in month. A cell's tag is its Date when it lies in the shown month and
 * null otherwise. onClick reads that tag to update startDate and endDate, repaints, then calls the
 * listener. recordDays and the selection survive month changes, so they reappear when the user
 * returns to a month.
 */
package com.misano.mfyc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

/**
 * One month as a grid of days, Sunday first. Days with a record (setRecordDays, "yyyy-MM-dd") are
 * marked; a tapped day is selected and reported. With selectMore two taps select a range.
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {

	private static final int TEXT = Color.parseColor("#62605C");
	private static final int RECORD = Color.parseColor("#9E7D45");
	private static final int SELECTED = Color.parseColor("#E8E0D0");

	private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
	/**
	 * Stays on day 1 (set in the constructor); showMonth counts back from it to the Sunday that
	 * starts the grid.
	 */
	private final Calendar month = Calendar.getInstance();
	/**
	 * Six rows of seven cover any month, since at most 6 leading days plus 31 days make 37 cells.
	 */
	private final TextView[] cells = new TextView[42];
	private HashSet<String> recordDays = new HashSet<String>();
	private boolean selectMore;
	private Date startDate;
	private Date endDate;
	private OnCalendarItemClickListener listener;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		month.set(Calendar.DAY_OF_MONTH, 1);
		String[] weekDays = { "日", "一", "二", "三", "四", "五", "六" };
		LinearLayout row = null;
		// i starts at -7, so the first seven cells form the weekday header. (i + 7) % 7 == 0
		// starts a new row every seven cells, giving one header row and six day rows.
		for (int i = -7; i < cells.length; i++) {
			if ((i + 7) % 7 == 0) {
				row = new LinearLayout(context);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(0, 12, 0, 12);
			cell.setTextColor(TEXT);
			// Width 0 with weight 1 splits each row equally among its seven cells.
			row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			if (i < 0) {
				cell.setText(weekDays[i + 7]);
			} else {
				cells[i] = cell;
				cell.setOnClickListener(this);
			}
		}
		showMonth();
	}

	private void showMonth() {
		Calendar day = (Calendar) month.clone();
		// Steps back DAY_OF_WEEK minus 1 days to reach Sunday. If the 1st is a Wednesday (4), day
		// moves back 3.
		day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
		for (TextView cell : cells) {
			boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
			Date date = day.getTime();
			// Cells outside the month get a null tag and empty text, which makes onClick ignore
			// them.
			cell.setTag(inMonth ? date : null);
			cell.setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
			boolean record = inMonth && recordDays.contains(dayFormat.format(date));
			cell.setTextColor(record ? RECORD : TEXT);
			cell.setTypeface(null, record ? Typeface.BOLD : Typeface.NORMAL);
			// All cell dates share the time of day that month was created with, so before and
			// after compare whole days. Both ends are inclusive, and a null endDate highlights
			// only startDate.
			boolean selected = inMonth && startDate != null
					&& !date.before(startDate) && !date.after(endDate == null ? startDate : endDate);
			cell.setBackgroundColor(selected ? SELECTED : Color.TRANSPARENT);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	@Override
	public void onClick(View v) {
		Date date = (Date) v.getTag();
		if (date == null) {
			return;
		}
		// A new selection starts in single mode, when nothing is picked yet, or when a range is
		// already complete. Single mode sets both ends to the tapped day, and range mode leaves
		// endDate null until the second tap.
		if (!selectMore || startDate == null || endDate != null) {
			startDate = date;
			endDate = selectMore ? null : date;
		} else if (date.before(startDate)) {
			endDate = startDate;
			startDate = date;
		} else {
			endDate = date;
		}
		showMonth();
		if (listener != null) {
			// The last argument is the day tapped, which after a range's second tap may differ
			// from both ends.
			listener.onDateSelected(startDate, endDate, date);
		}
	}

	/**
	 * Only the mode changes; the current selection stays until the next tap.
	 */
	public void setSelectMore(boolean selectMore) {
		this.selectMore = selectMore;
	}

	public boolean isSelectMore() {
		return selectMore;
	}

	/** The month shown, as "yyyy-MM". */
	public String getYearAndmonth() {
		return monthFormat.format(month.getTime());
	}

	public String showPreviousMonth() {
		// Calendar rolls the year over as needed, and the grid repaints at once.
		month.add(Calendar.MONTH, -1);
		showMonth();
		return getYearAndmonth();
	}

	public String showNextMonth() {
		month.add(Calendar.MONTH, 1);
		showMonth();
		return getYearAndmonth();
	}

	public void setOnItemClickListener(OnCalendarItemClickListener listener) {
		this.listener = listener;
	}

	/** Whether the day ("yyyy-MM-dd") has a record. */
	public boolean hasRecord(String day) {
		return recordDays.contains(day);
	}

	/**
	 * The set is stored, not copied, so later changes to it show only after the next repaint.
	 */
	public void setRecordDays(HashSet<String> recordDays) {
		this.recordDays = recordDays;
		showMonth();
	}
}
