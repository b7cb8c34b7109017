/*
 * Maps one user-state JSON document onto plain objects for fastjson. Each public field is bound to
 * a JSON key by @JSONField, and the nested static classes mirror the nested objects and list
 * elements: balance and withdrawal settings, drama lists, ad settings and membership goods. A
 * field initialised in its declaration keeps that value when its key is absent; other object and
 * list fields stay null, and primitive fields stay zero or false. Only a few helpers carry logic:
 * TopDramaConfig builds titles, copies and DramaInfo objects, MemberGoods inspects its pay-type
 * list, and BalanceRatioConfig renders itself as text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Root object of the payload. Every field is public and mutable, so callers read and write it
 * directly, with no copying or validation in between.
 */
public class UserInfo2 {
	@JSONField(name = "currTime")
	public long currTime;

	@JSONField(name = "userLevel")
	public int userLevel;

	@JSONField(name = "userExp")
	public long userExp;

	@JSONField(name = "newUser")
    public boolean newUser;

	/**
	 * Starts at 1 rather than 0, so a payload without this key still reports source type 1.
	 */
	@JSONField(name = "dramaSourceType")
	public int dramaSourceType = 1;

	@JSONField(name = "viewDramaDetails")
	public List<ViewDrama> viewDramaDetails = new ArrayList<>();

	@JSONField(name = "totalMovieTicket")
	public int totalMovieTicket;

	@JSONField(name = "currMovieTicket")
	public int currMovieTicket;

    @JSONField(name = "configInfo")
	public ConfigInfo configInfo;

    /**
     * Defaults to -1, so a missing key can be told apart from an explicit 0.
     */
    @JSONField(name = "viewOrder")
	public int viewOrder = -1;

	@JSONField(name = "firstUnlockAwardStatus")
	public int firstUnlockAwardStatus;

	@JSONField(name = "firstUnlockAwardEpisodeNo")
	public int firstUnlockAwardEpisodeNo;

	@JSONField(name = "balanceInfo")
	public BalanceInfo balanceInfo;

	@JSONField(name = "userStatisticalData")
	public UserStatistics userStatisticalData;
	@JSONField(name = "withdrawInfos")
	public List<WithdrawInfo> withdrawInfos;

	@JSONField(name = "realUserMode")
	public String realUserMode;

	@JSONField(name = "memberInfo")
	public MemberInfo memberInfo;

	@JSONField(name = "userGroupPlus")
	public int userGroupPlus;
	@JSONField(name = "userMode")
	public String userMode;

	@JSONField(name = "activityChannel")
	public int activityChannel;

	@JSONField(name = "lotteryAndLevelWithdrawVersion")
	public int lotteryAndLevelWithdrawVersion;

	@JSONField(name = "userCtime")
	public long userCtime;

	@JSONField(name = "fastAdConfig")
	public FastAdConfig fastAdConfig;

	@JSONField(name = "highEcpmComparePre")
	public PreloadStats highEcpmComparePre;
	@JSONField(name = "highEcpmJudgeList")
	public List<VideoAdStats> highEcpmJudgeList;
	@JSONField(name = "everydayTasks")
	public List<CountRange> everydayTasks;

	@JSONField(name = "withdrawGuide")
	public int withdrawGuide;

	/**
	 * Ad timing and threshold settings. The *Sec fields are doubles except selectDramaAdCloseSec,
	 * so fractional values such as 1.5 survive deserialisation.
	 */
	public static class FastAdConfig {

		@JSONField(name = "forceViewAdStartRedPacketIndex")
		public int forceViewAdStartRedPacketIndex;

		@JSONField(name = "selectDramaAdCloseType")
		public int selectDramaAdCloseType;

		/**
		 * Boxed Integer, unlike the int fields around it, so a missing key leaves null rather than
		 * 0 and callers must check before unboxing. forceViewAdIntervalTimes behaves the same way.
		 */
		@JSONField(name = "selectDramaAdCloseSec")
		public Integer selectDramaAdCloseSec;

