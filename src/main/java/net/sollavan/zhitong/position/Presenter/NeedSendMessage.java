/*
 * Sends an ordered series of automatic chat messages to one user through EaseUtil, where each
 * integer type code picks one message. The NeedSendMessageType constructor takes the position id,
 * the recipient and the type list, then fetches the position detail; once the detail arrives,
 * straightTalk sends the messages. buyResume instead sets its own recipient and a fixed type list
 * and sends at once, without the position fetch. mPosId, chatUserId and mChatPosition are shared
 * by the builders, and type 1 depends on mChatPosition having been set first.
 */
package net.sollavan.zhitong.position.Presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ChatComInfo;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.ComInfoBean;
import net.sollavan.zhitong.data.result.GetComInfoResult;
import net.sollavan.zhitong.data.result.GreetItem;
import net.sollavan.zhitong.data.result.NeedSendMessageType;
import net.sollavan.zhitong.data.result.PosDetailResult;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NeedSendMessage {

    private String mPosId;

    private String chatUserId;

    private List<Integer> sendMsgTypeList;

    private NeedSendMessageType mNeedSendMessageType;

    private ChatPosition mChatPosition;

    /**
     * Leaves every field null, so only buyResume, which sets the recipient and type list itself,
     * can send anything from an instance made this way.
     */
    public NeedSendMessage() {

    }

    public NeedSendMessage(NeedSendMessageType needSendMessageType) {
        mNeedSendMessageType = needSendMessageType;
        mPosId = mNeedSendMessageType.getChatPosId();
        // The recipient is the person's user id with a "per_" prefix; the command messages below
        // send to its lowercased form.
        chatUserId = "per_" + mNeedSendMessageType.getPerUserId();
        sendMsgTypeList = mNeedSendMessageType.getSendMsgTypeList();
        // Starting the fetch here means building the object is enough to send the messages.
        getPosDetail();
    }

    public void buyResume(String perId) {
        chatUserId = perId;
        // Types 5 and 6 send the select-position prompt and then the company card. Neither needs
        // mChatPosition.
        sendMsgTypeList = Lists.newArrayList(5, 6);
        straightTalk();
    }

    private void getPosDetail() {
        // Without a position id nothing is requested and no message is sent.
        if (mPosId != null) {
            // Integer.parseInt throws NumberFormatException if the id is not a decimal integer.
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosDetail(Integer.parseInt(mPosId),
                    new SimpleCallBack<>(null, new ProcessCallBack<PosDetailResult>() {
                        @Override
                        public void onProcessResult(PosDetailResult result) {
                            mChatPosition = new ChatPosition(result.getPosName(), result.getPosId(), result.getPosNum(),
                                    result.getCreateDate(), result.getReqWorkYear(), result.getReqDegree(),
                                    result.getWorkLocationListStr(), result.getSalaryStr(), result.getPropertyStr());
                            // Sending waits for the detail so that type 1 can build the position
                            // card from mChatPosition.
                            straightTalk();
                        }
                    }));
        }
    }

    private void straightTalk() {
        List<Observable<EaseUtil.EaseEvent>> list = Lists.newLinkedList();
        // The list order fixes the send order. For example, types [1, 2] send the position card
        // and then the greeting.
        for (int sendType : sendMsgTypeList) {
            list.add(sendMessages(sendType));
        }
        // concat subscribes to each Observable only after the previous one completes. The deferred
        // ones (types 2 and 6) therefore start their request only after the earlier messages are
        // done. Work runs on the io scheduler, and each event arrives on the Android main thread,
        // where it is only logged.
        Observable.concat(Observable.from(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EaseUtil.EaseEvent>() {
                    @Override
                    public void call(EaseUtil.EaseEvent easeEvent) {
                        LogUtil.d(easeEvent.toString());
                    }
                });
    }

    /**
     * Maps a type code to its message Observable. Type 1 needs mChatPosition, and an unknown code,
     * or type 1 without a position, returns null.
     */
    private Observable<EaseUtil.EaseEvent> sendMessages(int sendType) {
        switch (sendType) {
            case 1:
                if (mChatPosition != null) {
                    return EaseUtil.sendPosMessage(mChatPosition, chatUserId);
                }
                break;
            case 2:
                return sendGreetingByCom();
            case 3:
                return sendDeliveryBySys();
            case 4:
                return sendDeliveryByCom();
            case 5:
                return sendSelectPosMsgBySys();
            case 6:
                return sendGreetingAndComInfoMsgBySys();
        }
        return null;
    }

    /**
     * 发送招呼语
     */
    private Observable<EaseUtil.EaseEvent> sendGreetingByCom() {
        // Observable.create defers the greeting request until concat subscribes, which keeps the
        // order of messages.
        return Observable.create(new Observable.OnSubscribe<EaseUtil.EaseEvent>() {
            @Override
            public void call(final Subscriber<? super EaseUtil.EaseEvent> subscriber) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGreet(mPosId,
                        new SimpleCallBack<>(null, new ProcessCallBack<GreetItem>() {
                            @Override
                            public void onProcessResult(GreetItem result) {
                                // The fetched greeting is sent as a text message; its first event
                                // is forwarded and the stream completed, so concat moves on to the
                                // next type.
                                EaseUtil.sendTextMessage(result.getShowContent(), chatUserId).subscribeOn(Schedulers.io()).subscribe(new Action1<EaseUtil.EaseEvent>() {
                                    @Override
                                    public void call(EaseUtil.EaseEvent easeEvent) {
                                        subscriber.onNext(easeEvent);
                                        subscriber.onCompleted();
                                    }
                                });
                            }

                            @Override
                            public boolean onProcessOtherCode(int responseCode, GreetItem result,
                                                              String errorInfo) {
                                // A failure becomes an ERROR event plus completion instead of
                                // onError, so concat still sends the remaining types before the
                                // superclass handling runs.
                                subscriber.onNext(EaseUtil.EaseEvent.ERROR);
                                subscriber.onCompleted();
                                return super.onProcessOtherCode(responseCode, result, errorInfo);
                            }

                            @Override
                            public boolean onProcessClientError(Throwable e) {
                                subscriber.onNext(EaseUtil.EaseEvent.ERROR);
                                subscriber.onCompleted();
                                return super.onProcessClientError(e);
                            }
                        }));
            }
        });
    }

    /**
     * 已向对方申请获取简历
     */
    private Observable<EaseUtil.EaseEvent> sendDeliveryBySys() {
        // Like types 4 and 5, this is a command message with chat type 1 whose extra is a JSON
        // object holding a chatType string, here {"chatType":"16"}. Types 3 and 4 pass an extra
        // true argument that type 5 omits.
        EaseProperty e = new EaseProperty();
        e.setChatType(1);
        Map<String, String> map = Maps.newHashMap();
        map.put("chatType", "16");
        e.setExtra(JSONObject.toJSONString(map));
        return EaseUtil.sendMessage(EaseUtil.createCmdSendMessage("已向对方申请获取简历",
                chatUserId.toLowerCase()), e, true);
    }

    /**
     * 您好,请问可以投递详细简历吗
     */
    private Observable<EaseUtil.EaseEvent> sendDeliveryByCom() {
        EaseProperty e = new EaseProperty();
        e.setChatType(1);
        Map<String, String> map = Maps.newHashMap();
        map.put("chatType", "13");
        e.setExtra(JSONObject.toJSONString(map));
        return EaseUtil.sendMessage(EaseUtil.createCmdSendMessage("您好，请问可以投递详细简历吗？",
                chatUserId.toLowerCase()), e, true);
    }

    /**
     * 选择沟通职位，让人才更了解职位详情
     */
    private Observable<EaseUtil.EaseEvent> sendSelectPosMsgBySys() {
        EaseProperty e = new EaseProperty();
        e.setChatType(1);
        Map<String, String> map = Maps.newHashMap();
        map.put("chatType", "17");
        e.setExtra(JSONObject.toJSONString(map));
        return EaseUtil.sendMessage(EaseUtil.createCmdSendMessage("选择沟通职位，让人才更了解职位详情",
                chatUserId.toLowerCase()), e);
    }

    /**
     * 招呼语和公司信息
     */
    private Observable<EaseUtil.EaseEvent> sendGreetingAndComInfoMsgBySys() {
        // Lazy like sendGreetingByCom. It completes once the company card is sent, or with ERROR
        // on an other-code response or a client error.
        return Observable.create(new Observable.OnSubscribe<EaseUtil.EaseEvent>() {
            @Override
            public void call(final Subscriber<? super EaseUtil.EaseEvent> subscriber) {
                //直接发公司信息
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComInfo(
                        new SimpleCallBack<>(null, new ProcessCallBack<GetComInfoResult>() {
                            @Override
                            public boolean onProcessOtherCode(int responseCode, GetComInfoResult result,
                                                              String errorInfo) {
                                subscriber.onNext(EaseUtil.EaseEvent.ERROR);
                                subscriber.onCompleted();
                                return super.onProcessOtherCode(responseCode, result, errorInfo);
                            }

                            @Override
                            public boolean onProcessClientError(Throwable e) {
                                subscriber.onNext(EaseUtil.EaseEvent.ERROR);
                                subscriber.onCompleted();
                                return super.onProcessClientError(e);
                            }

                            @Override
                            public void onProcessResult(GetComInfoResult result) {
                                //Logo, com_name, 规模，行业，性质
                                ComInfoBean comInfo = result.getComInfo();
                                EaseProperty e = new EaseProperty();
                                e.setChatType(1);
                                ChatComInfo chatComInfo = new ChatComInfo();
                                chatComInfo.setComId(String.valueOf(comInfo.getId()));
                                chatComInfo.setComName(comInfo.getComName());
                                // The logo comes from the outer result, not from the ComInfoBean.
                                chatComInfo.setComLogo(result.getLogoUri());
                                chatComInfo.setComScaleStr(comInfo.getEmployeeNumberStr());
                                chatComInfo.setComTypeStr(comInfo.getPropertyStr());
                                chatComInfo.setIndustryStr(comInfo.getIndustryStr());
                                chatComInfo.setChatType(14);
                                e.setExtra(JSONObject.toJSONString(chatComInfo));
                                EaseUtil.sendMessage(EaseUtil.createCmdSendMessage("[感兴趣]",
                                        chatUserId.toLowerCase()), e).subscribeOn(Schedulers.io()).subscribe(new Action1<EaseUtil.EaseEvent>() {
                                    @Override
                                    public void call(EaseUtil.EaseEvent easeEvent) {
                                        subscriber.onNext(easeEvent);
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        }));
            }
        });

    }
}
