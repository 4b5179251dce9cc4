package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ResumeExpReq;
import net.sollavan.zhitong.data.result.ResumeExprItem;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

/**
 * Only a namespace for the Presenter and View pair; the outer class has no members of its own.
 */
public class ModifyExprContract {

    public interface Presenter extends BasePresenter {

        void addResumeExpr();

        void modifyResumeExpr();

        void deleteResumeExpr();

        List<ItemData> getComScaleData();

        List<ItemData> getComTypeData();

        void setExprId(String exprId);

        /**
         * View declares the same no-arg method, so a single class implementing both needs just one
         * body.
         */
        void showPickComTypeDialog();

        void showPickScaleDialog();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        String getIndustryValue();

        String getPositionContent();

        String getPositionName();

        String getStartTime();

        long getStartTimeValue();

        String getEndTime();

        String getEndTimeFormat();

        long getEndTimeValue();

        String getCompanyName();

        boolean verifyExprContent();

        ResumeExpReq getRequestBeanData();

        void modifyResumeExprCallBack(ResumeExprItem exprItem, int perfectNumber);

        void addResumeExprCallBack(ResumeExprItem exprItem, int perfectNumber);

        void deleteResumeExprCallBack(int perfectNumber);

        void showPickScaleDialog();

        void showPickComTypeDialog();

    }

}
