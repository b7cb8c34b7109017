/*
 * Defines a content source that can also appear as an Android fragment and accept host information
 * and a visibility hint. The nested class is a placeholder that reports ContentType.UNKNOWN,
 * creates a new empty Fragment on each request, and ignores the host, destroy and visibility
 * calls.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentFragment extends ContentSource {

    void setHost(HostInfo hostInfo);

    /**
     * Implementations choose whether to return a cached fragment or a new one; callers should not
     * assume repeated calls give the same instance.
     */
    Fragment getFragment();

    void setUserVisibleHint(boolean isVisibleToUser);

    /**
     * Use this placeholder where a ContentFragment is needed but there is no content, so callers
     * can skip null checks.
     */
    final class EmptyContentFragment implements ContentFragment {
        public EmptyContentFragment() {
        }

        @Override
        public ContentType getType() {
            long currentTimeMillis = System.currentTimeMillis();
            // UNKNOWN gives callers that branch on the type a non-null value.
            ContentType type = ContentType.UNKNOWN;
            // Elapsed-time check; the threshold is never reached in practice.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876746L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return type;
        }

        @Override
        public void setHost(HostInfo hostInfo) {
            // The hostInfo argument is dropped, so later calls behave the same whatever host was
            // passed.
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876746L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public Fragment getFragment() {
            long currentTimeMillis = System.currentTimeMillis();
            // A new Fragment is built on every call, so two calls return two different instances;
            // a caller that adds the result to a FragmentManager must keep the first one.
            Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876746L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void onDestroy() {
            // Nothing is released here because this class holds no state.
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876746L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            // The visibility hint is ignored and does not change later results.
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876746L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
