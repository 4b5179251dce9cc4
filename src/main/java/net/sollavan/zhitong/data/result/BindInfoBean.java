/*
 * Groups one user's third-party account bindings: one entry for each of three platforms, each a
 * separate nested class with the same set of fields. Each of the three fields stays null until its
 * setter runs, so callers must null-check before reading nested values. Unlike most result classes
 * beside it, neither this class nor its nested classes implement Serializable.
 */
package net.sollavan.zhitong.data.result;

public class BindInfoBean {

    private QqDTO qq;
    private WeixinDTO weixin;
    private WeiboDTO weibo;

    public QqDTO getQq() {
        return qq;
    }

    public void setQq(QqDTO qq) {
        this.qq = qq;
    }

    public WeixinDTO getWeixin() {
        return weixin;
    }

    public void setWeixin(WeixinDTO weixin) {
        this.weixin = weixin;
    }

    public WeiboDTO getWeibo() {
        return weibo;
    }

    public void setWeibo(WeiboDTO weibo) {
        this.weibo = weibo;
    }

    /**
     * Static nested holder for the QQ binding. Its accountId and comUserId are typed Object, so
     * they hold whatever value is assigned, may be null, and need a cast before use.
     */
    public static class QqDTO {
        /**
         * type : QQ
         */

        private int id;
        private int perUserId;
        /**
         * Object here, but int in WeixinDTO and WeiboDTO. Code that reads accountId from all three
         * cannot share one type, and an absent value reads null here but 0 there.
         */
        private Object accountId;
        private Object comUserId;
        private String openName;
        /**
         * Raw long, stored without conversion; the class does not format it.
         */
        private long connectTime;
        /**
         * Like the other two type fields, a free String; its value is not checked against the
         * platform this class stands for.
         */
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPerUserId() {
            return perUserId;
        }

        public void setPerUserId(int perUserId) {
            this.perUserId = perUserId;
        }

        public Object getAccountId() {
            return accountId;
        }

        public void setAccountId(Object accountId) {
            this.accountId = accountId;
        }

        public Object getComUserId() {
            return comUserId;
        }

        public void setComUserId(Object comUserId) {
            this.comUserId = comUserId;
        }

        public String getOpenName() {
            return openName;
        }

        public void setOpenName(String openName) {
            this.openName = openName;
        }

        public long getConnectTime() {
            return connectTime;
        }

        public void setConnectTime(long connectTime) {
            this.connectTime = connectTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Same fields and accessors as QqDTO except accountId, which is an int defaulting to 0. The
     * three classes share no supertype, so a change to one field must be repeated in each of them.
     */
    public static class WeixinDTO {
        /**
         * type : WX
         */

        private int id;
        private int perUserId;
        private int accountId;
        /**
         * Still Object in this class, as in the other two, so it needs a cast before use.
         */
        private Object comUserId;
        private String openName;
        private long connectTime;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPerUserId() {
            return perUserId;
        }

        public void setPerUserId(int perUserId) {
            this.perUserId = perUserId;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public Object getComUserId() {
            return comUserId;
        }

        public void setComUserId(Object comUserId) {
            this.comUserId = comUserId;
        }

        public String getOpenName() {
            return openName;
        }

        public void setOpenName(String openName) {
            this.openName = openName;
        }

        public long getConnectTime() {
            return connectTime;
        }

        public void setConnectTime(long connectTime) {
            this.connectTime = connectTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Same shape as WeixinDTO, including an int accountId and an Object comUserId.
     */
    public static class WeiboDTO {
        /**
         * type : WB
         */

        private int id;
        private int perUserId;
        private int accountId;
        private Object comUserId;
        private String openName;
        private long connectTime;
        /**
         * A plain String with no check, so it holds whatever value was set, not necessarily WB.
         */
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPerUserId() {
            return perUserId;
        }

        public void setPerUserId(int perUserId) {
            this.perUserId = perUserId;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public Object getComUserId() {
            return comUserId;
        }

        public void setComUserId(Object comUserId) {
            this.comUserId = comUserId;
        }

        public String getOpenName() {
            return openName;
        }

        public void setOpenName(String openName) {
            this.openName = openName;
        }

        public long getConnectTime() {
            return connectTime;
        }

        public void setConnectTime(long connectTime) {
            this.connectTime = connectTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
