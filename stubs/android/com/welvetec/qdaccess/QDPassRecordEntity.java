// Stand-in for the vendor door codec (com.welvetec.qdaccess): a pass record a door hands over, fields as the callers read them.
package com.welvetec.qdaccess;

public class QDPassRecordEntity {
    /** seconds */
    public String create_time;
    public String app_user_id;
    public String mac_addr;
    public String passby_method;
    public String pass_result_code;
    public String auto_switch;
    public String pass_mode;
    public String record_index;
    public String server_id;
    public String room_id;
    public int pass_id;
}
