package net.sollavan.zhitong.im.domain;

/**
 * A chat user as the user-profile provider of EaseUI describes it.
 */
public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
