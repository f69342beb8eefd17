/*
 * Shows a month calendar of the user's magic log and the log entries for one chosen day. onCreate
 * binds the views, labels the month the calendar opens on and starts a background summary load.
 * The month buttons move the calendar and relabel it. Picking a date either starts a per-day
 * record load or fills the log container with a placeholder line. The calendar view is the shared
 * state: it supplies the shown month as a "year-month" string and says whether a date string has a
 * record.
 */
package com.misano.mfyc.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.widget.CalendarView;
import com.misano.mfyc.widget.OnCalendarItemClickListener;
import com.misano.mfyc.common.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MagicLogActivity extends BaseActivity implements View.OnClickListener, OnCalendarItemClickListener {

    TextView summaryTextView;
    private TextView selectedDateTextView;
    LinearLayout logContainer;
    TextView titleTextView;
    CalendarView calendarView;
    private ImageButton prevMonthButton;
    private ImageButton nextMonthButton;
    private TextView monthLabel;
    String userId;

    /**
     * Gives the zero-padded year-month-day string used both as the date label and as the key for
     * the calendar's record lookup and the daily task.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_log);
        setTitleText("魔法日志");
        userId = SessionManager.getUserId();
        // The layout ids' names do not match these roles; the field each view is assigned to
        // decides what it shows.
        titleTextView = (TextView) findViewById(R.id.name_text);
        summaryTextView = (TextView) findViewById(R.id.phone_text);
        selectedDateTextView = (TextView) findViewById(R.id.gender_text);
        logContainer = (LinearLayout) findViewById(R.id.container_layout);

        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        // Single-date mode; onDateSelected acts only while this stays false.
        calendarView.setSelectMore(false);
        prevMonthButton = (ImageButton) findViewById(R.id.prev_month_button);
        monthLabel = (TextView) findViewById(R.id.month_label);
        nextMonthButton = (ImageButton) findViewById(R.id.next_month_button);
        // getYearAndmonth returns "year-month", so index 0 is the year and index 1 the month,
        // which are joined into the label with the year and month characters.
        String[] yearAndMonth = calendarView.getYearAndmonth().split("-");
        monthLabel.setText(yearAndMonth[0] + "年" + yearAndMonth[1] + "月");
        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);

        calendarView.setOnItemClickListener(this);
        // Starts the summary load with no arguments once the calendar and labels are in place.
        new MagicSummaryLoadTask(this).execute(new String[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_month_button:
                // showPreviousMonth both moves the calendar and returns the new "year-month"
                // string, so the label always matches the month on screen.
                String monthString = calendarView.showPreviousMonth();
                String[] yearAndMonth = monthString.split("-");
                monthLabel.setText(yearAndMonth[0] + "年" + yearAndMonth[1] + "月");
                break;
            case R.id.next_month_button:
                monthString = calendarView.showNextMonth();
                yearAndMonth = monthString.split("-");
                monthLabel.setText(yearAndMonth[0] + "年" + yearAndMonth[1] + "月");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSelected(Date startDate, Date endDate, Date date) {
        // In multi-select mode the callback does nothing; startDate and endDate are not used on
        // the single-date path.
        boolean isSelectMore = calendarView.isSelectMore();
        if (!isSelectMore) {
            String selectDateString = dateFormat.format(date);
            selectedDateTextView.setText(selectDateString);

            // The record lookup uses the same formatted string as the label.
            boolean hasRecord = calendarView.hasRecord(selectDateString);
            if (hasRecord) {
                // The daily record task gets the date string as its only argument.
                new MagicDailyRecordTask(this).execute(new String[]{selectDateString});
            } else {
                // Clears the container first so a date without records never keeps another day's
                // entries on screen.
                logContainer.removeAllViews();
                TextView textView = new TextView(this);
                textView.setText("当前日期没有日志记录");
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(Color.parseColor("#62605C"));
                logContainer.addView(textView);
            }
        }
    }
}
