/*
 * MVP contract for the single-field input screen. The View sets and reads the input text, shows a
 * suggestion list of any element type, shows email errors, and returns its result before
 * finishing. The Presenter checks email input, builds the character-limit tip from the content and
 * a maximum count, and starts suggestion searches by keyword and
 * ResumeSampleInputActivity.InputType. It also fetches position-description templates.
 */
package com.talvoto.zhitong.register.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.register.ResumeSampleInputActivity;

import java.util.List;

public class SimpleInputContract {
    public  interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{
        /**
         * 设置数据显示
         * @param content 准备显示的数据
         */
        void setEtInput(String content);

        /**
         * 获取输入内容
         * @return 输入框数据
         */
        String  getInputContent();

        /**
         * 显示补全列表
         * @param data
         */
        <T> void showAssociationList(List<T> data);

        /**
         * 设置页面跳转数据
         */
        void setResultAndFinish();

        /**
         * 展示验证邮箱提示
         * @param message 提示
         */
        void showEmailErrorTips(String message);
    }

    public interface Presenter extends BasePresenter{

        void verifyEmailInput();

        /**
         * Returns a CharSequence built from the content and maxCount.
         */
        CharSequence getLimitCountTips(String content, int maxCount);

        /**
         * 搜索联想
         * @param keyUrl 关键字串
         * @param type 输入类型
         */
        void startSearch(String keyUrl,ResumeSampleInputActivity.InputType type);

        /**
         * 工作经历职位补全
         * @param keyUrl
         */
        void getPosDesTemplateAssociationList(String keyUrl);
    }
}
