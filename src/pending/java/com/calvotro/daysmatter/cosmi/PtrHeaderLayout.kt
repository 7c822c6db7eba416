/*
 * A pull-to-refresh frame that installs a classic header with an arrow, a progress view, a title
 * and a relative "last updated" line. The header reacts to the frame's callbacks in order. Prepare
 * shows the arrow and starts a one-second ticker that refreshes the last-update text. Position
 * changes flip the arrow when the pull crosses the refresh offset. Begin swaps in the progress
 * view and stops the ticker. Complete saves the current time to SharedPreferences under the
 * last-update key. Without a key, no time is shown or stored.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.calvotro.clover_cloud.R
import java.text.SimpleDateFormat
import java.util.Date
import `in`.srain.cube.views.ptr.R as PtrR

open class PtrHeaderLayout(context: Context, attrs: AttributeSet?) : PtrFrameLayout(context, attrs) {

    val header = ClassicHeaderView(context)

    /**
     * Registering the header as a UI handler is what routes the frame's refresh callbacks to it.
     */
    init {
        this.headerView = header
        addUIHandler(header)
    }

    fun setLastUpdateTimeKey(key: String?) {
        header.setLastUpdateTimeKey(key)
    }

    /**
     * The key becomes the object's class name, so every instance of a class shares one stored
     * time.
     */
    fun setLastUpdateTimeRelateObject(obj: Any) {
        header.setLastUpdateTimeRelateObject(obj)
    }


    /**
     * The isLoading flag gates the last-update line. Reset and prepare set it to true so the time
     * shows. Begin sets it to false, which hides the line while refreshing.
     */
    class ClassicHeaderView(context: Context) : FrameLayout(context), PtrUIHandler {
        private var rotateAniTime = 150
        private var rotateView: View
        private var progressView: View
        private var titleView: TextView
        private var lastUpdateView: TextView

        /**
         * -1 means no time is known yet. The getter then loads the time from SharedPreferences.
         */
        private var mLastUpdateTime: Long = -1
        private var mLastUpdateKey: String? = null


        private var rotateUpAnimation: RotateAnimation? = null
        private var rotateDownAnimation: RotateAnimation? = null
        private var isLoading: Boolean = false
        private val updateTimeTask = UpdateTimeTask()

        /**
         * Returns null when no time is stored, when the stored time is in the future, or when less
         * than one second has passed. Otherwise it builds the text. For example, 45 s gives "45"
         * plus the seconds-ago string. 3700 s gives minutes = 61, which is over 60, so hours = 1.
         * 3600 s stays at "60" minutes. Only more than 24 hours switches to a full timestamp.
         */
        private val lastUpdateTime: String?
            get() {
                if (mLastUpdateTime == -1L && !TextUtils.isEmpty(mLastUpdateKey)) {
                    val lastUpdate = context.getSharedPreferences("cube_ptr_classic_last_update", 0)
                    mLastUpdateTime = lastUpdate.getLong(mLastUpdateKey!!, -1)

                }
                if (mLastUpdateTime == -1L) {
                    return null
                }
                val diffTime = Date().time - mLastUpdateTime
                val seconds = (diffTime / 1000).toInt()
                if (diffTime < 0) {
                    return null
                }
                if (seconds <= 0) {
                    return null
                }

                val sb = StringBuilder()
                sb.append(context.getString(PtrR.string.cube_ptr_last_update))

                if (seconds < 60) {
                    sb.append(seconds.toString() + context.getString(PtrR.string.cube_ptr_seconds_ago))
                } else {
                    val minutes = seconds / 60
                    if (minutes > 60) {
                        val hours = minutes / 60
                        if (hours > 24) {
                            val date = Date(mLastUpdateTime)
                            // The formatter is shared by all headers and is created on first use.
                            if (sDataFormat == null) {
                                sDataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            }
                            sb.append(sDataFormat!!.format(date))
                        } else {
                            sb.append(hours.toString() + context.getString(PtrR.string.cube_ptr_hours_ago))
                        }

                    } else {
                        sb.append(minutes.toString() + context.getString(PtrR.string.cube_ptr_minutes_ago))
                    }
                }
                return sb.toString()
            }

        /**
         * Reacts only while the view is touched and status equals 2. For example, with an offset
         * of 120, moving from 130 to 110 crosses downward and plays the down rotation. Moving from
         * 110 to 130 crosses upward, plays the up rotation, and shows the release text unless the
         * frame is in pull-to-refresh mode.
         */
        override fun onUIPositionChange(frame: PtrFrameLayout, isUnderTouch: Boolean, status: Byte, ptrIndicator: PtrIndicator) {
            val mOffsetToRefresh = frame.offsetToRefresh
            val currentPos = ptrIndicator.currentPosition
            val lastPos = ptrIndicator.lastPosition

            if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
                if (isUnderTouch && status == 2.toByte()) {
                    titleView.visibility = View.VISIBLE
                    if (frame.isPullToRefresh) {
                        titleView.text = resources.getString(PtrR.string.cube_ptr_pull_down_to_refresh)
                    } else {
                        titleView.text = resources.getString(PtrR.string.cube_ptr_pull_down_to_refresh)
                    }
                    rotateView.clearAnimation()
                    rotateView.startAnimation(rotateDownAnimation)
                }
            } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
                if (isUnderTouch && status == 2.toByte()) {
                    if (!frame.isPullToRefresh) {
                        titleView.visibility = View.VISIBLE
                        titleView.setText(PtrR.string.cube_ptr_release_to_refresh)
                    }
                    rotateView.clearAnimation()
                    rotateView.startAnimation(rotateUpAnimation)
                }
            }
        }

        /**
         * Records the finish time both in memory and in preferences, written synchronously with
         * commit, so the next prepare shows how long ago the refresh was.
         */
        override fun onUIRefreshComplete(frame: PtrFrameLayout) {
            rotateView.clearAnimation()
            rotateView.visibility = View.INVISIBLE
            progressView.visibility = View.INVISIBLE
            titleView.visibility = View.VISIBLE
            titleView.text = resources.getString(PtrR.string.cube_ptr_refresh_complete)


            val sharedPreferences = context.getSharedPreferences("cube_ptr_classic_last_update", 0)
            if (!TextUtils.isEmpty(mLastUpdateKey)) {
                mLastUpdateTime = Date().time
                sharedPreferences.edit().putLong(mLastUpdateKey, mLastUpdateTime).commit()
            }
        }

        override fun onUIReset(frame: PtrFrameLayout) {
            rotateView.clearAnimation()
            rotateView.visibility = View.INVISIBLE
            progressView.visibility = View.INVISIBLE
            isLoading = true
            updateLastUpdateText()
        }

        /**
         * The ticker starts only when a key is set. run updates the text at once and then re-posts
         * itself every second.
         */
        override fun onUIRefreshPrepare(frame: PtrFrameLayout) {
            isLoading = true
            updateLastUpdateText()
            if (!TextUtils.isEmpty(mLastUpdateKey)) {
                updateTimeTask.isRunning = true
                updateTimeTask.run()
            }

            progressView.visibility = View.INVISIBLE
            rotateView.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
            if (frame.isPullToRefresh) {
                titleView.text = resources.getString(PtrR.string.cube_ptr_pull_down_to_refresh)
            } else {
                titleView.text = "下拉刷新"
            }
        }

        /**
         * Stopping the ticker and removing its pending post ends the per-second updates during the
         * refresh.
         */
        override fun onUIRefreshBegin(frame: PtrFrameLayout) {
            isLoading = false
            rotateView.clearAnimation()
            rotateView.visibility = View.INVISIBLE
            progressView.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
            titleView.setText(PtrR.string.cube_ptr_refreshing)

            updateLastUpdateText()
            updateTimeTask.isRunning = false
            removeCallbacks(updateTimeTask)
        }

        /**
         * Up turns the arrow from 0 to -180 degrees around its centre, and down reverses it.
         * fillAfter holds the arrow at its end angle between flips.
         */
        private fun initRotateAnimation() {
            var a: Animation = RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            a.interpolator = LinearInterpolator()
            a.duration = rotateAniTime.toLong()
            a.fillAfter = true
            rotateUpAnimation = a as RotateAnimation

            a = RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            a.interpolator = LinearInterpolator()
            a.duration = rotateAniTime.toLong()
            a.fillAfter = true
            rotateDownAnimation = a as RotateAnimation
        }

        init {
            // Reads ptr_rotate_ani_time with no AttributeSet and keeps 150 when the value is not
            // resolved. The animations are built before the layout is inflated.
            val ta = context.obtainStyledAttributes(null, PtrR.styleable.PtrClassicHeader, 0, 0)
            rotateAniTime = ta.getInt(PtrR.styleable.PtrClassicHeader_ptr_rotate_ani_time, rotateAniTime)
            ta.recycle()
            initRotateAnimation()

            val header = LayoutInflater.from(context).inflate(R.layout.cs_ptr_custom_header, this)
            rotateView = header.findViewById(R.id.ptr_classic_header_rotate_view)

            titleView = header.findViewById(R.id.ptr_classic_header_rotate_view_header_title)
            lastUpdateView = header.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update)
            progressView = header.findViewById(R.id.ptr_classic_header_rotate_view_progressbar)
            resetRotateView()
            progressView.visibility = View.INVISIBLE
        }

        private fun resetRotateView() {
            rotateView.clearAnimation()
            rotateView.visibility = View.INVISIBLE
        }

        private fun updateLastUpdateText() {
            if (!TextUtils.isEmpty(mLastUpdateKey) && isLoading) {
                val text = lastUpdateTime
                if (TextUtils.isEmpty(text)) {
                    lastUpdateView.visibility = View.GONE
                } else {
                    lastUpdateView.visibility = View.VISIBLE
                    lastUpdateView.text = text
                }
            } else {
                lastUpdateView.visibility = View.GONE
            }
        }

        /**
         * Stops the ticker so no pending tick runs after the view leaves the window.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            updateTimeTask.isRunning = false
            removeCallbacks(updateTimeTask)
        }

        /**
         * Re-posts itself through the header's postDelayed for as long as isRunning stays true.
         */
        private inner class UpdateTimeTask : Runnable {
            var isRunning = false
            override fun run() {
                updateLastUpdateText()
                // next update;
                if (isRunning) {
                    postDelayed(this, 1000)
                }
            }
        }

        /**
         * Null or empty keys are ignored, and the previous key is kept.
         */
        fun setLastUpdateTimeKey(key: String?) {
            if (TextUtils.isEmpty(key)) {
                return
            }
            mLastUpdateKey = key
        }

        fun setLastUpdateTimeRelateObject(`object`: Any) {
            setLastUpdateTimeKey(`object`.javaClass.name)
        }


        /**
         * Ignores 0 and an unchanged value. Otherwise it rebuilds both animations so the next flip
         * uses the new duration.
         */
        fun setRotateAniTime(time: Int) {
            if (time == rotateAniTime || time == 0) {
                return
            }
            rotateAniTime = time
            initRotateAnimation()
        }

        companion object {

            private var sDataFormat: SimpleDateFormat? = null
        }

    }
}
