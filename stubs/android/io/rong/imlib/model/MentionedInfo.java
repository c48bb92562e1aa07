// Stand-in for RongCloud IMLib (io.rong.imlib.model.MentionedInfo): @-mention info carried in a message's "mentionedInfo" field.
package io.rong.imlib.model;

import java.util.List;

public class MentionedInfo {
    private final int type;
    private final List<String> userIdList;

    /**
     * The SDK's constructor takes a MentionedType enum and the mention text, while this stub takes
     * an int.
     */
    public MentionedInfo(int type, List<String> userIdList) {
        this.type = type;
        this.userIdList = userIdList;
    }

    public int getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return userIdList;
    }
}
