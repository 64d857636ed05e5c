/*
 * Turns an EditText into a date field that cannot take focus. A click opens a DatePickerDialog set
 * to today, and the chosen date is written back as dd-MM-yyyy text.
 */
package com.dalrevio.ebooks.view.customlayout;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerEditText extends EditText {

    Context mContext;

    public DatePickerEditText(Context context) {
        super(context);
        init(context);
    }

    public DatePickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DatePickerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DatePickerEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    void init(Context context){
        mContext = context;
        // Without focus the soft keyboard never opens, so the text changes only through the
        // dialog.
        this.setFocusable(false);
        this.setHint("Enter Date");

        // The one-argument setTextAppearance exists only from API 23, so older devices need the
        // overload that takes a Context.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setTextAppearance(android.R.style.TextAppearance);
        } else {
            this.setTextAppearance(context, android.R.style.TextAppearance);
        }

        ButterKnife.bind(this);
    }

    /**
     * Returns true to report the click as handled. Each click builds a fresh dialog that starts on
     * the current date, not on the date already shown.
     */
    @Override
    public boolean performClick() {
        Calendar calendar = Calendar.getInstance();

        int mYear = calendar.get(Calendar.YEAR), mMonth = calendar.get(Calendar.MONTH), mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, listener, mYear, mMonth, mDay);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
        return true;
    }

    /**
     * Calendar and DatePicker both count months from 0, so month passes through unchanged, and
     * month index 2 with day 5 formats as 05-03 followed by the year. Locale.US keeps the digits
     * ASCII under any device locale.
     */
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            DatePickerEditText.this.setText(simpleDateFormat.format(calendar.getTime()));
        }
    };
}
