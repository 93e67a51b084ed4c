/*
 * Plain holder for one guide page: a title, an int image value and an isLast flag.
 */
package com.alletix.frame.mylibrary.bean;

public class GuideBean {
    public String title;
    public int image;
    public boolean isLast;

    public GuideBean(String title, int image, boolean isLast) {
        this.title = title;
        this.image = image;
        this.isLast = isLast;
    }
}
