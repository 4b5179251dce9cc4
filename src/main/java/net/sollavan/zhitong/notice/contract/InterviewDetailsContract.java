package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.ResumeItem;

public class InterviewDetailsContract {
    /**
     * Ids are passed as strings, except the position id of getChatComUsers, which is an int.
     */
    public interface Presenter extends BasePresenter {

        //加载职位详情
        void loadJobDetail(String jobId);

        //获取默认简历
        ResumeItem getDefaultResume();

        //获取简历列表数据
        List<ResumeItem> getResumeList();

        //加载当前默认简历
        void loadDefaultResume();

        /**
         * Exposes the job detail held by the presenter, for reading after loadJobDetail.
         */
        JobDetailResult getJobDetailResult();

        //更新沟通职位的参数
        void updateChatPosParams(String sessionId, String posId, String contactPersonId, String contactPersonName);

        //从服务器获取企业用户信息
        void getChatComUsers(int posId);


    }

    /**
     * updateChatParamsCallBack hands back the contact person id and name passed to updateChatPosParams.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        //更新企业消息参数成功 上传cv_id jobId com_id 和 chat_id
        void updateChatParamsCallBack(String contactPersonId, String contactPersonName);

        //选择已有默认简历并沟通
        void chatComUsersCallBack(ChatComUsers mChatComUsers, int mode);

        //前往个人简历管理界面
        void gotoMyResume();

        //沟通因默认简历未审核通过的处理
        void showOptimizeDialog();

        //沟通因没有创建简历的处理
        void showNoResumeDialog();
    }
}
