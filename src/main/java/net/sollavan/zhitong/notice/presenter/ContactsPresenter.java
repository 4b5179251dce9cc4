/*
 * Manages the business-contact message screen. It pages the personal conversation list, pins and
 * deletes conversations, fetches the latest system notice, checks the user's resume pass status
 * through a token login, and loads resumes to find the default one. Each request goes through
 * ApiClient with a SimpleCallBack bound to the view. The type given at construction is sent with
 * each conversation request and decides whether bind fetches the system notice. A loading flag and
 * page counter control list paging, and resumeResult is shared by loadDefaultResume,
 * getDefaultResume and getResumeList.
 */
package net.sollavan.zhitong.notice.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.NoticeMsgResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.ContactsContract;

/**
 * Describe: 业务联系人消息
 */

public class ContactsPresenter implements ContactsContract.Presenter {
    private ContactsContract.View mView;
    /**
     * Filled by loadDefaultResume; null until that request succeeds.
     */
    private ResumeItem.ResumeItemResult resumeResult;
    private List<SyncConversationItem> mConversationItemList;

    private int page = 1;
    /**
     * Sent with each conversation page request; it must be non-null because bindPresenter calls
     * equals on it.
     */
    private String type;
    /**
     * True while a conversation page request is pending; each of the four overridden handlers in
     * loadPerConversationList clears it.
     */
    private boolean loading = false;

    public ContactsPresenter(ContactsContract.View view, String type) {
        this.mView = view;
        this.type = type;
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The system notice preview is requested on bind only when type is the empty string.
        if (type.equals("")) {
            loadSysNoticeData();
        }
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void topPerConversation(final String conversationId, final boolean isTop, final int pos) {
        ProcessCallBack<Object> processCallBack = new ProcessCallBack() {
            @Override
            public void onProcessResult(Object result) {
                mView.topPerConItemCallBack(conversationId, isTop, pos);
            }
        };
        SimpleCallBack<Object> callBack = new SimpleCallBack<>(mView, processCallBack, true);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).topPerConversation(conversationId, isTop, callBack);
    }

