/*
 * Holds one OpendoorRFCard row, with the state kept as a CardState whose ordinal is what gets
 * stored.
 */
package app.door.data;

public class RfCard {
    /**
     * card_state stores the ordinal, so DEFAULT is 0, CANCELED 1 and ACTIVATED 2; reordering the
     * constants changes the meaning of stored rows.
     */
    public enum CardState {
        DEFAULT,
        //注销卡
        CANCELED,
        //激活卡
        ACTIVATED,
        ;

        /**
         * Scans the values and returns null for a number with no constant, such as 3.
         */
        public static CardState fromOrdinal(int ordinal) {
            for (CardState state : CardState.values()) {
                if (state.ordinal() == ordinal) {
                    return state;
                }
            }
            return null;
        }
    }

    public Long id;
    public String projectId;
    public String cardId;
    public String cardNo;
    public CardState state;
    public Long expireTime;

    public RfCard(String projectId, String cardId, String cardNo, CardState state, Long expireTime) {
        this(null, projectId, cardId, cardNo, state, expireTime);
    }

    public RfCard(Long id, String projectId, String cardId, String cardNo, CardState state, Long expireTime) {
        this.id = id;
        this.projectId = projectId;
        this.cardId = cardId;
        this.cardNo = cardNo;
        this.state = state;
        this.expireTime = expireTime;
    }
}
