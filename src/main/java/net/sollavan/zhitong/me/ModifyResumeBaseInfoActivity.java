/*
 * Lets the user view and edit a resume's basic profile. It loads the record for resumeId from the
 * server and fills one text view per field. On save it rebuilds a ResumeBaseReq from those views
 * and from the id fields kept beside them. Each field row opens a bottom list dialog, a
 * SuperWheelDialog, or another activity whose answer comes back through onActivityResult, keyed by
 * a REQUEST_CODE_ constant. The text views also act as state: an empty optional view leaves that
 * field out of the request, and the sex, identity and first-year texts are turned back into codes
 * at save time. City lists are cached in static BaseApplication fields, salary, marriage, politics
 * and nation lists come from OtherDataRepository, and a chosen avatar is uploaded at once, with
 * camera access going through PermissionsDispatcher.
 */
package net.sollavan.zhitong.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.request.ResumeBaseReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.UpAvatarResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.register.SelectLocationActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.widget.dialog.PickPhotoDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ModifyResumeBaseInfoActivity extends BaseActivity {

    /**
     * Extras keys written by getBundle. initData reads both keys back, but only from
     * savedInstanceState.
     */
    private static final String BUNDLE_RESUME_ID = "resumeId";
    private static final String BUNDLE_TIPS = "tips";
    /**
     * ButterKnife assigns these fields directly from the layout ids, so they must not be private.
     */
    @BindView(R.id.iv_icon_modifyResumeBaseInfoActivity)
    ImageView ivIcon;
    @BindView(R.id.tv_name_modifyResumeBaseInfoActivity)
    TextView tvName;
    @BindView(R.id.tv_sex_modifyResumeBaseInfoActivity)
    TextView tvSex;
    @BindView(R.id.tv_birth_modifyResumeBaseInfoActivity)
    TextView tvBirth;
    @BindView(R.id.tv_identity_modifyResumeBaseInfoActivity)
    TextView tvIdentity;
    @BindView(R.id.tv_firstYear_modifyResumeBaseInfoActivity)
    TextView tvFirstYear;
    @BindView(R.id.tv_tel_modifyResumeBaseInfoActivity)
    TextView tvTel;
    @BindView(R.id.tv_location_modifyResumeBaseInfoActivity)
    TextView tvLocation;
    /**
     * Its text flips between 展开 and 收起 as the optional section below is expanded or collapsed.
     */
    @BindView(R.id.tv_showOptional_modifyResumeBaseInfoActivity)
    TextView tvShowOptional;
    @BindView(R.id.clayout_optional_modifyResumeBaseInfoActivity)
    ConstraintLayout clayoutOptional;
    /**
     * Its Y position is the scroll target used after the optional section is expanded.
     */
    @BindView(R.id.view_optional_modifyResumeBaseInfoActivity)
    View viewForOptional;
    @BindView(R.id.tv_email_modifyResumeBaseInfoActivity)
    TextView tvEmail;
    @BindView(R.id.tv_salary_modifyResumeBaseInfoActivity)
    TextView tvSalary;
    @BindView(R.id.tv_marriage_modifyResumeBaseInfoActivity)
    TextView tvMarriage;
    @BindView(R.id.tv_polity_modifyResumeBaseInfoActivity)
    TextView tvPolity;
    @BindView(R.id.tv_nativePlace_modifyResumeBaseInfoActivity)
    TextView tvNativePlace;
    @BindView(R.id.tv_nation_modifyResumeBaseInfoActivity)
    TextView tvNation;
    @BindView(R.id.tv_height_modifyResumeBaseInfoActivity)
    TextView tvHeight;
    @BindView(R.id.scrollView_bottomView_modifyResumeBaseInfoActivity)
    ScrollView scrollView;
    /**
     * Hidden whenever the identity is 学生, so the first-year row is only reachable for 职场人.
     */
    @BindView(R.id.group_firstYear_modifyResumeBaseInfoActivity)
    Group groupForFirstYear;
    @BindView(R.id.tv_tips_modifyResumeBaseInfoActivity)
    TextView tvTips;

    /**
     * Every request code here is a case in the same switch in onActivityResult as
     * PictureConfig.CHOOSE_REQUEST, so all of them must stay distinct from each other and from
     * that constant.
     */
    private static final int REQUEST_CODE_NAME = 100;
    private static final int REQUEST_CODE_LOCATION = 101;
    private static final int REQUEST_CODE_TEL = 102;
    private static final int REQUEST_CODE_EMAIL = 103;
    private static final int REQUEST_CODE_NATIVEPLACE = 104;
    private static final int REQUEST_CODE_HEIGHT = 105;

    private String TAG = ModifyResumeBaseInfoActivity.class.getSimpleName();
    /**
     * Compared against -1 to decide whether the load and save requests are sent at all.
     */
    private int resumeId;
    /**
     * Epoch milliseconds of the birthday, taken from the server record or from the birthday wheel.
     * It feeds initWorkTimeList and is sent unchanged on save.
     */
    private long birthTimeMiller;
    /**
     * 是否展开可选项
     */
    private boolean isShowOptional = false;
    /**
     * Order matters: position 0 (职场人) is the one that shows the first-year row in the identity
     * dialog.
     */
    private List<String> listForIdentity;
    private List<String> listForSex;
    /**
     * Created on first use and then reused. openCamera checks it for null because the permission
     * callback can arrive independently.
     */
    private PickPhotoDialog mPickPhotoDialog;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * City id paired with tvLocation. It becomes -1 when the picker result carries no "id" extra.
     */
    private int locationId;
    /**
     * Epoch-millisecond bounds for the birthday wheel, not year numbers. They are set in
     * initBirthList.
     */
    private long minBirthTime, maxBirthTime, defaultBirthTime;
    /**
     * Years from birth year + 16 up to the current year, rebuilt each time the birthday changes.
     * It stays null until a birthday has been set, which is why the first-year row asks for a
     * birthday first.
     */
    List<SimpleBean> workList;
    /**
     * Kept so that a tap while the salary wheel is already added does not build or show a second
     * one.
     */
    private SuperWheelDialog salaryDialog;
    /**
     * Dictionary lists filled together by getOtherDataRepository. They stay null until that load
     * succeeds.
     */
    private List<ItemData> listForMarriage;
    private List<ItemData> listForSalary;
    private List<ItemData> listForPolity;
    private List<ItemData> listForNation;
    /**
     * Ids paired with the salary, marriage, politics and hometown text views. Each id is sent on
     * save only when its matching text is non-empty, so a stale id is never sent for a blank
     * field.
     */
    private int nowSalaryCode;
    private int marriageCode;
    private int polityCode;
    private int nativePlaceCode;
    /**
     * Text shown in tvTips. When it is null or empty the tips view is hidden.
     */
    private String reason;
    /**
     * Held so that the settings jump in the rationale dialog has an Activity reference from inside
     * anonymous listeners.
     */
    private Activity activity;

    /**
     * Builds the extras for starting this screen without a tips message.
     */
    public static Bundle getBundle(int resumeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_RESUME_ID, resumeId);
        return bundle;
    }

    /**
     * Same as the single-argument form, plus a tips text keyed by BUNDLE_TIPS.
     */
    public static Bundle getBundle(int resumeId, String tips) {
        Bundle bundle = getBundle(resumeId);
        bundle.putString(BUNDLE_TIPS, tips);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        // The basic-info request starts after super.onCreate, so it uses whatever resumeId holds
        // once the base class has run.
        getBaseInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activity = this;
        // The id and reason are restored only from a saved state. On a fresh start resumeId keeps
        // its field default and reason stays null.
        if (savedInstanceState != null) {
            resumeId = savedInstanceState.getInt(BUNDLE_RESUME_ID, -1);
            reason = savedInstanceState.getString(BUNDLE_TIPS, "");
        }

        if (reason != null && !reason.isEmpty()) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(reason);
        } else {
            tvTips.setVisibility(View.GONE);
        }

        // Sex options; on save "男" maps to gender "1" and anything else to "2".
        listForSex = new ArrayList<>();
        listForSex.add("男");
        listForSex.add("女");
        listForIdentity = new ArrayList<>();
        listForIdentity.add("职场人");
        listForIdentity.add("学生");


        // The birth bounds must exist before any birthday wheel opens. The city load with false
        // only warms the caches and does not open the picker.
        initBirthList();
        getOtherDataRepository();
        getLocationData(false);
    }


    /**
     * Fetches the stored basic info and copies every field into its text view and id field. The
     * loading dialog is dismissed either in onProcessResult or in onProcessOtherCode.
     */
    private void getBaseInfo() {
        showLoadDialog();
        if (resumeId != -1) {
            ApiClient.getApiClientInstance(this).getResumeBasicInfo(resumeId, new
                    SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult mResumeBaseResult) {
                            dismissLoadDialog();
                            if (mResumeBaseResult != null) {
                                if (mResumeBaseResult.getBasicInfo() != null) {
                                    ResumeBaseItem item = mResumeBaseResult.getBasicInfo();

                                    // Gender 1 and 2 set both the label and the default avatar.
                                    // Any other value leaves the label and the icon as they were.
                                    switch (item.getGender()) {
                                        case 1:
                                            tvSex.setText("男");
                                            ivIcon.setImageDrawable(getResources().getDrawable(R
                                                    .mipmap.resume_avatar_male));
                                            break;
                                        case 2:
                                            tvSex.setText("女");
                                            ivIcon.setImageDrawable(getResources().getDrawable(R
                                                    .mipmap.resume_avatar_female));
                                            break;
                                    }

                                    // A remote photo is loaded only for a non-empty URL. Both the
                                    // placeholder and the error image fall back to the male avatar
                                    // only when gender is 1, and to the female one otherwise.
                                    if (item.getPhotoUrl() != null && !item.getPhotoUrl()
                                            .isEmpty()) {
                                        // Loading through the application context ties the request
                                        // to the application lifecycle instead of this activity's.
                                        GlideApp.with(BaseApplication.getInstance())
                                                .load(item.getPhotoUrl())
                                                .optionalCircleCrop()
                                                .placeholder(getResources().getDrawable(item.getGender()
                                                        == 1 ? R.mipmap.resume_avatar_male : R.mipmap
                                                        .resume_avatar_female))
                                                .error(getResources()
                                                        .getDrawable(item.getGender() == 1 ? R
                                                                .mipmap.resume_avatar_male : R.mipmap
                                                                .resume_avatar_female))
                                                .into(ivIcon);
                                    }

                                    tvName.setText(item.getUserName());
                                    // Shown as year.month with a 1-based, unpadded month. For
                                    // example, a birthday in the third month of year Y appears as
                                    // "Y.3".
                                    Calendar mCalendar = Calendar.getInstance();
                                    mCalendar.setTimeInMillis(item.getBirthday());
                                    tvBirth.setText(String.format("%s.%s", mCalendar.get(Calendar
                                                    .YEAR),
                                            mCalendar.get(Calendar.MONTH) + 1));
                                    // The birthday is stored before initWorkTimeList runs because
                                    // that method reads birthTimeMiller.
                                    birthTimeMiller = item.getBirthday();
                                    initWorkTimeList();

                                    // A lastJobYear of 0 marks a student: the identity reads 学生,
                                    // the first-year row is hidden and its text is blank. Any
                                    // other value is shown as the year.
                                    tvIdentity.setText(item.getLastJobYear() == 0 ? "学生" : "职场人");

                                    groupForFirstYear.setVisibility(item.getLastJobYear() == 0 ?
                                            View.GONE : View.VISIBLE);
                                    tvFirstYear.setText(item.getLastJobYear() == 0 ? "" : String
                                            .valueOf(item.getLastJobYear()));
                                    // The comma separators of the location string become dots, so
                                    // "A,B" is shown as "A.B".
                                    tvLocation.setText(item.getLocationStr2().replace(",", "."));
                                    locationId = item.getLocation();
                                    tvTel.setText(item.getMobile());
                                    tvEmail.setText(item.getEmail());

                                    // Each code is stored beside its display text, so saving
                                    // without touching a field sends back the same id.
                                    nowSalaryCode = item.getNowSalary();
                                    tvSalary.setText(item.getNowSalaryStr());

                                    marriageCode = item.getMarriage();
                                    tvMarriage.setText(item.getMarriageStr());

                                    polityCode = item.getPolitical();
                                    tvPolity.setText(item.getPoliticalStr());

                                    nativePlaceCode = item.getHometown();
                                    tvNativePlace.setText(item.getHometownStr());

                                    tvNation.setText(item.getNation());
                                    // A stature of 0 shows as blank, which makes the save step
                                    // leave height out.
                                    tvHeight.setText(item.getStature() == 0 ? "" : String.valueOf(item.getStature()));
                                }
                            }
                        }

                        @Override
                        public boolean onProcessOtherCode(int code, ResumeBaseResult result, String msg) {
                            // Dismisses the loading dialog on non-success codes too, then defers
                            // to the default handling.
                            dismissLoadDialog();
                            return super.onProcessOtherCode(code, result, msg);
                        }
                    }));
        }
    }


    @Override
    @OnClick({R.id.iv_back_modifyResumeBaseInfoActivity, R.id.iv_icon_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForName_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForSex_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForBirth_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForIdentity_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForFirstYear_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForLocation_modifyResumeBaseInfoActivity,
            R.id.tv_showOptional_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForTel_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForEmail_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForSalary_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForMarriage_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForPolity_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForNativePlace_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForNation_modifyResumeBaseInfoActivity,
            R.id.view_touchAreaForHeight_modifyResumeBaseInfoActivity,
            R.id.tv_save_modifyResumeBaseInfoActivity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_modifyResumeBaseInfoActivity:
                finish();
                break;
            case R.id.iv_icon_modifyResumeBaseInfoActivity:
                showPickPhotoDialog();
                break;
            case R.id.view_touchAreaForName_modifyResumeBaseInfoActivity:
                // Opens ModifyActivity with the current name as its initial text. The edited text
                // returns as RESULT_CONTENT under REQUEST_CODE_NAME.
                ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(100, tvName
                        .getText().toString()), REQUEST_CODE_NAME, ModifyActivity.class);
                break;
            case R.id.view_touchAreaForSex_modifyResumeBaseInfoActivity:
                // Only the label changes here. The gender code is derived from this text at save
                // time.
                showDialog("性别", listForSex, new DialogClickListener() {
                    @Override
                    public void itemClick(int position, String value) {
                        tvSex.setText(value);
                    }
                });
                break;
            case R.id.view_touchAreaForBirth_modifyResumeBaseInfoActivity:
                showBirthdayPickDialog();
                break;
            case R.id.view_touchAreaForIdentity_modifyResumeBaseInfoActivity:
                // Choosing 学生 hides the first-year row but keeps its text. This is harmless
                // because save ignores the first year for students.
                showDialog("求职身份", listForIdentity, new DialogClickListener() {
                    @Override
                    public void itemClick(int position, String value) {
                        tvIdentity.setText(value);
                        groupForFirstYear.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    }
                });
                break;
            case R.id.view_touchAreaForFirstYear_modifyResumeBaseInfoActivity:
                // The first-year wheel depends on workList, which is only built once a birthday is
                // set.
                if (tvBirth.getText().toString().isEmpty()) {
                    showToastTips("请先选择出生年月");
                    return;
                }
                showPickWorkTimeDialog();
                break;
            case R.id.view_touchAreaForLocation_modifyResumeBaseInfoActivity:
                // When either city cache is empty, getLocationData(true) loads the data and opens
                // the picker itself once the hot cities arrive, so this tap stops here.
                if (BaseApplication.allCityList == null || BaseApplication.allCityList.size() == 0 || BaseApplication
                        .hotCityList == null || BaseApplication.hotCityList.size() ==
                        0) {
                    getLocationData(true);
                    return;
                }
                // Posted as sticky so the event is still delivered to a subscriber that registers
                // after the post.
                EventBus.getDefault().postSticky(new MessageEvent("cityData"));
                startActivityForResult(new Intent(getContext(), SelectLocationActivity.class),
                        REQUEST_CODE_LOCATION);
                break;
            case R.id.tv_showOptional_modifyResumeBaseInfoActivity:
                // Toggles the optional section. When it expands, the scroll waits for a posted
                // runnable so that viewForOptional's Y reflects the new layout.
                isShowOptional = !isShowOptional;
                tvShowOptional.setText(isShowOptional ? "收起" : "展开");
                clayoutOptional.setVisibility(isShowOptional ? View.VISIBLE : View.GONE);
                if (isShowOptional) {
                    clayoutOptional.post(new Runnable() {
                        @Override
                        public void run() {
                            float y = viewForOptional.getY();
                            scrollView.scrollTo(0, (int) y);
                        }
                    });
                }
                break;
            case R.id.view_touchAreaForTel_modifyResumeBaseInfoActivity:
                // The new number comes back under REQUEST_CODE_TEL as BUNDLE_KEY_MOBILE_RESULT.
                ActivityUtil.startActivityForResult(this, ModifyMobileActivity.newBundle(true),
                        REQUEST_CODE_TEL, ModifyMobileActivity.class);
                break;
            case R.id.view_touchAreaForEmail_modifyResumeBaseInfoActivity:
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity
                        .newBundle(ResumeSampleInputActivity.InputType.EMAIL, tvEmail.getText()
                                .toString()), REQUEST_CODE_EMAIL, ResumeSampleInputActivity.class);
                break;
            case R.id.view_touchAreaForSalary_modifyResumeBaseInfoActivity:
                showSalaryDialog();
                break;
            case R.id.view_touchAreaForMarriage_modifyResumeBaseInfoActivity:
                // The strings are built in list order, so the tapped position indexes
                // listForMarriage directly. The id and the text are updated together.
                showDialog("婚姻状况", itemdataTOstring(listForMarriage), new DialogClickListener() {
                    @Override
                    public void itemClick(int position, String value) {
                        marriageCode = listForMarriage.get(position).getId();
                        tvMarriage.setText(value);
                    }
                });
                break;
            case R.id.view_touchAreaForPolity_modifyResumeBaseInfoActivity:
                // Same position mapping as the marriage dialog, applied to listForPolity.
                showDialog("政治面貌", itemdataTOstring(listForPolity), new DialogClickListener() {
                    @Override
                    public void itemClick(int position, String value) {
                        polityCode = listForPolity.get(position).getId();
                        tvPolity.setText(value);
                    }
                });
                break;
            case R.id.view_touchAreaForNativePlace_modifyResumeBaseInfoActivity:
                if (BaseApplication.allCityList == null || BaseApplication.allCityList.size() == 0 || BaseApplication
                        .hotCityList == null || BaseApplication.hotCityList.size() ==
                        0) {
                    // Passes the title 籍贯 so that the deferred open inside getLocationData uses
                    // REQUEST_CODE_NATIVEPLACE.
                    getLocationData(true, "籍贯");
                    return;
                }
                EventBus.getDefault().postSticky(new MessageEvent("cityData"));
                Intent intent = new Intent(getContext(), SelectLocationActivity.class);
                // The title extra is what sets this picker apart from the location one. Its answer
                // is routed by REQUEST_CODE_NATIVEPLACE.
                intent.putExtra(SelectLocationActivity.BUNDLE_title, "籍贯");
                startActivityForResult(intent, REQUEST_CODE_NATIVEPLACE);
                break;
            case R.id.view_touchAreaForNation_modifyResumeBaseInfoActivity:
                // Only the nation name is kept; no id is stored for this field, and save sends the
                // text.
                showDialog("民族", itemdataTOstring(listForNation), new DialogClickListener() {
                    @Override
                    public void itemClick(int position, String value) {
                        tvNation.setText(value);
                    }
                });
                break;
            case R.id.view_touchAreaForHeight_modifyResumeBaseInfoActivity:
                // Opens ModifyActivity with the current height as initial text. The answer returns
                // as RESULT_CONTENT under REQUEST_CODE_HEIGHT.
                ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(102, tvHeight
                        .getText().toString()), REQUEST_CODE_HEIGHT, ModifyActivity.class);
                break;
            case R.id.tv_save_modifyResumeBaseInfoActivity:
                // Nothing is sent until this tap, except for the avatar, which uploads as soon as
                // it is chosen.
                submitAndModifyBaseResume();
                break;
        }
    }


    /**
     * 打开图片选择弹窗
     */
    private void showPickPhotoDialog() {
        // The dialog and its listener are built once. Each choice dismisses the dialog before
        // acting: the camera path goes through the permission flow, the gallery path opens
        // directly.
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    mPickPhotoDialog.dismiss();
                    requestCameraPermissions();
                }

                @Override
                public void onPickPhotoClick() {
                    mPickPhotoDialog.dismiss();
                    mPickPhotoDialog.openPickPhoto();
                }
            });
        }
        mPickPhotoDialog.show(this, getSupportFragmentManager(), "pickPhoto");
    }

    /**
     * 拍照需要相机和存储权限
     */
    private void requestCameraPermissions() {
        // When SPUtils reports isPermissionCamera, an explanation pop is shown first and the
        // permission check runs only after the user confirms it. Otherwise the check runs right
        // away.
        if (SPUtils.getInstance().isPermissionCamera()) {
            showCameraPermissionsPop();
            return;
        }
        ModifyResumeBaseInfoActivityPermissionsDispatcher.openCameraWithPermissionCheck(this);
    }

    /**
     * 显示相机权限申请
     */
    private void showCameraPermissionsPop() {
        // A new pop is built on each call and anchored to scrollView at the bottom. Cancelling it
        // only dismisses it, without asking for any permission.
        PermissionsPop p = new PermissionsPop(this, Gravity.BOTTOM);
        p.setTitle("申请相册，存储权限");
        p.setContent("用于上传头像、聊天发送图片、扫码识别、视频面试等功能");
        p.setOnListener(new PermissionsPop.OnListener() {
            @Override
            public void onClick() {
                p.dismiss();
                ModifyResumeBaseInfoActivityPermissionsDispatcher
                        .openCameraWithPermissionCheck(ModifyResumeBaseInfoActivity.this);
            }

            @Override
            public void onCancel() {
                p.dismiss();
            }
        });
        if (!p.isShowing()) {
            p.show(scrollView, false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, so cancelling a picker or editor leaves the field
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Only the first selected item is used. Its compressed path is shown at once and
                // uploaded without waiting for save.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    GlideApp.with(this).load(selectList.get(0).getCompressPath())
                            .loadAvatar().into(ivIcon);
                    // 头像上传
                    upLoadUserAvatar(selectList.get(0).getCompressPath());
                }
                break;
            case REQUEST_CODE_NAME:
                tvName.setText(data.getStringExtra("RESULT_CONTENT"));
                break;
            case REQUEST_CODE_LOCATION:
                tvLocation.setText(data.getStringExtra("name"));
                // The city name and id come back together. A missing id becomes -1.
                locationId = data.getIntExtra("id", -1);
                break;
            case REQUEST_CODE_TEL:
                String num = data.getStringExtra("BUNDLE_KEY_MOBILE_RESULT");
                // A non-empty number also replaces the mobile in the cached login result, so other
                // screens that read SPUtils see it.
                if (!TextUtils.isEmpty(num)) {
                    tvTel.setText(num);
                    SPUtils instance = SPUtils.getInstance();
                    LoginResult loginResult = instance.getLoginResult();
                    loginResult.setMobile(num);
                    instance.saveLoginResult(loginResult);
                }
                break;
            case REQUEST_CODE_EMAIL:
                tvEmail.setText(data.getStringExtra("BUNDLE_KEY_RESULT"));
                break;
            case REQUEST_CODE_NATIVEPLACE:
                tvNativePlace.setText(data.getStringExtra("name"));
                nativePlaceCode = data.getIntExtra("id", -1);
                break;
            case REQUEST_CODE_HEIGHT:
                tvHeight.setText(data.getStringExtra("RESULT_CONTENT"));
                break;
        }
    }

    /**
     * 头像上传
     *
     * @param filePath 本地文件路劲
     */
    public void upLoadUserAvatar(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            SPUtils mSPUtils = SPUtils.getInstance();
            LoginResult mLoginResult = mSPUtils.getLoginResult();
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadUserAvatar(getRequestFileContent("0"), getRequestFile(file, "photoFile")
                            , new SimpleCallBack<UpAvatarResult>(this, new ProcessCallBack
                                    <UpAvatarResult>() {
                                @Override
                                public void onProcessResult(UpAvatarResult data) {
                                    if (mLoginResult != null) {
                                        mLoginResult.setPhotoUrl(data.getPhotoUrl());
                                        // 本地数据更新
                                        SPUtils.getInstance().saveLoginResult(mLoginResult);
                                    }
                                }

                            }, true));
        }

    }


    /**
     * Wraps the file as a multipart form part named by key, using the file's own name. A null file
     * gives a null part.
     */
    private MultipartBody.Part getRequestFile(File file, String key) {
        MultipartBody.Part body = null;
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data")
                    , file);
            body = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        }
        return body;
    }

    /**
     * A null or empty value is replaced by "0" before it is wrapped as a text body.
     */
    private RequestBody getRequestFileContent(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = "0";
        }
        return RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
    }

    /**
     * Shows a full-width bottom sheet listing the options. Tapping an item dismisses the dialog
     * first and then passes the position and text to listener. Cancel only dismisses.
     */
    private void showDialog(String title, List<String> list, DialogClickListener listener) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_modify_baseinfo, null,
                false);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list_modifyBaseInfoDialog);
        TextView tvTitle = contentView.findViewById(R.id.tv_title_modifyBaseInfoDialog);
        Button btnCancle = contentView.findViewById(R.id.btn_cancle_modifyBaseInfoDialog);
        DialogAdapter dialogAdapter = new DialogAdapter(list, new DialogClickListener() {
            @Override
            public void itemClick(int position, String value) {
                dialog.dismiss();
                listener.itemClick(position, value);
            }
        });
        rvList.setAdapter(dialogAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvTitle.setText(title);
        tvTitle.getPaint().setFakeBoldText(true);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT); // 宽度充满屏幕
        dialog.show();
    }

    interface DialogClickListener {
        void itemClick(int position, String value);
    }

    /**
     * Plain list adapter. Each row forwards its own position and text to the listener when tapped.
     */
    class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder> {
        private List<String> mList;
        private DialogClickListener listener;

        public DialogAdapter(List<String> list, DialogClickListener mlistener) {
            this.mList = list;
            this.listener = mlistener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .items_modify_baseinfo_dialog_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.tvContent.setText(mList.get(position));
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(position, mList.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvContent;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvContent = itemView.findViewById(R.id.tv_content_modifyBaseInfoDialogListItems);
            }
        }
    }


    /**
     * Works backwards from the current date and keeps the current time of day. If the current year
     * is Y, max becomes Dec 31 of Y-16, the month and day are then reset and default becomes Jan 1
     * of Y-25, and min becomes Jan 1 of Y-65.
     */
    private void initBirthList() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.MONTH, 11);
        mCalendar.set(Calendar.DAY_OF_MONTH, 31);
        mCalendar.add(Calendar.YEAR, -16);
        maxBirthTime = mCalendar.getTimeInMillis();

        mCalendar.set(Calendar.MONTH, 0);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.add(Calendar.YEAR, -9);
        defaultBirthTime = mCalendar.getTimeInMillis();

        mCalendar.add(Calendar.YEAR, -40);
        minBirthTime = mCalendar.getTimeInMillis();

        Date date = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date.setTime(minBirthTime);

        date.setTime(defaultBirthTime);

        date.setTime(maxBirthTime);
    }


    /**
     * Builds a new wheel on every open, so each open starts again at defaultBirthTime.
     */
    private void showBirthdayPickDialog() {
        try {
            SuperWheelDialog dialog = new SuperWheelDialog.Builder().setType(WheelType
                    .TIME_START).setTitleText("出生年月").setMinCalendarTime(minBirthTime).setCurrentTime
                    (defaultBirthTime)
                    .setMaxCalendarTime(maxBirthTime)
                    .setTextSelectColor(getResources().getColor(R.color.black))
                    .setTextNormalColor(getResources().getColor(R.color.color_93989E))
                    .setTextSize(16)
                    .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                        @Override
                        public void OnItemDataClick(TimeData m) {
                            birthTimeMiller = m.getTimeValue();
                            Calendar mCalendar = Calendar.getInstance();
                            mCalendar.setTimeInMillis(birthTimeMiller);
                            tvBirth.setText(String.format("%s.%s", mCalendar.get(Calendar.YEAR),
                                    mCalendar.get(Calendar.MONTH) + 1));

                            initWorkTimeList();
                            if (!tvFirstYear.getText().toString().isEmpty()) {
                                tvFirstYear.setText("");
                            }
                        }
                    }).build();
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "birthDay_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one entry per year from birth year + 16 through the current year, with ids starting
     * at 0. For example, birth year B with the current year B+30 gives 15 entries, B+16 to B+30. A
     * birthday less than 16 years back gives an empty list.
     */
    private void initWorkTimeList() {
        List<SimpleBean> mDatas = new ArrayList<>();
        Calendar mCalendar = Calendar.getInstance();
        int nowYear = mCalendar.get(Calendar.YEAR);
        mCalendar.setTimeInMillis(birthTimeMiller);
        mCalendar.add(Calendar.YEAR, 16);
        int minYear = mCalendar.get(Calendar.YEAR);
        int intervalY = nowYear - minYear + 1;
        for (int i = 0; i < intervalY; i++) {
            mDatas.add(new SimpleBean(i, String.valueOf(minYear + i)));
        }
        workList = mDatas;
    }

    /**
     * Preselects index 9 when there are at least ten years, otherwise the last one. With 15
     * entries the wheel starts on B+25, and with 5 entries on index 4. Exceptions from building or
     * showing the wheel are only printed.
     */
    public void showPickWorkTimeDialog() {
        try {
            SuperWheelDialog dialog = new SuperWheelDialog.Builder().setType(WheelType
                    .CUSTOMER)
                    .setTitleText("首次参加工作年份")
                    .setCurrentPickPos(workList.size() >= 10 ? 9 : workList.size() - 1)
                    .setTextSelectColor(getResources().getColor(R.color.color_0052ff))
                    .setTextNormalColor(getResources().getColor(R.color.color_93989E))
                    .setTextSize(16)
                    .setCustomerListAdapter(new ListWheelAdapter<SimpleBean>(this, workList) {
                        @Override
                        public CharSequence getItemText(int index) {
                            return workList.get(index).getName();
                        }
                    })
                    .setOnItemClickListener(new OnItemDataListener<SimpleBean>() {
                        @Override
                        public void OnItemDataClick(SimpleBean m) {
                            tvFirstYear.setText(m.getName());
                        }
                    }).build();
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "workTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-title form, used for the current location, which means REQUEST_CODE_LOCATION.
     */
    private void getLocationData(boolean isLoadAgain) {
        getLocationData(isLoadAgain, "");
    }

    /**
     * Fetches all-city data only while that cache is empty. Hot cities are fetched once all-city
     * data is available and only if their cache is empty. The picker opens only when isLoadAgain
     * is true and the hot-city list was loaded in this call.
     */
    private void getLocationData(boolean isLoadAgain, String title) {
        OtherDataRepository.OtherDataCallBack<List<CityData>> cityCallBack =
                new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
                @Override
                public void loadSuccess(List<CityData> result) {
                    // An empty or null result leaves both caches untouched and opens nothing.
                    if (result != null && result.size() > 0) {
                        BaseApplication.allCityList = result;

                        if (BaseApplication.hotCityList == null || BaseApplication.hotCityList
                                .size() == 0) {
                            OtherDataRepository.getHotCityData(new OtherDataRepository
                                    .OtherDataCallBack<List<CityData>>() {
                                @Override
                                public void loadSuccess(List<CityData> result) {
                                    if (result != null && result.size() > 0) {
                                        BaseApplication.hotCityList = result;
                                        // Opens the picker only for a caller that asked for it. An
                                        // empty title routes the answer to the location field, and
                                        // a non-empty title routes it to the native place.
                                        if (isLoadAgain) {
                                            EventBus.getDefault().postSticky(new MessageEvent
                                                    ("cityData"));
                                            Intent intent = new Intent(getContext(),
                                                    SelectLocationActivity.class);
                                            if (!title.isEmpty()) {
                                                intent.putExtra(SelectLocationActivity
                                                        .BUNDLE_title, title);
                                            }
                                            // 带标题时为籍贯选择
                                            startActivityForResult(intent, title.isEmpty()
                                                    ? REQUEST_CODE_LOCATION : REQUEST_CODE_NATIVEPLACE);
                                        }
                                    }
                                }

                                @Override
                                public void loadFailed(String message) {
                                    showToastTips(message);
                                }

                                @Override
                                public void loadComplete() {
                                }
                            });
                        }
                    }

                }

                @Override
                public void loadFailed(String message) {
                    showToastTips(message);
                }

                @Override
                public void loadComplete() {
                }
            };
        // A cached all-city list skips the request and runs the same success path synchronously.
        if (BaseApplication.allCityList == null || BaseApplication.allCityList.size() == 0) {
            OtherDataRepository.getCityPickData(cityCallBack);
        } else {
            cityCallBack.loadSuccess(BaseApplication.allCityList);
        }
    }


    /**
     * Loads only while the salary list is empty. All four lists come from the same response, so
     * they are filled together. The loading dialog is dismissed in loadComplete.
     */
    public void getOtherDataRepository() {
        if (listForSalary == null || listForSalary.size() <= 0) {
            showLoadDialog();
            OtherDataRepository.getOtherData(new OtherDataRepository
                    .OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadSuccess(BaseResult<OtherResult> result) {
                    if (result != null && result.getData() != null) {
                        OtherResult mOtherResult = result.getData();
                        listForSalary = mOtherResult.getCurrPay();
                        listForMarriage = mOtherResult.getMarriageStatus();
                        listForPolity = mOtherResult.getPolitics();
                        listForNation = mOtherResult.getNation();
                    }
                }

                @Override
                public void loadFailed(String message) {
                    showToastTips(message);
                }

                @Override
                public void loadComplete() {
                    dismissLoadDialog();
                }
            });
        }
    }

    /**
     * The wheel is rebuilt on each open while it is not showing, so it takes the current list and
     * preselected id.
     */
    public void showSalaryDialog() {
        // A dialog that is still added is reused. Otherwise a new one is built from the current
        // listForSalary, preselecting the item whose id equals nowSalaryCode.
        if (salaryDialog == null || !salaryDialog.isAdded()) {
            salaryDialog = new SuperWheelDialog.Builder()
                    .setTitleText("目前月薪").setType(WheelType.OTHER_WORD)
                    .setItemListData(listForSalary)
                    .SetItemPickId(nowSalaryCode)
                    .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                        @Override
                        public void OnItemDataClick(ItemData m) {
                            nowSalaryCode = m.getId();
                            tvSalary.setText(m.getName());
                        }
                    }).build();
        }
        // Showing is skipped while the dialog is already added. Any exception from show is printed
        // and ignored.
        try {
            if (!salaryDialog.isAdded()) {
                salaryDialog.show(getSupportFragmentManager(), "salary_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once the generated dispatcher sees all three permissions granted, and hands off to the
     * photo dialog's camera flow.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        Log.e(TAG, "openCamera: ");
        if (mPickPhotoDialog != null) {
            mPickPhotoDialog.dismiss();
            mPickPhotoDialog.openTakePhoto();
        }
    }

    /**
     * Called by the dispatcher when the permissions are refused. It only logs.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraDeny() {
        Log.e(TAG, "cameraDeny: ");
    }

    /**
     * Forwarding the results is what lets the generated dispatcher call openCamera or cameraDeny
     * after the system prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ModifyResumeBaseInfoActivityPermissionsDispatcher.onRequestPermissionsResult
                (this, requestCode, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: ");
    }

    /**
     * Cancels the pending request at once instead of asking again. Then it shows a dialog that
     * cannot be cancelled and offers a jump to the system settings through SettingUtil.
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void requestCameraAfterDeny(final PermissionRequest request) {
        Log.e(TAG, "requestCameraAfterDeny: ");
        request.cancel();//默认拒绝
        new SimpleDialog.Builder(getContext()).title("提示信息").content("该功能需要【相机】，【存储】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>智通人才网>开启权限")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingUtil.GoToSetting(activity);
                        dialog.dismiss();
                    }
                }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show().setCancelable(false);

    }

    /**
     * Maps the items to their names in the same order, so dialog positions index the original
     * list. A null list gives an empty list.
     */
    private List<String> itemdataTOstring(List<ItemData> list) {
        List<String> strings = new ArrayList<>();
        if (list == null) {
            return strings;
        }
        for (ItemData data : list) {
            strings.add(data.getName());
        }
        return strings;
    }

    /**
     * 提交修改基本资料
     */
    public void submitAndModifyBaseResume() {
        try {
            ResumeBaseReq mResumeBaseReq = new ResumeBaseReq();
            mResumeBaseReq.setUserName(tvName.getText().toString());
            // Any text other than "男", an empty label included, is sent as gender "2".
            mResumeBaseReq.setGender("男".equals(tvSex.getText().toString()) ? "1" : "2");
            mResumeBaseReq.setBirthday(birthTimeMiller);
            // Students always send 0. Anyone else must have chosen a first-work year, or the save
            // stops with a toast.
            if ("学生".equals(tvIdentity.getText().toString())) {
                mResumeBaseReq.setLastJobyear(0);
            } else {
                if (tvFirstYear.getText().toString().isEmpty()) {
                    showToastTips("请选择首次参加工作年限");
                    return;
                }
                mResumeBaseReq.setLastJobyear(Integer.valueOf(tvFirstYear.getText().toString()));
            }
            mResumeBaseReq.setLocation(locationId);
            if (!tvEmail.getText().toString().isEmpty()) {
                mResumeBaseReq.setEmail(tvEmail.getText().toString());
            }
            if (!tvSalary.getText().toString().isEmpty()) {
                mResumeBaseReq.setNowSalary(nowSalaryCode);
            }
            if (!tvMarriage.getText().toString().isEmpty()) {
                mResumeBaseReq.setMarriage(marriageCode);
            }
            if (!tvPolity.getText().toString().isEmpty()) {
                mResumeBaseReq.setPolitical(polityCode);
            }
            if (!tvNativePlace.getText().toString().isEmpty()) {
                mResumeBaseReq.setHometown(nativePlaceCode);
            }
            if (!tvNation.getText().toString().isEmpty()) {
                mResumeBaseReq.setNation(tvNation.getText().toString());
            }
            if (!tvHeight.getText().toString().isEmpty()) {
                mResumeBaseReq.setStature(Integer.valueOf(tvHeight.getText().toString()));
            }
            // Nothing is sent when resumeId is -1, and in that case the screen stays open.
            if (resumeId != -1) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance())
                        .modifyBaseResume(resumeId, mResumeBaseReq,
                                new SimpleCallBack<ResumeBaseResult>(this, new ProcessCallBack<ResumeBaseResult>() {
                                    @Override
                                    public void onProcessResult(ResumeBaseResult data) {
                                        // A null body stops here. Otherwise a behaviour log is
                                        // written, RESULT_OK is set for the caller and the screen
                                        // closes.
                                        if (data == null) {
                                            return;
                                        }
                                        LogUtil.takeBehaviorLog("per:app:MyResume:base:edit", "resumeId", String.valueOf(resumeId));
                                        setResult(RESULT_OK);
                                        ModifyResumeBaseInfoActivity.this.finish();
                                    }
                                }, true));
            }

        } catch (Exception e) {
            // The report carries the class name, the exception message and the resumeId.
            ApiClient.getApiClientInstance(this).uploadErrorMsg("submitAndModifyBaseResume", ModifyResumeBaseInfoActivity.class
                    .getSimpleName() + ":" + e.getMessage() + "---resumeId:" + resumeId);
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_resume_base_info;
    }

    @Override
    public void initView() {

    }

}
