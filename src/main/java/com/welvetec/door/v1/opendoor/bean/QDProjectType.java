/*
 * Lists project types by integer code and maps a code back to its type.
 */
package com.welvetec.door.v1.opendoor.bean;

/**
 * 项目类型
 */
public enum QDProjectType {
    /** 未知项目类型。*/
    UNKNOWN(0),
    QC202(2),
    QC204(4),

    MIX(101)
    ;

    /** 具体的项目code代码。*/
    public int code;

    QDProjectType(int code) {
        this.code = code;
    }

    /**
     * Searches values in order; null or a code with no match, such as 3, gives UNKNOWN rather than
     * null.
     */
    public static QDProjectType parseCode(Integer code) {
        if (code != null) {
            for (QDProjectType type : QDProjectType.values()) {
                if (type.code == code) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
