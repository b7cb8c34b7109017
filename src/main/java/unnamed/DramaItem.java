/*
 * Holds one tracked drama parsed by fastjson from one of three source objects, gzdpDrama,
 * gzKsDrama or gzZpDrama, together with the user's viewing, heat and per-episode lock and finish
 * state. Most getters try gzdpDrama, then gzKsDrama, then gzZpDrama, and return the first non-null
 * source's value, with 0 or an empty string when none is set. copyDrama builds a new item by
 * choosing the source from dramaSourceType, copying each Episode and then recomputing the finished
 * counters from the copied list. Fields marked serialize=false stay local, and copyDrama does not
 * carry them over.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class DramaItem {
    /**
     * 解锁章剧集
     */
    @JSONField(name = "indexUnlock")
    public int unlockIndex;
    /**
     * Defaults to -1 when the JSON omits the key; copyDrama copies it unchanged.
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;
    /**
     * 跟踪剧
     */
    @JSONField(name = "gzZPDrama")
    public UserInfo2.ConfigInfo.TopDramaConfig gzZpDrama;
    @JSONField(name = "gzdpDrama")
    public DramaInfo gzdpDrama;
    @JSONField(name = "gzKSDrama")
    public DramaInfo2 gzKsDrama;
    /**
     * 1 gzdpDrama 2 gzKSDrama 3 gzZPDrama
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    /**
     * 剧热度
     */
    @JSONField(name = "heatNum")
    public long heatNum;
    /**
     * With dramaSourceType defaulting to 1, copyDrama treats an item whose JSON has no source type
     * as a gzdpDrama item.
     */
    @JSONField(name = "heatType")
    public int heatType;
    /**
     * 最后一集观看
     */
    @JSONField(name = "lastViewNo")
    public int lastViewNo;
    /**
     * 最后一集观看时间
     */
    @JSONField(name = "lastViewTime")
    public String lastViewTime;
    /**
     * 解锁剧集列表
     */
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;
    /**
     * 完结剧集列表
     */
    @JSONField(name = "finishEpisodes")
    public List<String> finishEpisodes;

    /**
     * getEpisode and isEpisodeLocked look entries up by position learningIndex - 1, while the
     * count and max methods scan the whole list and read each Episode's episodeIndex.
     */
    @JSONField(name = "episode")
    public List<Episode> episodes;

    @JSONField(name = "gzType")
    public int gzType;

    /**
     * copyDrama recomputes this from episodes with getMaxFinishedEpisodeNo instead of copying the
     * source's value.
     */
    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;

    /**
     * copyDrama recomputes this from episodes with countFinishedEpisodes instead of copying the
     * source's value.
     */
    @JSONField(name = "isFinishedNum")
    public int finishedNum;

    @JSONField(name = "viewOrder")
    public int viewOrder;

    @JSONField(serialize = false)
    public String localTag;

    @JSONField(serialize = false)
    public String localLabel;

    @JSONField(serialize = false)
    public Integer localIndex;

    /** 最近一次取到播放信息的集号 */
    @JSONField(serialize = false)
    public Integer videoPlayInfo;


    /**
     * Maps an int into 0..9999 by absolute value modulo 10000, so -123456 gives 3456;
     * Math.abs(Integer.MIN_VALUE) stays negative, which gives -3648.
     */
    public static long hashToBucket(int value) {
        return Math.abs(value) % 10000;
    }

    /**
     * The copy shares the gzKsDrama object for type 2 and the unlockEpisodes and finishEpisodes
     * lists for every type with the source item; only the type 1 and type 3 source objects and the
     * Episode entries are new objects.
     */
    public static DramaItem copyDrama(DramaItem dramaItem) {
        DramaItem newDrama = new DramaItem();
        String dramaId = "";

        if (dramaItem.dramaSourceType == 1) {
            newDrama.gzdpDrama = DramaInfo.copyOf(dramaItem.gzdpDrama);
            // getTitle runs on the copy, so it must come after the assignment above to read the
            // new gzdpDrama.
            dramaId = newDrama.getTitle();
        } else if (dramaItem.dramaSourceType == 3) {
            newDrama.gzZpDrama = UserInfo2.ConfigInfo.TopDramaConfig.copyOf(dramaItem.gzZpDrama);
            dramaId = newDrama.gzZpDrama.code;
        } else if (dramaItem.dramaSourceType == 2) {
            newDrama.gzKsDrama = dramaItem.gzKsDrama;
        }

        // A heatNum of 0 counts as unset and is replaced by a value in 0..9999 from the id's hash,
        // so the same title or code always gets the same heat; for type 2 or any other type
        // dramaId stays empty.
        if (dramaItem.heatNum == 0) {
            newDrama.heatNum = hashToBucket(dramaId.hashCode());
        } else {
            newDrama.heatNum = dramaItem.heatNum;
        }

        newDrama.heatType = dramaItem.heatType;
        newDrama.lastViewNo = dramaItem.lastViewNo;
        newDrama.lastViewTime = dramaItem.lastViewTime;
        newDrama.unlockEpisodes = dramaItem.unlockEpisodes;
        newDrama.finishEpisodes = dramaItem.finishEpisodes;
        newDrama.unlockIndex = dramaItem.unlockIndex;
        newDrama.gzType = dramaItem.gzType;
        newDrama.receiveFinishAwardNo = dramaItem.receiveFinishAwardNo;
        // A null episode list stays null on the copy; each entry is copied, so changing the copy's
        // episodes leaves the source's untouched.
        if (dramaItem.episodes != null) {
            List<Episode> newEpisodes = new ArrayList<>();
            for (Episode episode : dramaItem.episodes) {
                newEpisodes.add(Episode.copyEpisode(episode));
            }
            newDrama.episodes = newEpisodes;
        }
        // Both scans read newDrama.episodes, so they must follow the loop above; with null
        // episodes both give 0.
        newDrama.finishedNum = newDrama.countFinishedEpisodes();
        newDrama.finishedMaxNum = newDrama.getMaxFinishedEpisodeNo();
        newDrama.viewOrder = dramaItem.viewOrder;
        newDrama.dramaSourceType = dramaItem.dramaSourceType;
        return newDrama;
    }

    public int getTotalEpisodes() {
        return gzdpDrama != null ? gzdpDrama.status : 0;
    }

    /** 剧的总集数（同 getTotal） */
    public int getTotalNo() {
        return getTotal();
    }

    /** 已上线的集数（同 getTotal） */
    public int getCurrentEpisodes() {
        return getTotal();
    }

    /** 列表卡片按集数累计每集奖励时乘的集数（同 getTotal） */
    public double priceRatio() {
        return getTotal();
    }

    /** 当前看到的集（同 getProgressNo） */
    public int getCurrentEpisode() {
        return getProgressNo();
    }

    /**
     * Counts entries whose locked flag is false; a null or empty list gives 0.
     */
    public int countUnlockedEpisodes() {
        int count = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (!episode.locked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Sets the current-episode field on gzdpDrama and gzZpDrama, whichever are non-null;
     * gzKsDrama's progressNo is not written, so getProgressNo keeps its old value for an item that
     * only has gzKsDrama.
     */
    public void setCurrentEpisode(int index) {
        if(gzdpDrama != null) {
            gzdpDrama.current = index;
        }
        if(gzZpDrama != null) {
            gzZpDrama.currentEpisode = index;
        }
    }

    /**
     * learningIndex is 1-based: 1 returns episodes.get(0), while values below 1 or past the list
     * size return null instead of throwing.
     */
    public Episode getEpisode(int learningIndex) {
        if (episodes != null && episodes.size() > learningIndex - 1 && (learningIndex - 1) >= 0) {
            return episodes.get(learningIndex - 1);
        }
        return null;
    }

    /**
     * Highest episodeIndex among locked entries, or 0 when none is locked or the list is null.
     */
    public int getMaxLockedEpisodeNo() {
        int maxNo = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.locked && episode.episodeIndex > maxNo) {
                    maxNo = episode.episodeIndex;
                }
            }
        }
        return maxNo;
    }

    public int getMaxFinishedEpisodeNo() {
        int maxNo = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.finished && episode.episodeIndex > maxNo) {
                    maxNo = episode.episodeIndex;
                }
            }
        }
        return maxNo;
    }

    /**
     * The order gzdpDrama, gzKsDrama, gzZpDrama is fixed and ignores dramaSourceType, so an item
     * with several sources set reports the first one found.
     */
    public int getTotal() {
        if (gzdpDrama != null) return gzdpDrama.total;
        if (gzKsDrama != null) return gzKsDrama.episodeInfo.totalEpisodeCount;
        if (gzZpDrama != null) return gzZpDrama.totalCount;
        return 0;
    }

    /**
     * A source whose id is null is skipped and the next one is tried; for gzZpDrama a null or
     * empty name falls back to code, as TextUtils.isEmpty treats both alike.
     */
    public String getDramaId() {
        if(gzdpDrama != null && gzdpDrama.description != null) {
            return gzdpDrama.description;
        }
        if (gzKsDrama != null && gzKsDrama.episodeInfo != null && gzKsDrama.episodeInfo.dramaId != null) {
            return String.valueOf(gzKsDrama.episodeInfo.dramaId);
        }
        if(gzZpDrama != null) {
            if(TextUtils.isEmpty(gzZpDrama.name)) {
                return gzZpDrama.code;
            } else {
                return gzZpDrama.name;
            }
        }
        return "";
    }

    /**
     * With no source set it returns the StringDecoder fallback instead of an empty string.
     */
    public String getDramaCode() {
        if (gzdpDrama != null) return String.valueOf(gzdpDrama.dramaId);
        if (gzKsDrama != null) return String.valueOf(gzKsDrama.episodeInfo.dramaCode);
        if (gzZpDrama != null) return gzZpDrama.dramaCode;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * gzKsDrama is not consulted, so an item that only has gzKsDrama returns an empty string.
     */
    public String getSubtitle() {
        if (gzdpDrama != null) return gzdpDrama.scriptAuthor;
        if (gzZpDrama != null) return gzZpDrama.subtitle;
        return "";
    }

    /** 剧所在的分类（首页取剧时记下的 gzType） */
    public int getDramaType() {
        return gzType;
    }

    /** 剧的类型标签 */
    public String getDramaTag() {
        if (gzdpDrama != null && gzdpDrama.type != null) return gzdpDrama.type;
        if (gzZpDrama != null && gzZpDrama.typeName != null) return gzZpDrama.typeName;
        return "";
    }

    /**
     * Only the gzZpDrama branch can return null, when its coverUrl is null.
     */
    public String getCoverUrl() {
        if (gzdpDrama != null && gzdpDrama.coverImage != null) return gzdpDrama.coverImage;
        if (gzKsDrama != null && gzKsDrama.episodeInfo != null && gzKsDrama.episodeInfo.coverUrl != null) {
            return gzKsDrama.episodeInfo.coverUrl;
        }
        if (gzZpDrama != null) return gzZpDrama.coverUrl;
        return "";
    }

    /**
     * For gzZpDrama the code field serves as the title, and copyDrama relies on this result to
     * seed the heat of type 1 items.
     */
    public String getTitle() {
        if (gzdpDrama != null) return gzdpDrama.title;
        if (gzKsDrama != null) return gzKsDrama.episodeInfo.title;
        if (gzZpDrama != null) return gzZpDrama.code;
        return "";
    }

    public int getProgressNo() {
        if (gzdpDrama != null) return gzdpDrama.current;
        if (gzKsDrama != null) return gzKsDrama.episodeInfo.progressNo;
        if (gzZpDrama != null) return gzZpDrama.currentEpisode;
        return 0;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + gzdpDrama +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockIndex +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes +
                "}";
    }

    /**
     * When episodes is non-null, learningIndex must be in 1..episodes.size(), since get throws
     * outside that range; a null list reports the episode as unlocked.
     */
    public boolean isEpisodeLocked(int learningIndex) {
        return episodes != null ? episodes.get(learningIndex - 1).locked : false;
    }

    /**
     * Counts entries with finished set; copyDrama stores the result in finishedNum.
     */
    public int countFinishedEpisodes() {
        int count = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.finished) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * compareTo orders by episodeIndex, so sorting puts episodes in number order; a null
     * episodeIndex on either side throws a NullPointerException.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;
        @JSONField(name = "episode")
        public String title;
        @JSONField(name = "isLock")
        public boolean locked;

        @JSONField(name = "isFinished")
        public boolean finished;

        /**
         * Copies all four fields into a new object, so later flag changes on either episode stay
         * separate.
         */
        public static Episode copyEpisode(Episode episode) {
            Episode newEpisode = new Episode();
            newEpisode.episodeIndex = episode.episodeIndex;
            newEpisode.title = episode.title;
            newEpisode.locked = episode.locked;
            newEpisode.finished = episode.finished;
            return newEpisode;
        }

        /**
         * finished keeps its default false, and the title places the number between two
         * StringDecoder parts.
         */
        public static Episode create(int number, boolean isLock){
            Episode episode = new Episode();
            episode.episodeIndex = number;
            episode.title = StringDecoder.decode(new byte[]{}, new byte[]{}) + number
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            episode.locked = isLock;
            return episode;
        }

        @Override
        public int compareTo(Episode o) {
            return episodeIndex.compareTo(o.episodeIndex);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + locked +
                    "}";
        }
    }
}