		@JSONField(name = "autoPlayDramaSec")
		public double autoPlayDramaSec;

		@JSONField(name = "forceViewAdIntervalTimes")
		public Integer forceViewAdIntervalTimes;

		@JSONField(name = "interactionAdType")
		public int interactionAdType;

		@JSONField(name = "interactionAdIntervalSec")
		public double interactionAdIntervalSec;

		@JSONField(name = "firstAdTimeoutSec")
		public double firstAdTimeoutSec;

		@JSONField(name = "interactionAdTimeoutSec")
		public double interactionAdTimeoutSec;

		@JSONField(name = "rewardVideoEcpmDiscount")
		public String rewardVideoEcpmDiscount;

		@JSONField(name = "redPacketAutoOpenSec")
		public double redPacketAutoOpenSec;

		@JSONField(name = "secondAdToast")
		public String secondAdToast;

		@JSONField(name = "firstAdMinEcpm")
		public double firstAdMinEcpm;

		/** 解锁弹窗预加载的激励视频广告位 */
		@JSONField(name = "rewardAdConfig")
		public String rewardAdConfig;

	}
	public static class CountRange {
		public int countMin;
		public int countMax;
	}

	/**
	 * Balance state and the rule tables behind it. Amounts appear both as doubles (balance,
	 * totalBalance, withdrawMinMoney) and as Strings (showBalance), so each reader must know which
	 * form a field has.
	 */
	public static class BalanceInfo {

		@JSONField(name = "adTimes")
		public int adTimes;

		@JSONField(name = "addTimes")
		public int addTimes;

		@JSONField(name = "balance")
		public double balance;

		@JSONField(name = "cashbackRate")
		public double cashbackRate;

		@JSONField(name = "showBalance")
		public String showBalance;

		@JSONField(name = "expireTime")
		public long expireTime;

		@JSONField(name = "effectTime")
		public long effectTime;


		@JSONField(name = "withdrawMinMoney")
		public double withdrawMinMoney;

		@JSONField(name = "totalBalance")
		public double totalBalance;

		@JSONField(name = "withdrawBalanceRatioConfigs")
		public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;

		@JSONField(name = "balanceStairConfig")
		public BalanceStairConfig balanceStairConfig;

		@JSONField(name = "adTimesRedpackRateReverses")
		public List<RedpackRateReverse> adTimesRedpackRateReverses;

		@JSONField(name = "userWithdrawInfo")
		public UserWithdrawInfo userWithdrawInfo;

		@JSONField(name = "balanceVersion")
		public int balanceVersion;

		/**
		 * Daily and cumulative withdrawal figures, with several money amounts kept as Strings.
		 * cashbackRatio defaults to Double.MIN_VALUE, which is the smallest positive double and
		 * not a negative number. A missing key therefore leaves a value just above 0.0, which an
		 * equality test against 0.0 can still tell apart.
		 */
		public static class UserWithdrawInfo {

			// todayWithdrawTimes：今日提现次数
			@JSONField(name = "todayWithdrawTimes")
			public int todayWithdrawTimes;

			// todayWithdrawMoney：今日提现金额
			@JSONField(name = "todayWithdrawMoney")
			public String todayWithdrawMoney;

			// todayWithdrawMoneyLimit：今日提现金额限制
			@JSONField(name = "todayWithdrawMoneyLimit")
			public String todayWithdrawMoneyLimit;

			// withdrawTimes：累计提现次数
			@JSONField(name = "withdrawTimes")
			public int withdrawTimes;

			// withdrawMoney：累计提现金额
			@JSONField(name = "withdrawMoney")
			public String withdrawMoney;

			// withdrawRatio：提现比例
			@JSONField(name = "withdrawRatio")
			public double withdrawRatio;

			// cashbackRatio：返现比例
			@JSONField(name = "cashbackRatio")
			public double cashbackRatio = Double.MIN_VALUE;

