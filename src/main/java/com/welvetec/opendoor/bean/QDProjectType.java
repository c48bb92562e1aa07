/*
 * Maps short version strings to project types, falling back to UNKNOWN.
 */
package com.welvetec.opendoor.bean;

public enum QDProjectType {

    UNKNOWN("")
    ,QC202("v2")
    ,QC205("v5");

    public String value;

    QDProjectType(String value){
        this.value = value;
    }

    /**
     * Null or unmatched input gives UNKNOWN. For example, "v5" gives QC205, and "" reaches UNKNOWN
     * through its own empty value.
     */
    public static QDProjectType parseValue(String value){
        if(value != null){
            for (QDProjectType type :
                    QDProjectType.values()) {
                if(type.value.equals(value)){
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
