// Stand-in for RongCloud IMLib (io.rong.imlib.model.UserInfo): sender info carried in a message's "user" field.
package io.rong.imlib.model;

public class UserInfo {
    private final String userId;
    private final String name;

    /**
     * The SDK's constructor also takes a portrait Uri.
     */
    public UserInfo(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
