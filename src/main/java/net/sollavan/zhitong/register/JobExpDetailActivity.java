/*
 * Lets the user write a job description beside a bottom popup of example descriptions fetched for
 * the given position type, and returns the text to the caller on confirm. initData reads the
 * extras, creates the handler and starts the fetch. onCreate builds the popup and adds a layout
 * listener that detects the soft keyboard, and onResume shows the popup after layout. The popup is
 * either expanded (totalSize) or collapsed to its touch strip (smallSize); the layout listener and
 * the strip's click handler share isSoftKeyBoardShow and toShow to switch between them. The fetch
 * result and the first show both post HANDLER_UPDATE, and whichever comes last fills in the first
 * example.
 */
package net.sollavan.zhitong.register;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.PosAssociationResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class JobExpDetailActivity extends BaseActivity {
	/**
	 * Extra key under which the confirmed description is returned through setResult.
	 */
	public static String RESULT_DESCRIPTION = "description";

	private String TAG = JobExpDetailActivity.class.getSimpleName();

	@BindView(R.id.clayout_bg_jobExpDetailActivity)
	ConstraintLayout clayoutBg;

	@BindView(R.id.et_description_jobExpDetailActivity)
	EditText etDescription;

	private PopupWindow popupWindow;
	private View contentView;// 弹出框内容子view

	private TextView tvPosName;// 岗位案例名称
	private TextView tvPosDescription;// 岗位案例介绍
	private ImageView ivPosIcon;// 岗位案例图标
	private TextView tvNowTextNum;// 当前字符数

	/**
	 * Both heights are set once in initPopupWindow by measuring the layout without constraints.
	 * The content view's measured height is compared with them to tell whether the popup is
	 * expanded or collapsed.
	 */
	private int totalSize = 0;// popwindow的总长度
	private int smallSize = 0;// popwindow收缩时的长度
	private InputMethodManager inputMethodManager;// 键盘管理器
	private boolean isSoftKeyBoardShow = false;// 软键盘是否在显示
	private boolean toShow = false;// 为true时,键盘收起后展开popwindow
	boolean needCheckKeyBoard = false;

	private Handler handler;
	/**
	 * The only message code the handler acts on. Any queued copy is removed before each send, so
	 * at most one is pending.
	 */
	private int HANDLER_UPDATE = 100;

	private String description;//工作描述
	private int posType;

	@Override
	public int getLayoutId() {
		return R.layout.activity_job_exp_detail;
	}

	@Override
	protected boolean isFitSystemWindow() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setStatusBarColor(Color.TRANSPARENT);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


		// description is filled from the extras in initData, so it is non-null here only if that
		// has already run.
		if (description != null && !description.isEmpty())
			etDescription.setText(description);

		// 层级布局完成后调用的方法(调用多次),一般用于设置控件的一些属性,如设置控件大小
		ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// 获取View可见区域的bottom
				Rect rect = new Rect();
				View decorView = getWindow().getDecorView();
				decorView.getWindowVisibleDisplayFrame(rect);

				// Ratio of visible height to window height. For a 2000 px window, 1200 px visible
				// gives 0.6 and counts as keyboard shown; 1900 px visible gives 0.95 and counts as
				// closed.
				double percent = (double) (rect.bottom - rect.top) / decorView.getHeight();
				boolean rs = percent < 0.7;//可见区域比例<0.7则为弹出键盘了

				if (rs) {//软键盘弹出
					isSoftKeyBoardShow = true;
					// With the keyboard up, the popup collapses to its touch strip. The exception
					// is when a tap has just asked for expansion: then the flag is cleared and
					// nothing changes.
					if (popupWindow.isShowing()) {
						if (toShow) {
							// 如果是此时动态切换,不作处理
							toShow = false;
							return;
						}
						popupWindow.update(0, 0, contentView.getWidth(), smallSize);
					}
				} else {//软键盘关闭
					isSoftKeyBoardShow = false;
					// Acts only while the popup is collapsed. A pending tap request expands it to
					// totalSize now that the keyboard is gone; otherwise it stays at smallSize.
					if (popupWindow.isShowing() && contentView.getMeasuredHeight() == smallSize) {
						if (toShow) {
							popupWindow.update(0, 0, contentView.getWidth(), totalSize);
							// 动态切换完成,重置标记
							toShow = false;
						} else {
							popupWindow.update(0, 0, contentView.getWidth(), smallSize);
						}
					}
				}
			}
		};

		// Must run before the listener is added, because onGlobalLayout reads popupWindow and
		// contentView.
		initPopupWindow();// 初始化popupWindow
		clayoutBg.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; showPopWindow does nothing if the popup is already showing.
		showPopWindow();
	}

	@Override
	@OnClick({R.id.iv_back_jobExpDetailActivity, R.id.tv_confirm_jobExpDetailActivity})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back_jobExpDetailActivity:
				onBackPressed();
				break;
			case R.id.tv_confirm_jobExpDetailActivity:
				// Input made only of whitespace is rejected, but the untrimmed text is what gets
				// returned.
				if (etDescription.getText().toString().trim().isEmpty()) {
					showToastTips("请输入工作描述");
				} else {
					setResult(RESULT_OK, new Intent().putExtra(RESULT_DESCRIPTION,
									etDescription.getText().toString()));
					finish();
				}
				break;
		}
	}

	/**
	 * 初始化Popwindow
	 */
	private void initPopupWindow() {
		contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_jobexpdetail, null, false);
		View touchAreaView = contentView.findViewById(R.id.view_touchArea_jobExpDetailPopWindow);
		// UNSPECIFIED specs let the layout take its natural size. The heights read below are
		// therefore the full popup and the touch strip with no parent limit.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		contentView.measure(w, h);//会计算出Layout的大小

		totalSize = contentView.getMeasuredHeight();// 获取整个布局的大小
		smallSize = touchAreaView.getMeasuredHeight();// 获取touch区域的大小

		touchAreaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the strip toggles the popup. A full popup collapses. A collapsed one
				// expands at once, unless the keyboard is up; then toShow is set and the keyboard
				// is hidden, and the layout listener expands the popup once the keyboard has
				// closed.
				if (contentView.getMeasuredHeight() == totalSize) {// 如果popwindow目前是totalSize
					popupWindow.update(0, 0, contentView.getWidth(), smallSize);
				} else {
					LogUtil.takeBehaviorLog("per:app:resume:example");
					if (inputMethodManager != null && isSoftKeyBoardShow) {
						toShow = true;

						// 点击Popwindow,如果软键盘弹出就隐藏软键盘
						inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
					} else {
						// 展开Popwindow
						popupWindow.update(0, 0, contentView.getWidth(), totalSize);
					}
				}
			}
		});

		tvPosName = contentView.findViewById(R.id.tv_caseName_jobExpDetailPopWindow);
		tvPosDescription = contentView.findViewById(R.id.tv_caseContent_jobExpDetailPopWindow);
		tvPosDescription.setMovementMethod(ScrollingMovementMethod.getInstance());// 使案例介绍可滚动
		ivPosIcon = contentView.findViewById(R.id.iv_caseIcon_jobExpDetailPopWindow);
		tvNowTextNum = contentView.findViewById(R.id.tv_nowTextNum_jobExpDetailPopWindow);
		// This count uses the trimmed length, as the text watcher does.
		tvNowTextNum.setText(String.valueOf(etDescription.getText().toString().trim().length()));

		TextView tvPosChange = contentView.findViewById(R.id.tv_caseChange_jobExpDetailPopWindow);
		tvPosChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LogUtil.takeBehaviorLog("per:app:resume:example:change");
				updateCase();
			}
		});

		// Full width, and totalSize high at first.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, totalSize);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);// 点击外部不消失
		popupWindow.setTouchable(true);
		// 软键盘弹出时平移窗口
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	}

	/**
	 * 显示popwindow
	 */
	private void showPopWindow() {
		// Posting defers the show until clayoutBg's queued work runs after it is attached, since
		// showAtLocation needs the parent's window.
		clayoutBg.post(new Runnable() {
			@Override
			public void run() {
				if (!popupWindow.isShowing()) {
					// 在clayoutBg底部显示
					popupWindow.showAtLocation(clayoutBg, Gravity.BOTTOM, 0, 0);
					// Bottom padding equal to the full popup height keeps the end of the text
					// scrollable above the popup.
					etDescription.setPadding(0, 0, 0, totalSize);
					// Requests the first example; handleMessage acts only once the template list
					// has also arrived.
					if (handler.hasMessages(HANDLER_UPDATE))
						handler.removeMessages(HANDLER_UPDATE);
					handler.sendEmptyMessage(HANDLER_UPDATE);
				}
			}
		});
	}

	/**
	 * Keys match those read in initData.
	 */
	public static Bundle getBundle(String description, int posType) {
		Bundle bundle = new Bundle();
		bundle.putString("description", description);
		bundle.putInt("posType", posType);
		return bundle;
	}

	@Override
	public void initData(Bundle extras) {
		// The no-argument Handler binds to the looper of the thread running initData, and messages
		// are handled there.
		handler = new Handler() {
			@Override
			public void handleMessage(@NonNull Message msg) {
				super.handleMessage(msg);
				if (msg.what == HANDLER_UPDATE) {
					// Skipping while the popup is hidden or the list is empty lets the fetch or
					// the first show come in either order; the later of the two triggers the fill.
					if (popupWindow.isShowing() && listDTOS != null && listDTOS.size() > 0) {
						updateCase();
					}
				}
			}
		};

		description = extras.getString("description");
		// Defaults to -1 when no position type was passed; that value is still sent as the single
		// list entry.
		posType = extras.getInt("posType", -1);
		getAssociationList();
	}

	/**
	 * Index of the next example to display; it advances after each display.
	 */
	private int casePosition = 0;
	List<PosAssociationResult.TemplateListDTO> listDTOS;

	/**
	 * Called from the handler for the first fill, and again each time the change link is tapped.
	 */
	private void updateCase() {
		// 更新案例
		if (listDTOS != null && listDTOS.size() > 0) {
			// Shows the example at casePosition, then advances it and wraps to 0 after the last
			// one. With 3 examples, successive calls show 0, 1, 2, 0.
			tvPosName.setText(listDTOS.get(casePosition).getTitle());
			tvPosDescription.setText(listDTOS.get(casePosition).getDescription());
			GlideApp.with(getContext())
					.load(listDTOS.get(casePosition).getPicUrl())
					.into(ivPosIcon);

			if (casePosition != (listDTOS.size() - 1))
				casePosition++;
			else
				casePosition = 0;
		}
	}

	private void getAssociationList() {
		List<Integer> list = new ArrayList<>();
		list.add(posType);
		// Requests templates for the single posType; a non-empty result replaces listDTOS and
		// queues a fill.
		ApiClient.getApiClientInstance(this).getPosDesTemplateAssociationListV2(list
				, new SimpleCallBack<>(getContext(), new ProcessCallBack<PosAssociationResult>() {
					@Override
					public void onProcessResult(PosAssociationResult result) {
						listDTOS = result.getTemplateList();

						if (listDTOS != null && listDTOS.size() > 0) {
							if (handler.hasMessages(HANDLER_UPDATE))
								handler.removeMessages(HANDLER_UPDATE);
							handler.sendEmptyMessage(HANDLER_UPDATE);
						}
					}
				}));
	}

	@Override
	public void initView() {
		etDescription.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (tvNowTextNum != null) {
					// Counts the trimmed text, so spaces at either end are not counted. The null
					// check covers edits made before initPopupWindow has assigned the counter.
					tvNowTextNum.setText(String.valueOf(s.toString().trim().length()));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onBackPressed() {
		// Any text, even spaces only, brings up the discard confirmation; an empty field finishes
		// at once.
		if (!etDescription.getText().toString().isEmpty()) {
			// The dialog is made non-cancelable, so the user must choose one of its two buttons.
			new SimpleDialog.Builder(this)
					.title("")
					.content("现在退出，将失去编辑的内容，是否确定退出")
					.contentGravity(Gravity.CENTER)
					.withPositiveContent("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							dialog.dismiss();
						}
					})
					.withNegativeContent("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.show().setCancelable(false);
		} else {
			finish();
		}
	}
}