			// configId：当前走的提现比例配置ID
			@JSONField(name = "configId")
			public int configId;

			@JSONField(name = "reachMinWithdrawTimes")
			public int reachMinWithdrawTimes;

			// configMinAllWithdrawMoney：累计提现的起始提现金额
			@JSONField(name = "configMinAllWithdrawMoney")
			public String configMinAllWithdrawMoney;

			@JSONField(name = "reachConfigAllWithdrawTimes")
			public int reachConfigAllWithdrawTimes;

			@JSONField(name = "configAllWithdrawTimes")
			public int configAllWithdrawTimes;

			@JSONField(name = "configVersion")
			public int configVersion;

			// status：影票提现状态
			@JSONField(name = "status")
			public int status;
		}

		/**
		 * One row pairing a long ad count with a rate kept as a String, so parsing the rate is
		 * left to the reader.
		 */
		public static class RedpackRateReverse {

			@JSONField(name = "adTimes")
			public long adTimes;

			@JSONField(name = "redpackRate")
			public String redpackRate;

		}

		/**
		 * Groups the stair list with noAdDivide; both the stair bounds and noAdDivide arrive as
		 * Strings, not numbers.
		 */
		public static class BalanceStairConfig {

			@JSONField(name = "stairConfigs")
			public List<BalanceStair> stairConfigs;

			@JSONField(name = "noAdDivide")
			public String noAdDivide;

			/**
			 * One balance band. All four bounds are Strings, so they must be parsed before any
			 * numeric comparison, because as text "10" sorts before "9".
			 */
			public static class BalanceStair {

				@JSONField(name = "id")
				public String id;

				@JSONField(name = "currBalanceMin")
				public String currBalanceMin;

				@JSONField(name = "currBalanceMax")
				public String currBalanceMax;

				@JSONField(name = "addBalanceMin")
				public String addBalanceMin;

				@JSONField(name = "addBalanceMax")
				public String addBalanceMax;

			}
		}

		/**
		 * Withdrawal-ratio entry covering the span startLv to endLv, both held as longs, together
		 * with the ratios and flag that apply to that span.
		 */
		public static class BalanceRatioConfig {

			@JSONField(name = "configId")
			public int configId;

			@JSONField(name = "startLv")
			public long startLv;

			@JSONField(name = "endLv")
			public long endLv;

			@JSONField(name = "withdrawRatio")
			public double withdrawRatio;

			@JSONField(name = "cashbackRatio")
			public double cashbackRatio;

			@JSONField(name = "noWithdrawAllUpgrade")
			public int noWithdrawAllUpgrade;

			/**
			 * Builds text by alternating six StringDecoder.decode results with field values and
			 * ending with a literal "}". The values appear in the order startLv, endLv,
			 * withdrawRatio, noWithdrawAllUpgrade, cashbackRatio, configId, which differs from the
			 * declaration order. Every call decodes again.
			 */
			@Override
			public String toString() {
				return StringDecoder.decode(new byte[] {}, new byte[] {}) + startLv +
						StringDecoder.decode(new byte[] {}, new byte[] {}) + endLv +
						StringDecoder.decode(new byte[] {}, new byte[] {}) + withdrawRatio +
						StringDecoder.decode(new byte[] {}, new byte[] {}) + noWithdrawAllUpgrade +
						StringDecoder.decode(new byte[] {}, new byte[] {}) + cashbackRatio +
						StringDecoder.decode(new byte[] {}, new byte[] {}) + configId + "}";

			}
		}
	}

	/**
	 * Content configuration. recommendDramaConfigs and dramaTypeConfigs start as empty lists,
	 * while lvConfigs and topDramaConfigs stay null when their keys are absent.
	 */
	public static class ConfigInfo {

		@JSONField(name = "globalAdAwardTicket")
		public int globalAdAwardTicket;

