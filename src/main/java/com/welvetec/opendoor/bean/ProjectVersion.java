/*
 * Derives a project version from the third character of a MAC-style string.
 */
package com.welvetec.opendoor.bean;

public enum ProjectVersion {
    V1("_"),

    V2("A"),
    V3("B"),
    V4("C"),
    V5("D")
    ;

    private String code;

    ProjectVersion(String code){
        this.code = code;
    }

    public static ProjectVersion parse(String mac){
        // The pattern needs "QD", a capital letter or underscore, then at least one more
        // character. For example, "QDB12" yields "B" and V3, while "QDE1" passes the pattern but
        // matches no code and gives null.
        if(mac != null && mac.matches("^QD[_A-Z].+")){
            String code = mac.substring(2,3);
            for (ProjectVersion version : ProjectVersion.values()) {
                if(version.code.equals(code)){
                    return version;
                }
            }
        }
        return null;
    }
}
