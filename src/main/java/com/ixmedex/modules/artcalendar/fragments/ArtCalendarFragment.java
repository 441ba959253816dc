/*
 * Shows calendar entries as a month calendar with colored dot markers above a list of rows, and
 * keeps the two in step. After injection supplies the layout ids and the presenter, onViewCreated
 * finds the views, sets up the list and the calendar, and asks the presenter for cycles. The
 * presenter answers through a chain of view callbacks: showCycles selects a cycle and asks for its
 * calendars, showArtCalendars selects a calendar and requests the shown month, and showCalendars,
 * showNoDataMessage or showError present the result. Month changes, pull-to-refresh and calendar
 * selection all reload through requestMonthEvents.
 */
package com.ixmedex.modules.artcalendar.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.artcalendar.adapter.ArtCalendarAdapter;
import com.ixmedex.modules.artcalendar.components.CalendarDotDecorator;
import com.ixmedex.modules.artcalendar.components.DisabledDayDecorator;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCalender;
import com.ixmedex.modules.artcalendar.datamodel.DmArtCycle;
import com.ixmedex.modules.artcalendar.datamodel.DmCalender;
import com.ixmedex.modules.artcalendar.di.components.ArtCalendarComponentFactory;
import com.ixmedex.modules.artcalendar.di.modules.ArtCalendarModule;
import com.ixmedex.modules.artcalendar.presenter.ArtCalendarPresenter;
import com.ixmedex.modules.artcalendar.view.ArtCalendarView;
import com.ixmedex.modules.utils.NSpinner;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ArtCalendarFragment extends InitializingFragment<ArtCalendarFragment> implements
        ArtCalendarView, OnRefreshListener {
    private MaterialCalendarView calendarView;
    /**
     * Cycle spinner
     */
    private NSpinner cycleSpinner;
    /**
     * Calendar spinner
     */
    private NSpinner calendarSpinner;
    /**
     * Recyclerview of LinearlayoutManager
     */
    private EasyRecyclerView listView;
    /**
     * App bar that collapses the calendar
     */
    private AppBarLayout appBar;
    /**
     * FloatingActionButton to be used for hiding and showing up
     */
    private FloatingActionButton scrollToTopButton;
    /**
     * Linear Layoutmanager for recycledview
     */
    private LinearLayoutManager layoutManager;
    /**
     * Scroller used to scroll the list
     */
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Recyclerview item
     */
    int itemLayoutResId;
    /**
     * Adapter for the recyclerview
     */
    private ArtCalendarAdapter adapter;
    /**
     * Fragment layout
     */
    int layoutResId;
    /**
     * Presenter instance
     */
    ArtCalendarPresenter presenter;
    /**
     * Selected calender
     */
    private DmArtCalender selectedCalendar;
    /**Position of selected calender*/
    private int selectedCalendarIndex;
    /**
     * To scroll on current date
     */
    private SimpleDateFormat monthYearFormat = new SimpleDateFormat("MM/yyyy");
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("MM-dd-yy");
    /**
     * All rows data
     */
    private ArrayList<DmCalender> calendarItems;
    /**
     * Scroll to datavalue
     */
    private HashMap<CalendarDay, DmCalender> dateCalendarMap;
    /**
     * Calendar decorators
     */
    private DisabledDayDecorator selectionDecorator;
    private CalendarDotDecorator instructionDecorator;
    private CalendarDotDecorator prescriptionDecorator;
    private CalendarDotDecorator eventDecorator;
    /**
     * Cycle id
     */
    private String cycleIdArg;
    /**
     * Calendar id
     */
    private String calendarIdArg;
    /**
     * Month currently shown
     */
    private Calendar calendar;
    /**
     * Layout whose scroll flags follow the loaded data
     */
    private LinearLayout scrollableContainer;

    /**
     * True from view creation until showCycles has applied the cycle id argument once; later cycle
     * lists then fall back to the first entry.
     */
    private boolean selectCycleOnLoad;

    public ArtCalendarFragment() {
        super();
    }

    /**
     * True for any moment on today's date through isToday, even earlier in the day, and for any
     * later moment through before(); a date yesterday at 23:59 gives false.
     */
    private static boolean isTodayOrFuture(Date date) {
        Date currDate = Calendar.getInstance().getTime();

        return DateUtils.isToday(date.getTime()) || currDate.before(date);
    }

    /**
     * These two keys must match those read in onStart, including the calender spelling; a mismatch
     * leaves the ids null and turns off preselection.
     */
    public static ArtCalendarFragment newInstance(String cycleId, String calendarId) {

        Bundle args;
        ArtCalendarFragment fragment;

        args = new Bundle();
        fragment = new ArtCalendarFragment();
        args.putString("cycle_id", cycleId);
        args.putString("calender_id", calendarId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Acts only when the shown month is the current month. It walks the rows in list order and
     * puts the first row dated today or later at the top, collapsing the app bar. Rows without a
     * date are passed over, and if no row qualifies nothing scrolls.
     */
    private void scrollToToday() {
        Date fragmentDate = calendar.getTime();
        Date currentMonth = Calendar.getInstance().getTime();

        if (isSameMonth(fragmentDate, currentMonth)) {
            for (int i = 0; i < calendarItems.size(); i++) {
                Date date = calendarItems.get(i).getInstructionDateObj();

                if (date != null && isTodayOrFuture(date)) {
                    appBar.setExpanded(false);
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
    }

    /**
     * Formats the shown month as full month name and year in the default locale; onDestroyView
     * clears the subtitle again.
     */
    private void updateActionBarTitle() {

        getBaseActivity().getSupportActionBar().setSubtitle(
                "" + new SimpleDateFormat("MMMM yyyy").format(calendar.getTime()));
    }

    /**
     * Two dates match when their month and year match, whatever the day or time, because only
     * their MM/yyyy text is compared.
     */
    private boolean isSameMonth(Date date, Date otherDate) {

        return monthYearFormat.format(date)
                .equals(monthYearFormat.format(otherDate));
    }

    /***
     * Get total days of a month
     */
    public int getDaysInMonth(String date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

        // If parsing fails, cal keeps the current time, so the result is the length of the current
        // month instead.
        try {
            cal.setTime(formatter.parse(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A date in April gives 30; a date in February of a leap year gives 29.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void setupRecyclerScroll() {
        // The scroller snaps its target row to the top of the list; date taps and the
        // scroll-to-top button both reuse it.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        listView.getCu_id_rv_list().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int itemCount;
            int childCount;
            private int scrollOffset = 0;
            private boolean enabled = true;
            private int threshold = 5;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                childCount = recyclerView.getChildCount();
                itemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // The button shows once the first row has scrolled out and hides when row 0 is at
                // the top again. An empty list reports no position (-1), so neither branch runs.
                if (firstVisibleItem > 0) {

                    if (!scrollToTopButton.isShown()) {

                        scrollToTopButton.show();
                    }

                } else if (firstVisibleItem == 0) {

                    if (scrollToTopButton.isShown()) {

                        scrollToTopButton.hide();
                    }
                }
            }
        });
    }

    private void setAppBarScrollable(boolean enable) {
        // The cast needs the container to sit directly in an AppBarLayout. Flags of 0 pin it in
        // place; SCROLL lets it slide away with the list.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) scrollableContainer.getLayoutParams();

        params.setScrollFlags(enable ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL : 0);
        scrollableContainer.setLayoutParams(params);
    }

    private void requestMonthEvents() {
        // An empty spinner, or one with nothing selected, reports position -1; the user then gets
        // a toast and no request is sent.
        if(calendarSpinner.getSelectedItemPosition()<0){
            Toast.makeText(baseActivity,
                    ResourceIds.noCalendarSelected,
                    Toast.LENGTH_SHORT).show();
        }
        else {
            String calID = ((DmArtCalender) calendarSpinner.getSelectedItem()).getCalendarId();

            // Calendar.MONTH counts from zero, hence the +1. For February of a leap year, month 2
            // becomes 02, fDate ends in -02-01, getDaysInMonth returns 29 and lDate ends in
            // -02-29. The last day always has two digits, because a month has at least 28 days.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            String monthStr = String.format("%02d", month);
            String fDate = year + "-" + monthStr + "-" + String.format("%02d", 1);

            String lDate = year + "-" + monthStr + "-" + getDaysInMonth(fDate);
            this.presenter.loadCalendarData(fDate, lDate, calID);
        }
    }

    /**
     * Sets up the decorators, both listeners and the opening month. It runs after calendar and
     * dateCalendarMap exist, because the last line and the listeners use them.
     */
    private void setupCalendarView() {
        // Tiles are 30dp high on tablets and 15dp on phones, converted to pixels for this display.
        calendarView.setTileHeight((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        DeviceInfo.isTablet(getContext()) ? 30 : 15,
                        getResources().getDisplayMetrics()));
        calendarView.setTileWidth(-1);
        calendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS);

        instructionDecorator = new CalendarDotDecorator(
                ResourcesCompat.getColor(this.getResources(), ColorIds.instructionDotColor, null),
                CalendarDotDecorator.DotTypes.instructionDotType
        );

        prescriptionDecorator = new CalendarDotDecorator(
                ResourcesCompat.getColor(this.getResources(), ColorIds.prescriptionDotColor, null),
                CalendarDotDecorator.DotTypes.prescriptionDotType
        );

        eventDecorator = new CalendarDotDecorator(
                ResourcesCompat.getColor(this.getResources(), ColorIds.eventDotColor, null), 0);

        selectionDecorator = new DisabledDayDecorator();

        calendarView.addDecorator(instructionDecorator);
        calendarView.addDecorator(prescriptionDecorator);
        calendarView.addDecorator(eventDecorator);
        calendarView.addDecorator(selectionDecorator);

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget,
                                   @NonNull CalendarDay date, boolean selected) {

                scrollToDate(date);
            }
        });

        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

                // The day map and the rows are emptied before the request, so the previous month's
                // entries are neither listed nor scrolled to while the new month loads.
                dateCalendarMap.clear();
                calendarView.invalidateDecorators();

                scrollToTopButton.hide();
                // Clear previous data.
                calendarItems.clear();
                listView.notifyDataSetChanged();

                // The day is reset to 1 before the month changes; otherwise a calendar on day 31
                // moved to a 30-day month would roll over into the following month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, date.getMonth());
                calendar.set(Calendar.YEAR, date.getYear());

                updateActionBarTitle();
                requestMonthEvents();
            }
        });

        // Opens on the month held in calendar, which is the current date at this point.
        calendarView.setCurrentDate(calendar.getTime());
    }

    private void scrollToDate(CalendarDay date) {
        // Each day maps to the last row stored for it. A day without rows gives null and index -1;
        // that index does not scroll.
        DmCalender dmCalendar = dateCalendarMap.get(date);
        int index = calendarItems.indexOf(dmCalendar);

        if (index >= 0) {
            // The app bar collapses without animation first, so the smooth scroll lands the row at
            // the top of the visible list.
            appBar.setExpanded(false, false);
            smoothScroller.setTargetPosition(index);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    private void setupRecyclerView() {
        // The adapter gets calendarItems itself, so later clear and addAll calls on this list,
        // followed by notifyDataSetChanged, change what is shown. Load-more is off, so only
        // pull-to-refresh triggers reloads from the list.
        calendarItems = new ArrayList<>();
        listView.setOnRefreshListener(this);
        listView.getCu_id_rv_list().setPadding(0, 0, 0, 0);
        listView.setLoadMoreEnabled(false);
        try {
            this.adapter = new ArtCalendarAdapter(baseActivity, itemLayoutResId, calendarItems, null);
            this.layoutManager = new LinearLayoutManager(baseActivity);

            listView.setAdapter(this.adapter, this.layoutManager);
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }


    }

    public void showNoDataMessage(String message) {
        // Expands the app bar, empties the rows and switches the list to its message state;
        // showError reuses this and also pins the container.
        appBar.setExpanded(true);
        calendarItems.clear();
        listView.setStrNodataMsg(message);
        listView.setDataAvailable(false);
        listView.notifyDataSetChanged();
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.artCalendarTitle);
    }

    @Override
    protected void initialize() {
        // Builds a new component for this fragment and injects it; the module receives this
        // fragment as the view and as the context source.
        ArtCalendarComponentFactory.builder()
                .appComponent(PatientAppApplication.getAppComponent(baseActivity))
                .artCalendarModule(new ArtCalendarModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showError(String message) {
        showNoDataMessage(message);
        setAppBarScrollable(false);
    }

    /**
     * The screen is left, as from its up button, when the host takes that.
     */
    @Override
    public void onCancel() {
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onNavigateBack();
        }
    }

    @Override
    public void showMessage(String message) {
        new SnackbarHelper().showMessage(requireActivity(), message);
    }

    /**
     * As on the allergy-shot screens: a progress the host shows is dismissed.
     */
    @Override
    public void onRetry() {
        getBaseActivity().dismissProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on layoutResId having been set by injection before the view is created.
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the month subtitle set by updateActionBarTitle, so it does not stay on the host's
        // action bar after this view is gone.
        getBaseActivity().getSupportActionBar().setSubtitle(null);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the shown month for the selected calendar, or only shows a toast
        // when none is selected.
        requestMonthEvents();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The host is notified with this fragment only when it implements ResultCallback.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }
        // The ids are read again on every start. Without arguments they keep their earlier values,
        // null at first, which turns off preselection in showCycles and showArtCalendars.
        if (getArguments() != null) {
            cycleIdArg = getArguments().getString("cycle_id");
            calendarIdArg = getArguments().getString("calender_id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map and the month calendar are created before the setup calls below, which read
        // them; calendar starts at the current date and time.
        dateCalendarMap = new HashMap<CalendarDay, DmCalender>();
        calendar = Calendar.getInstance();
        appBar =  view.findViewById(ViewIds.appBar);

        listView =  view.findViewById(ViewIds.calendarList);
        scrollableContainer =  view.findViewById(ViewIds.calendarContainer);
        calendarView = view.findViewById(ViewIds.calendarView);

        calendarSpinner =  view.findViewById(ViewIds.calendarSpinner);
        cycleSpinner =  view.findViewById(ViewIds.cycleSpinner);
        scrollToTopButton = view.findViewById(ViewIds.scrollTopButton);


        // Each new view allows one preselection of the cycle argument.
        selectCycleOnLoad = true;
        scrollToTopButton.setBackgroundTintList(
                ColorStateList.valueOf(ThemeColors.getInstance().getBlackColor()));

        scrollToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the top: expands the app bar and smooth-scrolls to row 0.
                appBar.setExpanded(true);
                smoothScroller.setTargetPosition(0);
                layoutManager.startSmoothScroll(smoothScroller);
            }
        });

        // Order matters: the title reads calendar, the listeners use the layout manager built by
        // setupRecyclerView, and cycles are requested last, once every view their callbacks touch
        // is ready.
        updateActionBarTitle();
        setupRecyclerView();
        setupRecyclerScroll();
        setupCalendarView();
        presenter.loadCycles();
    }

    @Override
    public void showCycles(ArrayList<DmArtCycle> cycles) {
        ArrayAdapter<DmArtCycle> adapter = new ArrayAdapter<DmArtCycle>
                (getContext(), android.R.layout.simple_spinner_item, cycles);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        cycleSpinner.setAdapter(adapter);


        // Choosing a cycle asks the presenter for that cycle's calendars, which arrive in
        // showArtCalendars.
        cycleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DmArtCycle cyc = (DmArtCycle) cycleSpinner.getAdapter().getItem(position);
                presenter.loadArtCalendars(cyc.getCycleId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // This method is intentionally left empty.
            }
        });
        // On API 31 and later, with a cycle id argument and the flag still set, the matching cycle
        // is selected once, compared ignoring case; if none matches, no selection call is made.
        // Every other case selects the first cycle.
        if(AndroidVersionChecker.isVersionAtLeast31() && !TextUtils.isEmpty(cycleIdArg) && selectCycleOnLoad) {
            selectCycleOnLoad = false;
            for (int i = 0; i < cycles.size(); i++) {
                if (cycles.get(i).getCycleId().equalsIgnoreCase(cycleIdArg)) {
                    cycleSpinner.setSelection(i);
                    break;
                }
            }
        }
        else{
            cycleSpinner.setSelection(0);
        }
    }

    @Override
    public void showArtCalendars(ArrayList<DmArtCalender> calenders) {
        final ArrayAdapter<DmArtCalender> adapter = new ArrayAdapter<DmArtCalender>
                (getContext(), android.R.layout.simple_spinner_item, calenders);

        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        calendarSpinner.setAdapter(adapter);

        // On API 34 and later, a non-empty calendar id argument selects the matching calendar,
        // ignoring case, on every list, with no one-time flag. Otherwise the first calendar is
        // selected. The listener below is attached after this selection.
        if(AndroidVersionChecker.isVersionAtLeast34() && !TextUtils.isEmpty(calendarIdArg)) {
            for (int i = 0; i < calenders.size(); i++) {
                if (calenders.get(i).getCalendarId().equalsIgnoreCase(calendarIdArg)) {
                    calendarSpinner.setSelection(i);
                    break;
                }
            }
        }
        else{
            calendarSpinner.setSelection(0);
        }
        calendarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // The index and the item are kept in fields. On API 30 and later, a calendar with a
               // from date moves the month view to it; a date that fails yyyy-MM-dd parsing is
               // only printed, and the month stays as it was.
               selectedCalendarIndex = position;
               selectedCalendar = adapter.getItem(position);
                if(AndroidVersionChecker.isVersionAtLeast30()) {
                    if (!TextUtils.isEmpty(adapter.getItem(position).getFromDate())) {
                        try {
                            calendarView.setCurrentDate(DateFormatUtils.parseDate(adapter.getItem(position).getFromDate(), "yyyy-MM-dd"));
                        } catch (InvalidDateFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Requests rows for the shown month and the calendar now selected.
                requestMonthEvents();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // This method is intentionally left empty.
            }
        });

    }

    @Override
    public void showLoading() {
        listView.showProgress(false);
    }

    @Override
    public void showCalendars(ArrayList<DmCalender> calendars) {
        // On API 31 and later, prescription dots show only when the first row's flag is 1,
        // compared ignoring case. An empty list leaves the decorator as it was, and older versions
        // always keep it.
        if (AndroidVersionChecker.isVersionAtLeast31() && calendars.size() != 0) {
            calendarView.removeDecorator(prescriptionDecorator);
            if (!TextUtils.isEmpty(calendars.get(0).getLeShowPresc()) && calendars.get(0).getLeShowPresc().equalsIgnoreCase("1")) {
                calendarView.addDecorator(prescriptionDecorator);
            }
        }

        setAppBarScrollable(true);

        listView.setDataAvailable(true);

        // The list is replaced in place because the adapter holds this same list.
        calendarItems.clear();
        calendarItems.addAll(calendars);

        dateCalendarMap.clear();

        for (int i = 0; i < calendarItems.size(); i++) {
            Date date = calendarItems.get(i).getInstructionDateObj();
            // On API 31 and later, rows with no instruction, no appointment and a flag of 0 go
            // under the single null key, so they get no calendar day and each replaces the
            // previous one. Other dated rows are keyed by their day, with the later row winning
            // for a given day; rows without a date are left out.
            if (AndroidVersionChecker.isVersionAtLeast31() && TextUtils.isEmpty(calendarItems.get(i).getInstruction()) && TextUtils.isEmpty(calendarItems.get(i).getAppointment()) && !TextUtils.isEmpty(calendarItems.get(i).getLeShowPresc()) && calendarItems.get(i).getLeShowPresc().equalsIgnoreCase("0")) {

                dateCalendarMap.put(null, calendarItems.get(i));
            } else {
                if (date != null) {
                    CalendarDay calendarDay = CalendarDay.from(date);
                    dateCalendarMap.put(calendarDay, calendarItems.get(i));
                }
            }
        }
        // All four decorators get the same map before they are redrawn. The list is refreshed
        // before scrollToToday, so the positions it scrolls to exist.
        eventDecorator.setCalendarDataByDate(dateCalendarMap);
        instructionDecorator.setCalendarDataByDate(dateCalendarMap);
        prescriptionDecorator.setCalendarDataByDate(dateCalendarMap);
        selectionDecorator.setCalendarDataByDate(dateCalendarMap);
        calendarView.invalidateDecorators();
        listView.notifyDataSetChanged();
        scrollToToday();

    }

}