		@JSONField(name = "maxBalanceAward")
		public String maxBalanceAward;

		@JSONField(name = "minEcpm")
		public String minEcpm;

		@JSONField(name = "episodeBalanceAward")
		public double episodeBalanceAward;

		@JSONField(name = "viewFinishEpisodeRatio")
		public double viewFinishEpisodeRatio;

		@JSONField(name = "recommendDramaConfigs")
		public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();

		@JSONField(name = "unlockEpisodeConfigInfo")
		public UnlockEpisodeConfig unlockEpisodeConfigInfo;

		@JSONField(name = "dramaTypeConfigs")
		public List<DramaType> dramaTypeConfigs = new ArrayList<>();

		@JSONField(name = "lvConfigs")
		public List<LevelConfig> lvConfigs;

		@JSONField(name = "topDramaConfigs")
		public List<TopDramaConfig> topDramaConfigs;

		/**
		 * Pairs one global int with a per-id list that defaults to empty, so an absent list key
		 * yields no special entries rather than null.
		 */
		public static class UnlockEpisodeConfig {

			@JSONField(name = "globalUnlockEpisode")
			public int globalUnlockEpisode;

			@JSONField(name = "specialUnlockConfigs")
			public List<SpecialUnlock> specialUnlockConfigs = new ArrayList<>();

			public static class SpecialUnlock {

				@JSONField(name = "id")
				public String id;

				@JSONField(name = "idx")
				public int idx;

				@JSONField(name = "heatType")
				public int heatType;

			}
		}

		/**
		 * A drama category. excludeIds and specialIdxConfigs default to empty lists, so an absent
		 * key yields no entries rather than null.
		 */
		public static class DramaType {

			@JSONField(name = "type")
			public int type;

			@JSONField(name = "typeName")
			public String typeName;

			@JSONField(name = "excludeIds")
			public List<String> excludeIds = new ArrayList<>();

			@JSONField(name = "ord")
			public int ord;

			@JSONField(name = "specialIdxConfigs")
			public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

			public static class SpecialIdxConfig {

				@JSONField(name = "id")
				public String id;

				@JSONField(name = "idx")
				public int idx;

				@JSONField(name = "heatType")
				public int heatType;

				@JSONField(name = "heatNum")
				public long heatNum;

			}
		}

		/**
		 * Also used by MemberInfo.carouselDramas, so changing its fields affects both payload
		 * sections.
		 */
		public static class RecommendDrama {

			@JSONField(name = "id")
			public String id;

			@JSONField(name = "dramaName")
			public String dramaName;

			@JSONField(name = "heatNum")
			public long heatNum;

			@JSONField(name = "coverUrl")
			public String coverUrl;

			@JSONField(name = "recommendation")
			public String recommendation;

			@JSONField(name = "center")
			public int center;

		}

		/**
		 * Experience bounds are longs, so values beyond the int range still fit.
		 */
		public static class LevelConfig {

			@JSONField(name = "lv")
			public int lv;

			@JSONField(name = "startExp")
			public long startExp;

			@JSONField(name = "endExp")
			public long endExp;

		}

		/**
		 * Drama entry that carries both catalogue fields and playback fields. It can be turned
		 * into a DramaInfo or copied field by field.
		 */
		public static class TopDramaConfig {

			@JSONField(name = "dramaId")
			public String dramaId;

			@JSONField(name = "type")
			public int type;

			@JSONField(name = "typeName")
			public String typeName;

			@JSONField(name = "dramaName")
			public String dramaName;

			@JSONField(name = "desc")
			public String desc;

			@JSONField(name = "heatNum")
			public long heatNum;

			@JSONField(name = "coverUrl")
			public String coverUrl;

			@JSONField(name = "playUrl")
			public String playUrl;

			@JSONField(name = "maxEpisodeNo")
			public int maxEpisodeNo;

			@JSONField(name = "current")
			public int current;

