/*
 * Maps device model code strings to constants; parse looks a string up among the stored codes and
 * returns null when none matches.
 */
package com.welvetec.opendoor.bean;

public enum DeviceCode {
    QC202("QC202"),

    QC204("QC204"),
    QC205("QC205"),

    QC202_2("QC202-2"),
    QC205_2("QC205-2");

    private String code;

    DeviceCode(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Compares against the stored code, not the constant name: "QC202-2" gives QC202_2, "QC202_2"
     * gives null, and null input also gives null.
     */
    public static DeviceCode parse(String code){
        for (DeviceCode value : DeviceCode.values()) {
            if(value.code.equals(code)){
                return value;
            }
        }
        return null;
    }
}
