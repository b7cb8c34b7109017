/*
 * Two independent commands; setDisableTouchAreas receives the whole list in a single call.
 */
package unnamed

import com.syvetor.drama.web.DisableTouchAreaBean

/**
 * 网页容器收 H5 指令的接口：是否接管返回键、触摸区域列表
 */
interface TouchAreaInjector {
    fun enableOnBackPressed(enable: Boolean)

    fun setDisableTouchAreas(disableTouchAreas: List<DisableTouchAreaBean>)
}
