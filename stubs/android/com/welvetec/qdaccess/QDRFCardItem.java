// Stand-in for the vendor door codec (com.welvetec.qdaccess): a card state a door reports.
package com.welvetec.qdaccess;

public class QDRFCardItem {
    public String card_id;
    public long card_no;
    public long timestamp;
    public byte operate_type;

    public QDRFCardItem(String card_id, long card_no, long timestamp, byte operate_type) {
        this.card_id = card_id;
        this.card_no = card_no;
        this.timestamp = timestamp;
        this.operate_type = operate_type;
    }
}
