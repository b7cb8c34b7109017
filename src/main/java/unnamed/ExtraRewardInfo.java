package unnamed;

/**
 * An extra reward the ad platform verified beyond the reward video's own (Kuaishou's extra reward), handed to
 * {@link AdListener4#onVerifyResult}.
 */
public class ExtraRewardInfo {
}
