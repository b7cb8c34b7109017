/*
 * Non-instantiable holder for nested event types. AdLoaderRef carries one immutable slot id.
 */
package unnamed;

/**
 * 广告事件。
 */
public final class AdEvent {

    private AdEvent() {
    }

    /** 指向一个广告位（分组）的加载器引用 */
    public static class AdLoaderRef {
        /** 广告位分组 id */
        public final String slotId;

        public AdLoaderRef(String slotId) {
            this.slotId = slotId;
        }
    }
}
