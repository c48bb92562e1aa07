package com.taldabex.qtalk.sdk.old.control;

/**
 * Media type the native engine reports when it starts media (NativeQtalk.startMedia); an unknown value gives
 * MEDIA_UN_KNOWN, as CallStatus.valueOf does.
 */
public enum MediaType {
    MEDIA_UN_KNOWN(0, "media_un_known"),
    MEDIA_AUDIO(1, "media_audio"),
    MEDIA_VIDEO(2, "media_video"),
    MEDIA_AUDIO_VIDEO(3, "media_audio_video");

    private final int value;
    private final String name;

    MediaType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return " media_type == " + value + " name == " + name;
    }

    public static MediaType valueOf(int value) {
        for (MediaType type : MediaType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return MEDIA_UN_KNOWN;
    }
}
