/*
 * In-memory form of one OpendoorRFCard row, holding a user's card number, its state on the door
 * and the time of its last change, with State turning the integer card_state column back into an
 * enum.
 */
package com.welvetec.door.v1.sqldatabase;

/**
 * RFCard 数据库对象
 */
public class OpendoorRFCard {
    /**
     * Row id; the four-argument constructor leaves it null until setId is called.
     */
    private Long id;

    private String app_user_id;   // 每个用户的卡管理都是独立的
    private Long card_no;                // 卡的唯一标识码
    private State card_state;            // 注意: 取消状态，是卡在门上的状态, 以卡为维度   已表示该卡未录入门
    private Long card_timestamp;         // 最后的操作记录的时间戳

    public enum State {
        DEFAULT,                    /* 默认状态        初始化值  */
        CANCELED,                   /* 卡未录入门内    取消门内卡 或者 卡 积压在添加列表未操作完成*/
        ACTIVIATED;                /* 卡已录入门内    激活卡 */

        /**
         * Maps an int to the constant with that ordinal: 0 gives DEFAULT, 1 CANCELED, 2
         * ACTIVIATED, and anything else null, so callers must handle null. Inserting or reordering
         * constants changes what stored numbers mean.
         */
        public static State parseState(int i) {
            for (State state : values()) {
                if (state.ordinal() == i) {
                    return state;
                }
            }

            return null;
        }

    }

    public OpendoorRFCard() {
    }

    public OpendoorRFCard(String app_user_id, Long card_no, State card_state, Long card_timestamp) {
        this.app_user_id = app_user_id;
        this.card_no = card_no;
        this.card_state = card_state;
        this.card_timestamp = card_timestamp;
    }


    public String getApp_user_id() {
        return app_user_id;
    }

    public Long getCard_no() {
        return card_no;
    }

    public State getCard_state() {
        return card_state;
    }

    public Long getCard_timestamp() {
        return card_timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public void setCard_no(Long card_no) {
        this.card_no = card_no;
    }

    public void setCard_state(State card_state) {
        this.card_state = card_state;
    }

    public void setCard_timestamp(Long card_timestamp) {
        this.card_timestamp = card_timestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
