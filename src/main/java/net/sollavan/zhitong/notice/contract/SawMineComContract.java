package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.NoticeComItem;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.notice.presenter.SawMeComPresenter;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import rx.subjects.PublishSubject;

public class SawMineComContract {

    /**
     * The list is owned by the presenter and read with getListData. The view is told to redraw
     * through updateListData or notifyRecyclerView.
     */
    public interface Presenter extends BasePresenter {
        //刷新看过我的公司列表数据
        void onRefreshListData();

        //加载更多看过我的人数据
        void loadMoreListData();

        //获取列表数据
        List<NoticeComItem> getListData();

        //更新列表数据
        void onUpdateListData();

        //加载当前发布者职位
        void loadCurrentPosition();

        //获取点击后类型的 Observer
        PublishSubject<SawMeComPresenter.OtherType> getPublishSubject();

        //获取所有学历数据
        List<ItemData> getDegreeList();

        //获取所有工作年限数据
        List<ItemData> getWorkyearList();

        //获取所有性别数据
        List<ItemData> getSexList();

        //获取所有城市数据
        List<ProvinceData> getAllCityData();

        //获取热门城市数据
        List<CityData> getHotCityData();

        //加载地址数据
        void loadPickAddress();

        /**
         * Takes the id of the position to filter by, not an index into the filter options. The
         * first row (all positions) is sent as -1.
         */
        void updateFilterCondition(int posId);

        //检测简历状态 与查看简历权限
        void checkResumeStatus(String resumeId, String userName, String sourceId, int posId);
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        //刷新列表数据
        void updateListData();

        //列表加载失败
        void onLoadFailed();

        //列表完成加载
        void onLoadCompleted();

        //列表没有更多加载
        void onLoadNoMoreData();

        // 更新RecyclerView的方法
        void notifyRecyclerView();

        //通知UI更新职位列表
        void configPosDialog(List<PosManageItem> list);

        //显示筛选地址的弹窗
        void showFilterAddressPop();

        //显示筛选学历选择器
        void showDegreePop();

        //显示筛选工作经验选择器
        void showWorkExperiencePop();

        //显示筛选性别选择器
        void showSaxPop();

        //前往个人简历界面
        void turnToResumeDetail(String resumeId, String sourceId, int posId);

        //显示屏蔽简历弹窗
        void showShieldDialog(String title);

        /**
         * Unlike the other view methods, this returns a value: the presenter pulls the current
         * filter text from the view.
         */
        String getSearchFilterLabel();
    }
}
