/*
 * Wraps a material-style date picker in a DialogFragment. One of the static factories stores the
 * initial year, zero-based month and day, plus an optional request code, in the fragment
 * arguments. onCreateDialog reads them back to build, style and show the picker. The min and max
 * bounds are held as epoch milliseconds, with 0 meaning unset, and reach the picker only inside
 * onCreateDialog, so they must be set before the fragment is shown. A callback from setCallback
 * hears when the dialog is set up and receives the picked date with the request code; picking or
 * cancelling dismisses this fragment.
 */
package com.ixmedex.commonutils.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.ColorResIds;
import com.ixmedex.commonutils.StringResources;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment {
	/**
	 * Scratch calendar reused by applyMinDate and applyMaxDate, so its value is overwritten on
	 * every use.
	 */
	private Calendar calendar;
	/**
	 * 0 stands for no bound, so a bound of exactly epoch millisecond 0 cannot be expressed.
	 */
	private long minDateMillis, maxDateMillis;
	private DatePickerCallback listener;
	private String tag;
	/**
	 * Read from the arguments in onCreateDialog; Bundle.getInt yields 0 when the factory stored no
	 * request code.
	 */
	int requestCode;

	/**
	 * Assigned only in onCreateDialog; applyMinDate and applyMaxDate dereference it, so they may
	 * only run after that assignment.
	 */
	private DatePickerDialog datePicker;

	public DatePickerFragment() {
		calendar = Calendar.getInstance();
		minDateMillis = 0;
		maxDateMillis = 0;
	}

	/**
	 * Parses dateString with the given pattern in the default locale, then splits it into year,
	 * zero-based month and day. A March date, for instance, is stored as monthOfYear 2. The time
	 * of day is dropped.
	 */
	public static DatePickerFragment newInstanceFromString(String dateString, String dateFormat) throws ParseException {
		final Date date;
		DatePickerFragment datePickerFragment = new DatePickerFragment();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());

		date = simpleDateFormat.parse(dateString);

		Bundle args = new Bundle();
		Calendar calendarInt = Calendar.getInstance();
		calendarInt.setTime(date);
		args.putInt("year", calendarInt.get(Calendar.YEAR));
		args.putInt("monthOfYear", calendarInt.get(Calendar.MONTH));
		args.putInt("dayOfMonth", calendarInt.get(Calendar.DAY_OF_MONTH));

		datePickerFragment.setArguments(args);
		return datePickerFragment;
	}

	/**
	 * Copies only year, month and day from the given calendar, so the caller's calendar is not
	 * kept.
	 */
	public static DatePickerFragment newInstanceFromCalendar(Calendar calendarVar){
		DatePickerFragment datePickerFragment = new DatePickerFragment();

		Bundle args = new Bundle();
		args.putInt("year", calendarVar.get(Calendar.YEAR));
		args.putInt("monthOfYear", calendarVar.get(Calendar.MONTH));
		args.putInt("dayOfMonth", calendarVar.get(Calendar.DAY_OF_MONTH));

		datePickerFragment.setArguments(args);
		return datePickerFragment;
	}

	/**
	 * Also stores requestCodeVar under "request code", the key onCreateDialog reads and hands back
	 * in DatePickerCallback.onDateSet.
	 */
	public static DatePickerFragment newInstanceWithRequestCode(Date date, int requestCodeVar){
		DatePickerFragment datePickerFragment = new DatePickerFragment();

		Bundle args = new Bundle();
		Calendar calendarInt = Calendar.getInstance();
		calendarInt.setTime(date);
		args.putInt("year", calendarInt.get(Calendar.YEAR));
		args.putInt("request code",requestCodeVar);
		args.putInt("monthOfYear", calendarInt.get(Calendar.MONTH));
		args.putInt("dayOfMonth", calendarInt.get(Calendar.DAY_OF_MONTH));

		datePickerFragment.setArguments(args);
		return datePickerFragment;
	}

	/**
	 * Skips the call when no bound was set; otherwise loads the bound into the shared calendar and
	 * passes it to the picker.
	 */
	private void applyMinDate(){
		if (minDateMillis != 0) {
			calendar.setTimeInMillis(minDateMillis);
			datePicker.setMinDate(calendar);
		}
	}
	private void applyMaxDate(){
		if (maxDateMillis != 0){
			calendar.setTimeInMillis(maxDateMillis);
			datePicker.setMaxDate(calendar);
		}
	}

	/**
	 *
	 * @param minMillis - min date in milliseconds.
	 */
	public void setMinDateMillis(long minMillis){
		// Sends the millis through DateFormatUtils.formatDateUs and parseUsDate and stores the
		// parsed result, so the bound is whatever that round trip yields rather than minMillis
		// itself.
		String dateString = DateFormatUtils.formatDateUs(minMillis);
		Date newMinDate = DateFormatUtils.parseUsDate(dateString);
		this.minDateMillis = newMinDate.getTime();
	}

	/**
	 * On a parse failure the stack trace is printed and any earlier bound is left unchanged, so a
	 * bad string never clears the bound.
	 */
	public void setMinDateFromString(String minDate, String format){
		Date newMinDate = null;
		try {
			newMinDate = DateFormatUtils.parseDate(minDate, format);
		} catch (InvalidDateFormatException e) {
			e.printStackTrace();
		}
		if (newMinDate != null) {
			this.minDateMillis = newMinDate.getTime();
		}
	}

	public void setMinDateFromDate(Date minDate){
		this.minDateMillis = minDate.getTime();
	}

	/**
	 *
	 * @param maxMillis - max date in milliseconds.
	 */
	public void setMaxDateMillis(long maxMillis){
		// Same round trip as setMinDateMillis, applied to the upper bound.
		String dateString = DateFormatUtils.formatDateUs(maxMillis);
		Date newMaxDate = DateFormatUtils.parseUsDate(dateString);
		this.maxDateMillis = newMaxDate.getTime();
	}

	public void setMaxDateFromString(String maxDate, String format){
		Date newMaxDate = null;
		try {
			newMaxDate = DateFormatUtils.parseDate(maxDate, format);
		} catch (InvalidDateFormatException e) {
			e.printStackTrace();
		}
		if (newMaxDate != null) {
			this.maxDateMillis = newMaxDate.getTime();
		}
	}

	public void setMaxDateFromDate(Date maxDate){
		this.maxDateMillis = maxDate.getTime();
	}

	/**
	 * The listener is null-checked before each use, so registering a callback is optional.
	 */
	public void setCallback(DatePickerCallback callback, String callbackTag) {
		this.listener = callback;
		this.tag = callbackTag;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// This base dialog is what the method returns, while the picker itself is shown as a
		// separate fragment further down.
		Dialog mDialog = super.onCreateDialog(savedInstanceState);

		Window window = mDialog.getWindow();
		if (window != null) {
			// requestFeature has to be called before any content is added to the window, which is
			// why it runs right after the dialog is created.
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}

		Bundle args = getArguments();
		// getArguments() is dereferenced without a null check, so the fragment must come from one
		// of the factories and not from the bare constructor.
		requestCode = args.getInt("request code");
			datePicker = new DatePickerDialog();
			// The picker is given a null callback here; selection is handled by the
			// OnDateSetListener set below.
			datePicker.initialize(null, args.getInt("year"), args.getInt("monthOfYear"), args.getInt("dayOfMonth"));
			datePicker.showYearPickerFirst(false);
			datePicker.autoDismiss(false);
			datePicker.setTitle(getString(StringResources.datePickerText));
			datePicker.setVersion(DatePickerDialog.Version.VERSION_1);
			datePicker.setAccentColor(getResources().getColor(ColorResIds.resId));
			// Dismisses any picker already registered under the same tag, such as one restored by
			// the FragmentManager, so that only the one shown next stays.
			Fragment restoredPicker = requireFragmentManager().findFragmentByTag("DatePickerDialog");
			if (restoredPicker instanceof DialogFragment) {
				((DialogFragment) restoredPicker).dismiss();
			}
			datePicker.show(requireFragmentManager(), "DatePickerDialog");

			datePicker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
					Calendar c = Calendar.getInstance();
					// Calendar.getInstance() carries the current time of day, and set(year, month,
					// day) keeps it, so the delivered Date has today's clock time on the chosen
					// day.
					c.set( year,	monthOfYear, dayOfMonth);
					final Date date = c.getTime();
					if (listener != null) {
						listener.onDateSet(date,requestCode);
					}
					// Closes the wrapping fragment as well as ending the selection.
					DatePickerFragment.this.dismiss();
				}
			});

			datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					DatePickerFragment.this.dismiss();
				}
			});

		// Runs during onCreateDialog, after the picker's show call has been issued.
		if (listener != null) {
			listener.onDialogShown();
		}

		// The bounds go to the picker after show() has been called on it, using the values held at
		// this moment.
		applyMinDate();
		applyMaxDate();

		return mDialog;
	}

	/**
	 * onDateSet gets the chosen date and the request code from the arguments; onDialogShown fires
	 * once per onCreateDialog.
	 */
	public interface DatePickerCallback {
		void onDateSet(Date date, int requestCode);

		void onDialogShown();
	}
}
