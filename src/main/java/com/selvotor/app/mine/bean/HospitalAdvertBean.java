/*
 * Holds a single image identifier string for a hospital advert, null until set.
 */
package com.selvotor.app.mine.bean;

public class HospitalAdvertBean {
    String imageId;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
