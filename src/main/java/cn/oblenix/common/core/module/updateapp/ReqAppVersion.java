/*
 * Carries the fields of an app version request: softType and softFlag default to 1 and projectType
 * comes from the constructor, each with a getter and setter.
 */
package cn.oblenix.common.core.module.updateapp;

import cn.oblenix.common.core.module.network.Request;

public class ReqAppVersion extends Request {
    private int softType = 1;
    private int softFlag = 1;
    private int projectType;

    /**
     * projectType has no default, so every request must state it here.
     */
    public ReqAppVersion(int projectType) {
        this.projectType = projectType;
    }

    public int getSoftType() {
        return softType;
    }

    public void setSoftType(int softType) {
        this.softType = softType;
    }

    public int getSoftFlag() {
        return softFlag;
    }

    public void setSoftFlag(int softFlag) {
        this.softFlag = softFlag;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }
}