			@JSONField(name = "dramaSourceType")
			public int dramaSourceType;

			@JSONField(name = "code")
			public String code;

			@JSONField(name = "name")
			public String name;

			@JSONField(name = "dramaCode")
			public String dramaCode;

			@JSONField(name = "subtitle")
			public String subtitle;

			@JSONField(name = "totalCount")
			public int totalCount;

			@JSONField(name = "currentEpisode")
			public int currentEpisode;

			@JSONField(name = "episodeId")
			public String episodeId;

			/** 集标题模板，集号替换其中的占位 */
			@JSONField(name = "titleTemplate")
			public String titleTemplate;

			/** 播放信息请求带上的播放令牌 */
			@JSONField(name = "playToken")
			public String playToken;

			/** 播放信息请求失败时置 1 */
			public int playFailedFlag;

			/** The title: the name, or the code when the drama has none (as DramaItem gives it). */
			@JSONField(serialize = false)
			public String getTitle() {
				// Empty and null names both fall back to code: name "" with code "A1" gives "A1",
				// and if code is also null the result is null.
				return name == null || name.isEmpty() ? code : name;
			}

			/**
			 * Copies every field except playFailedFlag, so a copy always starts with that flag at
			 * 0. The fields are Strings and primitives, and Strings are immutable, so later
			 * changes to one object do not show up in the other. A null argument throws
			 * NullPointerException at the first read.
			 */
			public static TopDramaConfig copyOf(TopDramaConfig other) {
				TopDramaConfig cfg = new TopDramaConfig();
				cfg.dramaSourceType = other.dramaSourceType;
				cfg.dramaId = other.dramaId;
				cfg.dramaName = other.dramaName;
				cfg.desc = other.desc;
				cfg.type = other.type;
				cfg.typeName = other.typeName;
				cfg.heatNum = other.heatNum;
				cfg.coverUrl = other.coverUrl;
				cfg.playUrl = other.playUrl;
				cfg.maxEpisodeNo = other.maxEpisodeNo;
				cfg.current = other.current;
				cfg.code = other.code;
				cfg.name = other.name;
				cfg.dramaCode = other.dramaCode;
				cfg.subtitle = other.subtitle;
				cfg.totalCount = other.totalCount;
				cfg.currentEpisode = other.currentEpisode;
				cfg.episodeId = other.episodeId;
				cfg.titleTemplate = other.titleTemplate;
				cfg.playToken = other.playToken;
				return cfg;
			}

			/**
			 * Converts to a DramaInfo using only some of the fields. The title comes from
			 * dramaName rather than getTitle(), type comes from typeName rather than the int type,
			 * and total comes from maxEpisodeNo. dramaSourceType, code, playUrl and the episode
			 * fields are not carried over.
			 */
			public DramaInfo toDramaInfo() {
				final DramaInfo dInfo = new DramaInfo();
				dInfo.dramaId = dramaId;
				dInfo.title = dramaName;
				dInfo.type = typeName;
				dInfo.coverImage = coverUrl;
				dInfo.total = maxEpisodeNo;
				dInfo.current = current;
				return dInfo;

			}
		}
	}

	/**
	 * Per-drama viewing record, stored in the viewDramaDetails list of the root object.
	 */
	public static class ViewDrama {

		/**
		 * The JSON key is id but the Java field is dramaId, so code uses dramaId while the
		 * serialised form uses id.
		 */
		@JSONField(name = "id")
		public String dramaId;

		@JSONField(name = "dramaSourceType")
		public int dramaSourceType;

		@JSONField(name = "lastViewNo")
		public int lastViewNo;

		@JSONField(name = "lastViewTime")
		public String lastViewTime;

		/**
		 * Defaults to -1 when the key is absent, so an explicit 0 can be told apart from absence.
		 */
		@JSONField(name = "receiveFinishAwardNo")
		public int receiveFinishAwardNo = -1;

