// Stand-in for RongCloud IMLib (io.rong.imlib.model.MessageContent): base of message types, with the user / mention JSON helpers.
package io.rong.imlib.model;

import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /**
     * Writes only id and name, whereas the SDK also adds the user's portrait URI when one is set.
     */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null) return null;
        JSONObject o = new JSONObject();
        try {
            o.put("id", userInfo.getUserId());
            o.put("name", userInfo.getName());
        } catch (JSONException ignored) {
        }
        return o;
    }

    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) return null;
        JSONObject o = new JSONObject();
        try {
            o.put("type", mentionedInfo.getType());
            o.put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList()));
        } catch (JSONException ignored) {
        }
        return o;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        return json == null ? null : new UserInfo(json.optString("id"), json.optString("name"));
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject json) {
        if (json == null) return null;
        List<String> ids = new ArrayList<>();
        JSONArray arr = json.optJSONArray("userIdList");
        for (int i = 0; arr != null && i < arr.length(); i++) ids.add(arr.optString(i));
        return new MentionedInfo(json.optInt("type"), ids);
    }
}
