/*
 * Holds a media uri with its duration, width and height as boxed types, so each one can be null.
 * The no-argument constructor leaves all four null. The four-argument constructor takes height
 * before width, the reverse of the field order, so call sites must pass them in that order.
 */
package com.melbeza.photoEdit.model;

public class Video {

    private String uri;
    private Long duration;
    private Integer width;
    private Integer height;

    public Video(String uri, Long duration, Integer height, Integer width) {
        this.duration = duration;
        this.height = height;
        this.width = width;
        this.uri = uri;
    }

    public Long getDuration() {
        return duration;
    }

    public Integer getHeight() {
        return height;
    }

    public String getUri() {
        return uri;
    }

    public Integer getWidth() {
        return width;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Video() {
    }
}
