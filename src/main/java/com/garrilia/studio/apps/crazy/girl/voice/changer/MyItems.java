/*
 * Holds the data for one list entry, a title, two integer image ids, an optional description and a
 * playing flag, each read and replaced through its own getter and setter.
 */
package com.garrilia.studio.apps.crazy.girl.voice.changer;

public class MyItems {

    private String title;
    private int imageId;
    private int imageId2;
    private String desc;
    /**
     * Package-private, so code in the same package can change this flag directly without going
     * through setIsPlaing.
     */
    boolean isPlaing;

    /**
     * The description is not taken here, so getDesc returns null until setDesc is called.
     */
    public MyItems(int imageId, String title,int imageId2, boolean isPlaing) {
        this.imageId = imageId;
        this.imageId2 = imageId2;
        this.isPlaing = isPlaing;
        this.title = title;
    }

    public boolean getisPlaing() {
        return isPlaing;
    }

    public void setIsPlaing(boolean isPlaing) {
        this.isPlaing = isPlaing;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageId2() {
        return imageId2;
    }

    public void setImageId2(int imageId2) {
        this.imageId2 = imageId2;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
