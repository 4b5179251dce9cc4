/*
 * Lists point-service items and starts an Alipay payment through three chained requests.
 * getServicesList fetches the items and a token, and that response must arrive before
 * addServicesOrder, since the token goes into the order request. addServicesOrder shows a loading
 * dialog, and each successful step then calls the next: the new order number goes to
 * getServicesOrderInfo, whose result feeds getServicesOrderPay, which hands the returned pay
 * string to the view. Non-success codes at each step dismiss the dialog, and so does the final
 * success.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ServicesOrdersReq;
import net.sollavan.zhitong.data.result.ServiceItem;
import net.sollavan.zhitong.data.result.ServicesOrderInfo;
import net.sollavan.zhitong.data.result.ServicesOrderInfoResult;
import net.sollavan.zhitong.data.result.ServicesOrderResult;
import net.sollavan.zhitong.data.result.ServicesResult;
import net.sollavan.zhitong.me.contract.RechargePointContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class RechargePointPresenter implements RechargePointContract.Presenter{
    private RechargePointContract.View mView;
    private List<ServiceItem> mServiceItemList;
    /**
     * Token from the last services-list response. It is null until that response arrives and is
     * sent with every later order.
     */
    private String token;
    private String serviceType;
    /**
     * Pay-way value sent with each order-info request.
     */
    private static final String PAY_WAY="alipay";
    public RechargePointPresenter(RechargePointContract.View mView, String serviceType){
        this.mView = mView;
        this.serviceType = serviceType;
        this.mView.setPresenter(this);
    }
    @Override
    public void bindPresenter() {
        getServicesList();
    }

    @Override
    public void onDetach() {
        if(mView!=null){
            mView =null;
        }
    }

    @Override
    public void getServicesList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getServicesList(serviceType, new SimpleCallBack<ServicesResult>(mView, new ProcessCallBack<ServicesResult>() {
            @Override
            public void onProcessResult(ServicesResult results) {
                // The item list is replaced whole and the token is stored with it, so both come
                // from the same response.
                RechargePointPresenter.this.mServiceItemList = results.getComServiceItemList();
                RechargePointPresenter.this.token = results.getToken();
                RechargePointPresenter.this.mView.updateList();
            }
        },true));
    }

    @Override
    public List<ServiceItem> getServiceItemList() {
        return mServiceItemList;
    }

    @Override
    public void addServicesOrder(int serviceTypeId) {
               // Shown here and dismissed only by later steps of the chain, never by this
               // request's success branch.
               mView.showLoadDialog();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addServicesOrder(new ServicesOrdersReq(serviceTypeId, token),
                new SimpleCallBack<ServicesOrderResult>(mView, new ProcessCallBack<ServicesOrderResult>() {
                    @Override
                    public void onProcessResult(ServicesOrderResult result) {
                        getServicesOrderInfo(result.getOrderNo());
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, ServicesOrderResult data, String msg) {
                        // Dismisses the dialog before the default handling runs, so it does not
                        // stay up after a rejected order.
                        mView.dismissLoadDialog();
                        return super.onProcessOtherCode(code, data, msg);
                    }
                }));
    }

    @Override
    public void getServicesOrderInfo(String orderNo) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).
                getServicesOrderInfo(orderNo, PAY_WAY, new SimpleCallBack<ServicesOrderInfoResult>(mView, new ProcessCallBack<ServicesOrderInfoResult>() {
                    @Override
                    public void onProcessResult(ServicesOrderInfoResult result) {
                        // Passes the whole result on, and the pay request is built from its order
                        // section.
                        getServicesOrderPay(result);
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, ServicesOrderInfoResult data, String msg) {
                        mView.dismissLoadDialog();
                        return super.onProcessOtherCode(code, data, msg);
                    }
                }));
    }

    @Override
    public void getServicesOrderPay(ServicesOrderInfoResult result) {
        //商品描述
        ServicesOrderInfo order = result.getOrder();
        // Subject is the name followed by the user id in brackets. For example, name "Shop" and id
        // 42 give "Shop[42]".
        String subject = order.getComName()+"["+order.getComUserId()+"]";
        String orderNo = order.getOrderNo();
        // The fee becomes text through String.valueOf, so the sent amount takes that type's string
        // form. For example, a double 9.9 gives "9.9".
        String total_amount=String.valueOf(order.getTotalFee());
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getServicesOrderPay(orderNo,subject,total_amount,
                new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String payInfo) {
                        // The view gets the pay string before the dialog is dismissed.
                        mView.alipay(payInfo);
                        mView.dismissLoadDialog();
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, String data, String msg) {
                        mView.dismissLoadDialog();
                        return super.onProcessOtherCode(code, data, msg);
                    }
                }));
    }
}
