/*
 * Pairs presenter and view for the list of people who viewed the company, with filtering. The
 * presenter pages and refreshes the list, checks a resume's status for a row, and supplies the
 * option lists for work years, degree, sex and cities. The view uses these lists in its filter
 * pop-ups and reports its current filter label. The presenter also exposes an RxJava
 * PublishSubject of SawMeComPresenter.OtherType for pushing events to subscribers.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.NoticeComItem;
import com.talvoto.zhitong.data.result.PosManageItem;
import com.talvoto.zhitong.notice.presenter.SawMeComPresenter;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;

import java.util.List;

import rx.subjects.PublishSubject;

public class SawMineComContract {
    public interface Presenter extends BasePresenter {

        /**
         * 加载当前简历选择情况
         */
        void onUpdateListData();

        /**
         * 加载下页数据
         */
        void loadMoreListData();

        /**
         * 下拉刷新数据
         */
        void onRefreshListData();

        /**
         * 判断刷新简历对象状态
         *
         * @param resumeId
         * @param userId
         */
        void checkResumeStatus(String resumeId, String jobId, String userId, int position);

        /**
         * 获取看过我公司人的列表数据
         */
        List<NoticeComItem> getListData();

        /**
         * 加载当前职位
         */
        void loadCurrentPosition();

        /**
         * 加载职位地址
         */
        void loadPickAddress();

        /**
         * 更新过滤选项
         */
        void updateFilterCondition(int type);

        /**
         * 年限
         */
        List<ItemData> getWorkyearList();

        /**
         * 学历
         */
        List<ItemData> getDegreeList();

        /**
         * 性别
         */
        List<ItemData> getSexList();

        /**
         * 地址
         */
        List<ProvinceData> getAllCityData();

        /**
         * Returns flat CityData entries, without the ProvinceData grouping that getAllCityData
         * uses.
         */
        List<CityData> getHotCityData();

        /**
         * A PublishSubject delivers only items emitted after a subscriber attaches, so subscribers
         * must register before the presenter emits.
         */
        PublishSubject<SawMeComPresenter.OtherType> getPublishSubject();
    }

    /**
     * getSearchFilterLabel is the only method here that returns data to the presenter; the rest
     * react to presenter results.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        /**
         * 加载更多数据完成
         */
        void onLoadCompleted();

        /**
         * 加载更多数据错误
         */
        void onLoadFailed();

        /**
         * 加载更多
         */
        void onLoadNoMoreData();

        /**
         * 刷新
         */
        void notifyRecyclerView();

        /**
         * 更新List 数据
         */
        void updateListData();

        /**
         * 跳转到详情页面
         *
         * @param id
         */
        void turnToResumeDetail(String id, String resumeId, int position);

        /**
         * 显示屏蔽
         *
         * @param userId
         */
        void showShieldDialog(String userId);

        /**
         * 显示地址选择弹窗
         */
        void showFilterAddressPop();

        /**
         * 展示工作经验选择弹窗
         */
        void showWorkExperiencePop();

        /**
         * 展示学历选择弹窗
         */
        void showDegreePop();

        /**
         * 展示性别选择弹窗
         */
        void showSaxPop();

        /**
         * 筛选框显示
         */
        String getSearchFilterLabel();

        /**
         * 修改 配置面试弹窗
         *
         * @param posItems
         */
        void configPosDialog(List<PosManageItem> posItems);

    }

}
