/*
 * Starts a chat with one or more job seekers in a chain of server calls. It fetches the remaining
 * chat points, asks the server whether this request can go ahead, and then either creates the
 * conversation or, for a position pick, shows a position picker and restarts the chain with the
 * chosen position. Each step runs inside the callback of the one before. The steps share
 * mVerifyChatPointReq, pointChat, isSelectPos and isPosExpired. A 402 reply to conversation
 * creation loops back into the picker with the position marked expired.
 */
package net.sollavan.zhitong.position.Presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ComInitiatePerUserVo;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.NeedSendMessageType;
import net.sollavan.zhitong.data.result.PosCheck;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.data.result.VerifyChatPointResult;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.im.widget.EasePickPosDialog;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.PostJobActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * T is the screen passed to every SimpleCallBack and used to show and hide the loading dialog.
 * mContext must be a BaseActivity when the picker opens, because showPickPosDialog casts it.
 */
public class InitiateChat<T extends LoadImpl> {

    private T mView;
    private Context mContext;
    /**
     * Set in the first step and only compared in verifyChatPoint, which runs only after that step
     * succeeds.
     */
    private int pointChat = 0; //当前点数
    /**
     * When true, the verify step opens the position picker instead of creating the conversation.
     * pickPos sets it and apply clears it.
     */
    private boolean isSelectPos = false; //默认发起聊天
    /**
     * Set by pickPos. createConversation copies it into needChangeChatPos and then resets it. It
     * also decides the picker title.
     */
    private boolean isPosExpired = false; // 选择的职位是否过期

    /**
     * One request object is shared by verify and create. The picker rewrites the chatPosId of its
     * entries, so the retried chain sends the chosen position.
     */
    private VerifyChatPointReq mVerifyChatPointReq; //发起聊天请求参数
    private OnInitiateChatListener mListener;

    public InitiateChat(T view, Context context) {
        mView = view;
        mContext = context;
    }

    /**
     * Starts a plain chat. It clears isSelectPos so the verify step goes on to create the
     * conversation, and leaves isPosExpired as an earlier pickPos call set it until that
     * conversation is created.
     */
    public void apply(VerifyChatPointReq req) {
        isSelectPos = false;
        mVerifyChatPointReq = req;
        checkRemanentPoint();
    }

    /**
     * Runs the same chain as apply but ends in the position picker. isExpired is true when this is
     * called from a 402 on conversation creation.
     */
    public void pickPos(VerifyChatPointReq req, boolean isExpired) {
        isPosExpired = isExpired;
        isSelectPos = true;
        mVerifyChatPointReq = req;
        checkRemanentPoint();
    }

    public void setInitiateChatListener(OnInitiateChatListener listener) {
        mListener = listener;
    }

    private void showLoadDialog() {
        // A T is always a LoadImpl, so this only guards against a null view.
        if (mView != null && mView instanceof LoadImpl) {
            mView.showLoadDialog();
        }
    }

    private void dismissLoadDialog() {
        if (mView != null && mView instanceof LoadImpl) {
            mView.dismissLoadDialog();
        }
    }


    //第一步 获取剩余点数
    private void checkRemanentPoint() {
        // The dialog opened here stays up through the verify step. The error handlers of the
        // point, verify and create calls close it.
        showLoadDialog();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkRemanentPoint(new SimpleCallBack<CheckRemainedPointResult>(mView, new ProcessCallBack<CheckRemainedPointResult>() {

                    @Override
                    public void onProcessResult(CheckRemainedPointResult result) {
                        pointChat = result.getPointChat();
                        //第二步 验证点数是否足够
                        verifyChatPoint();
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, CheckRemainedPointResult result, String msg) {
                        // A failed point check ends the chain, so the dialog opened above is
                        // closed before the default ProcessCallBack handling runs.
                        dismissLoadDialog();
                        return super.onProcessOtherCode(code, result, msg);
                    }

                    @Override
                    public boolean onProcessClientError(Throwable t) {
                        dismissLoadDialog();
                        return super.onProcessClientError(t);
                    }
                }));
    }

