package com.garsavel.blood.pressure.module.database.entity;

/**
 * One menu row: its title, its icon and the screen it opens (null opens none).
 */
public class MineItemBean {
    private String name;
    private int icon;
    /**
     * Holds the screen's class, not an instance of it; null when the row opens nothing.
     */
    private Class<?> activity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Class<?> getActivity() {
        return activity;
    }

    public void setActivity(Class<?> activity) {
        this.activity = activity;
    }
}
