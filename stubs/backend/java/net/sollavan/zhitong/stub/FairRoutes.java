// Part of the backend stand-in (see BackendServer): the calls of job fairs and reservations, discovery and the HR chatbot (position, hire).
package net.sollavan.zhitong.stub;

final class FairRoutes {

    private FairRoutes() {
    }

    static void add(BackendServer s) {
    }
}
