/*
 * Pairs the followed-companies view with its presenter. The presenter loads or refreshes the list
 * and keeps the latest list and result object for the view to read. The view is told when the list
 * has loaded, when loading more failed and when there is no more data.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.AttentionComItem;
import net.sollavan.zhitong.data.result.AttentionComResult;

/**
 * 我关注的公司Contract
 *
 */

public class CareNoticeContract {

    public interface Presenter extends BasePresenter {

        //加载我关注的公司数据(初始化数据)
        void loadAttentionComListData();

        //加载我关注的公司数据(刷新数据)
        void onRefreshMineListData();

        //获取我关注的公司列表数据
        List<AttentionComItem> getAttentionListData();

        //获取我关注的公司结果对象
        AttentionComResult getAttentionComResult();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        //我关注的公司列表回调
        void loadAttentionListCallBack();

        //加载更多数据失败的方法回调
        void loadMoreFailedCallBack();

        //加载更多没有数据的回调
        void loadMoreHasNoDataCallBack();

    }
}
