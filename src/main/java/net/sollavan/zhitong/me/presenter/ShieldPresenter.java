/*
 * Serves two screens of blocked companies with one class: a LinkView that searches companies by
 * keyword and adds one to the block list, and a ListView that shows and deletes blocked entries.
 * Each constructor sets only one of the two view fields, and the other stays null. Results are
 * stored in fields and the view is only notified; it then reads the data through
 * getLinkCompanyData or getShieldListData.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LinkShieldListResult;
import net.sollavan.zhitong.data.result.QueryShieldListResult;
import net.sollavan.zhitong.data.result.ShieldItem;
import net.sollavan.zhitong.me.contract.ShieldCompanyContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ShieldPresenter implements ShieldCompanyContract.Presenter {

    /**
     * Set only by the LinkView constructor.
     */
    private ShieldCompanyContract.LinkView linkView;
    /**
     * Set only by the ListView constructor.
     */
    private ShieldCompanyContract.ListView listView;
    /**
     * The latest search results. The field is null until the first search returns, and each new
     * search replaces it.
     */
    private List<ShieldItem> linkCompanyData;
    /**
     * The latest block list. The field is null until getShieldComList returns.
     */
    private List<ShieldItem> queryShieldData;

    public ShieldPresenter(ShieldCompanyContract.LinkView view) {
        linkView = view;
        linkView.setPresenter(this);
    }

    public ShieldPresenter(ShieldCompanyContract.ListView view) {
        listView = view;
        listView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Only the list screen loads data at bind; the search screen waits for a keyword.
        if (listView != null) {
            getShieldComList();
        }

    }

    @Override
    public void onDetach() {
        // Clears whichever view this instance was built with, since at most one of the two fields
        // is non-null.
        if (linkView != null){
            linkView = null;
        }else if (listView != null){
            listView = null;
        }
    }


    @Override
    public void getLinkResultByKey(final String key) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .linkCompanyByKey(key, new SimpleCallBack<>(linkView, new ProcessCallBack<LinkShieldListResult>() {
                    @Override
                    public void onProcessResult(LinkShieldListResult data) {
                        // The data is stored before the view is notified, so getLinkCompanyData
                        // already returns the new list when the view reacts. The key is passed
                        // back with the notification.
                        linkCompanyData = data.getComList();
                        // Skips the update if the screen detached before the reply arrived.
                        if (linkView != null) {
                            linkView.updateLinkResultByKey(key);
                        }
                    }
                }, true));
    }

    @Override
    public void getShieldComList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getShieldComList(
                new SimpleCallBack<>(listView,
                        new ProcessCallBack<QueryShieldListResult>() {
                            @Override
                            public void onProcessResult(QueryShieldListResult data) {
                                // Stored before the notification, so getShieldListData returns the
                                // new list.
                                queryShieldData = data.getFilterComList();
                                if (listView != null) {
                                    listView.updatePickResultData();
                                }
                            }
                        }, true));
    }

    @Override
    public void addShieldCompany(String shieldCom) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .addShieldCompany(shieldCom, new SimpleCallBack<>(linkView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object data) {
                        // Only signals success; no list is stored here.
                        linkView.addShieldCallBack();
                    }
                }, true));
    }

    @Override
    public void deleteShieldCompany(final int pos, String shieldComId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteShieldCompany(shieldComId, new SimpleCallBack<>(listView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object data) {
                        // The position passed in is handed back, so the view can remove that row.
                        listView.updateDeleteCallBack(pos);
                    }
                }, true));
    }

    @Override
    public List<ShieldItem> getShieldListData() {
        // Returns null if the list has not been loaded yet.
        return queryShieldData;
    }

    @Override
    public List<ShieldItem> getLinkCompanyData() {
        return linkCompanyData;
    }
}
