/*
 * Plain holder for one openModeinfo row with every value kept as a string; OpenModeManager parses
 * count and opensuc as decimal integers and appends times to time with a # separator.
 */
package com.welvetec.door.v1.sqldatabase;

public class OpenModeInfo {

    public String type;
    public String time;
    public String count;
    public String opensuc;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOpensuc() {
        return opensuc;
    }

    public void setOpensuc(String opensuc) {
        this.opensuc = opensuc;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