		/**
		 * Both episode lists hold Strings and start empty, so they are never null when their keys
		 * are missing.
		 */
		@JSONField(name = "unLockEpisodes")
		public List<String> unLockEpisodes = new ArrayList<>();

		@JSONField(name = "finishEpisodes")
		public List<String> finishEpisodes = new ArrayList<>();

		/**
		 * Uses the same -1 default as the root-level viewOrder.
		 */
		@JSONField(name = "viewOrder")
		public int viewOrder = -1;

	}

	/**
	 * Running totals and today's counters are kept as separate ints. Nothing in this class resets
	 * the today values.
	 */
	public static class UserStatistics {

		@JSONField(name = "dataTime")
		public long dataTime;

		@JSONField(name = "totalFinishViewEpisode")
		public int totalFinishViewEpisode;

		@JSONField(name = "totalViewEpisode")
		public int totalViewEpisode;

		@JSONField(name = "totalAddTicketTimes")
		public int totalAddTicketTimes;

		@JSONField(name = "todayFinishViewEpisode")
		public int todayFinishViewEpisode;

		@JSONField(name = "todayViewEpisode")
		public int todayViewEpisode;

		@JSONField(name = "todayAddTicketTimes")
		public int todayAddTicketTimes;

		// vaultTip：福利页余额提示
		@JSONField(name = "vaultTip")
		public String vaultTip;

	}
	/**
	 * Membership section: the user's own membership, the goods on offer, and carousel dramas that
	 * reuse ConfigInfo.RecommendDrama.
	 */
	public static class MemberInfo {

		@JSONField(name = "userMemberInfo")
		public UserMemberInfo userMemberInfo;

		@JSONField(name = "memberGoodsConfigs")
		public List<MemberGoods> memberGoodsConfigs;

		@JSONField(name = "carouselDramas")
		public List<ConfigInfo.RecommendDrama> carouselDramas;

		public static class UserMemberInfo {

			@JSONField(name = "memberType")
			public int memberType;

			@JSONField(name = "memberDay")
			public int memberDay;

			@JSONField(name = "startTime")
			public long startTime;

			@JSONField(name = "expireTime")
			public long expireTime;

			@JSONField(name = "payTimes")
			public int payTimes;

			@JSONField(name = "preOrderId")
			public String preOrderId;

		}

		/**
		 * Purchasable item. payTypes lists the accepted pay-type codes and defaultPayType names
		 * one of them; the helpers below reconcile the two.
		 */
		public static class MemberGoods {

			@JSONField(name = "prdId")
			public String prdId;

			@JSONField(name = "timeliness")
			public String timeliness;

			@JSONField(name = "prdName")
			public String prdName;

			@JSONField(name = "unitPrice")
			public String unitPrice;

			@JSONField(name = "firstPrice")
			public String firstPrice;

			@JSONField(name = "icon")
			public String icon;

			@JSONField(name = "remark")
			public String remark;

			@JSONField(name = "originalPrice")
			public String originalPrice;

			@JSONField(name = "payType")
			public int payType;

			@JSONField(name = "payTypes")
			public List<Integer> payTypes;

			@JSONField(name = "defaultPayType")
			public int defaultPayType;

			@JSONField(name = "memberType")
			public int memberType;

			@JSONField(name = "memberDay")
			public int memberDay;

			@JSONField(name = "firstPeriod")
			public int firstPeriod;

			@JSONField(name = "firstPeriodType")
			public int firstPeriodType;

			@JSONField(name = "subDesc")
			public String subDesc;

			@JSONField(name = "mchid")// 商户号
			public String mchid;

			@JSONField(name = "commodityName")// 商品名称
			public String commodityName;

			@JSONField(name = "commodityId")// 商品id
			public String commodityId;

			@JSONField(name = "status")// 商品状态
			public String status;

			@JSONField(name = "sdkVersionShow")// sdk显示版本
			public String sdkVersionShow;

			@JSONField(name = "shelveStatus")
			public String shelveStatus;

