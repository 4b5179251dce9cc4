/*
 * Declares two views that share one presenter type. ListView shows the shielded companies and
 * drops a row by position after a deletion. LinkView shows the companies matching a search key and
 * is told when one has been added. The presenter exposes both lists, through getShieldListData and
 * getLinkCompanyData.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.ShieldItem;

import java.util.List;

/**
 * 屏蔽公司列表契约类
 */
public class ShieldCompanyContract {

    public interface ListView extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updatePickResultData();

        void updateDeleteCallBack(int position);
    }

    public interface LinkView extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateLinkResultByKey(String searchKey);

        void addShieldCallBack();
    }

    public interface Presenter extends BasePresenter {
        void getShieldComList();

        void addShieldCompany(String comId);

        void deleteShieldCompany(int position, String comId);

        void getLinkResultByKey(String searchKey);

        List<ShieldItem> getLinkCompanyData();

        List<ShieldItem> getShieldListData();
    }
}
