/*
 * Goods being bought, a numeric id plus a note; RequestApi sends both as query parameters, and SMS
 * pay returns the note on success.
 */
package com.lannoria.platform.model;

public class ZenPayInfo {
    private int goodsid;
    private String note;

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
