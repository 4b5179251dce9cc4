/*
 * Drives the step where a job seeker enters the job intent of a resume: salary, position, job type
 * and work locations. On bind it fetches the default resume id through the inherited
 * ResumePresenter. Submitting first asks the view to validate, then adds a new intent, or modifies
 * it once an intent id is known; a 400 reply to the add falls back to a modify after a short
 * delay. Salary options, the position tree, all-city and hot-city data are stored in fields after
 * a successful load and reused by later calls, and the view reads them back through the getters.
 * loadPickAddress chains the all-city load into the hot-city load before the address popup opens.
 */
package net.sollavan.zhitong.register.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeIntentReq;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.PositionListResult;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.contract.ResumeIntentContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ResumeIntentPresenter extends ResumePresenter implements
		ResumeIntentContract.Presenter {

	/**
	 * Set in the constructor and cleared in onDetach; every view call below goes through it.
	 */
	private ResumeIntentContract.View mIntentView;
	/**
	 * Intent id returned by the server after an add or modify; while empty, a submit adds a new
	 * intent, otherwise it modifies the existing one.
	 */
	private String intentId;

	/**
	 * Salary options from OtherDataRepository; once non-empty, the salary dialog opens without
	 * another request.
	 */
	private List<ItemData> mListData;
	/**
	 * Position tree from the server; once non-null, the job type popup opens without another
	 * request.
	 */
	private List<JobListBean> mJobListBeans;

	/**
	 * Last city selection handed in by the view, returned unchanged by getPickCityResult and
	 * turned into display text by parsePickResultCallBack.
	 */
	private ArrayList<CityData> mPickResultList;
	private List<ProvinceData> mAllCityData;
	private List<CityData> mHotCityData;

	/**
	 * Registers itself with the view so the view can call the contract methods back.
	 */
	public ResumeIntentPresenter(ResumeIntentContract.View intentView) {
		this.mIntentView = intentView;
		this.mIntentView.setPresenter(this);
	}

	@Override
	public void bindPresenter() {
		// A resume id is needed before submitting; addResumeIntent stops with a toast while
		// getResumeId is still 0.
		getDefaultResumeId();
	}

	@Override
	public void onDetach() {
		this.mIntentView = null;
	}

	@Override
	public void submitIntentAndComplete() {
		// The view decides whether the form is complete; when it is not, only the error state is
		// shown and no request is sent.
		if (mIntentView.verifyIntentContent()) {
			mIntentView.setSubmitError(false);
			addResumeIntent();
		} else {
			mIntentView.setSubmitError(true);
		}
	}

	private void addResumeIntent() {
		// 0 means getDefaultResumeId has not stored an id yet, for example because its request is
		// still running or failed.
		final int resumeId = getResumeId();
		if (resumeId == 0) {
			mIntentView.showToastTips("获取简历错误,请重试");
			return;
		}
		int intentPayValue = mIntentView.getIntentPayValue();
		String intentPositionValue = mIntentView.getIntentPositionValue();
		String jobLocationList = mIntentView.getJobLocationList();
		List<Integer> jonTypeValue = mIntentView.getJonTypeValue();
		final ResumeIntentReq reqIntentInfo = new ResumeIntentReq(
				intentPayValue, intentPositionValue, jobLocationList,
				jonTypeValue);
		// TextUtils.isEmpty covers both null and "", so until an intent has been saved by this
		// presenter the server is asked to create one.
		if (TextUtils.isEmpty(intentId)) {
			ApiClient.getApiClientInstance(BaseApplication.getInstance())
					.addResumeIntent(
							resumeId,
							reqIntentInfo,
							new SimpleCallBack<>(
									mIntentView,
									new ProcessCallBack<ResumeBaseResult>() {
										@Override
										public void onProcessResult(
												ResumeBaseResult resumeResult) {
											// Storing the id sends a later submit from this
											// presenter to modifyIntentInfo instead of adding a
											// second intent.
											intentId = resumeResult
													.getIntentInfo().getId();
											// Reports step "4" together with the current resume id
											// through takeBehaviorLog.
											takeBehaviorLog("4");
											// 意向项填写成功后跳转到首页
											mIntentView.nextToIndexPage();
										}

										@Override
										public boolean onProcess400(
												ResumeBaseResult baseResult,
												String message) {
											// 如果添加意向遇到400错误,则切换请求方式
											doTimerModifyResume(resumeId,
													reqIntentInfo);
											return true;
										}
									}, true));
		} else {
			// 如果已经有id则更新
			modifyIntentInfo(resumeId, reqIntentInfo);
		}
	}

	/**
	 * Waits 80 ms on a timer and then calls modifyIntentInfo on the main thread with the same
	 * resume id and request that the failed add used.
	 */
	private void doTimerModifyResume(final int resumeId,
			final ResumeIntentReq reqIntentInfo) {

		Observable
				.timer(80, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						modifyIntentInfo(resumeId, reqIntentInfo);
					}
				});

	}

	/**
	 * Sends the request to the modify endpoint; on success it refreshes intentId, logs step "4"
	 * and moves to the index page, just like a successful add.
	 */
	private void modifyIntentInfo(final int resumeId,
			final ResumeIntentReq reqIntentInfo) {
		ApiClient.getApiClientInstance(BaseApplication.getInstance())
				.modifyResumeIntent(
						resumeId,
						reqIntentInfo,
						new SimpleCallBack<>(
								mIntentView,
								new ProcessCallBack<ResumeBaseResult>() {
									@Override
									public void onProcessResult(
											ResumeBaseResult result) {
										intentId = result.getIntentInfo()
												.getId();
										takeBehaviorLog("4");
										mIntentView.nextToIndexPage();
									}
								}, true));
	}

	private String getPickCityValue() {
		StringBuilder stringBuilder = new StringBuilder();
		if (mPickResultList != null && mPickResultList.size() > 0) {
			for (CityData cityBean : mPickResultList) {
				if (cityBean.isPick()) {
					stringBuilder.append(cityBean.getId());
					stringBuilder.append(",");
				} else if (cityBean.getChild() != null
						&& cityBean.getChild().size() > 0) {
					// 默认选择第一个
					AreaData areaData = cityBean.getChild().get(0);
					stringBuilder.append(areaData.getId());
					stringBuilder.append(",");
				}
			}
			if (stringBuilder.length() > 0) {
				// 删除最后一个逗号
				stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * Opens the salary dialog at once when options are stored; otherwise shows the loading dialog,
	 * loads the options and opens the dialog only when the reply carries data, while loadComplete
	 * hides the loading dialog.
	 */
	@Override
	public void getOtherDataRepository() {
		if (mListData != null && mListData.size() > 0) {
			mIntentView.showSalaryDialog();
		} else {
			mIntentView.showLoadDialog();
			OtherDataRepository
					.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
						@Override
						public void loadSuccess(BaseResult<OtherResult> data) {
							// A null result or payload leaves mListData unset, so the next call
							// starts a new load.
							if (data != null && data.getData() != null) {
								OtherResult entity = data.getData();
								mListData = entity.getSalary();
								mIntentView.showSalaryDialog();
							}
						}

						@Override
						public void loadFailed(String errorInfo) {
							mIntentView.showToastTips(errorInfo);
						}

						@Override
						public void loadComplete() {
							mIntentView.dismissLoadDialog();
						}
					});
		}
	}

	@Override
	public List<ItemData> getItemListData() {
		return mListData;
	}

	@Override
	public void getIntentPosition(ArrayList<JobBean> list) {
		this.mIntentView.setIntentPosition(list);
	}

	/**
	 * The first successful request fills mJobListBeans; later calls show the job type popup
	 * straight from it.
	 */
	@Override
	public void getAllPositionData() {
		if (mJobListBeans != null) {
			mIntentView.showJobTypePop();
		} else {
			ApiClient.getApiClientInstance(BaseApplication.getInstance())
					.getPositionDataSource(
							new SimpleCallBack<>(
									mIntentView,
									new ProcessCallBack<PositionListResult>() {
										@Override
										public void onProcessResult(
												PositionListResult positionResult) {
											mJobListBeans = positionResult.jobList;
											mIntentView.showJobTypePop();
										}
									}, true));
		}
	}

	@Override
	public List<JobListBean> getJobListBeans() {
		return mJobListBeans;
	}

	/**
	 * Replaces the stored selection and pushes its display text to the view at once.
	 */
	@Override
	public void setPickCityResult(ArrayList<CityData> cityData) {
		mPickResultList = cityData;
		parsePickResultCallBack();
	}

	/**
	 * Builds the display text for the selection, joined with 、. A picked city adds its name; an
	 * unpicked city that has areas adds its name followed by its first area's name, except for the
	 * two names checked below, which add only their own name; other cities add nothing. Example:
	 * picked city A and unpicked city B with first area C give "A、BC、", and dropping the last mark
	 * yields "A、BC". A null or empty selection sends null to the view.
	 */
	private void parsePickResultCallBack() {
		if (mPickResultList != null && mPickResultList.size() > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			for (CityData cityBean : mPickResultList) {
				if (cityBean.isPick()) {
					stringBuilder.append(cityBean.getName());
					stringBuilder.append("、");
				} else if (cityBean.getChild() != null
						&& cityBean.getChild().size() > 0) {
					stringBuilder.append(cityBean.getName());
					if (!cityBean.getName().equals("钓鱼岛")
							&& !cityBean.getName().equals("国外")) {
						// 钓鱼岛和国外不追加第一个区名
						stringBuilder.append(cityBean.getChild().get(0)
								.getName());
					}
					stringBuilder.append("、");
				}
			}
			if (stringBuilder.length() > 0
					&& !stringBuilder.toString().equals("钓鱼岛")
					&& !stringBuilder.toString().equals("国外")) {
				// 删除最后一个顿号
				stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			}
			mIntentView.setPickCityResultData(stringBuilder.toString());
		} else {
			mIntentView.setPickCityResultData(null);
		}
	}

	@Override
	public ArrayList<CityData> getPickCityResult() {
		return mPickResultList;
	}

	@Override
	public void dropOutAccount() {
		accountDropOut();
	}

	@Override
	public List<ProvinceData> getAllCityData() {
		return mAllCityData;
	}

	@Override
	public List<CityData> getHotCityData() {
		return mHotCityData;
	}

	/**
	 * Shows the loading dialog, makes sure all-city data is present, then hands on to
	 * loadHotCityData, which opens the address popup; stored data skips the request and goes
	 * straight to the hot-city step.
	 */
	@Override
	public void loadPickAddress() {
		mIntentView.showLoadDialog();
		if (mAllCityData == null) {
			OtherDataRepository
					.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
						@Override
						public void loadSuccess(List<ProvinceData> data) {
							// A null or empty list ends the chain here: hot cities are not loaded
							// and the popup does not open.
							if (data != null && data.size() > 0) {
								mAllCityData = data;
								loadHotCityData();
							}
						}

						@Override
						public void loadFailed(String errorInfo) {
							mIntentView.showToastTips(errorInfo);
						}

						@Override
						public void loadComplete() {
							mIntentView.dismissLoadDialog();
						}
					});
		} else {
			mIntentView.dismissLoadDialog();
			loadHotCityData();
		}
	}

	/**
	 * Opens the address popup once hot-city data is present, loading it when not stored yet; a
	 * failed load is only logged, so the popup stays closed.
	 */
	private void loadHotCityData() {
		mIntentView.showLoadDialog();
		if (mHotCityData == null) {
			OtherDataRepository
					.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
						@Override
						public void loadSuccess(List<CityData> data) {
							// The popup opens only for a non-empty list; otherwise the loading
							// dialog just closes.
							if (data != null && data.size() > 0) {
								mHotCityData = data;
								mIntentView.showFilterAddressPop();
							}
						}

						@Override
						public void loadFailed(String errorInfo) {
							LogUtil.e("load hot city data error");
						}

						@Override
						public void loadComplete() {
							mIntentView.dismissLoadDialog();
						}
					});
		} else {
			mIntentView.dismissLoadDialog();
			mIntentView.showFilterAddressPop();
		}
	}
}
