/*
 * Backs the basic resume form. It checks the name, then either creates the resume on the server
 * or, once an id is known, updates it, and then moves the view to the education page. The resume
 * id comes from the base class through updateResumeWorkStatus, and a create sets it so later
 * submits modify instead. After each save, the stored login result is updated with the name and
 * email, plus the new resume id after a create. The work-year items and the city list for the
 * pickers are loaded on first use and reused while held.
 */
package net.sollavan.zhitong.register.presenter;

import java.lang.ref.WeakReference;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeBaseReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.contract.ResumeBaseContract;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class ResumeBasePresenter extends ResumePresenter implements
        ResumeBaseContract.Presenter {

    private ResumeBaseContract.View resumeBaseView;
    /**
     * Held only weakly, with no other reference kept here, so the list can be collected and then
     * loaded again on the next request.
     */
    private WeakReference<List<ProvinceData>> mCityListData;
    private List<ItemData> mItemListData;
    /**
     * 0 means no resume exists yet, so submitBaseResume creates one; any other value is the id to
     * modify.
     */
    private int resumeId;

    public ResumeBasePresenter(ResumeBaseContract.View view) {
        this.resumeBaseView = view;
        this.resumeBaseView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getDefaultResumeId();
    }

    @Override
    public void onDetach() {
        this.resumeBaseView = null;
    }

    @Override
    public void createBaseResumeAndNext() {
        // A failed content check marks the form with an error and stops; a failed name length
        // check below leaves that flag unchanged.
        if (!resumeBaseView.verifyBaseContent()) {
            resumeBaseView.setSubmitError(true);
            return;
        }
        String userName = resumeBaseView.getUserName();
        int len = userName.length();
        // Length counts chars, so 2 to 10 inclusive passes. A one-character or eleven-character
        // name gets the tip, and nothing is sent.
        if (len < 2 || len > 10) {
            resumeBaseView.showToastTips("姓名在2-10字符以内");
        } else {
            resumeBaseView.setSubmitError(false);
            submitBaseResume();
        }
    }

    @Override
    protected void updateResumeWorkStatus() {
        // After the base class updates its state, its resume id is copied here, so the next submit
        // modifies that resume instead of creating one.
        super.updateResumeWorkStatus();
        resumeId = getResumeId();
    }

    private void submitBaseResume() {
        int gender = resumeBaseView.getUserGender();
        String userName = resumeBaseView.getUserName();
        long birthday = resumeBaseView.getUserBirthdayValue();
        int location = resumeBaseView.getUserAddressValue();
        String email = resumeBaseView.getUserEmail();
        int workYear = resumeBaseView.getUserWorkTimeValue();
        // Gender is sent as decimal text, so 1 becomes "1". The request is final so the callbacks
        // can read the name and email that were sent.
        final ResumeBaseReq mReq = new ResumeBaseReq(userName, String.valueOf(gender),
                birthday, location, email, workYear);
        if (resumeId == 0) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .registerBaseResume(mReq, new SimpleCallBack<>(resumeBaseView,
                            new ProcessCallBack<ResumeBaseResult>() {
                                @Override
                                public void onProcessResult(ResumeBaseResult result) {
                                    // Stored so that a second submit from this presenter goes to
                                    // modifyBaseResume.
                                    resumeId = result.getResumeId();
                                    takeBehaviorLog("1");
                                    // Name and email are saved first, then the login result is
                                    // read back and given the resume id, so both changes end up in
                                    // the saved copy.
                                    saveLoginUserResult(mReq.getUserName(), mReq.getEmail());
                                    LoginResult loginResult = SPUtils.getInstance().getLoginResult();
                                    // Without a saved login result the resume id is not stored
                                    // locally, but the page still moves on.
                                    if (loginResult != null) {
                                        loginResult.setPerResumeId(result.getResumeId());
                                        SPUtils.getInstance().saveLoginResult(loginResult);
                                    }
                                    resumeBaseView.nextToEduPage();
                                }
                            }, true));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyBaseResume(resumeId, mReq, new SimpleCallBack<>(resumeBaseView,
                            new ProcessCallBack<ResumeBaseResult>() {
                                @Override
                                public void onProcessResult(ResumeBaseResult result) {
                                    saveLoginUserResult(mReq.getUserName(), mReq.getEmail());

                                    takeBehaviorLog("1");
                                    resumeBaseView.nextToEduPage();
                                }
                            }, true));
        }
    }

    /**
     * Any exception while updating, including one caused by a missing saved login result, is
     * printed and not rethrown, so submitting still reaches the next page.
     */
    private void saveLoginUserResult(String name, String email) {
        SPUtils sp = SPUtils.getInstance();
        LoginResult loginResult = sp.getLoginResult();
        try {
            loginResult.setPerUserName(name);
            loginResult.setEmail(email);
            sp.saveLoginResult(loginResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getOtherDataRepository() {
        // Only the work-year list from the loaded data is kept, and a non-empty list is reused
        // without a new load.
        if (mItemListData != null && mItemListData.size() > 0) {
            resumeBaseView.showPickWorkTimeDialog();
        } else {
            resumeBaseView.showLoadDialog();
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadFailed(String error) {
                    resumeBaseView.showToastTips(error);
                }

                @Override
                public void loadSuccess(BaseResult<OtherResult> result) {
                    // A null result or null data shows no picker; the load dialog is still closed
                    // in loadComplete.
                    if (result != null && result.getData() != null) {
                        OtherResult data = result.getData();
                        mItemListData = data.getWorkyear();
                        resumeBaseView.showPickWorkTimeDialog();
                    }
                }

                @Override
                public void loadComplete() {
                    resumeBaseView.dismissLoadDialog();
                }
            });
        }
    }

    @Override
    public void getCityPickData() {
        // The list is shown as loaded, without the id-based copying the company presenter applies.
        if (mCityListData != null && mCityListData.get() != null) {
            resumeBaseView.showCityPickDialog();
        } else {
            resumeBaseView.showLoadDialog();
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadFailed(String error) {
                    resumeBaseView.showToastTips(error);
                }

                @Override
                public void loadSuccess(List<ProvinceData> result) {

                    if (result != null && result.size() > 0) {
                        // A list that is still held is kept instead of the newly loaded one.
                        if (mCityListData == null || mCityListData.get() == null) {
                            mCityListData = new WeakReference<>(result);
                        }
                        resumeBaseView.showCityPickDialog();
                    }
                }

                @Override
                public void loadComplete() {
                    resumeBaseView.dismissLoadDialog();
                }
            });
        }
    }

    @Override
    public List<ProvinceData> getCityPickListData() {
        return mCityListData != null ? mCityListData.get() : null;
    }

    @Override
    public List<ItemData> getItemListData() {
        return mItemListData;
    }

    @Override
    public void dropOutAccount() {
        // Handled entirely by the base class.
        accountDropOut();
    }
}
