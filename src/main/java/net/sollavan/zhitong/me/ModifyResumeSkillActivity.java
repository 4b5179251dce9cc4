/*
 * Lets the user add, edit or delete one skill entry of a resume and reports the result to the
 * calling screen. Callers build the extras with getBundle; initData reads them back into resumeId,
 * skillId, fromOptimize and reason, which onCreate and every network call then rely on. A zero
 * resumeId or an empty skillId means a new entry: nothing is loaded and delete stays hidden;
 * otherwise loadSkillData fetches the resume's skills and fills the form from the matching one.
 * Save checks both fields, then adds or modifies through ApiClient, and both save and delete
 * finish with RESULT_OK carrying the resume's perfect number.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeSkillItem;
import net.sollavan.zhitong.data.result.ResumeSkillResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class ModifyResumeSkillActivity extends BaseActivity {
    private static String BUNDLE_RESUME_ID = "resumeId";
    private static String BUNDLE_SKILL_ID = "skillId";
    private static String BUNDLE_FROM = "from";
    private static String BUNDLE_REASON = "reason";
    /**
     * Request code for the term picker; onActivityResult only reads the picked term when this code
     * comes back with RESULT_OK.
     */
    private static int REQUEST_CODE_PICK_TERMS = 100;
    @BindView(R.id.tv_tips_modifyResumeSkillActivity)TextView tvTips;
    @BindView(R.id.tv_delete_modifyResumeSkillActivity)TextView tvDelete;

    @BindView(R.id.tv_skillName_modifyResumeSkillActivity)TextView tvSkillName;
    @BindView(R.id.tv_level_modifyResumeSkillActivity)TextView tvLevel;
    @BindView(R.id.tv_emptyTipsForSkillName_modifyResumeSkillActivity)TextView tvEmptyTipsForSkillName;
    @BindView(R.id.tv_emptyTipsForLevel_modifyResumeSkillActivity)TextView tvEmptyTipsForLevel;

    /**
     * Filled by initData from the extras; a zero resumeId or an empty skillId marks a new entry
     * both when loading and when saving.
     */
    private int resumeId;
    private String skillId;
    private boolean fromOptimize;
    private String reason;

    private List<ItemData> levelList;
    /**
     * Numeric level sent with the save, kept in step with the label in tvLevel by the picker and
     * by loaded data. The picker opens at position level - 1, so the default 1 opens on the first
     * entry.
     */
    private int level = 1;// 默认为精通

    /**
     * Builds the extras that initData reads back, so the keys here and there must match. reason is
     * only shown when fromOptimize is true and reason is non-empty.
     */
    public static Bundle getBundle(int resumeId, String skillId, boolean fromOptimize, String reason){
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_SKILL_ID, skillId);
        bundle.putBoolean(BUNDLE_FROM, fromOptimize);
        bundle.putString(BUNDLE_REASON, reason);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUINoActionBar(false);

        // 如果传了优化建议 则显示优化建议 否则隐藏tips
        if(fromOptimize && !reason.isEmpty()){
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(reason);
        }else{
            tvTips.setVisibility(View.GONE);
        }

        loadSkillData();
    }

    /**
     * Fills the form for an existing skill. The call returns all skills of the resume, so the
     * entry is found by comparing skillId with each item's id as a string, e.g. skillId "12"
     * matches id 12. If none matches, the fields stay empty while delete is still shown.
     */
    private void loadSkillData(){
        // 新增一项技能特长 所以没有数据
        if(resumeId == 0 || skillId.isEmpty()){
            tvDelete.setVisibility(View.GONE);
            return;
        }

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeSkillItem(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeSkillResult>() {
                    @Override
                    public void onProcessResult(ResumeSkillResult result) {
                        // An empty or missing list leaves nothing to delete, so the delete button
                        // stays hidden.
                        if(result.getSkillInfo() == null || result.getSkillInfo().size() == 0){
                            tvDelete.setVisibility(View.GONE);
                            return;
                        }

                        tvDelete.setVisibility(View.VISIBLE);

                        // 找到该项技能特长，并且设置数据
                        List<ResumeSkillResult.SkillInfoDTO> dtoList = result.getSkillInfo();
                        for(ResumeSkillResult.SkillInfoDTO skillInfo : dtoList){
                            if(skillId.equals(String.valueOf(skillInfo.getId()))){
                                tvSkillName.setText(skillInfo.getName());
                                // level is taken from the server so that saving without reopening
                                // the picker keeps the stored level.
                                level = skillInfo.getLevel();
                                tvLevel.setText(skillInfo.getLevelStr());
                                break;
                            }
                        }
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_resume_skill;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    public void initData(Bundle bundle) {
        if (null != bundle){
            resumeId = bundle.getInt(BUNDLE_RESUME_ID, 0);
            skillId = bundle.getString(BUNDLE_SKILL_ID, "");
            fromOptimize = bundle.getBoolean(BUNDLE_FROM, false);
            reason = bundle.getString(BUNDLE_REASON, "");
        }
    }

    @Override
    public void initView() {
        // The watchers only hide the empty-field tips once text appears; the tips are shown only
        // by the save click.
        tvSkillName.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForSkillName));
        tvLevel.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForLevel));
    }

    @Override
    @OnClick({R.id.iv_back_modifyResumeSkillActivity,
            R.id.tv_delete_modifyResumeSkillActivity,
            R.id.tv_save_modifyResumeSkillActivity,
            R.id.view_touchAreaForSkillName_modifyResumeSkillActivity,
            R.id.view_touchAreaForLevel_modifyResumeSkillActivity})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_modifyResumeSkillActivity:
                onBackPressed();
                break;
            case R.id.tv_delete_modifyResumeSkillActivity:
                showDeleteDialog();
                break;
            case R.id.tv_save_modifyResumeSkillActivity:
                // Both checks run before deciding, so both empty-field tips can appear after one
                // tap; saveSkill runs only when neither field is empty.
                boolean needReturn = false;
                if(tvSkillName.getText().toString().isEmpty()){
                    tvEmptyTipsForSkillName.setVisibility(View.VISIBLE);
                    needReturn = true;
                }

                if(tvLevel.getText().toString().isEmpty()){
                    tvEmptyTipsForLevel.setVisibility(View.VISIBLE);
                    needReturn = true;
                }

                if(!needReturn){
                    saveSkill();
                }
                break;
            case R.id.view_touchAreaForSkillName_modifyResumeSkillActivity:
                // The picked term comes back through onActivityResult under
                // REQUEST_CODE_PICK_TERMS and fills only the skill name.
                ActivityUtil.startActivityForResult(this, PickTermsActivity.newBundle(true,null), REQUEST_CODE_PICK_TERMS, PickTermsActivity.class);
                break;
            case R.id.view_touchAreaForLevel_modifyResumeSkillActivity:
                showLevelDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 删除技能特长
     */
    private void deleteSkill(){
        // A new entry has nothing to delete on the server, so the call is skipped; the delete
        // button is also hidden in that case.
        if(resumeId == 0 || skillId.isEmpty()){
            return;
        }

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeSkillItem(resumeId, skillId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        Intent intent = new Intent();
                        // The caller gets the recalculated perfect number under this key; both
                        // save paths use the same key and result code.
                        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    /**
     * 保存技能特长
     */
    private void saveSkill(){
        // Without a resume id the save does nothing and no message is shown, so the screen stays
        // open.
        if(resumeId == 0){
            return;
        }

        ResumeSkillItem skillItem = new ResumeSkillItem();
        skillItem.setName(tvSkillName.getText().toString());
        skillItem.setLevel(level);
        skillItem.setLevelStr(tvLevel.getText().toString());

        // 如果skillId没有 则是添加一个技能特长 否则是修改一个技能特长
        if(skillId.isEmpty()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addResumeSkillItem(resumeId, skillItem, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            Intent intent = new Intent();
                            intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }));
        }else{
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyResumeSkillItem(resumeId, skillId, skillItem, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            Intent intent = new Intent();
                            intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }));
        }
    }

    /**
     * 获取技能水平列表
     */
    private List<ItemData> getLevelList(){
        // Built once and reused. The first argument is the wheel position and the value string is
        // the numeric level, so position = level - 1, e.g. position 2 carries value "3".
        if(levelList == null || levelList.size() == 0){
            levelList = new ArrayList<>();
            levelList.add(new ItemData(0, "精通", "1"));
            levelList.add(new ItemData(1, "熟练", "2"));
            levelList.add(new ItemData(2, "良好", "3"));
            levelList.add(new ItemData(3, "一般", "4"));
        }
        return levelList;
    }

    /**
     * 技能水平选择器
     */
    private void showLevelDialog() {
        SuperWheelDialog levelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("掌握程度")
                .setCurrentPickPos(level - 1)
                .setCustomerListAdapter(new ListWheelAdapter<ItemData>(this, getLevelList()) {
                    @Override
                    public CharSequence getItemText(int index) {
                        // Reads from the same cached list the adapter was given, so labels line up
                        // with positions.
                        return getLevelList().get(index).getName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData item) {
                        tvLevel.setText(item.getName());
                        // Parses the value string back into the numeric level; setting the label
                        // also hides the level tip through its watcher.
                        level = Integer.valueOf(item.getValue());
                    }
                })
                .build();
        // An exception while showing the dialog is printed and swallowed, leaving the screen
        // unchanged.
        try {
            if (!levelDialog.isAdded()) {
                levelDialog.show(getSupportFragmentManager(), "skillLevel_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择了专业术语
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_TERMS){
            if(data == null){
                return;
            }

            // The picker returns a serialized list of ItemData under BUNDLE_KEY_RESULT; only the
            // first item's name is used, and level is not touched.
            List<ItemData> itemDataList = (List<ItemData>) data.getSerializableExtra("BUNDLE_KEY_RESULT");
            if(itemDataList != null && itemDataList.size() > 0){
                ItemData itemData = itemDataList.get(0);// 只取第一项
                tvSkillName.setText(itemData.getName());
            }
        }
    }

    /**
     * Every back press, the back icon included, asks for confirmation first; leaving this way sets
     * no result, so the caller sees RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog(){
        new SimpleDialog.Builder(this)
                .content("现在退出，将失去编辑的内容, 是否确定退出")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Finishes without setResult, so edits are dropped and nothing is sent.
                        ModifyResumeSkillActivity.this.finish();
                    }
                })
                .show();
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(){
        new SimpleDialog.Builder(this)
                .content("确定删除此技能特长吗")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The delete request is sent only after confirmation; the screen closes
                        // once the server answers.
                        deleteSkill();
                    }
                })
                .show();
    }

    /**
     * Hides the given empty-field tip once the watched text becomes non-empty; clearing the text
     * never shows the tip again.
     */
    public class MyTextWatcher implements TextWatcher {
        TextView tvEmptyTips;
        public MyTextWatcher(TextView tvEmptyTips){
            this.tvEmptyTips = tvEmptyTips;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(!editable.toString().isEmpty()){
                if(tvEmptyTips.getVisibility() != View.GONE){
                    tvEmptyTips.setVisibility(View.GONE);
                }
            }
        }
    }
}
