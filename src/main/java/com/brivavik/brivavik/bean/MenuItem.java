package com.brivavik.brivavik.bean;

/** A row of a menu: an icon and a title. */
public class MenuItem {
    private int iconRes;
    private String title;

    public MenuItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
