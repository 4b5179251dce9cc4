/*
 * Loads a paged list of position-management items of one list type, and finds a deleted entry's
 * place in that list. getResumeList fetches the current page, and processResumesResult merges its
 * rows into the shared data list, advances page and picks which view update to make. delPosRefresh
 * walks that same list to find the index of a deleted task, so it relies on at least one list load
 * having filled data. The constructor binds the view and registers this presenter with it, and
 * onDetach clears the view.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.me.contract.PosManageListContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class PosManageListPresenter  implements PosManageListContract.Presenter {
    private PosManageListContract.View mView;
    /**
     * Rows gathered across pages. It is created on the first result and handed to the view by
     * reference on each update.
     */
    private List<PosManageItem> data;
    private String mListType;
    /**
     * Next page to request, counting from one. It only grows when a response carries rows.
     */
    private int page = 1;
    @Override
    public void bindPresenter() {
        getResumeList(true);
    }

    @Override
    public void onDetach() {
        if(mView!=null){
            mView = null;
        }
    }

    @Override
    public void getResumeList(boolean isRefresh) {
        // A refresh restarts from page 1. Otherwise the stored page, already moved past the last
        // loaded one, is fetched.
        if(isRefresh){
            page=1;
        }
      ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosManageList(mListType, page, new SimpleCallBack<PosManageResult>(mView, new ProcessCallBack<PosManageResult>() {
          @Override
          public boolean onProcess400(PosManageResult data, String msg) {
              // A 400 response is shown to the view as having no data.
              mView.updateResumesListNoData();
              return true;
          }

          @Override
          public boolean onProcessOtherCode(int code, PosManageResult data, String msg) {
              mView.loadMoreFailedCallBack();
              return true;
          }

          @Override
          public void onProcessResult(PosManageResult result) {
              processResumesResult(result,isRefresh);
          }
      }), mView);
    }

    @Override
    public void delPosRefresh(String taskIds) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delPosRefresh(taskIds, new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
            @Override
            public boolean onProcessOtherCode(int code, String message, String errorMsg) {
                mView.showToastTips(errorMsg);
                return true;
            }

            @Override
            public void onProcessResult(String message) {
                // Stops at the first item whose task id, in string form, equals taskIds and gives
                // its position to the view. When nothing matches, the view is not called.
                for(int i =0; i<data.size();i++){
                    PosManageItem item = data.get(i);
                    if(item.getTaskId()!=null&&taskIds.equals(item.getTaskId().toString())){
                        mView.delTaskSuccess(i);
                        break;
                    }
                }
            }
        }));
    }

    private void processResumesResult(PosManageResult result,boolean isRefresh) {
        if(data==null){
            data = new ArrayList<>();
        }
        if(isRefresh){
            data.clear();
        }
        // Example: five rows on page 3 are appended, page becomes 4 and the whole list is shown.
        // No rows on page 3 tells the view there is no more data. No rows on page 1 shows the
        // list, which a refresh has just emptied.
        if(result.getPosPage()!=null&&result.getPosPage().getRows()!=null&&result.getPosPage().getRows().size()>0){
            data.addAll(result.getPosPage().getRows());
            page++;
            mView.updateResumesList(data);
        }else if(page!=1&&(result.getPosPage()==null||result.getPosPage().getRows()==null||result.getPosPage().getRows().size()==0)){
            mView.updateResumesListNoData();
        }else{
            mView.updateResumesList(data);
        }
    }

    public PosManageListPresenter(PosManageListContract.View view, String type){
        mView = view;
        mListType = type;
        mView.setPresenter(this);
    }

}
