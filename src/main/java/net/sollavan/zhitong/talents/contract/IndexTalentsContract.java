/*
 * Couples a talents list screen with its presenter. The presenter refreshes, pages, filters and
 * searches a list of TalentsItem, and holds the city, area and other filter data that the view
 * reads back through the presenter's getters. The view answers with list updates, an empty-list
 * state, search history, association results and check outcomes. It also supplies the recommend
 * id, search keyword, filter label and letter content through its own getters.
 */
package net.sollavan.zhitong.talents.contract;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.data.result.SearchLinkResult;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

public class IndexTalentsContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        /**
         * The three filter popups take no arguments, so their content has to come from the
         * presenter's getPickLetterData, getPickAreaListData, getHotCityData and getOtherResult.
         */
        void showFilterCityPop();
        void showFilterAreaPop();
        void showMoreFilterPop();
        void refreshViewToTop();
        void loadMoreFailedCallBack();
        void turnToResumeDetail(String resumeId);
        void updateHasReadData(ArrayList<Integer> ids, boolean reset);
        void updateTalentsList();
        void updateTalentsListNoData();
        void finishRefreshView();
        void notifyRecyclerView();
        void displaySearchHistory(List<String> dataList);
        void deleteHistorySuccess();
        void displayAssociationList(SearchLinkResult dataList);
        String[] getLetterContent();
        /**
         * Carries both a flag and a message, so the view has text to show whichever way the check
         * goes.
         */
        void postCheckStatusCallback(boolean allowed, String message);
        int getRecommendId();
        String getSearchKeyWord();
        String getSearchFilterLabel();
        void showShieldDialog(String message);
        void showNetErrorView();
    }

    public interface Presenter extends BasePresenter {
        List<PickCityLetterData> getPickLetterData();
        List<TalentsItem> getResumeListData();
        OtherResult getOtherResult();
        void getOtherData();
        /**
         * Area data is looked up for a given CityData rather than held as one flat list.
         */
        List<AreaData> getPickAreaListData(CityData data);
        void loadAllCityData(boolean isPickCity);
        void loadAllCityData();
        List<CityData> getHotCityData();
        String getQueryParams();
        void onRefreshTalentsList();
        void onLoadMoreTalentsList();
        void getRecommendTalentsList();
        void onFilterQueryTalentsList();
        void getSearchHistoryData();
        void deleteResumeNameHistory();
        void getAssociationList(String keyWord);
        void checkResume(String resumeId, String userName);
        void postCheckStatus();
    }
}
