/*
 * Encodes a list of screen page ids into one command frame. The frame is the command byte 0x7E,
 * then a length byte, then one byte per page in list order. The pageType field can flag the length
 * byte.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

import java.util.List;

/**
 * @desc : 屏幕页面设置
 */
public class ATScreenPagesSetting extends LSDeviceSyncSetting {

    private int pageType;//为1时在长度字节上置最高位
    private List<Integer> pages;

    private ATScreenPagesSetting(){};

    public ATScreenPagesSetting(List<Integer> pages){
        this.pages = pages;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // A null or empty list yields null instead of a frame.
        if (pages == null || pages.size()<= 0) return null;
        byte[] cmdBytes;
        int len = pages.size();

        int lenByte = len;
        // With pageType 1 the top bit is set on the count, so three pages give a length byte of
        // 0x83; any other pageType leaves the plain count.
        if (this.pageType==1) lenByte |= (0x80);
        byte[] pageBytes = new byte[len];
        for (int i =0; i<len;i++){
            // The cast keeps only the low 8 bits of each page id.
            pageBytes[i] = ((byte)pages.get(i).intValue());
        }
        // Two header bytes come before the payload: pages [1, 5] with pageType 0 encode as 0x7E
        // 0x02 0x01 0x05.
        cmdBytes = new byte[2 + len];
        cmdBytes[0] = ((byte)getCmd());
        cmdBytes[1] = ((byte)lenByte);
        System.arraycopy(pageBytes,0, cmdBytes,2,len);
        return cmdBytes;
    }

    @Override
    public int getCmd() {
        return 0x7E;
    }

    public int getPageType() {
        return pageType;
    }

    public List<Integer> getPages() {
        return pages;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPages(List<Integer> pages) {
        this.pages = pages;
    }

    @Override
    public String toString() {
        return "ATScreenPagesSetting{" +
                "pageType=" + pageType +
                ", pages=" + pages +
                ", cmd=" + cmd +
                ", deviceModel='" + deviceModel + '\'' +
                '}';
    }
}
