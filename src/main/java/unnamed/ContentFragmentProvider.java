/*
 * Declares a content source that loads content for a slot id and reports the outcome through a
 * ContentCallback2, and that can build a Fragment for a slot. EmptyFragmentProvider is a stateless
 * no-op implementation: it reports an UNKNOWN type, never invokes the callback and returns a blank
 * Fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentFragmentProvider extends ContentSource {

    /**
     * Results arrive through the callback rather than a return value; the empty implementation
     * never calls it.
     */
    void loadContent(String slotId, ContentCallback2 callback);

    Fragment createFragment(String slotId);

    final class EmptyFragmentProvider implements ContentFragmentProvider {

        @Override
        public ContentType getType() {
            long startTime = System.currentTimeMillis();
            // UNKNOWN marks that this provider offers no real kind of content.
            ContentType returnStr = ContentType.UNKNOWN;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876728L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return returnStr;
        }

        @Override
        public void loadContent(String slotId, ContentCallback2 callback) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876728L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment createFragment(String slotId) {
            long startTime = System.currentTimeMillis();
            // A new, empty Fragment is built on each call, and slotId is ignored.
            Fragment returnStr = new Fragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876728L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return returnStr;
        }

        @Override
        public void onDestroy() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876728L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }
}
