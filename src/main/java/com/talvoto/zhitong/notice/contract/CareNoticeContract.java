/*
 * Pairs presenter and view for a followed-companies list. The presenter loads and refreshes pages
 * and holds both the item list and the whole AttentionComResult object. The view is told when a
 * page has arrived, when no further pages exist, and when loading more failed.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.AttentionComItem;
import com.talvoto.zhitong.data.result.AttentionComResult;

import java.util.List;

/**
 * 我的关注
 */
public class CareNoticeContract {

    public interface Presenter extends BasePresenter {

        /**
         * 获取关注列表数据
         */
        void loadAttentionComListData();

        /**
         * 刷新关注列表数据
         */
        void onRefreshMineListData();

        /**
         * 获取关注公司列表数据
         */
        List<AttentionComItem> getAttentionListData();

        /**
         * 获取对象列表
         */
        AttentionComResult getAttentionComResult();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadAttentionListCallBack();

        void loadMoreHasNoDataCallBack();

        void loadMoreFailedCallBack();
    }
}
