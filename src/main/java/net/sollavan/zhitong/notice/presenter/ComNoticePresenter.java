/*
 * Handles the company notice screen. It loads notice counts on bind, marks all company messages
 * read, removes one notice category and builds a position picker list. Each request goes through
 * ApiClient with a SimpleCallBack bound to the view. Successful results are stored in fields or
 * trigger a view callback, and the view reads stored data back through getComNoticeCountResult and
 * getPosList.
 */
package net.sollavan.zhitong.notice.presenter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.ComNoticeContract;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

/**
 * Describe: 公司消息
 */

public class ComNoticePresenter implements ComNoticeContract.Presenter {
    private ComNoticeContract.View mComNoticeView;
    private NoticeComCountResult mComNoticeResult;
    private List<SyncConversationItem> mConversationItemList;
    /**
     * Picker entries built by loadCurrentPosition; stays null until a load returns at least one
     * position.
     */
    private List<ItemData> posList;
    private boolean loading = false;
    private int page = 1;

    public ComNoticePresenter(ComNoticeContract.View noticeView) {
        this.mComNoticeView = noticeView;
        mComNoticeView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getComNoticeCount();
    }

    @Override
    public void onDetach() {
        if (mComNoticeView != null) {
            mComNoticeView = null;
        }
    }

    @Override
    public void getComNoticeCount() {
        ProcessCallBack<NoticeComCountResult> processCallBack = new ProcessCallBack<NoticeComCountResult>() {
            @Override
            public void onProcessResult(NoticeComCountResult result) {
                // The count result is stored before the view callback, so the view can already
                // read it through getComNoticeCountResult.
                mComNoticeResult = result;
                mComNoticeView.loadComNoticeCountCallBack();
            }
        };
        // The view is passed both as a request argument and as the SimpleCallBack target.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComNotice(mComNoticeView, new SimpleCallBack<>(mComNoticeView, processCallBack));
    }

    @Override
    public void getComMsgReadAll() {
        ProcessCallBack<String> processCallBack = new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                mComNoticeView.readSysCallBack();
            }
        };
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComMsgReadAll(new SimpleCallBack<>(mComNoticeView, processCallBack, true));
    }

    @Override
    public void delNoticeModType() {
        ProcessCallBack<String> processCallBack = new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                mComNoticeView.delNoticeModType();
            }
        };
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .delNoticeModType("seeme", new SimpleCallBack<>(mComNoticeView, processCallBack, true));
    }

    @Override
    public NoticeComCountResult getComNoticeCountResult() {
        return mComNoticeResult;
    }

    @Override
    public void loadCurrentPosition() {
        ProcessCallBack<PosManageResult> processCallBack = new ProcessCallBack<PosManageResult>() {
            @Override
            public void onProcessResult(PosManageResult result) {
                // No rows means there is nothing to pick, so the view shows the no-position dialog
                // and posList keeps its previous value.
                if (result.getPosPage().getRows().size() == 0) {
                    mComNoticeView.showNoPosDialog();
                } else {
                    List<ItemData> list = Lists.newArrayList();
                    // A leading entry with id -1 and key "-1" is prepended to stand for all
                    // positions.
                    list.add(new ItemData(-1, "全部职位", "-1"));
                    for (PosManageItem item : result.getPosPage().getRows()) {
                        // Example: rows with posIds 12 and 30 give three entries: the -1 entry,
                        // then (12, name, "12") and (30, name, "30").
                        list.add(new ItemData(item.getPosId(), item.getPosName(), String.valueOf(item.getPosId())));
                    }
                    // The new list is assigned before showSelectPosDialog is called, so getPosList
                    // already returns it during that call.
                    posList = list;
                    mComNoticeView.showSelectPosDialog();
                }
            }
        };
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getCurrentPositionList(new SimpleCallBack<>(mComNoticeView, processCallBack, true));
    }

    @Override
    public List<ItemData> getPosList() {
        return posList;
    }

}
