/*
 * Loads company notices page by page into a list the view reads through getNoticeListData.
 * pageNumber is 0 until bindPresenter calls onRefreshNoticeData, which sets it to 1 and starts the
 * first load. Each later load asks for the page after the last one that returned rows.
 */
package net.sollavan.zhitong.notice.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.BasePageResult;
import net.sollavan.zhitong.data.result.TongNoticeItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.TongNoticeContract;

public class TongNoticePresenter implements TongNoticeContract.Presenter {

    private TongNoticeContract.View mNoticeView;
    /**
     * Null until the first successful response.
     */
    private List<TongNoticeItem> noticeList;
    private int pageNumber;

    public TongNoticePresenter(TongNoticeContract.View view) {
        mNoticeView = view;
        mNoticeView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        onRefreshNoticeData();
    }

    @Override
    public void onDetach() {
        if (mNoticeView != null) {
            mNoticeView = null;
        }
    }

    @Override
    public void onLoadMoreNoticeData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getTongComNotice(pageNumber, new SimpleCallBack<>(mNoticeView, new ProcessCallBack
                        <BasePageResult<TongNoticeItem>>() {

                        @Override
                        public boolean onProcess400(BasePageResult<TongNoticeItem> data,
                                                    String errMsg) {
                            // A 400 is read as no more notices and reported as handled.
                            mNoticeView.onNoMoreData();
                            return true;
                        }

                        @Override
                        public void onProcessResult(BasePageResult<TongNoticeItem> data) {
                            if (noticeList == null) {
                                noticeList = new ArrayList<>();
                            }

                            // The list is cleared before the rows are checked, so a refresh whose
                            // first page is empty leaves an empty list.
                            if (pageNumber == 1) {
                                noticeList.clear();
                            }

                            if (data.getRows() != null && data.getRows().size() > 0) {
                                noticeList.addAll(data.getRows());

                                if (data.getRows().size() > 0) {
                                    pageNumber++;
                                }
                            } else if (pageNumber != 1) {
                                mNoticeView.onNoMoreData();
                            }

                            // The view is told to update after every success, even when nothing
                            // was added.
                            mNoticeView.onUpdateData();
                        }
                }));
    }

    @Override
    public void onRefreshNoticeData() {
        pageNumber = 1;
        onLoadMoreNoticeData();
    }

    @Override
    public List<TongNoticeItem> getNoticeListData() {
        return noticeList;
    }
}
