package com.garsavel.blood.pressure.module.network.entity.response;

/**
 * A preset avatar: its drawable, the uid saved as the avatar, and whether it is picked.
 */
public class PhotoInfo {
    private int resourceId;
    private String uid;
    /**
     * Only selected can change after construction; nothing here keeps a single photo picked at a
     * time.
     */
    private boolean selected;

    public PhotoInfo(int resourceId, String uid, boolean selected) {
        this.resourceId = resourceId;
        this.uid = uid;
        this.selected = selected;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getUid() {
        return uid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
