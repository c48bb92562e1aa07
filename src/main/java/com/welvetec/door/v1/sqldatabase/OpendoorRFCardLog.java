/*
 * Holds one card log row of the OpendoorRFCardLog table: an auto-assigned id, the user and device
 * mac it belongs to, the card number, state and card timestamp, an upload flag and a creation
 * time. The manager fills it from cursor rows and turns it back into column values. The id stays
 * null until the row has been read back, and single delete and update calls do nothing for an
 * object whose id is null.
 */
package com.welvetec.door.v1.sqldatabase;

public class OpendoorRFCardLog {
	private Long id;

    private String app_user_id;

    private String mac;
    
    private Long card_no;

    /**
     * Stored in the table as the enum's ordinal, so reordering the OpendoorRFCard.State constants
     * changes what saved rows mean.
     */
    private OpendoorRFCard.State card_state;

    private Long card_timestamp;

    /**
     * The manager's queries compare this column against 1 or 0.
     */
    private int isUpload;
    
    private long create_time;
	public String getApp_user_id() {
		return app_user_id;
	}

	public Long getCard_no() {
		return card_no;
	}

	public OpendoorRFCard.State getCard_state() {
		return card_state;
	}

	public Long getCard_timestamp() {
		return card_timestamp;
	}

	public long getCreate_time() {
		return create_time;
	}

	public Long getId() {
		return id;
	}

	public int getIsUpload() {
		return isUpload;
	}

	public String getMac() {
		return mac;
	}

	public void setApp_user_id(String app_user_id) {
		this.app_user_id = app_user_id;
	}

	public void setCard_no(Long card_no) {
		this.card_no = card_no;
	}

	public void setCard_state(OpendoorRFCard.State card_state) {
		this.card_state = card_state;
	}

	public void setCard_timestamp(Long card_timestamp) {
		this.card_timestamp = card_timestamp;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsUpload(int isUpload) {
		this.isUpload = isUpload;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	@Override
	public String toString() {
		return "OpendoorRFCardLog [id=" + id + ", app_user_id=" + app_user_id + ", mac=" + mac + ", card_no="
				+ card_no + ", card_state=" + card_state + ", card_timestamp=" + card_timestamp + ", isUpload="
				+ isUpload + ", create_time=" + create_time + "]";
	}
}
