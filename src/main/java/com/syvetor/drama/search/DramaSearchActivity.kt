/*
 * Runs a drama search screen with three panels: recommendations with search history, live
 * suggestions while typing, and search results. Text changes in inputEt update mSearchKey and
 * either return to the recommend panel or ask the presenter for suggestions. Confirm taps,
 * history-tag taps and the hint fallback call searchDramaResult with mSearchKey and show a loading
 * dialog. The presenter answers through the SearchDramaView callbacks, which fill the
 * DramaSearchAdapter lists and switch panels. curShowType records the visible panel, and
 * isIgnoreInputChange keeps text set by code from triggering suggestion requests.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DramaItem
import unnamed.DimenResolver
import unnamed.IIi1Ill
import unnamed.MathUtil
import unnamed.SearchDramaView
import unnamed.SensorsEventReporter2
import unnamed.ThreadUtils2
import unnamed.TitleBarOptions
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The presenter is built by newBasePresenter with this view and reports back through the callbacks
 * below. Those callbacks reach the lists with safe casts on the adapters, so data that arrives
 * before initView has installed an adapter is dropped silently.
 */
class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(), SearchDramaView {

    private val TAG = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

    companion object {
        // curShowType starts at 0, which matches none of these values, so the first
        // switchShow(SHOW_TYPE_RECOMMEND) in initView is never skipped by the same-type guard.
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3

        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Only switchShow writes this field. onResume reads it to decide which adapters to resume.
     */
    private var curShowType = 0

    /**
     * Each view is looked up on first use and cached, so none of these may be touched before the
     * layout from layoutResID is in place.
     */
    private val backV by lazy { findViewById<View>(R.id.back_v) }
    private val inputEt by lazy { findViewById<EditText>(R.id.input_et) }
    private val clearSearchKeyV by lazy { findViewById<View>(R.id.clear_search_key_v) }
    private val searchConfirmTv by lazy { findViewById<TextView>(R.id.search_confirm_tv) }

    private val searchRecordTextTv by lazy { findViewById<TextView>(R.id.search_record_text_tv) }
    private val recommendScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view) }
    private val deleteRecordV by lazy { findViewById<View>(R.id.delete_record_v) }
    private val searchRecordEmptyTextTv by lazy { findViewById<TextView>(R.id.search_record_empty_text_tv) }

    private val guestYouLikeTextTv by lazy { findViewById<TextView>(R.id.guest_you_like_text_tv) }
    private val searchResultTextTv by lazy { findViewById<TextView>(R.id.search_result_text_tv) }

    private val searchRecordCfl by lazy { findViewById<SearchFlowLayout>(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView by lazy { findViewById<RecyclerView>(R.id.guest_you_like_recycler_view) }

    private val inputtingRecyclerView by lazy { findViewById<RecyclerView>(R.id.inputting_recycler_view) }

    private val searchResultScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.search_result_scrollView) }
    private val searchResultNumberTv by lazy { findViewById<TextView>(R.id.search_result_number_tv) }
    private val searchResultRecyclerView by lazy { findViewById<RecyclerView>(R.id.search_result_recycler_view) }
    private val allSeeRecyclerView by lazy { findViewById<RecyclerView>(R.id.all_see_recycler_view) }
    private val noResultTv by lazy { findViewById<TextView>(R.id.no_result_tv) }

    private val allSeeTextTv by lazy { findViewById<TextView>(R.id.all_see_text_tv) }

    /**
     * Holds the last non-blank text the watcher saw, and every search request sends this value. A
     * blank field returns before setSearchKey runs. For example, typing "ab" and then deleting
     * both letters leaves this value at "a".
     */
    private var mSearchKey = ""

    /**
     * Set to true around code-driven setText calls. The watcher runs inside setText, so it still
     * copies the new text into mSearchKey before searchDramaResult reads it, but it sends no
     * suggestion request.
     */
    private var isIgnoreInputChange = AtomicBoolean(false)

    /**
     * The dialog is not cancelable, so the user cannot dismiss it while a search is pending. Only
     * searchDramaResultCallback hides it.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        val loadingV2Dialog =
            LoadingV2Dialog(this, ContextCompat.getColor(this, R.color.color_000000))
        loadingV2Dialog.setCancelable(false)
        loadingV2Dialog
    }

    /**
     * Exceptions from dismiss are swallowed, so this call never throws into the result callback.
     */
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * The hint comes from DramaUtil.getSourceName(). The confirm button searches for the hint when
     * the field is empty.
     */
    private fun initInputEditText() {
        inputEt.hint = DramaUtil.getSourceName()
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The clear button follows emptiness, while the panel choice follows blankness. A
            // field holding only spaces therefore shows the clear button but stays on the
            // recommend panel.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }
                if (s.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }

                // This runs before the ignore check so that text set by code still becomes the
                // search key.
                setSearchKey(s.toString())

                if (isIgnoreInputChange.get()) {
                    return
                }

                if (TextUtils.isEmpty(s)) {
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                } else {
                    // Each non-blank change that is not ignored sends one tracking event and one
                    // suggestion request. The reply arrives in searchDramaTipCallback.
                    SensorsEventReporter2.trackTypeTwoEvent()
                    presenter.searchDramaTip(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    /**
     * Builds the suggestion list, the only list here that scrolls by itself. Its adapter has
     * needSpannableString set and receives mSearchKey from setSearchKey.
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        inputtingRecyclerView.adapter =
            DramaSearchAdapter().apply {
                this.recyclerView = inputtingRecyclerView
                this.adapterModuleName = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                this.needSpannableString = true
            }
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenResolver.resolve(R.dimen.gz_dp_0_5),
                Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            )
        )
        // The adapter stores the previous scroll state. onScrollStop fires only on a move into
        // state 0 (idle) from any other state, so a DRAGGING to SETTLING to IDLE sequence produces
        // exactly one call.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.adapter is DramaSearchAdapter) {
                    val recyclerViewOnScrollStateChangedLastState =
                        (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState
                    if (newState == 0
                        && recyclerViewOnScrollStateChangedLastState != 0
                    ) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState =
                        newState
                }
            }
        })
    }

    /**
     * The recommend and all-see lists sit inside ScrollStateScrollViews and cannot scroll
     * themselves. Their scroll-stop notices come from initScrollView instead of a RecyclerView
     * listener.
     */
    private fun initRecommendRecyclerView() {
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
        }


        guestYouLikeRecyclerView.adapter =
            DramaSearchAdapter().apply {
                this.recyclerView = guestYouLikeRecyclerView
                this.adapterModuleName = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            }
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenResolver.resolve(R.dimen.gz_dp_0_5),
                Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            )
        )

        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
        }
        allSeeRecyclerView.adapter =
            DramaSearchAdapter().apply {
                this.recyclerView = allSeeRecyclerView
                this.adapterModuleName = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            }
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenResolver.resolve(R.dimen.gz_dp_0_5),
                Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * The RecyclerViews inside these scroll views never scroll on their own. Each scroll view
     * therefore passes its stop event to the adapters it contains: the recommend view to
     * guestYouLike, and the result view to both the result and all-see lists.
     */
    private fun initScrollView() {
        recommendScrollView.setOnScrollStateListener(object :
            ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStop() {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

            override fun onScrollStart() {

            }
        })

        searchResultScrollView.setOnScrollStateListener(object :
            ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStop() {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

            override fun onScrollStart() {

            }
        })
    }

    /**
     * This list cannot scroll and takes its height from searchDramaResultCallback, so the
     * enclosing scroll view scrolls all its rows.
     */
    private fun initSearchResultRecyclerView() {
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
        }

        searchResultRecyclerView.adapter =
            DramaSearchAdapter().apply {
                this.recyclerView = searchResultRecyclerView
                this.adapterModuleName = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                this.needSpannableString = true
            }
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenResolver.resolve(R.dimen.gz_dp_0_5),
                Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * The key is pushed to the two adapters that have needSpannableString set, and only when it
     * differs from the stored key. Repeated identical text causes no adapter writes.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * True shows the empty-history text and hides both the tag layout and the delete button. False
     * does the reverse.
     */
    private fun showSearchRecordNoDataView(isShow: Boolean) {
        if (isShow) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    /**
     * Calls for the panel already shown return at once, so several paths can request the same
     * panel without repeating work. An unknown type changes nothing, not even curShowType.
     */
    private fun switchShow(showType: Int) {
        if (curShowType == showType) {
            return
        }
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // The history view is chosen again from the tag count each time the recommend
                // panel is entered.
                if (searchRecordCfl.tags.size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }

            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    /**
     * Replaces the all-see list contents. Visibility is not touched here.
     */
    override fun allSeeDramaListCallback(list: List<DramaItem>) {
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    override fun guestYouLikeDramaListCallback(list: List<DramaItem>) {
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    /**
     * Adapters are installed and the first panel is chosen before loadSearchRecords and
     * getRecommendDramaList run, so their callbacks find adapters in place.
     */
    override fun initView() {
        BarUtils.setNavBarColor(this, Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())))

        backV.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        initInputEditText()

        // setText("") runs the watcher, which already switches to the recommend panel, so the
        // switchShow call that follows is skipped by its guard.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        searchConfirmTv.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        searchRecordTextTv.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        searchRecordEmptyTextTv.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        guestYouLikeTextTv.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        searchResultTextTv.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        noResultTv.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        allSeeTextTv.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        // An empty or blank field falls back to the hint: the hint is written into the field,
        // which sets mSearchKey, and then searched. That search is not added to history. Otherwise
        // the current key is searched and added as a history tag.
        searchConfirmTv.setOnClickListener {
            if (inputEt.text.isNullOrEmpty() || inputEt.text.isBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDramaResult(mSearchKey, IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
            } else {
                KeyboardUtils.hideSoftInput(this)
                showLoading()
                presenter.searchDramaResult(mSearchKey, IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                // The tag is added on the main thread. The presenter saves the full tag list only
                // when addTag returns true.
                ThreadUtils2.postToMainThread {
                    if (searchRecordCfl.addTag(mSearchKey)) {
                        presenter.saveSearchRecords(searchRecordCfl.tags)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Clears the screen state, the presenter's stored records and the tags in the layout all
        // at once.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecords()
            searchRecordCfl.tags = listOf()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // A tag tap puts the tag in the field under the ignore flag, so mSearchKey becomes the tag
        // and no suggestion request goes out. That key is then searched.
        searchRecordCfl.setOnTagClickListener { tag ->
            KeyboardUtils.hideSoftInput(this@DramaSearchActivity)
            isIgnoreInputChange.set(true)
            inputEt.setText(tag)
            presenter.searchDramaResult(mSearchKey, IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        initRecommendRecyclerView()

        initInputTipRecyclerView()
        initSearchResultRecyclerView()

        initScrollView()
        // The recommend panel shows while the history and the recommended list load.
        switchShow(SHOW_TYPE_RECOMMEND)

        presenter.loadSearchRecords()
        presenter.getRecommendDramaList()
    }

    /**
     * Only adapters on the panel recorded in curShowType are resumed, so lists on hidden panels
     * get no onResume call.
     */
    override fun onResume() {
        super.onResume()

        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }

            SHOW_TYPE_INPUTTING -> {
                if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
        }
    }

    override fun layoutResID() = R.layout.gz_drama_search_activity

    /**
     * Returning null leaves the base class without title bar options. The layout's own back view
     * serves instead.
     */
    override fun titleBarOptions(): TitleBarOptions? = null
    override fun newBasePresenter() = DramaSearchPresenter(this)

    /**
     * A result always dismisses the loading dialog and updates the count text, even when the list
     * is empty. An empty result shows noResultTv and hides the list.
     */
    @SuppressLint("")
    override fun searchDramaResultCallback(list: List<DramaItem>) {
        hideLoading()
        searchResultNumberTv.text =
            "${IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())}${list.size}${IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())}"
        if (list.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
            // Height = item height * count + one divider between each pair of items
            val layoutParams = searchResultRecyclerView.layoutParams
            // This list cannot scroll, so its height is fixed by code. With 3 items the height is
            // three gz_dp_101 rows plus gz_dp_0_5 times MathUtil.max(2, 0).
            val addPxValue = DimenResolver.resolve(R.dimen.gz_dp_0_5) * MathUtil.max(list.size - 1, 0)
            val heightPxValue = DimenResolver.resolve(R.dimen.gz_dp_101) * list.size
            layoutParams.height = heightPxValue + addPxValue
            searchResultRecyclerView.requestLayout()
        }
        // The panel switch is posted, so it runs after the height change and requestLayout above.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    /**
     * Replaces the suggestion list and posts a switch to the inputting panel. The replies carry no
     * query, so matching a reply to the current text relies only on the blank check below.
     */
    override fun searchDramaTipCallback(list: List<DramaItem>) {
        if (inputEt.text.isBlank()) { // the field was cleared before the reply came
            return
        }
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
        inputtingRecyclerView.post {
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    /**
     * An empty list shows the empty-history view and leaves any existing tags in place. A
     * non-empty list replaces all the tags.
     */
    override fun searchRecordListCallback(list: MutableList<String>) {
        if (list.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = list
        }
    }
}
