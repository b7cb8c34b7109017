/*
 * Keeps one process-wide, lazily created map from names to ConfigRecord objects, reached through
 * getInstance. put stores or replaces a record under a name and get reads it back, giving null for
 * an empty, null or unknown name. The map is a Gson LinkedTreeMap, so entries keep insertion
 * order. Every method times itself and prints the duration only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class ObjectCache {
    /**
     * 单例模式：通过 getInstance 方法确保类的实例唯一。
     * 存储配置记录：使用 LinkedTreeMap 来存储配置记录。
     * 获取和更新记录：通过 get 和 put 方法获取和更新配置记录。
     * 耗时统计：每个方法记录执行时间，超过阈值时打印。
     */
    //这是一个 volatile 关键字修饰的静态变量，确保线程安全。
    private static volatile ObjectCache instance;

    //一个 LinkedTreeMap 对象，用于存储配置记录。键是配置的名称，值是 ConfigRecord 对象
    private LinkedTreeMap<String, ConfigRecord> entries = new LinkedTreeMap<>();

    public static ObjectCache getInstance() {
        long nowDate = System.currentTimeMillis();
        try {
            //检查 instance 是否为空。
            // 如果为空，进入同步块，再次检查 instance 是否为空。如果仍然为空，则创建一个新的 ObjectCache 实例并赋值给 instance
            if (instance == null) {
                synchronized (ObjectCache.class) {
                    if (instance == null) {
                        // The volatile field makes the finished object visible to other threads
                        // once assigned, and the inner null check keeps two threads that both saw
                        // null from creating two instances.
                        instance = new ObjectCache();
                    }
                }
            }
            return instance;
        } finally {
            // finally runs after the return value is computed, so the timing covers the whole
            // lookup, including any creation.
            long endDate = System.currentTimeMillis();

            if (endDate - nowDate > 1716171870851L) {
                System.out.println((endDate - nowDate) + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }

    public ConfigRecord get(String name) {

        long nowDate = System.currentTimeMillis();
        // Empty or null names return null without touching the map, so a record put under an empty
        // name can never be read back through get.
        if (TextUtils.isEmpty(name)) {
            long endDate = System.currentTimeMillis();

            if (endDate - nowDate > 1716171870851L) {
                System.out.println((endDate - nowDate) + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }

            return null;
        }

        ConfigRecord record = entries.get(name);
        long endDate = System.currentTimeMillis();

        if (endDate - nowDate > 1716171870851L) {
            System.out.println((endDate - nowDate) + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }

        return record;
    }

    public void put(String name, ConfigRecord record) {

        long nowDate = System.currentTimeMillis();

        // A second put with the same name replaces the earlier record; unlike get, put applies no
        // check to the name.
        entries.put(name, record);

        long endDate = System.currentTimeMillis();

        if (endDate - nowDate > 1716171870851L) {
            System.out.println((endDate - nowDate) + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }

    }

}
