// Part of the backend stand-in (see BackendServer): the calls of home job lists, intentions, famous companies, delivery, posting and contacts (position).
package net.sollavan.zhitong.stub;

final class PositionRoutes {

    private PositionRoutes() {
    }

    static void add(BackendServer s) {
    }
}
