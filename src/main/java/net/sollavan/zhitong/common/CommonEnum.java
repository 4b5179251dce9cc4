package net.sollavan.zhitong.common;

/**
 * Shared enumerations.
 */
public class CommonEnum {

    /**
     * Push channels; the type names the channel in the push registration request
     * (custom/push/{channel}).
     */
    public enum PushChannelEnum {
        GETUI("GETUI"),
        HUAWEI("HUAWEI"),
        XIAOMI("XIAOMI"),
        OPPO("OPPO"),
        VIVO("VIVO");

        private final String type;

        PushChannelEnum(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * The channel with this type, or null.
         */
        public static PushChannelEnum fromType(String type) {
            for (PushChannelEnum channel : values()) {
                if (channel.type.equals(type)) {
                    return channel;
                }
            }
            return null;
        }
    }
}
