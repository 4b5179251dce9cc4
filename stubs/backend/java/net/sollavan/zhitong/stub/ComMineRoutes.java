// Part of the backend stand-in (see BackendServer): the calls of the company's mine tab: company info, users, refreshing, collected resumes, interviews, records, paid services (me).
package net.sollavan.zhitong.stub;

final class ComMineRoutes {

    private ComMineRoutes() {
    }

    static void add(BackendServer s) {
    }
}
