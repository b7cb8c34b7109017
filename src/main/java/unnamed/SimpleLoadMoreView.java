package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvetor.syhsdk.R;

/**
 * Load-more footer for a BaseViewHolder list. It supplies its own layout and view ids and lets
 * callers override the no-more-data and failure texts. Those texts are applied on each bind,
 * before the base class handles the status.
 */
public class SimpleLoadMoreView extends CustomLoadMoreView {
    private String noMoreDataText2;

    private String failPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        // A null or empty override leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(noMoreDataText2)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText2);
        }

        if (!TextUtils.isEmpty(failPrompt)) {
            // A decoded suffix is always appended to the failure prompt.
            holder.setText(R.id.tv_fail_prompt, failPrompt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Runs last so the base class handles the load status after the custom texts are in place.
        super.convert(holder, position, loadMoreStatus);
    }

    @Override
    public void setNoMoreDataText(String text) {
        this.noMoreDataText2 = text;
    }

    @Override
    public void setFailPromptText(String text) {
        this.failPrompt = text;
    }
}
