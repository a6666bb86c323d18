/*
 * Holds one video row with videoId, videoUrl, videoTitle, startTime, homeT, awayT, their logos and
 * bifen; LiveResponse and CollectionResponse both hold lists of it.
 */
package com.example.lovefootball.model.live;

public class OutsNews {

    private String videoId;
    private String videoUrl;
    private String videoTitle;
    private String startTime;
    private String homeT;
    private String awayT;
    private String homeTLogo;
    private String awayTLogo;
    /**
     * bifen is held as a single string as received; nothing here splits it into parts.
     */
    private String bifen;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getHomeT() {
        return homeT;
    }

    public String getAwayT() {
        return awayT;
    }

    public String getHomeTLogo() {
        return homeTLogo;
    }

    public String getAwayTLogo() {
        return awayTLogo;
    }

    public String getBifen() {
        return bifen;
    }
}
