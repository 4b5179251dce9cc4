/*
 * Shows four privacy switches and keeps them in step with the server: initData fetches the
 * settings, each fetch callback sets its switches with the change listener detached, and user
 * toggles reach onCheckedChanged, which sends the matching modify request. The position-recommend
 * and hunting switches share one cached settings object, so their modify requests need the first
 * fetch to have returned. Turning position recommendation off goes through a confirmation dialog.
 * The withdraw-agreement entry opens a dialog whose confirm button unlocks after a countdown and
 * opens the account closing screen.
 */
package net.sollavan.zhitong.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.tools.ScreenUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.NoticeTimerCommand;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.TimerTextView;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 隐私设置界面
 */
public class PrivacySettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
  private String TAG = PrivacySettingActivity.class.getSimpleName();

  @BindView(R.id.switch_posRecommend_privacySettingActivity)
  Switch switchPosRecommend;
  @BindView(R.id.switch_searchMe_privacySettingActivity)
  Switch switchSearchMe;
  @BindView(R.id.switch_recommendMe_privacySettingActivity)
  Switch switchRecommendMe;
  @BindView(R.id.switch_huntingMe_privacySettingActivity)
  Switch switchHuntingMe;

  /**
   * Settings object from the first fetch, holding both the posRecommend and huntingMe flags; it
   * stays null until that fetch succeeds, and modifyPosRecommendSetting does nothing while it is
   * null.
   */
  private NoticeTimerCommand noticeTimerCommand;
  /**
   * Values of msgType that tell modifyPosRecommendSetting which flag in noticeTimerCommand to
   * change.
   */
  private static final String MSG_SETTING_TYPE_posRecommend = "posRecommend";
  private static final String MSG_SETTING_TYPE_huntingMe = "huntingMe";

  @Override
  public int getLayoutId() {
    return R.layout.activity_privacy_setting;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUINoActionBar(false);
    // Each fetch callback later detaches and reattaches the listener around its own setChecked, so
    // a server value never echoes back as a user change.
    switchPosRecommend.setOnCheckedChangeListener(this);
    switchSearchMe.setOnCheckedChangeListener(this);
    switchRecommendMe.setOnCheckedChangeListener(this);
    switchHuntingMe.setOnCheckedChangeListener(this);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    getPosRecommendSetting();
    getSearchMeSetting();
    getRecommendMeSetting();
  }

  @Override
  public void initView() {

  }

  @Override
  protected boolean isFitSystemWindow() {
    return false;
  }

  /**
   * 获取职位推荐
   */
  public void getPosRecommendSetting() {
    ApiClient.getApiClientInstance(BaseApplication.getInstance()).getNoticeMsgSetting(new SimpleCallBack<NoticeTimerCommand>(this, new ProcessCallBack<NoticeTimerCommand>() {
      @Override
      public void onProcessResult(NoticeTimerCommand o) {
        noticeTimerCommand = o;

        // Without detaching, setChecked would call onCheckedChanged: an unchecked value would open
        // the close dialog, and a checked one would send the same value back to the server.
        switchPosRecommend.setOnCheckedChangeListener(null);
        // A flag of 1 means on; any other value leaves the switch off.
        switchPosRecommend.setChecked(o.getRecommendPosMsgFlag() == 1);
        switchPosRecommend.setOnCheckedChangeListener(PrivacySettingActivity.this::onCheckedChanged);

        switchHuntingMe.setOnCheckedChangeListener(null);
        switchHuntingMe.setChecked(o.getRecommendPosFromHuntingFlag() == 1);
        switchHuntingMe.setOnCheckedChangeListener(PrivacySettingActivity.this::onCheckedChanged);
      }
    }, true));
  }

  /**
   * @param msgType 可取值 MSG_SETTING_TYPE_posRecommend MSG_SETTING_TYPE_huntingMe
   */
  public void modifyPosRecommendSetting(final String msgType, final int state) {
    // Until the fetch has filled noticeTimerCommand, toggling either shared switch sends nothing,
    // though the switch itself has already moved.
    if (noticeTimerCommand == null) {
      return;
    }
    // The flag is written into the cached object before sending, and the whole object, carrying
    // both flags, is what the server receives; an unknown msgType changes no flag but still sends
    // it.
    if (MSG_SETTING_TYPE_posRecommend.equals(msgType)) {
      noticeTimerCommand.setRecommendPosMsgFlag(state);
    } else if (MSG_SETTING_TYPE_huntingMe.equals(msgType)) {
      noticeTimerCommand.setRecommendPosFromHuntingFlag(state);
    }
    ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyNoticeMsgSetting(noticeTimerCommand, new SimpleCallBack<NoticeTimerCommand>(this, new ProcessCallBack<NoticeTimerCommand>() {
      @Override
      public void onProcessResult(NoticeTimerCommand s) {
        if (MSG_SETTING_TYPE_posRecommend.equals(msgType)) {
          // Only a posRecommend change updates the application-wide flag and posts a sticky event,
          // so a subscriber that registers later still gets the latest state; turning it off, for
          // example, posts an array holding 0.
          BaseApplication.getInstance().setRecommendOpen(state == 1);
          EventBus.getDefault().postSticky(new MessageEvent<>("EVENT_SETTING_POS_RECOMMEND", new Integer[]{state}));
        } else if (MSG_SETTING_TYPE_huntingMe.equals(msgType)) {

        }
      }
    }, true));

  }

  //region 隐藏我
  public void getSearchMeSetting() {
    ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumePublicSetting(new SimpleCallBack<String>(this, new ProcessCallBack<String>() {
      @Override
      public void onProcessResult(String s) {
        // An empty response leaves the switch unchanged.
        if (!TextUtils.isEmpty(s)) {
          int publicSettings = JSONObject.parseObject(s).getInteger("publicSettings");
          switchSearchMe.setOnCheckedChangeListener(null);
          // This switch is inverted against the server value: publicSettings 0 shows it checked,
          // and any other value shows it unchecked.
          switchSearchMe.setChecked(publicSettings == 0);
          switchSearchMe.setOnCheckedChangeListener(PrivacySettingActivity.this);
        }
      }
    }));
  }

  public void modifySearchMeSetting(final int state) {
    // state arrives from onCheckedChanged already inverted, so checking the switch sends 0 and the
    // log records true.
    ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumePublicSetting(state, new SimpleCallBack<>(this, new ProcessCallBack() {
      @Override
      public void onProcessResult(Object o) {
        LogUtil.takeBehaviorLog("per:app:account:public", "state", state == 0 ? "true" : "false");
      }
    }, true));
  }

  //endregion

  //region 推荐我
  public void getRecommendMeSetting() {
    ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResRecommendStatus(new SimpleCallBack<String>(this, new ProcessCallBack<String>() {
      @Override
      public void onProcessResult(String s) {
        if (!TextUtils.isEmpty(s)) {
          JSONObject jsonObject = JSONObject.parseObject(s);
          if (jsonObject != null) {
            // Unlike the search switch, permitRecommand maps directly: 1 checks the switch.
            int permitRecommand = jsonObject.getInteger("permitRecommand");
            switchRecommendMe.setOnCheckedChangeListener(null);
            switchRecommendMe.setChecked(permitRecommand == 1);
            switchRecommendMe.setOnCheckedChangeListener(PrivacySettingActivity.this);
          }
        }
      }
    }));
  }

  public void modifyRecommendMeSetting(final int state) {
    // Checking the switch sends 1 and logs true; unchecking sends 0 and logs false.
    ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResRecommend(state, new SimpleCallBack<>(this, new ProcessCallBack() {
      @Override
      public void onProcessResult(Object o) {
        LogUtil.takeBehaviorLog("per:app:account:recommend", "state", state == 1 ? "true" : "false");
      }
    }, true));
  }
  //endregion


  @Override
  @OnClick({R.id.iv_back_privacySettingActivity,
          R.id.view_touchAreaForAuthorManage_privacySettingActivity,
          R.id.view_touchAreaForCancelPolity_privacySettingActivity})
  public void onClick(View view) {
    // Reached through the click bindings for the back icon and the two touch areas; any other id
    // is ignored.
    switch (view.getId()) {
      case R.id.iv_back_privacySettingActivity:
        finish();
        break;
      case R.id.view_touchAreaForAuthorManage_privacySettingActivity:
        LogUtil.takeBehaviorLog("per:app:setting:power");
        ActivityUtil.startActivity(AuthorityManageActivity.class);
        break;
      case R.id.view_touchAreaForCancelPolity_privacySettingActivity:
        LogUtil.takeBehaviorLog("per:app:PrivacyPolicy:click");
        showCancelPolityDialog();
        break;
      default:
        break;
    }
  }

  /**
   * 展示撤销用户协议弹窗
   */
  private void showCancelPolityDialog() {
    Dialog cancelPolityDialog = new Dialog(this, R.style.CanclePolityDialog);
    @SuppressLint("InflateParams")
    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_polity, null, false);
    TimerTextView tvConfirm = contentView.findViewById(R.id.tv_confirm_cancelPolityDialog);
    // Confirm starts disabled, and only the countdown's onFinish below enables it, so the user
    // must wait out the full count.
    tvConfirm.setEnabled(false);
    TextView tvCancel = contentView.findViewById(R.id.tv_cancel_cancelPolityDialog);
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        LogUtil.takeBehaviorLog("per:app:PrivacyPolicy:click:confirm");
        // Confirm opens the account closing screen with the FROM_cancelPolity value; it does not
        // dismiss this dialog itself.
        CloseAccountActivity.gotoActivity(getContext(), CloseAccountActivity.FROM_cancelPolity);
      }
    });
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        LogUtil.takeBehaviorLog("per:app:PrivacyPolicy:click:cancel");
        if (cancelPolityDialog != null && cancelPolityDialog.isShowing()) {
          cancelPolityDialog.dismiss();
        }
      }
    });
    cancelPolityDialog.setContentView(contentView);
    // With back presses and outside touches unable to cancel it, the cancel button is the only way
    // this code dismisses the dialog.
    cancelPolityDialog.setCancelable(false);
    cancelPolityDialog.setCanceledOnTouchOutside(false);
    // Window settings are applied after setContentView; the width fills the screen, and the decor
    // view's 32dp side padding creates the visible margins.
    Window dialogWindow = cancelPolityDialog.getWindow();
    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialogWindow.setGravity(Gravity.CENTER);
    View decorView = dialogWindow.getDecorView();
    decorView.setPadding(ScreenUtils.dip2px(this, 32), 0, ScreenUtils.dip2px(this, 32), 0);
    cancelPolityDialog.show();
    // The count of 5 starts only after show, with the text formatted in seconds; when onFinish
    // runs, confirm gets its final label and is enabled.
    tvConfirm.startCount(5, "请仔细阅读提示内容（%s秒）", new TimerTextView.Listener() {
      @Override
      public void onFinish() {
        tvConfirm.setText("已阅读，确定撤回");
        tvConfirm.setEnabled(true);
      }
    });
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    // Only user changes reach here, because every programmatic setChecked in this class detaches
    // the listener first.
    switch (compoundButton.getId()) {
      case R.id.switch_posRecommend_privacySettingActivity:
        // Turning position recommendation on is sent at once; turning it off only logs and asks
        // for confirmation, so the switch shows off before the dialog is answered.
        if (b) {
          LogUtil.takeBehaviorLog("per:app:PosRecommend:click", "form:", "1");
          modifyPosRecommendSetting(MSG_SETTING_TYPE_posRecommend, 1);
        } else {
          LogUtil.takeBehaviorLog("per:app:PosRecommend:click", "form:", "0");
          showPosRecommendDialog();
        }
        break;
      case R.id.switch_searchMe_privacySettingActivity:
        // Search visibility is inverted: checked sends 0 and unchecked sends 1.
        modifySearchMeSetting(b ? 0 : 1);
        break;
      case R.id.switch_recommendMe_privacySettingActivity:
        modifyRecommendMeSetting(b ? 1 : 0);
        break;
      case R.id.switch_huntingMe_privacySettingActivity:
        LogUtil.takeBehaviorLog("per:app:Intermediary:click", "type", String.valueOf(b ? 1 : 0));
        // Goes through the shared cached object, so the current posRecommend flag is sent along
        // with this change.
        modifyPosRecommendSetting(MSG_SETTING_TYPE_huntingMe, b ? 1 : 0);
        break;
      default:
    }
  }

  private void showPosRecommendDialog() {
    // Dialog for turning position recommendation off; touching outside does not close it.
    new SimpleDialog.Builder(this)
            .title("关闭职位推荐")
            .content("关闭后，将无法获得精准的推荐，可能会 影响您的使用体验")
            .contentGravity(Gravity.CENTER)
            .withPositiveContent("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                LogUtil.takeBehaviorLog("per:app:PosRecommend:close");
                // Only confirming sends 0 to the server.
                modifyPosRecommendSetting(MSG_SETTING_TYPE_posRecommend, 0);
                dialog.dismiss();
              }
            })
            .withNegativeContent("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                LogUtil.takeBehaviorLog("per:app:PosRecommend:cancel");
                // Cancel puts the switch back on with the listener detached, so the restore sends
                // no request and does not reopen this dialog.
                switchPosRecommend.setOnCheckedChangeListener(null);
                switchPosRecommend.setChecked(true);
                switchPosRecommend.setOnCheckedChangeListener(PrivacySettingActivity.this::onCheckedChanged);
                dialog.dismiss();
              }
            })
            .setCanceledOnTouchOutside(false)
            .show();
  }
}
