/*
 * Extends PostCheckContract's Presenter and View rather than the base interfaces directly. It adds
 * operations for points, the current position list, avatar upload, face verify, company info, nick
 * name and position refresh. Every Presenter method here returns nothing, and most have a View
 * callback carrying the result, such as getPointCallBack for getPoint.
 */
package net.sollavan.zhitong.me.contract;

import java.util.ArrayList;

import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.FaceVerifyStatusResult;
import net.sollavan.zhitong.data.result.GetComInfoResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.position.contract.PostCheckContract;

public class MineComContract {

    public interface Presenter extends PostCheckContract.Presenter {

        void getPoint();

        void getCurPosList();

        void upLoadUserAvatar(String path);

        void checkFaceVerifyStatus();

        void getComResultInfo();

        void refreshCurPosAction();

        void getContactNickName();

        /**
         * Takes the ids to refresh; refreshPosSucceed also receives an ArrayList<Integer>, so the
         * view can tell which positions were handled.
         */
        void refreshPos(ArrayList<Integer> posIdList);

        void checkRefreshPosStatus();

    }

    public interface View extends PostCheckContract.View {

        void getPointCallBack(CheckRemainedPointResult checkRemainedPointResult);

        void getCurPosCallBack(ArrayList<PosManageItem> itemList);

        void updateUserInfo();

        void checkFaceVerifyStatusCallBack(FaceVerifyStatusResult result);

        /**
         * Receives a full GetComInfoResult; showComInfoErrorTips is the other outcome declared
         * here and carries only a tips string.
         */
        void jumpComInfoPage(GetComInfoResult result);

        void showComInfoErrorTips(String tips);

        void getContactNickNameCallBack(String nickName);

        void refreshPosSucceed(ArrayList<Integer> posIdList);

        void refreshPosCheck(boolean canRefresh);

    }

}