    //第二步：验证点数是否足够
    private void verifyChatPoint() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyChatPoint(mVerifyChatPointReq,
                        new SimpleCallBack<>(mView, new ProcessCallBack<VerifyChatPointResult>() {
                            @Override
                            public void onProcessResult(VerifyChatPointResult result) {

                                //点数不足，总点数 - 本次需要点数<0
                                if (result.getToBuyChatPoint() > 0 && pointChat - result.getToBuyChatPoint() < 0) {
                                    showPointsDialog();
                                    return;
                                }

                                // In pick mode the verify result goes to the picker, which shows
                                // its point cost. The conversation is made only after a position
                                // is confirmed and the chain runs again.
                                if (isSelectPos) {
                                    getCurrentPosList(result);
                                    return;
                                }

                                if (result.getToBuyChatPoint() > 0
                                        && (pointChat - result.getToBuyChatPoint()) <= 5) {

                                }

                                // Plain apply path: points were enough, so the conversation is
                                // created with the current request.
                                createConversation();
                            }

                            @Override
                            public boolean onProcessClientError(Throwable t) {
                                dismissLoadDialog();
                                return super.onProcessClientError(t);
                            }

                            @Override
                            public boolean onProcessOtherCode(int code, VerifyChatPointResult result, String msg) {
                                dismissLoadDialog();
                                return super.onProcessOtherCode(code, result, msg);
                            }
                        }));
    }

    //没有点数了
    public void showPointsDialog() {
        // The dialog only closes itself, and nothing in the chain continues after it.
        new SimpleDialog.Builder(mContext)
                .title("温馨提示")
                .content("今日直聊点数不足")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    //选择职位
    private void getCurrentPosList(VerifyChatPointResult mItem) {
        // The loading dialog from checkRemanentPoint stays up until this list arrives and is
        // closed in the success handler.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getCurrentPositionList(new SimpleCallBack<>(mView, new ProcessCallBack<PosManageResult>() {
                    @Override
                    public void onProcessResult(PosManageResult result) {
                        dismissLoadDialog();
                        // The rows of the returned page are handed to the picker as they are.
                        List<PosManageItem> data = result.getPosPage().getRows();
                        showPickPosDialog(data, mItem);
                    }
                }, false));
    }

    /**
     * 显示聊天职位选择
     *
     * @param list
     * @param mResult
     */
    private void showPickPosDialog(List<PosManageItem> list, VerifyChatPointResult mResult) {
        // The cast works only when the list object is an ArrayList at runtime; otherwise it throws
        // ClassCastException.
        EasePickPosDialog posDialog = EasePickPosDialog.newInstance((ArrayList<PosManageItem>) list, mResult.getToBuyChatPoint());
        // A null title is passed when the position has not expired.
        posDialog.setTitle(isPosExpired ? "职位已过期,选择沟通职位" : null);
        posDialog.setListener(new EasePickPosDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(PosManageItem item) {
                // 替换 聊天职位
                List<ComInitiatePerUserVo> perList = mVerifyChatPointReq.getComInitiatePerUserVoList();
                for (ComInitiatePerUserVo vo : perList) {
                    vo.setChatPosId(String.valueOf(item.getPosId()));
                }

                if (mListener != null) {
                    // The listener hears about the pick before the retried chain has checked
                    // points or created anything.
                    mListener.onPickPosListener(item);
                }

                // Restarts from the point check with pick mode off, so the chosen position is
                // verified and then the conversation is created.
                apply(mVerifyChatPointReq);
            }

            @Override
            public void onPostJob() {
                // Offers publishing a new position instead of picking one. The publish check
                // decides whether the post page opens.
                postCheck();
            }
        });
        // Needs mContext to be a BaseActivity; any other Context throws ClassCastException here.
        posDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "refresh_pos_dialog");
    }

    //检测调准职位发布提交
    private void postCheck() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<PosCheck>(mView, new ProcessCallBack<PosCheck>() {
                    @Override
                    public boolean onProcess402(final PosCheck result, final String msg) {
                        //认证未通过
                        if (result.getType().equals("0") || result.getType().equals("3")
                                || result.getType().equals("4") || result.getType().equals("5")
                                || result.getType().equals("6") || result.getType().equals("8")
                                || result.getType().equals("9")) {
                            postCheckSucceed();
                        } else {
                            postCheckFailed(msg);
                        }
                        return true;
                    }

                    @Override
                    public void onProcessResult(PosCheck result) {
                        // A normal success always leads to the post page.
                        postCheckSucceed();
                    }
                }, true));
    }

    /**
     * 跳去发布页
     */
    private void postCheckSucceed() {
        ActivityUtil.startActivity(PostJobActivity.class);
    }

    /**
     * 发布权限验证
     *
     * @param error 错误信息
     */
    private void postCheckFailed(String error) {
        new SimpleDialog.Builder(mContext)
                .title(error)
                .withPositiveContent("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Public entry that skips the point check and verify step and creates the conversation
     * straight from the given request.
     */
    public void createConversation(VerifyChatPointReq mVerifyChatPointReq) {
        this.mVerifyChatPointReq = mVerifyChatPointReq;
        createConversation();
    }

    /**
     * 此方法，一定是正式发起聊天之后才能掉
     */
    private void createConversation() {
        // The flag is copied into the request and then cleared. A later plain apply therefore
        // sends false unless pickPos sets it again.
        if (isPosExpired) {
            mVerifyChatPointReq.setNeedChangeChatPos(true);
        } else {
            mVerifyChatPointReq.setNeedChangeChatPos(false);
        }
        isPosExpired = false;
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .createConversation(mVerifyChatPointReq,
                        new SimpleCallBack<CreateConversationResult>(mView, new ProcessCallBack<CreateConversationResult>() {

                            @Override
                            public void onProcessResult(CreateConversationResult result) {

                                //设置邀请信息
                                List<NeedSendMessageType> messageTypes = result.getNeedSendMessageType();
                                // Each entry names one conversation the server opened. For
                                // comUserId 12 and perUserId 34, the session is saved under the id
                                // 12_34, with the invite data from this reply and modType from the
                                // request.
                                for (NeedSendMessageType type : messageTypes) {
                                    new NeedSendMessage(type);

                                    String toChatUsername = type.getComUserId() + "_" + type.getPerUserId();
                                    InviteParams mInviteParams = new InviteParams();
                                    mInviteParams.setModType(mVerifyChatPointReq.getModType());
                                    mInviteParams.setChatPosId(type.getChatPosId());
                                    mInviteParams.setResumeId(String.valueOf(type.getResumeId()));
                                    mInviteParams.setSourceId(String.valueOf(type.getSourceId()));
                                    saveConversationSession(toChatUsername, mInviteParams);
                                }

                                // The session saves run on their own and are not waited for before
                                // the dialog closes.
                                dismissLoadDialog();

                                // Success is reported as soon as the saves are sent, without
                                // waiting for their replies.
                                if (mListener != null) {
                                    mListener.onSuccessListener(result);
                                }
                            }

                            @Override
                            public boolean onProcessClientError(Throwable t) {
                                dismissLoadDialog();
                                return super.onProcessClientError(t);
                            }

                            @Override
                            public boolean onProcess402(CreateConversationResult result, String msg) {
                                //选择职位沟通
                                pickPos(mVerifyChatPointReq, true);
                                return true;
                            }

                            @Override
                            public boolean onProcessOtherCode(int code, CreateConversationResult result, String msg) {
                                dismissLoadDialog();
                                return super.onProcessOtherCode(code, result, msg);
                            }
                        }));
    }

    //聊天申请成功保存聊天session
    private void saveConversationSession(String hxId, InviteParams mInviteParams) {
        // The reply body is ignored; nothing here depends on whether the save succeeded.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .saveConversationSession(hxId, mInviteParams,
                        new SimpleCallBack<>(mView, new ProcessCallBack() {
                            @Override
                            public void onProcessResult(Object o) {
                            }
                        }));
    }

    /**
     * onPickPosListener fires when a position is chosen, before the retry. onSuccessListener fires
     * after the conversation is created.
     */
    public interface OnInitiateChatListener {
        void onPickPosListener(PosManageItem item);

        void onSuccessListener(CreateConversationResult result);
    }

}
