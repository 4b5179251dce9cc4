// Part of the backend stand-in (see BackendServer): the calls of notices and chat: conversations, short messages, who saw me, care, system notices (notice, im).
package net.sollavan.zhitong.stub;

final class NoticeRoutes {

    private NoticeRoutes() {
    }

    static void add(BackendServer s) {
    }
}
