// Part of the backend stand-in (see BackendServer): the calls of sign-in, registration, identity and face-check records (login, register, authorization).
package net.sollavan.zhitong.stub;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void add(BackendServer s) {
    }
}
