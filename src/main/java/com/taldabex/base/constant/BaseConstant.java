/*
 * Seven distinct int codes, 1 through 7, shared as plain constants with no behavior or validation
 * attached to them.
 */
package com.taldabex.base.constant;

public class BaseConstant {
    public static final int NEXT = 1;
    public static final int BACK = 2;
    public static final int MENU = 3;
    public static final int EVENT1 = 4;
    public static final int INIT = 5;
    public static final int FINISH_REFRESH = 6;
    public static final int DATA = 7;
}
