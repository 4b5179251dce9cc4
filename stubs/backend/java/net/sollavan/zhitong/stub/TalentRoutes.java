// Part of the backend stand-in (see BackendServer): the calls of the company's resume side: recommended, bought and listed resumes, sorting positions (talents).
package net.sollavan.zhitong.stub;

final class TalentRoutes {

    private TalentRoutes() {
    }

    static void add(BackendServer s) {
    }
}
