/*
 * Implements a chain of loaders keyed by context and position id. Each link first asks its own
 * canLoad and, if that declines, forwards the same arguments to the next link it holds. Links are
 * joined with setNext before load is called, and a link with no next ends the chain. The walk
 * stops at the first link whose canLoad returns true, so later links are not asked.
 */
package unnamed;

import android.content.Context;

/**
 * Loader chain link: loads itself if it can, otherwise hands over to the next loader.
 */
public abstract class AbstractLoaderChain implements Loader {

    /**
     * Next link in the chain, where null marks the tail; it is public, so it can be assigned
     * directly as well as through setNext.
     */
    public Loader next;

    @Override
    public void setNext(Loader loader) {
        long startTime = System.currentTimeMillis();
        this.next = loader;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171870922L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Loader getNext() {
        long startTime = System.currentTimeMillis();
        Loader next = this.next;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171870922L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return next;
    }

    @Override
    public boolean load(Context context, String posId) {
        long startTime = System.currentTimeMillis();
        // An accepting link ends the walk here and next is not called at all.
        if (canLoad(context, posId)) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1716171870922L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Delegation recurses, so for a chain of any length the result is true from the first
        // accepting link, or false once the tail declines.
        if (next != null) {
            boolean load = next.load(context, posId);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1716171870922L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return load;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171870922L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only by the tail link after its own canLoad declined; for example, a two-link
        // chain where both links decline returns false from here.
        return false;
    }

    /**
     * Can load boolean.
     *
     * @param context the context
     * @param posId   the pos id
     * @return the boolean
     */
    public abstract boolean canLoad(Context context, String posId);
}
