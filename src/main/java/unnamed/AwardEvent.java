package unnamed;

/**
 * Posted when a reward has been received, so balance views refresh.
 */
public class AwardEvent {
}
