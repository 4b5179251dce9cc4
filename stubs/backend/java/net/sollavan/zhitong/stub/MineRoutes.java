// Part of the backend stand-in (see BackendServer): the calls of the person's mine tab: resume sections, optimising, reservations, settings (me).
package net.sollavan.zhitong.stub;

final class MineRoutes {

    private MineRoutes() {
    }

    static void add(BackendServer s) {
    }
}
