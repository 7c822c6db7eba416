/*
 * Builds a three-column date picker (year, month, day) inside a FrameLayout and maps dates to
 * column positions and back. The init block inflates the layout and binds the columns. setupPicker
 * must then store the start and minimum dates, compute their positions, attach one shared
 * DatePickerScrollListener to all columns, fill them from ListFactory and scroll them into place.
 * Positions follow one scheme throughout: the Gregorian year minus 1 or the lunar year minus 1900,
 * a zero-based month index in which a lunar leap month takes an extra slot, and the day minus 1.
 * After setup, the listener writes back into initCalendar, lunarCalendar and currentDatePos.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvotro.daysmatter.cosmi.ui.views.CSPickerView

import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar

class DatePickerView(context: Context) : FrameLayout(context, null) {
    var lunar = false
    /**
     * Set only by setupPicker, so reading it earlier throws; the scroll listener then changes this
     * same object in place during Gregorian scrolling.
     */
    lateinit var initCalendar: Calendar
    /**
     * Null means there is no lower bound; the scroll listener only checks the minimum when this is
     * non-null.
     */
    var minCalendar: Calendar? = null
    /**
     * Column positions of minCalendar, filled by setupPicker only when a minimum date is given;
     * otherwise they stay 0.
     */
    var minYearPos = 0
    var minMonthPos = 0
    var minDatePos = 0
    var mTitle: String? = null
    var lunarCalendar: LunarCalendar? = null
    val pickerViews: PickerBinding

    /**
     * Holds the (year, month, day) positions; the getters below return 0 while it is null.
     */
    var currentDatePos: Triple<Int, Int, Int>? = null

    var onDateSelectedListener: ((Calendar) -> Unit)? = null

    val datePos: Int get() = currentDatePos?.third ?: 0
    val monthPos: Int get() = currentDatePos?.second ?: 0
    val yearPos: Int get() = currentDatePos?.first ?: 0

    /**
     * Turns the year position back into a year: lunar position 124 gives 2024, and Gregorian
     * position 2023 gives 2024.
     */
    internal val realYearNum: Int
        get() = if (lunar) yearPos + 1900 else yearPos + 1

    /**
     * Each required view is looked up explicitly, and a missing one fails with a
     * NullPointerException naming its resource ID.
     */
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.pop_window_set_date, null, false)
        val interceptDatePickerTouch = ViewBindingHelper.findChildViewById<View>(R.id.pvDateRoot, inflate)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.pvDateRoot)
            )
        val btnClose = ViewBindingHelper.findChildViewById(R.id.btnClose, interceptDatePickerTouch) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        interceptDatePickerTouch.resources.getResourceName(R.id.btnClose)
            )
        val btnConfirm = ViewBindingHelper.findChildViewById(R.id.btnConfirm, interceptDatePickerTouch) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        interceptDatePickerTouch.resources.getResourceName(R.id.btnConfirm)
            )
        val contentBinding = FactoryQueue(btnClose, btnConfirm)
        val pvDate = ViewBindingHelper.findChildViewById(R.id.pvDate, inflate) as CSPickerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.pvDate)
            )
        val pvMonth = ViewBindingHelper.findChildViewById(R.id.pvMonth, inflate) as CSPickerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.pvMonth)
            )
        val pvYear = ViewBindingHelper.findChildViewById(R.id.pvYear, inflate) as CSPickerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.pvYear)
            )
        val root = inflate as LinearLayout
        // The rest of the code uses thirdPicker as the year column, secondPicker as the month
        // column and firstPicker as the day column.
        pickerViews = PickerBinding(root, contentBinding, pvDate, pvMonth, pvYear)
        addView(root)
        val pickerDimen = context.resources.getDimensionPixelSize(R.dimen.picker_dimen_40dp)
        pickerViews.thirdPicker.pickerRecyclerAdapter.apply {
            this.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            this.itemHeight = pickerDimen
        }
        pickerViews.secondPicker.pickerRecyclerAdapter.apply {
            this.gravity = Gravity.CENTER
            this.itemHeight = pickerDimen
        }
        pickerViews.firstPicker.pickerRecyclerAdapter.apply {
            this.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            this.itemHeight = pickerDimen
        }
    }

    /**
     * Converts a lunar date to (year, month, day) positions. The leap flag is read from the view's
     * lunarCalendar rather than from lunarDate, so that property must be non-null. With leap month
     * 4, month 3 gives position 2, month 4 gives 3, leap month 4 gives 4 and month 5 gives 5.
     */
    fun lunarToDatePos(lunarDate: LunarCalendar): Triple<Int, Int, Int> {
        val year = lunarDate.year
        var month = lunarDate.month
        val day = lunarDate.day
        val yearPos = year - 1900
        val dayPos = day - 1
        val leapMonth = LunarCalendar.leapMonth(year)
        // A leap month takes its own slot right after the regular month of the same number
        if (leapMonth != 0) {
            if (leapMonth >= month) {
                if (!lunarCalendar!!.isLeap) month--
            }
        } else {
            month--
        }
        return Triple(yearPos, month, dayPos)
    }

    /**
     * Must run before any scroll event, because the listener reads the lateinit initCalendar. A
     * null minDate means no minimum date. In lunar mode, lunarCalendar is built from calendar
     * and is updated in place while scrolling.
     */
    fun setupPicker(
        mTitle: String,
        calendar: GregorianCalendar,
        minDate: GregorianCalendar?,
        lunar: Boolean,
        callback: ((Calendar) -> Unit)?,
    ) {
        initCalendar = calendar
        minCalendar = minDate
        this.lunar = lunar
        onDateSelectedListener = callback
        this.mTitle = mTitle
        lunarCalendar = if (lunar)
            LunarCalendar(calendar)
        else
            null
        // Minimum positions use the same scheme as the current date. Lunar months get the same
        // leap adjustment as lunarToDatePos, but with minDate's own leap flag.
        if (minDate != null) {
            val year: Int
            var month: Int
            val date: Int
            var minIsLeap = false
            if (lunar) {
                val lunarCalendar = LunarCalendar(minDate)
                minIsLeap = lunarCalendar.isLeap
                year = lunarCalendar.year
                month = lunarCalendar.month
                date = lunarCalendar.day - 1
            } else {
                year = minDate.get(Calendar.YEAR)
                month = minDate.get(Calendar.MONTH)
                date = minDate.get(Calendar.DATE) - 1
            }
            minYearPos = year
            if (lunar) {
                minYearPos = year - 1900
                val leapMonth = LunarCalendar.leapMonth(year)
                if (leapMonth != 0) {
                    if (leapMonth >= month) {
                        if (!minIsLeap) month--
                    }
                } else {
                    month--
                }
                minMonthPos = month
            } else {
                // The Gregorian year position is the year minus 1, to match a year list that
                // starts at 1.
                minYearPos--
                minMonthPos = month
            }
            minDatePos = date
        }
        // currentDatePos must be set before the lists are built, because realYearNum and monthPos
        // below read it.
        val newDatePos = if (lunar)
            lunarToDatePos(lunarCalendar!!)
        else
            toDatePos(calendar)
        currentDatePos = newDatePos
        (pickerViews.contentBinding.secondary as TextView).text = this.mTitle
        // One PickerListState is shared by all three columns through the single listener; each
        // diff overwrites its old and new lists before use.
        val pickerListState = PickerListState()
        val mMinYear = minYearPos
        val mMinMonth = minMonthPos
        val mMinDate = minDatePos
        val iScrollListener =
            DatePickerScrollListener(pickerViews, this, pickerListState, mMinYear, mMinMonth, mMinDate)
        val rvYear = pickerViews.thirdPicker
        val rvMonth = pickerViews.secondPicker
        val rvDate = pickerViews.firstPicker
        // Each call to setupPicker registers a further listener on every column.
        rvYear.addOnScrollListener(iScrollListener)
        rvMonth.addOnScrollListener(iScrollListener)
        rvDate.addOnScrollListener(iScrollListener)
        val yearContext = context
        val isLunarYears = this.lunar
        val list = ArrayList<PickerItem>()
        // Lunar years run from 1900 to 2099 and Gregorian years from 1 to 9999, so positions map
        // back by adding 1900 or 1.
        if (isLunarYears) {
            for (year in 1900 until 2100) {
                list += PickerItem(year, 0, yearContext)
            }
        } else {
            for (year in 1..9999) {
                list += PickerItem(year, 1, yearContext)
            }
        }
        rvYear.dataList = list
        val monthContext = context
        val isLunar = this.lunar
        rvMonth.dataList = ListFactory.buildMonthList(realYearNum, monthContext, isLunar)
        // The day list takes the month position, not a month number; buildDayList resolves leap
        // slots itself.
        rvDate.dataList = ListFactory.buildDayList(context, this.lunar, realYearNum, monthPos)

        // Scrolling happens after every list is set, so each target position already exists.
        rvYear.scrollToPosition(yearPos)
        rvMonth.scrollToPosition(monthPos)
        rvDate.scrollToPosition(datePos)
    }

    object ListFactory {
        /**
         * A lunar year with a leap month gets 13 entries. With leap month 4, indices 0 to 3 take
         * monthNames 0 to 3, index 4 takes leapMonthNames[3], and indices 5 to 12 take monthNames
         * 4 to 11.
         */
        fun buildMonthList(realYear: Int, context: Context, lunarState: Boolean) = ArrayList<PickerItem>().apply {
            if (lunarState) {
                val leapMonth = LunarCalendar.leapMonth(realYear)
                val monthSize = if (leapMonth == 0) 12 else 13
                for (i in 0 until monthSize) {
                    if (leapMonth != 0) {
                        if (i == leapMonth) {
                            val leapMonthName = LunarCalendar.leapMonthNames[leapMonth - 1]
                            this += PickerItem(i, 0, null).apply {
                                text = leapMonthName
                            }
                        } else if (i > leapMonth) {
                            val monthNameOfLunar = LunarCalendar.monthNames[i - 1]
                            this += PickerItem(i, 0, null).apply {
                                text = monthNameOfLunar
                            }
                        } else {
                            val monthNameOfLunar = LunarCalendar.monthNames[i]
                            this += PickerItem(i, 0, null).apply {
                                text = monthNameOfLunar
                            }
                        }
                    } else {
                        val monthNameOfLunar = LunarCalendar.monthNames[i]
                        this += PickerItem(i, 0, null).apply {
                            text = monthNameOfLunar
                        }
                    }
                }
            } else {
                for (monthIndex in 0..11) {
                    this += PickerItem(monthIndex, 2, context)
                }
            }
        }

        fun buildDayList(context: Context, lunarState: Boolean, realYear: Int, month: Int) = ArrayList<PickerItem>().apply {
            if (lunarState) {
                // Turns a month position into a lunar month and a leap flag. With leap month 4,
                // position 3 gives month 4, position 4 gives month 4 as leap, and position 5 gives
                // month 5.
                var lunarMonth = month + 1
                val leapMonth = LunarCalendar.leapMonth(realYear)
                var isLeapMonth = false
                if (leapMonth != 0) {
                    isLeapMonth = lunarMonth == leapMonth + 1
                    if (lunarMonth > leapMonth) lunarMonth = month
                }

                val dataSize = LunarCalendar.daysInMonth(realYear, lunarMonth, isLeapMonth)
                val message = DateDataProvider(realYear, month, dataSize)
                JobLogger.log("CSDatePickerView", message)

                for (dayIndex in 0 until dataSize) {
                    // The thirtieth day uses its own label instead of dayNames, so for months of
                    // at most 30 days dayNames is read only at indices 0 to 28.
                    if (dayIndex == 29) {
                        this += PickerItem(dayIndex + 1, 0, null).apply {
                            text = "三十"
                        }
                    } else {
                        val dayNameOfLunar = LunarCalendar.dayNames[dayIndex]
                        this += PickerItem(dayIndex + 1, 0, null).apply {
                            text = dayNameOfLunar
                        }
                    }
                }
            } else {
                // Building the calendar on day 1 gives getActualMaximum the right month length;
                // for year 2024 and month index 1 it is 29.
                val actualMaximum = GregorianCalendar(realYear, month, 1)
                    .getActualMaximum(Calendar.DATE)
                for (dayIndex in 0 until actualMaximum) {
                    this += PickerItem(dayIndex + 1, 3, context)
                }
            }
        }
    }

    /**
     * Makes the primary control visible and sends its clicks through setDebouncedClickListener,
     * wrapping the given listener in ClickActionAdapter.
     */
    fun setOnConfirmClickListener(onClickListener: View.OnClickListener) {
        (this.pickerViews.contentBinding.primary as View).run {
            visibility = View.VISIBLE
            setDebouncedClickListener { ClickActionAdapter(onClickListener).invoke(it) }
        }
    }

    /**
     * Colours the item at the first visible position with the primary colour and all others with the text colour.
     */
    fun highlightSelected(view: RecyclerView) {
        // The first visible position is the selected one, the same rule the scroll listener uses
        // to read the date.
        val checkedIndex = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        for (ci in 0 until view.childCount) {
            val itemView = view.getChildAt(ci)
            if (itemView is TextView) {
                // Child indices differ from adapter positions once the list scrolls, so each
                // attached child is matched by its adapter position; children that are not a
                // TextView keep their colour.
                if (view.getChildAdapterPosition(itemView) == checkedIndex) {
                    val primaryColor = view.context.resources.getColor(R.color.color_as_primary)
                    itemView.setTextColor(primaryColor)
                } else {
                    val textColor = view.context.resources.getColor(R.color.textPrimary)
                    itemView.setTextColor(textColor)
                }
            }
        }
    }

    companion object {
        /**
         * Gregorian positions are the year minus 1, the zero-based month as Calendar gives it, and
         * the day minus 1; year 2024, month index 2 and day 15 give (2023, 2, 14).
         */
        fun toDatePos(calendar: Calendar): Triple<Int, Int, Int> {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val date = calendar.get(Calendar.DATE) - 1
            return Triple(year - 1, month, date)
        }
    }
}
