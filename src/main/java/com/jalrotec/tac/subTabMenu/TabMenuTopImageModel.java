package com.jalrotec.tac.subTabMenu;

/**
 * One header image of a sub tab or button menu: its address, how many seconds it shows, and what a
 * tap on it opens (slideShowType with its value). Plain getters and setters, as both Java and
 * Kotlin callers use them.
 */
public class TabMenuTopImageModel {
    private String url;
    private Integer duration;
    private String slideShowType;
    private String slideShowTypeValue;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getSlideShowType() {
        return slideShowType;
    }

    public void setSlideShowType(String slideShowType) {
        this.slideShowType = slideShowType;
    }

    public String getSlideShowTypeValue() {
        return slideShowTypeValue;
    }

    public void setSlideShowTypeValue(String slideShowTypeValue) {
        this.slideShowTypeValue = slideShowTypeValue;
    }
}
