/*
 * Drives a company search screen: keyword changes pushed into an Rx PublishSubject are debounced
 * and turned into paged search requests, and the results build up in a list that the view reads
 * back. getSearchComList must run first, since it resets paging and creates the subject that
 * getPublishSubject hands out. Each event that gets through calls loadSearchComList, which reads
 * the keyword from the view rather than from the event. A successful result or a non-success code
 * sets the subject back to null, so getSearchComList has to be called again before more typing can
 * start another search. The class also sends feedback built from the logged-in user's saved
 * contact details.
 */
package net.sollavan.zhitong.position.Presenter;

import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.FeedPerReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.SearchComItem;
import net.sollavan.zhitong.data.result.SearchComResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.FamousComSearchContract;
import net.sollavan.zhitong.util.SPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class FamousComSearchPresenter implements FamousComSearchContract.Presenter {


    private FamousComSearchContract.View mView;
    private List<SearchComItem> mSearchComItemList;
    /**
     * Next page to request; it starts at 1 and moves forward only after a page that returned
     * items.
     */
    private int page = 1;
    private PublishSubject<String> mPublishSubject;
    private Subscription mSubscription;

    public FamousComSearchPresenter(FamousComSearchContract.View posView) {
        this.mView = posView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void getSearchComList() {
        page = 1;
        if (mPublishSubject == null) {
            mPublishSubject = PublishSubject.create();
            // Events that arrive within 500 ms of each other collapse into the last one, and empty
            // strings are dropped, so clearing the input never sends a request; the load then runs
            // on the main thread.
            mSubscription = mPublishSubject.debounce(500, TimeUnit.MILLISECONDS)
                    .filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return s.length() > 0;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            loadSearchComList();
                        }
                    });
        }
    }

    @Override
    public PublishSubject<String> getPublishSubject() {
        return mPublishSubject;
    }

    @Override
    public void loadSearchComList() {
        // Calling this directly, without a new getSearchComList, requests the page after the last
        // one that returned items.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getSearchComList(mView.getSearchKeyWord(),
                        2, null, page, new SimpleCallBack<>(mView, new ProcessCallBack<SearchComResult>() {
                    @Override
                    public boolean onProcessOtherCode(int code, SearchComResult data, String msg) {
                        mView.updateComListDataFailed();
                        mPublishSubject = null;
                        return true;
                    }

                    @Override
                    public void onProcessResult(SearchComResult o) {
                        if (mSearchComItemList == null) {
                            mSearchComItemList = Lists.newArrayList();
                        }
                        // A first page replaces earlier results instead of adding to them.
                        if (page == 1) {
                            mSearchComItemList.clear();
                        }
                        // Example: page 1 returns 10 items, so the list holds 10 and page becomes
                        // 2; if page 2 then returns none, the view gets loadMoreHasNoDataCallBack
                        // and page stays 2.
                        if (o.getComItems() != null && o.getComItems().size() > 0) {
                            mSearchComItemList.addAll(o.getComItems());
                            page++;
                            mView.updateComListData();
                        } else if (page != 1 && (o.getComItems() == null || o.getComItems().size() == 0)) {
                            mView.loadMoreHasNoDataCallBack();
                        } else {
                            mSearchComItemList = null;
                            mView.updateComListData();
                        }
                        mPublishSubject = null;
                    }
                }));
    }

    @Override
    public void onDetach() {
        // Stops the debounce pipeline so no more searches fire, then drops the view reference.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void submitFeedBack(String content) {
        LoginResult loginResult = SPUtils.getInstance().getLoginResult();
        String email = loginResult.getEmail();
        String phone = loginResult.getMobile();
        // The request is built from the saved login before the check below, but it is sent only
        // when both email and mobile are non-empty; otherwise nothing is sent and the view is not
        // told.
        FeedPerReq feedPerReq = new FeedPerReq(loginResult.getMobile(), content, email, 11,
                "名企反馈", null, null);
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(phone)) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                    submitFeedBack(feedPerReq, new SimpleCallBack<>(mView,
                            new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object o) {
                                    mView.updateFeedBackStatus(false);
                                }

                                @Override
                                public boolean onProcessClientError(Throwable e) {
                                    mView.updateFeedBackStatus(true);
                                    return true;
                                }
                            }, true));
        }
    }

    @Override
    public List<SearchComItem> getSearchComItemList() {
        return mSearchComItemList;
    }
}
