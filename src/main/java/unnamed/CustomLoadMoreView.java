/*
 * Supplies the load-more footer for a BaseRecyclerViewAdapterHelper list by inflating one layout
 * and handing the base class the child views for the loading, complete, end and fail states. On
 * each bind it writes the default texts, then any caller-set no-more-data and fail texts, and only
 * then lets the base class handle the status. As a result, values given to the setters show on the
 * next bind.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvetor.basis.R;

public class CustomLoadMoreView extends BaseLoadMoreView {
    private String noMoreDataText;
    private String failPromptText;

    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }



    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }


    @Override
    public View getRootView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the adapter, not the inflater, adds the view to the
        // list.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(getLoadingViewId());
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(getLoadEndViewId());
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(getLoadFailViewId());
    }

    @Override
    public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        // Default texts are rewritten on every bind because holders are reused; without this, a
        // holder would keep an earlier custom text after its field is cleared.
        holder.setText(R.id.loading_text, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_fail_prompt, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_no_more_data, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }

        if (!TextUtils.isEmpty(failPromptText)) {
            // Only the fail text gets a fixed suffix appended; the no-more-data text is used as
            // given.
            holder.setText(R.id.tv_fail_prompt, failPromptText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Called last so the base class handles the status with the texts already in place.
        super.convert(holder, position, loadMoreStatus);
    }


    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText = noMoreDataText;
    }

    public void setFailPromptText(String failPromptText) {
        this.failPromptText = failPromptText;
    }
}
