package net.sollavan.zhitong.im.model.styles;

/**
 * How the message list draws its rows; the chat screens use the rows' own looks, so it holds no
 * settings of its own.
 */
public class EaseMessageListItemStyle {
}
