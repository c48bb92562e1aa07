/*
 * Lists call result codes, each with a description, and maps native integers to constants by
 * ordinal.
 */
package com.taldabex.qtalk.sdk.mxtalk.entity;

public enum  RCallError {
    E_C_OK("成功"),
    E_C_FAIL("呼叫不通"),
    E_C_TIMEOUT("呼叫超时"),
    E_C_REJECT("呼通被挂断"),
    E_C_BUSY("用户忙");
    private String desc;
    RCallError(String desc){
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }
    /**
     * Matches by ordinal, so 0 gives E_C_OK and 4 gives E_C_BUSY. Any value outside 0 to 4 returns
     * null, and reordering the constants changes the mapping.
     */
    public static RCallError valueOf(int value) {
        for (RCallError error : RCallError.values()) {
            if (error.ordinal() == value) {
                return error;
            }
        }
        return null;
    }
}
