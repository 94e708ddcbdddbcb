package com.naver.plug.cafe.model;

/** A menu (board) of the cafe; IMAGES and VIDEOS are the all-photos and all-videos menus. */
public class Menu {
    public enum Type {
        IMAGES, VIDEOS
    }

    private int menuId;
    private String menuName;
    private Type type;

    public Menu(int menuId, String menuName, Type type) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.type = type;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public Type getType() {
        return type;
    }
}
