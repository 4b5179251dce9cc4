/*
 * Pairs a view and presenter for a page loaded in one call. getWeiRecruitmentData fetches the
 * content, and the view draws it from the WeiRecruitmentItem list passed to displayContent. No
 * paging or refresh calls are declared.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.WeiRecruitmentItem;

import java.util.List;

/**
 *  我要招聘页
 */

public class WeiRecruitmentContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void displayContent(List<WeiRecruitmentItem> weiRecruitmentItemList);
    }

    public interface Presenter extends BasePresenter {
        void getWeiRecruitmentData();
    }
}
