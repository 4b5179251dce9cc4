package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ResumeSkillItem;

public class ModifySkillContract {

    public interface Presenter extends BasePresenter {

        void addResumeSkillItem();

        void modifyResumeSkillItem();

        void deleteResumeSkillItem();

        /**
         * Returns ResumeSkillItem, the same type the View callbacks receive, rather than a
         * separate request class.
         */
        ResumeSkillItem generateSkillItemReq();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        String getSkillName();

        void deleteSkillCallBack(int perfectNumber);

        void addSkillItemCallBack(ResumeSkillItem item, int perfectNumber);

        void modifySkillCallBack(ResumeSkillItem item, int perfectNumber);

        /**
         * The int level and its String name come from separate getters; nothing in this contract
         * ties the two together.
         */
        int getSkillLevel();

        String getSkillLevelName();

    }

}
