/*
 * Presenter for the resume base-info edit screen. It checks the name in the view's request, then
 * registers a new base resume when the resume id is 0 or modifies the existing one, and passes the
 * result and its completion count back to the view. It also feeds five option pickers (work years,
 * marital status, salary, politics, nation) from lists that one OtherDataRepository.getOtherData
 * call loads together. Two region pickers share a province list loaded by getCityPickData. Each
 * show method opens its dialog at once when its list is present; otherwise it loads first and
 * opens the dialog from the success callback, and the view reads the lists through the getters.
 */
package net.sollavan.zhitong.me.presenter;

import java.lang.ref.WeakReference;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeBaseReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.me.contract.ModifyBaseContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class ModifyBasePresenter implements ModifyBaseContract.Presenter {

    /**
     * Zero selects the register path in submitAndModifyBaseResume; any other value is sent as the
     * id of the resume to modify.
     */
    private int resumeId;
    private ModifyBaseContract.View modifyView;

    /**
     * All five lists are assigned together in getOtherDataRepository and stay null until the first
     * successful load.
     */
    private List<ItemData> mWorkyearData, mMarriageStatusData;
    private List<ItemData> mSalaryData, mPoliticsData, mNationData;
    /**
     * The province list is held weakly, so the garbage collector may reclaim it once nothing else
     * references it. The pickers and getCityPickListData then see null, and the next picker
     * request loads it again.
     */
    private WeakReference<List<ProvinceData>> mCityListData;

    public ModifyBasePresenter(ModifyBaseContract.View modifyView,
                               int resumeId) {
        this.modifyView = modifyView;
        this.resumeId = resumeId;

        // The presenter registers itself with the view while it is being constructed, so the view
        // can call back into it immediately.
        this.modifyView.setPresenter(this);
    }

    /**
     * No upfront loading happens here; the option and city lists are fetched only when a picker
     * first needs them.
     */
    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (modifyView != null)
            modifyView = null;
    }

    @Override
    public void submitAndModifyBaseResume() {
        ResumeBaseReq resumeBaseReq = modifyView.getResumeBaseReq();
        // Both bounds are inclusive: a 2-character name passes, while a 1-character or
        // 11-character name shows the tip and sends no request.
        if (resumeBaseReq.getUserName().length() < 2
                || resumeBaseReq.getUserName().length() > 10) {
            modifyView.showToastTips("姓名在2-10字符以内");
        } else {
            // A zero id means no base resume exists yet, so the request goes to the register
            // endpoint; only the modify branch logs and reports back to the view.
            if (resumeId == 0) {
                ApiClient.getApiClientInstance(
                        BaseApplication.getInstance()).registerBaseResume(
                        resumeBaseReq, new SimpleCallBack<ResumeBaseResult>(modifyView, new ProcessCallBack<ResumeBaseResult>() {
                            @Override
                            public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                            }
                        }, true));
            } else {
                ApiClient.getApiClientInstance(BaseApplication.getInstance())
                        .modifyBaseResume(resumeId, resumeBaseReq, new SimpleCallBack<ResumeBaseResult>(modifyView, new ProcessCallBack<ResumeBaseResult>() {
                            @Override
                            public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                                // Only a non-null result writes the behavior log and hands the
                                // result and its perfect count to the view.
                                if (resumeBaseResult != null) {
                                    LogUtil.takeBehaviorLog("per:app:MyResume:base:edit", "resumeId", String.valueOf(resumeId));
                                    modifyView.submitModifyCallBack(resumeBaseResult, resumeBaseResult.getPerfectNum());
                                }
                            }
                        }, true));
            }
        }
    }

    @Override
    public void showPickWorkTimeDialog() {
        // A null or empty list counts as not loaded. Because one getOtherData call fills all five
        // lists, opening any of these pickers first also fills the cache for the others.
        if (mWorkyearData != null && mWorkyearData.size() > 0) {
            modifyView.showPickWorkTimeDialog();
        } else {
            // The dialog opens only from the success callback. On failure the view shows the error
            // message instead, and the dialog stays closed.
            getOtherDataRepository(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    modifyView.showPickWorkTimeDialog();
                }
            });
        }
    }

    @Override
    public void showPickMaritalDialog() {
        if (mMarriageStatusData != null && mMarriageStatusData.size() > 0) {
            modifyView.showPickMaritalDialog();
        } else {
            getOtherDataRepository(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    modifyView.showPickMaritalDialog();
                }
            });
        }
    }

    @Override
    public void showPickSalaryDialog() {
        if (mSalaryData != null && mSalaryData.size() > 0) {
            modifyView.showPickSalaryDialog();
        } else {
            getOtherDataRepository(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    modifyView.showPickSalaryDialog();
                }
            });
        }
    }

    @Override
    public void showPickPoliticDialog() {
        if (mPoliticsData != null && mPoliticsData.size() > 0) {
            modifyView.showPickPoliticDialog();
        } else {
            getOtherDataRepository(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    modifyView.showPickPoliticDialog();
                }
            });
        }
    }

    @Override
    public void showPickNationDialog() {
        if (mNationData != null && mNationData.size() > 0) {
            modifyView.showPickNationDialog();
        } else {
            getOtherDataRepository(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    modifyView.showPickNationDialog();
                }
            });
        }
    }

    /**
     * 获取工作年限数据等source
     */
    @Override
    public void getOtherDataRepository(final ModifyBaseContract.LoadOtherDataCallBack
                                               loadOtherDataCallBack) {
        // The loading dialog shown here is dismissed in loadComplete.
        modifyView.showLoadDialog();
        OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
            @Override
            public void loadFailed(String msg) {
                modifyView.showToastTips(msg);
            }

            @Override
            public void loadSuccess(BaseResult<OtherResult> response) {
                // A null response or null data leaves every list unchanged and skips the callback,
                // so the requested picker does not open.
                if (response != null && response.getData() != null) {
                    OtherResult otherResult = response.getData();
                    mWorkyearData = otherResult.getWorkyear();
                    mMarriageStatusData = otherResult.getMarriageStatus();
                    // The first salary entry is removed before the list is cached, so the salary
                    // picker never shows it. For example, a five-entry list from the server
                    // becomes four entries.
                    otherResult.getSalary().remove(0);
                    mSalaryData = otherResult.getSalary();
                    mPoliticsData = otherResult.getPolitics();
                    mNationData = otherResult.getNation();

                    // With a null callback the lists are still refreshed, but no dialog is opened.
                    if (loadOtherDataCallBack != null)
                        loadOtherDataCallBack.callBack();
                }
            }

            @Override
            public void loadComplete() {
                modifyView.dismissLoadDialog();
            }
        });
    }

    /**
     * 显示城市
     */
    @Override
    public void showCityPickDialog() {
        // A reference whose list has been collected is treated the same as a list that was never
        // loaded.
        if (mCityListData != null && mCityListData.get() != null) {
            modifyView.showCityPickDialog();
        } else {
            getCityPickData(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    modifyView.showCityPickDialog();
                }
            });
        }
    }

    @Override
    public void showHomeTownPickDialog() {
        // This reads the same cached province list as the city picker, so loading it for either
        // dialog serves both.
        if (mCityListData != null && mCityListData.get() != null) {
            modifyView.showHomeTownPickDialog();
        } else {
            getCityPickData(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    modifyView.showHomeTownPickDialog();
                }
            });
        }
    }

    private void getCityPickData(final ModifyBaseContract.LoadOtherDataCallBack
                                         loadOtherDataCallBack) {
        // As with the option data, the loading dialog is dismissed in loadComplete.
        modifyView.showLoadDialog();
        OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
            @Override
            public void loadFailed(String msg) {
                modifyView.showToastTips(msg);
            }

            @Override
            public void loadSuccess(List<ProvinceData> response) {
                // An empty province list is handled like a failed load: nothing is cached and no
                // dialog opens.
                if (response != null && response.size() > 0) {
                    // An existing live reference is kept rather than replaced, and the callback
                    // still runs in either case.
                    if (mCityListData == null || mCityListData.get() == null) {
                        mCityListData = new WeakReference<>(response);
                    }
                    if (loadOtherDataCallBack != null)
                        loadOtherDataCallBack.callBack();
                }
            }

            @Override
            public void loadComplete() {
                modifyView.dismissLoadDialog();
            }
        });
    }

    @Override
    public List<ProvinceData> getCityPickListData() {
        // Returns null if the list was never loaded or if the weakly held list has been collected.
        return mCityListData != null ? mCityListData.get() : null;
    }

    @Override
    public List<ItemData> getWorkyearData() {
        // This and the following getters return null until getOtherDataRepository has succeeded
        // once.
        return mWorkyearData;
    }

    @Override
    public List<ItemData> getMarriageStatusData() {
        return mMarriageStatusData;
    }

    @Override
    public List<ItemData> getSalaryData() {
        // The returned list already has its first entry removed.
        return mSalaryData;
    }

    @Override
    public List<ItemData> getPoliticsData() {
        return mPoliticsData;
    }

    @Override
    public List<ItemData> getNationData() {
        return mNationData;
    }
}
