/*
 * Loads and edits short-message templates for the current account and reports each result to a
 * ShortMsgContract.View. The constructor reads the account type once from SPUtils into isCom.
 * Every operation then branches on it, so one of two ApiClient endpoint families is used: company
 * or personal. bindPresenter starts the first list load. Each request wraps a ProcessCallBack in a
 * SimpleCallBack bound to the view, and on success the presenter echoes the caller's own arguments
 * to the matching view callback. The four write operations pass true as a third SimpleCallBack
 * argument and the list load does not.
 */
package net.sollavan.zhitong.im.contract;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.im.data.TemplateMsgItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.SPUtils;

public class ShortMsgPresenter implements ShortMsgContract.Presenter {

    private ShortMsgContract.View mView;
    /**
     * isCom is fixed when the presenter is built, so a later change in the stored version type
     * does not affect this instance.
     */
    private boolean isCom;

    public ShortMsgPresenter(ShortMsgContract.View mView) {
        this.mView = mView;
        this.isCom = SPUtils.getInstance().getVersionTypeIsCom();
        this.mView.setPresenter(this);
    }

    /**
     * Binding triggers getTemplateMsgList right away, so the view gets its first data without a
     * separate call.
     */
    @Override
    public void bindPresenter() {
        getTemplateMsgList();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * Both branches handle the reply the same way and differ only in the endpoint called,
     * getComTemplateMsgList or getPerTemplate.
     */
    @Override
    public void getTemplateMsgList() {
        if (isCom) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getComTemplateMsgList(new SimpleCallBack<>(mView, new ProcessCallBack<List<TemplateMsgItem>>() {

                        // On a 400 reply the view is first told there is no more data, then the
                        // default handling in ProcessCallBack runs and its result is returned.
                        @Override
                        public boolean onProcess400(List<TemplateMsgItem> data,
                                                    String msg) {
                            mView.loadShortMsgNoMoreData();
                            return super.onProcess400(data, msg);
                        }

                        @Override
                        public void onProcessResult(List<TemplateMsgItem> data) {
                            // The list from the server goes straight to the view.
                            mView.updateShortTemplateMsgList(data);
                        }
                    }));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getPerTemplate(new SimpleCallBack<>(mView, new ProcessCallBack<List<TemplateMsgItem>>() {

                        @Override
                        public boolean onProcess400(List<TemplateMsgItem> data,
                                                    String msg) {
                            mView.loadShortMsgNoMoreData();
                            return super.onProcess400(data, msg);
                        }

                        @Override
                        public void onProcessResult(List<TemplateMsgItem> data) {
                            mView.updateShortTemplateMsgList(data);
                        }
                    }));
        }
    }

    /**
     * On success the view receives the msgContent it sent, so it can add the item without
     * reloading the list.
     */
    @Override
    public void createTemplateMsgItem(final String msgContent) {
        if (isCom) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .createTemplateMsgItem(msgContent, new SimpleCallBack<>(mView, new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object result) {
                                    mView.createShortMsgCallBack(msgContent);
                                }
                            }, true));

        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .createPerTemplateMsgItem(msgContent, new SimpleCallBack<>(mView, new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object result) {
                                    mView.createShortMsgCallBack(msgContent);
                                }
                            }, true));
        }
    }

    /**
     * The same templateId is handed back to deleteShortMsgCallBack, so the view knows which row to
     * remove.
     */
    @Override
    public void deleteTemplateMsgItem(final String templateId) {
        if (isCom) {

            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .deleteTemplateMsgItem(templateId, new SimpleCallBack<>(mView,new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object result) {
                                    mView.deleteShortMsgCallBack(templateId);
                                }
                            }, true));

        } else {

            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .deletePerTemplateMsgItem(templateId,new SimpleCallBack<>(mView, new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object result) {
                                    mView.deleteShortMsgCallBack(templateId);
                                }
                            }, true));
        }

    }

    /**
     * isTop goes only to the server, and topShortMsgCallBack receives just the templateId.
     */
    @Override
    public void topTemplateMsgItem(final String templateId, final boolean isTop) {

        if (isCom) {

            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .topTemplateMsgItem(templateId, isTop, new SimpleCallBack<>(mView, new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object result) {
                                    mView.topShortMsgCallBack(templateId);
                                }
                            }, true));
        } else {

            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .topPerTemplateMsgItem(templateId, isTop, new SimpleCallBack<>(mView, new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object result) {
                                    mView.topShortMsgCallBack(templateId);
                                }
                            }, true));
        }
    }



    /**
     * The two ApiClient methods take their arguments in opposite order: modifyTemplateMsgItem
     * takes content then id, and modifyPerTemplateMsgItem takes id then content. Keep each call
     * matched to its own method's signature.
     */
    @Override
    public void modifyTemplateMsgItem(final String templateId, final String msgContent) {
        if (isCom) {

            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyTemplateMsgItem(msgContent, templateId, new SimpleCallBack<>(mView,new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object result) {
                                    mView.modifyShortMsgCallBack(templateId, msgContent);
                                }
                            }, true));
        } else {

            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyPerTemplateMsgItem(templateId, msgContent, new SimpleCallBack<>(mView,new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object result) {
                                    // The view gets both the id and the new text, so it can update
                                    // the row in place.
                                    mView.modifyShortMsgCallBack(templateId, msgContent);
                                }
                            }, true));
        }
    }
}
