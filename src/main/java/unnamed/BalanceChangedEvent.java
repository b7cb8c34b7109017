package unnamed;

/**
 * Posted when the user's balance has changed, so the play page requests the ticket balance again.
 */
public class BalanceChangedEvent {
}