			@JSONField(name = "tips")
			public String tips;

			@JSONField(name = "commodityProperty")
			public String commodityProperty;

			@JSONField(name = "firstDeductionTime")// 首期扣款开始：时间戳
			public int firstDeductionTime;

			@JSONField(name = "merchantSubjectName")
			public String merchantSubjectName;

			@JSONField(name = "firstDeductionType")
			public int firstDeductionType;

			@JSONField(name = "showCommodityName")
			public String showCommodityName;

			@JSONField(name = "expireTime")
			public long expireTime;

			/**
			 * Scans payTypes for the value currently held in PAY_TYPE_ONE_ALT, a non-final static
			 * that is read on every call. A null or empty list gives false.
			 */
			public boolean hasPayTypeOne() {
				if (payTypes == null || payTypes.isEmpty()) {
					return false;
				}

				for (Integer payType : payTypes) {
					// payType is an Integer, so the null test must come first: the == against an
					// int unboxes it, and unboxing null would throw NullPointerException.
					if (payType != null && payType == PAY_TYPE_ONE_ALT) {
						return true;
					}
				}

				return false;
			}

			/**
			 * Picks a pay type in this order: defaultPayType if it is positive and listed,
			 * otherwise the first list entry, otherwise 0. For defaultPayType 4 and payTypes [2,
			 * 4] it returns 4; for 8 with [2, 4] it returns 2; with payTypes null it returns 0.
			 */
			public int getPreferredPayType() {
				// contains autoboxes defaultPayType to Integer and compares with equals, so list
				// entries match by value, not by identity.
				if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
					return defaultPayType;
				}
				if (payTypes != null && !payTypes.isEmpty()) {
					return payTypes.get(0);
				}
				return 0;
			}

			/**
			 * Pay-type codes. PAY_TYPE_ONE and PAY_TYPE_ONE_ALT both hold 1, and only the final
			 * fields are compile-time constants.
			 */
			public static final int PAY_TYPE_ONE = 1;
			public static int PAY_TYPE_EIGHT = 8;
			public static int PAY_TYPE_FOUR = 4;
			public static int PAY_TYPE_TWO = 2;
			public static int PAY_TYPE_ONE_ALT = 1;

			public static final int PAY_TYPE_TWENTY = 20;
			public static final int PAY_TYPE_TEN = 10;



			/**
			 * Same scan as hasPayTypeOne, but against PAY_TYPE_TWO, which is also a non-final
			 * static read on each call.
			 */
			public boolean hasPayTypeTwo() {
				if (payTypes == null || payTypes.isEmpty()) {
					return false;
				}

				for (Integer payType : payTypes) {
					if (payType != null && payType == PAY_TYPE_TWO) {
						return true;
					}
				}

				return false;
			}



		}
	}

	/**
	 * Five public labels, each decoded once during class initialisation and fixed afterwards
	 * because the fields are final.
	 */
	public static final String labelA = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String labelB = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String labelC = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String labelD = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String labelE = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * One withdrawal option. amount is a String, and withdrawConditions stays null when its key is
	 * absent.
	 */
	public static class WithdrawInfo {

		@JSONField(name = "ord")
		public int ord;

		@JSONField(name = "amount")
		public String amount;

		@JSONField(name = "withdrawStatus")
		public int withdrawStatus;

		@JSONField(name = "type")
		public int type;

		@JSONField(name = "withdrawId")
		public String withdrawId;

		@JSONField(name = "withdrawConditions")
		public List<WithdrawCondition> withdrawConditions;

		/**
		 * A condition attached to a withdrawal option, holding a type code, a target count and a
		 * lastShow int.
		 */
		public static class WithdrawCondition {

			@JSONField(name = "conditionType")
			public int conditionType;

			@JSONField(name = "targetNum")
			public int targetNum;

			@JSONField(name = "lastShow")
			public int lastShow;
		}

	}
}
