package com.lannoro.vis.applications.resources.skinfunction.skin;

/**
 * One attribute of a skin element: its name and value.
 */
public class Entry {

    private final String title;
    private final String value;

    public Entry(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
