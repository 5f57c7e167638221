package com.lannoro.vis.applications.resources.model;

/**
 * One entry of the music/resource side menu: name, icon, highlight colour ("#rrggbb"), mark, and
 * whether it is the selected entry.
 */
public class MusicMenu {

    private String name;
    private int image;
    private String color;
    private int mark;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
