/*
 * Mutable record that pairs an episode's id, title, number and cover with its DramaItem.Episode.
 */
package unnamed;

/**
 * 自有短剧播放列表里的一集：序号从 1 开始，url 为视频地址
 */
public class EpisodeItem {
    public String episodeId;
    public String title;
    public int number;
    public DramaItem.Episode episode;
    public String url;
    public String coverUrl;
}
