/*
 * Extends the post-check presenter and view, so the company home screen inherits their members and
 * adds company info, contact nickname, current positions, points, avatar upload and position
 * refresh.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.data.result.CheckRemainedPointResult;
import com.talvoto.zhitong.data.result.GetComInfoResult;
import com.talvoto.zhitong.data.result.PosManageItem;
import com.talvoto.zhitong.position.contract.PostCheckContract;

import java.util.ArrayList;

public class MineComContract {

  public interface Presenter extends PostCheckContract.Presenter {
    void getComResultInfo();

    void getContactNickName();

    void getCurPosList();

    void getPoint();

    void upLoadUserAvatar(String picFile);

    /**
     * The status check answers through refreshPosCheck; refreshPos sends the chosen position ids,
     * and refreshPosSucceed reports ids back.
     */
    void checkRefreshPosStatus();

    void refreshPos(ArrayList<Integer> posId);

    void refreshCurPosAction();
  }

  public interface View extends PostCheckContract.View {
    void showComInfoErrorTips(String iconUrl);

    void jumpComInfoPage(GetComInfoResult result);

    void getCurPosCallBack(ArrayList<PosManageItem> pos);

    void getContactNickNameCallBack(String hrNickName);

    void updateUserInfo();

    void getPointCallBack(CheckRemainedPointResult result);

    void refreshPosCheck(boolean isCheck);

    void refreshPosSucceed(ArrayList<Integer> posId);
  }
}
