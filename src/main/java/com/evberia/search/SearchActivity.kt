/*
 * Hosts a three-page search screen: a ViewPager whose fragments implement SearchContract, a
 * sliding tab bar, and a toolbar search field whose text drives them. Keywords reach the current
 * fragment in two ways. performSearch handles Enter and EventBus item clicks, at most once per
 * second. onPageSelected searches again only when the field differs from the keyword last recorded
 * for that page. Emptying the field forgets all three page keywords and clears the current
 * fragment. On the third page, each edit is also posted as an event.
 */
package com.evberia.search

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import app.Welbevel.R
import com.evberia.event.SearchItemClickEvent
import com.evberia.event.SearchOrganEditTextChangeEvent
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.AndroidUtils
import com.evberia.utils.KeyboardUtils
import com.evberia.view.ClearEditText
import com.evberia.view.MyTextView
import com.evberia.view.TextChangeListener
import com.flyco.tablayout.SlidingTabLayout
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SearchActivity: BaseActivity(), ViewPager.OnPageChangeListener, TextChangeListener  {

    /**
     * The last keyword searched on pages 0, 1 and 2. onPageSelected compares the field against
     * these so the same text is not searched twice.
     */
    private var tabKeyword0 : String? = null
    private var tabKeyword1 : String? = null
    private var tabKeyword2 : String? = null

    private var lastSearchTime = 0L
    private var searchSubscription: Subscription? = null

    /**
     * True only while onEventMainThread writes a clicked keyword into the field. This stops the
     * synchronous text-change callback from posting an organ text-change event for that text.
     */
    private var ignoreTextChange = false

    /**
     * Read from the "type" intent extra. Values 0, 1 and 2 pick the starting tab and hint; any
     * other value, including the -1 default, shows a message and calls finish.
     */
    private var searchType: Int? = null

    var titleBarView: View?= null

    /**
     * Sends the field's trimmed text straight to the current fragment. It skips both the
     * one-second throttle and the page-keyword update that performSearch applies.
     */
    private fun searchCurrentFragment() {
        val keywords = findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).text.toString().trim()

        // tag under which the pager adapter keeps the current page's fragment
        val fragment = supportFragmentManager.findFragmentByTag(
                "android:switcher:" + R.id.vpContent + ":" + findViewById<ViewPager>(R.id.vpContent).currentItem)
        if (fragment != null) {
            (fragment as SearchContract).showKeyword(keywords)
        }
    }

    fun performSearch(keyword: String) {
        // ignore searches repeated within one second
        val curTime = System.currentTimeMillis();
        if (curTime - lastSearchTime >= 1000) {
            // An empty keyword resets the field, which clears any whitespace-only text, and shows
            // the empty-keyword message instead of searching.
            if (keyword.isEmpty()) {
                titleBarView?.findViewById<ClearEditText>(R.id.etSearch)?.findViewById<EditText>(R.id.editText)?.setText("")
                showContent(resources.getString(R.string.search_keyword_empty), true)
            } else {
                KeyboardUtils.hideKeyboard(findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText))
                // Only a non-empty search updates the timestamp, so an empty attempt does not
                // block a real search right after it.
                lastSearchTime = System.currentTimeMillis()

                val fragment = supportFragmentManager.findFragmentByTag(
                        "android:switcher:" + R.id.vpContent + ":" + findViewById<ViewPager>(R.id.vpContent).currentItem)
                if (fragment != null) {
                    (fragment as SearchContract).showKeyword(keyword)
                }

                // Records the keyword for the page it ran on, so leaving and returning with the
                // same text does not search again.
                when (findViewById<ViewPager>(R.id.vpContent).currentItem) {
                    0 -> tabKeyword0 = keyword
                    1 -> tabKeyword1 = keyword
                    2 -> tabKeyword2 = keyword
                }
            }
        }
    }

    fun clearCurrentFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(
                "android:switcher:" + R.id.vpContent + ":" + findViewById<ViewPager>(R.id.vpContent).currentItem)
        if (fragment != null) {
            (fragment as SearchContract).onHistoryCleared()
        }
    }

    override fun onTextChanged(editText: EditText) {
        val keywords = editText.text.toString().trim()
        // Whitespace-only text such as "  " trims to empty but has length 2, so it is replaced
        // with "" rather than treated as a cleared field. Truly empty text forgets every page's
        // keyword and clears the visible fragment.
        if (keywords.isEmpty()) {
            if (editText.text.toString().length > 0) {
                titleBarView?.findViewById<ClearEditText>(R.id.etSearch)?.findViewById<EditText>(R.id.editText)?.setText("")
            } else {
                tabKeyword0 = null
                tabKeyword1 = null
                tabKeyword2 = null
                clearCurrentFragment()
            }
        } else if (findViewById<ViewPager>(R.id.vpContent).currentItem == 2) {
            if (searchSubscription != null && !searchSubscription!!.isUnsubscribed) {
                searchSubscription?.unsubscribe()
            }

            if (!ignoreTextChange) {
                EventBus.getDefault().post(SearchOrganEditTextChangeEvent(keywords))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        searchType = intent.getIntExtra("type", -1)
        when (searchType) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            else -> {
                showMessage("类型错误")
                finish()
            }
        }

        titleBarView = addToolbarView(findViewById<Toolbar>(R.id.toolbar), R.layout.view_toolbar_search)
        // Cancel clicks are reduced to the first within click_throttle ms and stop once the
        // activity is destroyed. The click that survives is delayed by click_delay ms, and then
        // observeOn brings it back to the main thread, because delay moves emissions off it,
        // before FinishAction runs.
        RxView.clicks(titleBarView!!.findViewById<MyTextView>(R.id.tvBtnCancel))
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(FinishAction<Any>(this))

        titleBarView!!.findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).setOnKeyListener(EnterKeyListener(this))
        titleBarView!!.findViewById<ClearEditText>(R.id.etSearch).textWatcherAdapter = this

        val adapter = SearchPagerAdapter(this, supportFragmentManager)
        findViewById<ViewPager>(R.id.vpContent).adapter = adapter
        // With three pages, a limit of 2 keeps every page's fragment alive whichever page is
        // shown, so no fragment is destroyed when a far page is selected.
        findViewById<ViewPager>(R.id.vpContent).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.vpContent).addOnPageChangeListener(this)
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.vpContent))
        findViewById<SlidingTabLayout>(R.id.tabLayout).setCurrentTab(searchType!!, false)

        when (searchType) {
            0 -> findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).setHint(R.string.search_hint_auction)
            1 -> findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).setHint(R.string.search_hint_art)
            2 -> findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).setHint(R.string.search_hint_organ)
        }

        val keywords = intent.getStringExtra("searchKeywords")
        if (keywords != null && keywords.trim().isNotEmpty()) {
            // Blank intent keywords are ignored. A non-blank one goes to SetKeywordRunnable, which
            // the search field runs 500 ms later.
            findViewById<ClearEditText>(R.id.etSearch).postDelayed(SetKeywordRunnable(this, keywords), 500)
        }
    }

    /**
     * Runs on the main thread because it edits views. It puts the caret after the inserted keyword
     * before searching; a null or blank keyword only clears the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SearchItemClickEvent) {
        val keywords = event.keywords
        if (keywords != null && keywords.trim().isNotEmpty()) {
            ignoreTextChange = true
            findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).setText(keywords)
            findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).setSelection(keywords.length)
            ignoreTextChange = false
            performSearch(keywords)
        } else {
            titleBarView?.findViewById<ClearEditText>(R.id.etSearch)?.findViewById<EditText>(R.id.editText)?.setText("")
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val keywords = findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).text.toString().trim()
        // Each branch sets the page's hint and compares the field with that page's stored keyword.
        // Example: "vase" is searched on page 0, then page 1 is opened while tabKeyword1 is null,
        // so page 1 stores "vase" and searches. Going back to page 0 finds tabKeyword0 equal and
        // does nothing. Empty text clears the page instead.
        when (position) {
            0 -> {
                findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).setHint(R.string.search_hint_auction)

                if (keywords.isEmpty()) {
                    tabKeyword0 = null
                    clearCurrentFragment()
                } else if (keywords != tabKeyword0) {
                    tabKeyword0 = keywords
                    searchCurrentFragment()
                }
            }
            1 -> {
                findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).setHint(R.string.search_hint_art)

                if (keywords.isEmpty()) {
                    tabKeyword1 = null
                    clearCurrentFragment()
                } else if (keywords != tabKeyword1) {
                    tabKeyword1 = keywords
                    searchCurrentFragment()
                }
            }
            2 -> {
                findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText).setHint(R.string.search_hint_organ)

                if (keywords.isEmpty()) {
                    tabKeyword2 = null
                    clearCurrentFragment()
                } else if (keywords != tabKeyword2) {
                    tabKeyword2 = keywords
                    searchCurrentFragment()
                }
            }
        }
    }

}
