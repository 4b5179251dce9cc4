/*
 * Pairs the company notice screen with its presenter. The presenter loads the notice counts,
 * clears the recommended notice type, marks all messages read and loads the current position. It
 * also keeps the last count result and a position list for the view to read. The view gets
 * callbacks to redraw counts, to prompt for publishing when there are no positions, and to pick a
 * position.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class ComNoticeContract {


    public interface Presenter extends BasePresenter {

        //加载览信数,简历投递,我的职位数量(消息界面专用)
        void getComNoticeCount();

        //清除消息通知中企业数字推荐消息类型
        void delNoticeModType();

        //将消息全部设置为已读
        void getComMsgReadAll();

        //获取缓存的企业消息数量结果
        NoticeComCountResult getComNoticeCountResult();

        //获取职位列表
        List<ItemData> getPosList();

        //加载当前职位
        void loadCurrentPosition();


    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        //加载企业数字消息回调
        void loadComNoticeCountCallBack();

        //删除推荐消息回调
        void delNoticeModType();

        //如果没有发布任何工作，提示去发布
        void showNoPosDialog();

        //选择职位弹窗
        void showSelectPosDialog();

        //系统消息已读回调(将消息统计数量置为0)
        void readSysCallBack();
    }
}
