package net.sollavan.zhitong.im.domain;

/**
 * An emoji or a big expression that can be put in a message.
 */
public class EaseEmojicon {

    public enum Type {
        /** A small emoji that stands in the text as its code. */
        NORMAL,
        /** A picture sent as a message of its own. */
        BIG_EXPRESSION
    }

    private final int icon;
    private final String iconPath;
    private final String emojiText;
    private final String name;
    private final String identityCode;
    private final Type type;

    public EaseEmojicon(int icon, String iconPath, String emojiText, String name, String identityCode, Type type) {
        this.icon = icon;
        this.iconPath = iconPath;
        this.emojiText = emojiText;
        this.name = name;
        this.identityCode = identityCode;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public Type getType() {
        return type;
    }
}