    @Override
    public void deletePerConversation(final String conversationId, final int pos) {
        ProcessCallBack<Object> processCallBack = new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object result) {
                mView.deleteConItemCallBack(conversationId, pos);
            }
        };
        SimpleCallBack<Object> callBack = new SimpleCallBack<>(mView, processCallBack, true);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).deletePerConversation(conversationId, callBack);
    }

    @Override
    public void getPerConversationList() {
        // Returning while loading leaves page untouched, so a running request never has its
        // counter reset under it.
        if (loading) {
            return;
        }
        page = 1;
        loadPerConversationList();
    }

    @Override
    public void loadPerConversationList() {
        if (loading) {
            return;
        }
        loading = true;
        ProcessCallBack<List<SyncConversationItem>> processCallBack = new ProcessCallBack<List<SyncConversationItem>>() {
            @Override
            public boolean onProcessClientError(Throwable e) {
                // Client errors and other status codes must clear the flag too, or later list
                // calls would be ignored.
                loading = false;
                return super.onProcessClientError(e);
            }

            @Override
            public boolean onProcessOtherCode(int statusCode, List<SyncConversationItem> result, String errorMsg) {
                loading = false;
                return super.onProcessOtherCode(statusCode, result, errorMsg);
            }

            @Override
            public boolean onProcess400(List<SyncConversationItem> result, String errorMsg) {
                // A 400 response is treated as an empty list and passed to the view as null.
                loading = false;
                mView.getConversationListCallBack(null);
                return true;
            }

            @Override
            public void onProcessResult(List<SyncConversationItem> result) {
                loading = false;
                if (mConversationItemList == null) {
                    mConversationItemList = new ArrayList<>();
                }
                // Page 1 clears the list before the result is checked, so a refresh never mixes
                // old and new rows.
                if (page == 1) {
                    mConversationItemList.clear();
                }
                // Example: page 1 with 15 items stores the 15 and sets page to 2; an empty page 2
                // only reports no more data, while an empty page 1 sets the list to null and sends
                // null.
                if (result != null && result.size() > 0) {
                    mConversationItemList.addAll(result);
                    page++;
                    mView.getConversationListCallBack(mConversationItemList);
                } else if (page != 1) {
                    mView.loadMoreHasNoDataCallBack();
                } else {
                    mConversationItemList = null;
                    mView.getConversationListCallBack(null);
                }
            }

        };
        SimpleCallBack<List<SyncConversationItem>> callBack = new SimpleCallBack<>(mView, processCallBack);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPerConversationList(page, type, callBack);
    }

    @Override
    public void loadSysNoticeData() {
        ProcessCallBack<NoticeMsgResult> processCallBack = new ProcessCallBack<NoticeMsgResult>() {
            @Override
            public void onProcessResult(NoticeMsgResult result) {
                // Only the first message is passed on; an empty or null list
                // leaves the view untouched.
                if (result.getMsgList() != null && result.getMsgList().size() > 0) {
                    mView.loadSysNoticeDataCallBack(result.getMsgList().get(0));
                }
            }
        };
        SimpleCallBack<NoticeMsgResult> callBack = new SimpleCallBack<>(mView, processCallBack);
        // Requests page 1 of the system messages; only its first entry is used.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSysMessage(1, null, null, false, callBack);
    }

    @Override
    public void checkResumeState(final SyncConversationItem mItem) {
        ProcessCallBack<LoginResult> processCallBack = new ProcessCallBack<LoginResult>() {
            @Override
            public void onProcessResult(LoginResult result) {
                // The pass code comes from a token login response, not from a resume request.
                if (isSuccessResume(result.getPass())) {
                    mView.checkResumeSuccess(mItem);
                } else {
                    mView.checkResumeFail();
                }
            }
        };
        SimpleCallBack<LoginResult> callBack = new SimpleCallBack<>(mView, processCallBack);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).tokenLogin(callBack);
    }

    @Override
    public void loadDefaultResume() {
        ProcessCallBack<ResumeItem.ResumeItemResult> processCallBack = new ProcessCallBack<ResumeItem.ResumeItemResult>() {
            @Override
            public void onProcessResult(ResumeItem.ResumeItemResult result) {
                resumeResult = result;
                // Navigation to the resume screen happens only when the default resume id matches
                // a listed resume.
                if (getDefaultResume() != null) {
                    mView.gotoMyResume();
                }
            }
        };
        SimpleCallBack<ResumeItem.ResumeItemResult> callBack = new SimpleCallBack<>(mView, processCallBack);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(callBack);
    }

    @Override
    public ResumeItem getDefaultResume() {
        // Scans the list in order for the resume whose id equals defaultId, and the first match
        // wins. Example: defaultId 7 with ids [3, 7] returns the second item; no match, or no
        // loaded result, returns null.
        if (resumeResult != null) {
            int defaultId = resumeResult.getDefaultId();
            for (int i = 0; i < resumeResult.getPerResumeList().size(); i++) {
                ResumeItem resumeItem = resumeResult.getPerResumeList().get(i);
                if (resumeItem.getId() == defaultId) {
                    return resumeItem;
                }
            }
        }
        return null;
    }

    @Override
    public List<ResumeItem> getResumeList() {
        // Needs a prior successful loadDefaultResume; before that, resumeResult is null.
        return resumeResult.getPerResumeList();
    }

    /**
     * 根据审核状态判断简历是否可用
     *
     * @param pass 审核状态
     * @return boolean
     */
    private boolean isSuccessResume(int pass) {
        // Only pass codes 1, 3, 5 and 10 count as usable; any other value fails the check.
        return pass == 1 ||
                pass == 3 || pass == 5 ||
                pass == 10;
    }
}
