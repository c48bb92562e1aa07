/*
 * Holds one OpenDoorRFCardLog row: which card was seen on which device, in what state, and whether
 * it was uploaded.
 */
package app.door.data;

public class RfCardLog {
    public Long id;
    public String cardId;
    public String cardNo;
    public String deviceSn;
    public RfCard.CardState state;
    /**
     * Stored in is_upload; the managers use 1 for uploaded and 0 for not.
     */
    public int uploaded;

    public RfCardLog(Long id, String cardId, String cardNo, String deviceSn, RfCard.CardState state, int uploaded) {
        this.id = id;
        this.cardId = cardId;
        this.cardNo = cardNo;
        this.deviceSn = deviceSn;
        this.state = state;
        this.uploaded = uploaded;
    }

    public RfCardLog(String cardId, String cardNo, String deviceSn, RfCard.CardState state, int uploaded) {
        this(null, cardId, cardNo, deviceSn, state, uploaded);
    }
}
