/*
 * Declares the navigation and IM-login callbacks shared by login views. LoginContract.View and
 * RegisterLoginContract.View both extend it, so both answer the same next-page calls.
 */
package net.sollavan.zhitong.login.contract;

import java.util.ArrayList;

import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;

public class LoginBaseContract {
    public interface View{
        void nextToIndexPage(LoginResult loginResult);

        void nextToResumePage(int stepIndex, ResumeItem resumeItem);

        void nextToVerifyMobilePage();

        void loginIMServer(String easemobWord, String easemobName);

        void nextToModifyResumePage(ResumeItem defaultResume, ArrayList<ResumeItem> resumeInfoList);
    }
}
