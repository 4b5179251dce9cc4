/*
 * Backs a single-field input screen: it counts characters against a limit, checks an entered email
 * with the server, and offers type-ahead suggestions for the kind of field being edited.
 * startSearch debounces the text and dispatches to one lookup per input type; the position-type
 * lookup first filters the full position tree locally and only queries the position-function list
 * when nothing matches. Every request subscriber is registered through keep, and onDetach cancels
 * those together with the pending search before dropping the view. A further call fills the input
 * with a job description template from the server.
 */
package net.sollavan.zhitong.register.presenter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.result.AssociationListResult;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.JobMidBean;
import net.sollavan.zhitong.data.result.PositionListResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.register.contract.SimpleInputContract;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class SimpleInputPresenter implements SimpleInputContract.Presenter {

	private SimpleInputContract.View simpleInputView;
	private Subscription searchSubscription;
	// The requests sent for the view, cancelled in onDetach so that no answer reaches it after.
	private CompositeSubscription requests = new CompositeSubscription();

	/**
	 * Registers itself with the view so the view can call the contract methods back.
	 */
	public SimpleInputPresenter(SimpleInputContract.View simpleInputView) {
		this.simpleInputView = simpleInputView;
		this.simpleInputView.setPresenter(this);
	}

	@Override
	public void bindPresenter() {

	}

	@Override
	public void onDetach() {
		// The debounced search is held apart from requests, so it has to be cancelled on its own.
		if (searchSubscription != null) searchSubscription.unsubscribe();
		requests.unsubscribe();
		this.simpleInputView = null;
	}

	/**
	 * Adds the subscriber to requests and returns it, so a callback can be wrapped inline; once
	 * requests has been unsubscribed in onDetach, RxJava unsubscribes any subscriber added
	 * afterwards straight away.
	 */
	private <S extends Subscriber<?>> S keep(S subscriber) {
		requests.add(subscriber);
		return subscriber;
	}

	/**
	 * Returns "n/limit" with only n in the primary theme color; for example "abc" with limit 20
	 * gives "3/20", and null or empty input gives "0/20".
	 */
	@Override
	public CharSequence getLimitCountTips(String inputStr, int limitCount) {
		int colorTheme = BaseApplication
				.getInstance().getResources()
				.getColor(R.color.color_per_primary);
		String countStr = "0";
		if (!TextUtils.isEmpty(inputStr)) {
			countStr = String.valueOf(inputStr.length());
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(countStr);
		builder.setSpan(new ForegroundColorSpan(colorTheme), 0,
				countStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.append("/");
		builder.append(String.valueOf(limitCount));
		return builder;
	}

	/**
	 * Sends the view's current text to the server; the load dialog shows when the subscriber
	 * starts and hides on completion or error. A successful reply finishes the screen with its
	 * result, and any other reply shows the server message as an email error.
	 */
	@Override
	public void verifyEmailInput() {
		String email = simpleInputView.getInputContent();
		ApiClient
				.getApiClientInstance(BaseApplication.getInstance())
				.verifyEmail(email, keep(new Subscriber<BaseResult>() {
					@Override
					public void onStart() {
						super.onStart();
						simpleInputView.showLoadDialog();
					}

					@Override
					public void onCompleted() {
						simpleInputView.dismissLoadDialog();
					}

					@Override
					public void onError(Throwable e) {
						simpleInputView.dismissLoadDialog();
						simpleInputView.showToastTips(e.getMessage());
					}

					@Override
					public void onNext(BaseResult baseResult) {
						if (baseResult.isSuccessRequest()) {
							simpleInputView.setResultAndFinish();
						} else {
							simpleInputView
									.showEmailErrorTips(baseResult.getMsg());
						}
					}
				}));
	}

	@Override
	public void startSearch(final String content, final ResumeSampleInputActivity.InputType inputType) {
		// Emits the text, applies a 500 ms debounce, drops empty strings and switches to the main
		// thread before picking the lookup for this input type. A newer call within 500 ms cancels
		// the pending one, so only the last text is looked up.
		if (searchSubscription != null) searchSubscription.unsubscribe();
		// The source emits the text once and never completes, so debounce releases it only after
		// 500 ms without a newer call; unsubscribing before then drops it.
		searchSubscription = Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				subscriber.onNext(content);
			}
		}).debounce(500, TimeUnit.MILLISECONDS)
				.filter(new Func1<String, Boolean>() {
					@Override
					public Boolean call(String s) {
						return s.length() > 0;
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String query) {
						// PROFESSION, EMAIL, COLLEGE_NAME, CERTIFICATE and COMPANY_NAME share
						// getAssociationList with their own path, both position types use the
						// position name lookup, POS_TYPE searches the position tree, and any other
						// type does nothing.
						switch (inputType) {
						case PROFESSION:
							getAssociationList(content, PATH_SPECIALTY);
							break;
						case EMAIL:
							getAssociationList(content, PATH_EMAIL);
							break;
						case COLLEGE_NAME:
							getAssociationList(content, PATH_COLLEGE);
							break;
						case CERTIFICATE:
							getAssociationList(content, PATH_CERT);
							break;
						case POSITION_ASSOCITION:
							getPosNameAssociationList(content);
							break;
						case POSITION:
							getPosNameAssociationList(content);
							break;
						case POS_TYPE:
							getAllPositionData(content);
							break;
						case COMPANY_NAME:
							getAssociationList(content, PATH_COMPANY_NAME);
						default:
							break;
						}
					}
				});
	}


	/**
	 * Path segments handed to getAssociationList, one per input type that uses the shared
	 * association lookup.
	 */
	private String PATH_SPECIALTY = "fuzzyMatchSpecialty";
	private String PATH_COLLEGE = "fuzzyMatchSchool";
	private String PATH_EMAIL = "fuzzyMatchEmail";
	private String PATH_CERT = "fuzzyMatchCertificate";
	private String PATH_COMPANY_NAME = "fuzzyMatchCom";

	/**
	 * 获取内容联想接口
	 */
	private void getAssociationList(String content, String path) {
		// Requests matches for the text at the given path and shows the result's association list
		// as suggestions.
		ApiClient.getApiClientInstance(BaseApplication.getInstance())
				.getAssociationList(
						path,
						content,
						keep(new SimpleCallBack<>(simpleInputView,
								new ProcessCallBack<AssociationListResult>() {
									@Override
									public void onProcessResult(
											AssociationListResult result) {
										simpleInputView.showAssociationList(result
												.getAssociationList());
									}
								})));
	}

	/**
	 * 获取职位联想接口
	 */
	private void getPositionAssociation(String content) {
		ApiClient.getApiClientInstance(BaseApplication.getInstance())
				.getJobAssociationList(
						content,
						keep(new SimpleCallBack<>(simpleInputView,
								new ProcessCallBack<String>() {
									@Override
									public void onProcessResult(String result) {
										if (!TextUtils.isEmpty(result)) {
											JSONObject jsonObject = JSONObject
													.parseObject(result);
											String jobList = jsonObject
													.getString("associationJobList");
											if (!TextUtils.isEmpty(jobList)) {
												List<JobBean> resultList = JSONArray
														.parseArray(jobList, JobBean.class);
												simpleInputView
														.showAssociationList(resultList);
											}
										}
									}
								})));
	}

	/**
	 * 获取职位名称联想接口
	 */
	private void getPosNameAssociationList(String content) {
		// Requests position name matches and shows the result's combined position name and type
		// list as suggestions.
		ApiClient.getApiClientInstance(BaseApplication.getInstance())
				.getPosNameAssociationList(
						content,
						keep(new SimpleCallBack<>(simpleInputView,
								new ProcessCallBack<AssociationListResult>() {
									@Override
									public void onProcessResult(
											AssociationListResult result) {
										simpleInputView.showAssociationList(result
												.getPosNameAndTypeList());
									}
								})));
	}

	/**
	 * 获取职位分类接口
	 */
	private void getAllPositionData(final String content) {
		// Loads the whole position tree and keeps each leaf JobBean whose name contains the text
		// regardless of case, walking top category, middle level and leaf in order. Example: the
		// text "java" matches a leaf named "Java Engineer". When no leaf matches, the search falls
		// back to getPosTypeAssociation.
		ApiClient
				.getApiClientInstance(BaseApplication.getInstance())
				.getPositionDataSource(
						keep(new SimpleCallBack<>(simpleInputView,
								new ProcessCallBack<PositionListResult>() {
									@Override
									public void onProcessResult(
											PositionListResult result) {
										List<JobBean> resultList = new ArrayList<>();
										for (JobListBean jobListBean : result.jobList) {
											for (JobMidBean jobMidBean : jobListBean.child) {
												for (JobBean jobBean : jobMidBean.child) {
													if (StringUtils
															.containsIgnoreCase(
																	jobBean.name,
																	content)) {
														resultList
																.add(jobBean);
													}
												}
											}
										}
										if (resultList.size() > 0) {
											// 如果有本地搜索数据则返回
											simpleInputView
													.showAssociationList(resultList);
										} else {
											// 如果没有匹配到数据则去搜索岗位表
											getPosTypeAssociation(content);
										}
									}
								})));
	}

	/**
	 * 获取岗位职能接口
	 */
	private void getPosTypeAssociation(final String content) {
		// Shows the server's position-function matches; a null or empty reply still sends an empty
		// list, so the view is always told the outcome of the search.
		ApiClient.getApiClientInstance(BaseApplication.getInstance())
				.getPosTypeAssociationList(
						content,
						keep(new SimpleCallBack<>(simpleInputView,
								new ProcessCallBack<List<JobBean>>() {
									@Override
									public void onProcessResult(
											List<JobBean> result) {
										if (result != null && result.size() > 0) {
											simpleInputView
													.showAssociationList(result);
										} else {
											// 职能表也没有数据时返回空列表
											List<JobBean> localData = new ArrayList<>();
											simpleInputView
													.showAssociationList(localData);
										}
									}
								})));
	}

	/**
	 * 获取岗位职责描述
	 */
	@Override
	public void getPosDesTemplateAssociationList(String content) {
		// Asks the server for a description template for the given text; the reply is parsed as
		// JSON, and only a non-empty "template" field is written into the input, together with a
		// toast saying the template was applied and can be edited.
		ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosDesTemplateAssociationList(
				content,
				keep(new SimpleCallBack<>(simpleInputView,
						new ProcessCallBack<String>() {
							@Override
							public void onProcessResult(
									String result) {
									JSONObject jsonObject = JSON.parseObject(result);
									String template = jsonObject.getString("template");
									if(!TextUtils.isEmpty(template)){
										simpleInputView.showToastTips("系统已为您套用描述模板，支持修改");
										simpleInputView.setEtInput(template);
									}
							}
						})));
		
	}
	
}
