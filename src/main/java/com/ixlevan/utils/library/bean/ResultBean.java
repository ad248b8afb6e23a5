/*
 * Carries one item's playback state: series and single ids, duration, current position, episode
 * count, update status, a mode flag, and a display name and image. It implements Serializable so
 * it can be written with Java object serialization. There are only accessors and no checks, so
 * current is never kept within duration.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change will no
 * longer deserialize.
 */
public class ResultBean implements Serializable {

    private int serialId;
    private int singleId;
    private int duration;
    private int current;
    /**
     * The field name starts with a capital letter, so the setter's parameter episodeCount differs
     * from it by case. That is why the assignment in setEpisodeCount needs no "this.".
     */
    private int EpisodeCount;
    private int updateStatus;
    private boolean mode;// 播放模式
    private String singleImg;
    private String singleName;

    public String getSingleName() {
        return singleName;
    }

    public void setSingleName(String singleName) {
        this.singleName = singleName;
    }

    public String getSingleImg() {
        return singleImg;
    }

    public void setSingleImg(String singleImg) {
        this.singleImg = singleImg;
    }

    public boolean isMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getEpisodeCount() {
        return EpisodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        EpisodeCount = episodeCount;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    @Override
    public String toString() {
        // Leaves out mode, singleImg and singleName.
        return "ResultBean{" +
                "serialId=" + serialId +
                ", singleId=" + singleId +
                ", duration=" + duration +
                ", current=" + current +
                ", EpisodeCount=" + EpisodeCount +
                ", updateStatus=" + updateStatus +
                '}';
    }
}
