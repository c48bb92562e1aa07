/*
 * Keeps three on/off states in one int bitmask whose bits can be set but never cleared.
 */
package com.welvetec.opendoor.bean;

public class StateFlags {
    // 状态位掩码
    private int flags;

    public StateFlags(){
        flags = 0;
    }

    /**
     * Each pair uses its own mask: Flag1 uses 1, Flag2 uses 4 and Flag4 uses 2, so after setFlag2
     * alone, flags is 4 and only hasFlag2 is true.
     */
    public boolean hasFlag1(){
        return (flags & 1) > 0;
    }

    public boolean hasFlag2(){
        return (flags & 4) > 0;
    }

    public boolean hasFlag4(){
        return (flags & 2) > 0;
    }

    public void setFlag1(){
        flags = flags | 1;
    }
    public void setFlag2(){
        flags = flags | 4;
    }
    public void setFlag4(){
        flags = flags | 2;
    }
}
