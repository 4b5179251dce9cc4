/*
 * Loads a company's job list page by page, plus a list of positions that peer companies are
 * recruiting for, caching each in its own list for the view to read after a callback.
 * loadComPositionList shares one page counter across calls: page 1 replaces the cache, later pages
 * append, and the counter moves on only when a page brings rows, so a call after an empty page
 * asks for the same page again. The peer list is replaced whole on each load. Both loads stop with
 * a toast, before any request, when the company id is empty.
 */
package net.sollavan.zhitong.position.Presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ComPositionListResult;
import net.sollavan.zhitong.data.result.FamousComPositionListResult;
import net.sollavan.zhitong.data.result.NetDataBean;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.ComPosListContract;

public class ComPosPresenter implements ComPosListContract.Presenter {

    private ComPosListContract.View mView;

    private String mComId;

    private List<NetDataBean> netDataBeanList;

    private List<NetDataBean> similarPosList;

    /**
     * Next page to request, starting at 1; shared by every call to loadComPositionList and never
     * reset in this class.
     */
    private int page = 1;
    /**
     * Rows asked for per page.
     */
    private int pageSize = 15;

    public ComPosPresenter(ComPosListContract.View view, String comId) {
        mView = view;
        mComId = comId;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadComPositionList();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void loadComPositionList() {
        // TextUtils.isEmpty treats both null and an empty id as missing.
        if (TextUtils.isEmpty(mComId)) {
            mView.showToastTips("获取职务列表错误，请重试");
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComJobList(mComId, page, pageSize, new SimpleCallBack<>(mView, new ProcessCallBack<ComPositionListResult>() {
                    @Override
                    public void onProcessResult(ComPositionListResult object) {
                        if (object != null) {
                            if (netDataBeanList == null) {
                                netDataBeanList = new ArrayList<>();
                            }
                            // Page 1 clears earlier rows so a first load replaces the list instead
                            // of stacking onto it.
                            if (page == 1) {
                                netDataBeanList.clear();
                            }
                            if (object.getNetData() != null) {
                                netDataBeanList.addAll(object.getNetData());
                            }
                            // Example: page 1 returns 15 rows, so the list holds 15 and page
                            // becomes 2; page 2 returns 4, so the list holds 19 and page becomes
                            // 3; page 3 returns none, so the view is told there is no more and
                            // page stays 3.
                            if (object.getNetData() != null && object.getNetData().size() > 0) {
                                page++;
                                mView.loadDataCallBack();
                            } else {
                                mView.loadMoreHasNoData();
                            }
                        }
                    }

                    @Override
                    public boolean onProcess400(ComPositionListResult object, String msg) {
                        // A 400 reply ends paging in the view the same way an empty page does.
                        mView.loadMoreHasNoData();
                        return true;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, ComPositionListResult object, String msg) {
                        // Other codes still tell the view loading finished before the default
                        // handling runs.
                        mView.loadDataCallBack();
                        return super.onProcessOtherCode(code, object, msg);
                    }
                }));
    }

    @Override
    public void loadPeerRecruitList() {
        if (TextUtils.isEmpty(mComId)) {
            mView.showToastTips("获取职务列表错误，请重试");
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPeerRecruitList(mComId, new SimpleCallBack<>(mView, new ProcessCallBack<FamousComPositionListResult>() {

            @Override
            public void onProcessResult(FamousComPositionListResult object) {
                // A null result leaves the previous peer list untouched and the view gets no
                // callback.
                if (object != null) {
                    //查询同行公司招聘的职位信息
                    if(similarPosList == null){
                        similarPosList = new ArrayList<>();
                    }
                    // Clearing before adding makes each load replace the peer list rather than
                    // grow it.
                    similarPosList.clear();
                    similarPosList.addAll(object.getPeerRecruitment());
                    mView.loadSimilarDataCallBack();
                }
            }
        }));
    }

    @Override
    public List<NetDataBean> getComPositionListResult() {
        return netDataBeanList;
    }

    @Override
    public List<NetDataBean> getSimilarPosList() {
        return similarPosList;
    }
}
