/*
 * Builds debug model items: create asks the subclass's buildItem for an item, attaches the setting
 * it was given, and returns it, printing the elapsed time only past a fixed threshold.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class DebugItemFactory<T extends IDebugModelItemSetting> {
    public DebugModelItem create(T invokeContent) {
        long startTime =  System.currentTimeMillis();
        DebugModelItem<T> debugModelItem = buildItem(invokeContent);
        // Done here so every subclass's item carries its setting without each buildItem having to
        // set it.
        debugModelItem.setIDebugModelItemSetting(invokeContent);

        if (System.currentTimeMillis() - startTime > 1716171872257L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return debugModelItem;
    }

    public abstract DebugModelItem<T> buildItem(T invokeContent);

}
