package unnamed;

/**
 * Event the main screen subscribes to on the main thread (see {@link SubscriberIndex}); its arrival is the message.
 */
public class SecondSubscriber {
}
