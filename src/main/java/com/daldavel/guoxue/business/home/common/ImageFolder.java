/*
 * Holds one image folder's path, display name, image list, count and first image path, with
 * setDirPath and setImages filling the derived fields as a side effect.
 */
package com.daldavel.guoxue.business.home.common;

import java.util.List;

public class ImageFolder {
    private String dirPath;
    private String firstImagePath;
    private String name;
    private int count;
    private List<String> images;

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
        // The name is the text after the last slash, so /sdcard/DCIM/Camera gives Camera, and a
        // path with no slash is used whole because lastIndexOf returns -1.
        int lastIndex = dirPath.lastIndexOf("/");
        this.name = dirPath.substring(lastIndex + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
        // Setting the list also sets the first path and the count, so a list of three paths gives
        // a count of 3, and later calls to setCount or setFirstImagePath overwrite these values.
        setFirstImagePath(images == null || images.size() < 1 ? "" : images.get(0));
        setCount(images == null ? 0 : images.size());
    }
}
