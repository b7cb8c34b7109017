/*
 * An immutable pair of tab title and fragment; title() implements TabProvider and returns the same
 * value as getTitle.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 分页适配器的一页：标题与页面
 */
public class PageItem<T extends Fragment> implements TabProvider {
    /**
     * Both fields are final, so neither can be reassigned once the page exists.
     */
    public final String title;
    public final T fragment;

    public PageItem(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public T getFragment() {
        return fragment;
    }

    @Override
    public String title() {
        return title;
    }
}
