package com.jalsarix.asklmid;

/**
 * One row of a recycler list: its titles (one title, or left, centre and right columns), the
 * thumbnail key or picture name and the action a tap on the row runs.
 */
public class FeedItem {
    /**
     * Used alone for a one-column row. A three-column row uses leftTitle, centerTitle and
     * rightTitle instead.
     */
    private String title;
    private String leftTitle;
    private String centerTitle;
    private String rightTitle;
    /**
     * Holds either a thumbnail key or a picture name; this class does not record which.
     */
    private String thumbnail;
    /**
     * Every field starts null and stays null until its setter runs, so readers must allow for a
     * missing value.
     */
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
