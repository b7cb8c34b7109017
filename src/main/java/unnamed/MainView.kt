/*
 * A caller drives the main screen through this contract: the new-user red pocket dialog, its two
 * loading views and open countdown, award results, tips, the float window, tabs and the in-app
 * purchase page.
 */
package unnamed

/**
 * 短剧主页：新人红包弹窗与其加载、开启倒计时，领奖结果，新人提示，悬浮窗，tab 页与内购页
 */
interface MainView {
    fun showNewUserRedPocketDialog(enableOpenTimber: Boolean)

    fun showNewUserRedPocketLoadingView()

    fun showNewUserRedPocketLoadingView2()

    fun dismissNewUserRedPocketLoadingView()

    fun dismissNewUserRedPocketLoadingView2()

    fun startNewUserRedPocketDialogOpenTimber()

    fun pauseNewUserRedPocketDialogOpenTimber()

    fun resumeNewUserRedPocketDialogOpenTimber()

    /**
     * Lets the caller check whether the dialog has been dismissed before it acts.
     */
    fun newUserRedPocketDialogIsDismiss(): Boolean

    fun receiveAward(z: Boolean, info: ReceiveAwardBean?)

    fun showNewUserTip(show: Boolean)

    fun showNewUserUnLockSuccessTip()

    fun showFloatWindow()

    fun showTabPage(mainTabs: List<FragmentState>)

    fun goToInnerBuyPage(isNewUser: Boolean)
}
