/*
 * Hosts a swipeable guide: subclasses supply the pages, toolbar title and bottom button, and
 * onCreate builds the toolbar, a horizontal ViewPager2 over a GenericRecyclerAdapter, optional
 * tabs and edge-to-edge insets. The bottom button is bound once, styled for page DEFAULT_INDEX,
 * then handed to a BottomButtonPageListener registered on the pager. userInputEnabled and
 * tabsEnabled are read only in onCreate, and backGoesHome also in onKeyDown, so subclasses must
 * set them before onCreate reads them. On Android 8.0 a reflection step runs before
 * super.onCreate.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.calvotro.clover_app.R
import com.calvotro.clover_app.models.CSUserGuideItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.reflect.Field

abstract class BaseUserGuideActivity : AppCompatActivity() {

    /**
     * Null until onCreate creates it, then holds the list returned by getGuideItems.
     */
    var pagerAdapter: GenericRecyclerAdapter? = null

    /**
     * When true, the up arrow is hidden and Back opens the home screen instead of closing this
     * activity.
     */
    var backGoesHome = false
    var userInputEnabled = true
    var tabsEnabled = true

    companion object {
        //index for a viewpager
        const val DEFAULT_INDEX = 0
    }

    /**
     * Called once in onCreate, and each returned item has its background resource overwritten
     * before it reaches the adapter.
     */
    abstract fun getGuideItems(): ArrayList<CSUserGuideItem>
    abstract fun getToolbarTitle(): String

    /**
     * Called from onCreate with DEFAULT_INDEX after bindBottomButton, so the button matches the
     * first page.
     */
    abstract fun styleBottomButton(bottomButton: TextView, position: Int)

    abstract fun bindBottomButton(bottomButton: TextView)

    /**
     * Shrinks pages toward 0.8 scale as they move off-centre, pivoting on the edge nearest the
     * visible page.
     */
    class DepthPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            val pageHeight = page.height

            page.pivotX = (pageWidth / 2).toFloat()
            page.pivotY = (pageHeight / 2).toFloat()

            when {
                // Fully off-screen to the left, the page stays at minimum scale and is pivoted on
                // its right edge.
                position < -1 -> {
                    page.scaleX = 0.8f
                    page.scaleY = 0.8f
                    page.pivotX = pageWidth.toFloat()
                }
                position <= 1 -> { // [-1,1]
                    when {
                        //rear page
                        position < 0 -> {
                            // Only the outer half shrinks: at -0.75, interpolate receives 0.75,
                            // while from -0.5 to 0 the page keeps full size.
                            val scaleFactor =
                                if (position < -0.5) {
                                    MathUtils.interpolate(
                                        1,
                                        0.8f,
                                        position + 1.5f,
                                        0.8f
                                    )
                                } else {
                                    1f
                                }

                            page.scaleX = scaleFactor
                            page.scaleY = scaleFactor

                            page.pivotX = pageWidth.toFloat()
                        }

                        //forward page
                        else -> {
                            val scaleFactor =
                                if (position > 0.5) {
                                    // Mirrors the rear page: at 0.75, interpolate receives 1.5 -
                                    // 0.75 = 0.75.
                                    MathUtils.interpolate(
                                        1,
                                        0.8f,
                                        1.5f - position,
                                        0.8f
                                    )
                                } else {
                                    1f
                                }

                            page.scaleX = scaleFactor
                            page.scaleY = scaleFactor

                            // The pivot slides from the centre to the left edge: on a 1000px page,
                            // position 0 gives 500, 0.5 gives 250 and 1 gives 0.
                            page.pivotX = (1 - position) * 0.5f * pageWidth
                        }
                    }
                }

                else -> {
                    // Fully off-screen to the right, the page stays at minimum scale and is
                    // pivoted on its left edge.
                    page.pivotX = 0f
                    page.scaleX = 0.8f
                    page.scaleY = 0.8f
                }
            }
        }
    }

    @SuppressLint("PrivateResource")
    override fun onCreate(savedInstanceState: Bundle?) {
        //for Android 8.0, we have to enforce some orientation rules
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Android 8.0 throws in Activity.onCreate when a translucent or floating activity
            // requests a fixed orientation, so this check and reset must come before
            // super.onCreate.
            var isTranslucentOrFloating = false
            var typedArray: TypedArray? = null
            try {
                // Any reflection failure is printed and leaves the flag false, which skips the
                // reset.
                @SuppressLint("DiscouragedPrivateApi") val windowStyle = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
                typedArray = obtainStyledAttributes(windowStyle)
                val transperntStyle = ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating",
                    TypedArray::class.java
                )
                transperntStyle.isAccessible = true
                isTranslucentOrFloating = transperntStyle.invoke(null, typedArray) as Boolean
                transperntStyle.isAccessible = false
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // Recycled in finally so the TypedArray is released even when reflection throws.
                typedArray?.recycle()
            }

            if (isTranslucentOrFloating) {
                try {
                    @SuppressLint("SoonBlockedPrivateApi") val field: Field =
                        Activity::class.java.getDeclaredField("mActivityInfo")
                    field.isAccessible = true
                    // Edits the activity's own ActivityInfo in place so the requested orientation
                    // becomes unspecified.
                    val activityInfo = field.get(this) as ActivityInfo
                    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    field.isAccessible = false
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        super.onCreate(savedInstanceState)

        //set content view
        setContentView(R.layout.cs_activity_user_guide)

        //bind views
        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        val bottomButton = findViewById<TextView>(R.id.button_bottom)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)

        setSupportActionBar(toolBar)

        toolBar.setNavigationOnClickListener(ClickActionListener(0, this))

        toolBar.findViewById<TextView>(R.id.toolbar_title).text = getToolbarTitle()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pagerAdapter = GenericRecyclerAdapter(CSUserGuideItem.CSUserGuideRVFactory(this@BaseUserGuideActivity))
        val guideItems = getGuideItems()
        for (i in guideItems) {
            // page background drawable of the app
            i.setBackgroundRes(2131230972)
        }
        pagerAdapter!!.items = guideItems
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        viewPager.setAdapter(pagerAdapter)

        viewPager.setPageTransformer(DepthPageTransformer())

        bindBottomButton(bottomButton)

        styleBottomButton(bottomButton, DEFAULT_INDEX)

        // Keeps the bottom button in step with later page changes.
        val cb: BottomButtonPageListener = BottomButtonPageListener(this, bottomButton)
        viewPager.registerOnPageChangeCallback(cb)

        if (tabsEnabled) {
            //bind tabs to viewpage
            TabLayoutMediator(
                tabLayout, viewPager,
                TabTitleStrategy()
                    ).attach()
        } else {
            tabLayout.visibility = View.GONE
        }

        // When false, swiping is disabled and pages change only from code.
        viewPager.setUserInputEnabled(userInputEnabled)

        setEdgeToEdgeInsets(ToolbarInsetsLambda(toolBar, this))

        // Turns off the up arrow enabled earlier and sets the left padding to 16.dpToPx(), keeping
        // the other three paddings.
        if(backGoesHome){
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            toolBar.setPadding(16.dpToPx(),
                toolBar.paddingTop,
                toolBar.paddingRight,
                toolBar.paddingBottom)
        }
    }

    /**
     * Final so subclasses cannot bypass the home behaviour. Returning true consumes Back, and
     * every other key goes to default handling.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (backGoesHome && keyCode == KeyEvent.KEYCODE_BACK) {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startActivity(startMain)
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
