/*
 * Holds three constant string keys, named for a channel's id, name and description, each decoded
 * once when the interface is initialised.
 */
package unnamed;

/**
 * 此类的主要作用是提供一组常量键。通过将这些常量定义在一个接口中，其他类可以方便地引用这些固定的键名。
 */

// 使用 StringDecoder 类来解码字符串常量。
public interface NotificationKeys {
    String keyChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyChannelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyChannelDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
}
