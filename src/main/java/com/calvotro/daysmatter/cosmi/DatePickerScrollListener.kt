/*
 * Keeps the date held by DatePickerView in step with three wheel columns as they scroll. One
 * instance is registered on the year, month and day pickers. On each scroll-state change it reads
 * every column's first visible position and writes the resulting date into the view's
 * lunarCalendar or initCalendar. When the year or month column settles, it rebuilds the month or
 * day list through DiffUtil with the shared PickerListState. Once idle, it snaps every column to
 * the stored minimum positions when the check against minCalendar is positive, then stores
 * currentDatePos and reports the date to onDateSelectedListener; onScrolled only recolours the
 * selected row.
 */
package com.calvotro.daysmatter.cosmi

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.Objects

/**
 * The three min positions are copied at construction, so a later change to the view's minYearPos,
 * minMonthPos or minDatePos does not reach an existing listener.
 */
class DatePickerScrollListener(
    private val pickerViews: PickerBinding,
    private val view: DatePickerView,
    private val listState: PickerListState,
    private val minYearPos: Int,
    private val minMonthPos: Int,
    private val minDatePos: Int,
) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val pv = pickerViews
        // Positions are read from every column, whichever column scrolled, so the date is always
        // rebuilt from all three wheels; the first visible item counts as selected, the same rule
        // highlightSelected uses.
        val yearPos = (pv.thirdPicker.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val monthPos = (pv.secondPicker.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val datePos = (pv.firstPicker.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val finalMonthPos = (pv.firstPicker.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val finalYearPos: Int
        // finalMonthPos is read from the day column, like datePos, so finalDatePos is the day
        // number: a first visible day position of 14 gives day 15.
        val finalDatePos = finalMonthPos + 1
        // Lunar year = position + 1900. isLeap is kept here only while the year still has that
        // leap month, and the month branch sets it again. In lunar mode, initCalendar is never written by this listener.
        if (view.lunar) {
            val bypassAfter = 1900
            finalYearPos = yearPos + bypassAfter
            val lunarCalendar = view.lunarCalendar!!
            lunarCalendar.year = finalYearPos
            lunarCalendar.isLeap = lunarCalendar.isLeap && LunarCalendar.leapMonth(finalYearPos) == lunarCalendar.month
            view.lunarCalendar!!.day = finalDatePos
        } else {
            val bypassAfter = 1
            finalYearPos = yearPos + bypassAfter
            // Setting day 1 first makes getActualMaximum use the target month's length. For
            // example, year position 2023, month position 1 and day 31 give year 2024, month index
            // 1, with the day clamped to 29 instead of rolling into the next month.
            view.initCalendar.set(finalYearPos, monthPos, 1)
            view.initCalendar.set(Calendar.DAY_OF_MONTH, minOf(finalDatePos, view.initCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        when (recyclerView.id) {
            R.id.pvYear -> {
                if (view.lunar && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val context = view.context
                    // realYearNum comes from currentDatePos, which this method only refreshes at
                    // its end, so here it holds the year stored by the previous call rather than
                    // finalYearPos.
                    val monthData = DatePickerView.ListFactory.buildMonthList(
                        view.realYearNum,
                        context,
                        view.lunar
                    )
                    with(listState) {
                        this.oldItems = pv.secondPicker.dataList
                        this.newItems = monthData
                    }
                    // PickerListState is the DiffUtil callback. Its old list must be captured
                    // before dataList is replaced, and updates are dispatched only after the new
                    // list is in place, so the adapter reads the new data when it is notified.
                    val diffCallback = DiffUtil.calculateDiff(listState)
                    pv.secondPicker.dataList = monthData
                    diffCallback.dispatchUpdatesTo(pv.secondPicker.pickerRecyclerAdapter)
                    try {
                        // Keep the selected month on the same item after the list changed
                        val newPosition = diffCallback.convertOldPositionToNew(monthPos)
                        pv.secondPicker.scrollToPosition(newPosition)
                    } catch (e: IndexOutOfBoundsException) {
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (view.lunar) {
                        if (recyclerView.id == R.id.pvMonth) {
                            val lunarCalendar = view.lunarCalendar!!
                            val lm = monthPos + 1
                            val leap = LunarCalendar.leapMonth(lunarCalendar.year)
                            val finalLm = if (leap != 0 && lm > leap) {
                                lunarCalendar.isLeap = monthPos == leap
                                monthPos
                            } else {
                                lunarCalendar.isLeap = false
                                lm
                            }
                            lunarCalendar.month = finalLm
                        }
                    }

                    // finalYearPos is the real year here, while monthPos is still the list
                    // position; buildDayList maps that position to a lunar month itself.
                    val newItems = DatePickerView.ListFactory.buildDayList(
                        view.context,
                        view.lunar,
                        finalYearPos,
                        monthPos
                    )
                    val rvDateAdapter = pv.firstPicker
                    // 如果新的天数和旧天数不相等，才刷新
                    if ((rvDateAdapter.dataList?.size ?: 0) != newItems.size) {
                        with(listState) {
                            this.oldItems = rvDateAdapter.dataList
                            this.newItems = newItems
                        }

                        val diffCallback = DiffUtil.calculateDiff(listState)
                        rvDateAdapter.dataList = newItems
                        diffCallback.dispatchUpdatesTo(rvDateAdapter.pickerRecyclerAdapter)
                        try {
                            // Restores the day position read before the swap; any
                            // IndexOutOfBoundsException from it is ignored.
                            rvDateAdapter.scrollToPosition(datePos)
                        } catch (e: IndexOutOfBoundsException) {
                        }
                        Objects.toString(view.lunarCalendar)
                    }
                }
            }

            R.id.pvMonth -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (view.lunar) {
                        if (recyclerView.id == R.id.pvMonth) {
                            val lunarCalendar = view.lunarCalendar!!
                            val lm = monthPos + 1
                            val leap = LunarCalendar.leapMonth(lunarCalendar.year)
                            // The lunar month list has an extra leap slot right after its regular
                            // month. With leap month 4, position 3 gives month 4, position 4 gives
                            // month 4 with isLeap true, and position 5 gives month 5.
                            val finalLm = if (leap != 0 && lm > leap) {
                                lunarCalendar.isLeap = monthPos == leap
                                monthPos
                            } else {
                                lunarCalendar.isLeap = false
                                lm
                            }
                            lunarCalendar.month = finalLm
                        }
                    }
                    val newItems = DatePickerView.ListFactory.buildDayList(
                        view.context,
                        view.lunar,
                        finalYearPos,
                        monthPos
                    )
                    val rvDateAdapter = pv.firstPicker
                    // 如果新的天数和旧天数不相等，才刷新
                    if ((rvDateAdapter.dataList?.size ?: 0) != newItems.size) {
                        with(listState) {
                            this.oldItems = rvDateAdapter.dataList
                            this.newItems = newItems
                        }
                        val diffCallback = DiffUtil.calculateDiff(listState)
                        rvDateAdapter.dataList = newItems
                        diffCallback.dispatchUpdatesTo(rvDateAdapter.pickerRecyclerAdapter)
                        // SwitchRunnable is posted to the day column, so it runs later on the UI
                        // thread rather than inside this scroll callback.
                        rvDateAdapter.post(SwitchRunnable(view, 0, pickerViews))
                    }
                }
            }
        }

        view.minCalendar?.let {
            // The minimum check only runs once a column is idle, not during a drag or a settle.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return@let
            val finalMinYearPos = minYearPos
            val finalMinMonthPos = minMonthPos
            var initCalendar = view.initCalendar

            if (view.lunar) {
                initCalendar = view.lunarCalendar!!.toCalendar()
            }

            // In lunar mode the check uses the lunar date converted to a Calendar, because this
            // listener does not update initCalendar in that mode.
            val differWithinDays = DateUtils2.daysBetweenCalendars(it, initCalendar)
            if (differWithinDays > 0) {
                val dateMinPickerPos = minDatePos
                // A positive result from daysBetweenCalendars(minCalendar, selected date) moves
                // all three columns to the stored minimum positions and then rewrites the date to
                // match them.
                pv.thirdPicker.scrollToPosition(finalMinYearPos)
                pv.secondPicker.scrollToPosition(finalMinMonthPos)
                pv.firstPicker.scrollToPosition(dateMinPickerPos)
                if (view.lunar) {
                    val lunarCalendar = view.lunarCalendar!!
                    val leap = LunarCalendar.leapMonth(finalMinYearPos + 1900)
                    lunarCalendar.year = finalMinYearPos + 1900
                    lunarCalendar.isLeap = leap != 0 && finalMinMonthPos == leap
                    // Same leap-slot mapping as the month branch, applied to minMonthPos; in lunar
                    // mode minYearPos holds the year minus 1900.
                    lunarCalendar.month = if (leap != 0 && finalMinMonthPos + 1 > leap) finalMinMonthPos else finalMinMonthPos + 1
                    lunarCalendar.day = dateMinPickerPos + 1
                } else {
                    // In Gregorian mode minYearPos holds the year minus 1 and minDatePos holds the
                    // day minus 1, so both are added back here.
                    view.initCalendar.set(finalMinYearPos + 1, finalMinMonthPos, dateMinPickerPos + 1)
                }
                JobLogger.check(
                    "showSelectDateWindow",
                    "finalMinYearPos: $finalMinYearPos" +
                            " finalMinMonthPos: ${finalMinMonthPos}initCalendar:${view.initCalendar}"
                )
            }
        }
        // 更新当前Pos
        view.currentDatePos = if (view.lunar)
            view.lunarCalendar!!.run {
                view.lunarToDatePos(this)
            }
        else
            DatePickerView.toDatePos(view.initCalendar)


        // 通知
        if (view.onDateSelectedListener == null) return
        if (view.lunar) {
            view.onDateSelectedListener?.invoke(view.lunarCalendar!!.run { toCalendar() })
            return
        }
        // In Gregorian mode the callback receives the view's own initCalendar object, which later
        // scrolls keep changing in place; lunar mode passes the result of toCalendar.
        view.onDateSelectedListener?.invoke(view.initCalendar)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs on every scroll step, so the highlighted row follows the first visible item while
        // the wheel is still moving.
        view.highlightSelected(recyclerView)
    }
}
