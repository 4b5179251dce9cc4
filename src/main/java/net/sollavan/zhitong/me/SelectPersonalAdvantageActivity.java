/*
 * Screen for picking up to ten personal highlight keywords. Suggestions are loaded from the
 * point.json asset as a list of categories; one category at a time fills the lower tag layout, and
 * the change button cycles through them. Picking a suggestion, typing a custom one or deleting a
 * chosen tag all go through keywordListChange, which updates the shared keywordsList and redraws
 * both tag layouts and the count. Save returns the chosen keywords joined by commas under
 * RESULT_KEYWORDS. Back asks for confirmation and then finishes without setting a result.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.PointItem;
import net.sollavan.zhitong.me.adapter.MyAdvantageTagAdapter;
import net.sollavan.zhitong.util.AssertsUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class SelectPersonalAdvantageActivity extends BaseActivity {
    /**
     * Extra key on the result Intent. Its value is the comma-joined keywordsList, or an empty
     * string when nothing was picked.
     */
    public static final String RESULT_KEYWORDS = "keywords";
    /**
     * Key written by getBundle and read back in initData from the saved state.
     */
    private static String BUNDLE_KEYWORDS = "BUNDLE_KEYWORDS";
    private String keywords;
    @BindView(R.id.tagFLayout_selected_selectPersonalAdvantageActivity)
    TagFlowLayoutCompact tfLayoutSelected;
    @BindView(R.id.tagFLayout_noSelected_selectPersonalAdvantageActivity)
    TagFlowLayoutCompact tfLayoutNoSelected;
    @BindView(R.id.tv_currentSelectNum_selectPersonalAdvantageActivity)
    TextView tvCurrentSelectNum;
    @BindView(R.id.fbtv_noSelectTitle_selectPersonalAdvantageActivity)
    FakeBoldTextView fbtvNoSelectTitle;
    private MyAdvantageTagAdapter adapterForSelected,adapterForNoSelect;
    /**
     * Chosen keywords in pick order; both adapters are refreshed from this single list.
     */
    private List<String> keywordsList = new ArrayList<>();
    private List<PointItem> pointItemList = new ArrayList<>();
    /**
     * Index of the suggestion category shown in the lower layout; it starts at the first category.
     */
    private int positionForPointList = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
    }

    /**
     * Packs a comma-separated keyword string under BUNDLE_KEYWORDS, the format initData splits on.
     */
    public static Bundle getBundle(String keywords) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEYWORDS, keywords);
        return bundle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Copies the parsed asset list into a modifiable ArrayList. The get calls below need at
        // least one category, and adapterForNoSelect must already have been built by initView.
        pointItemList = new ArrayList<>(AssertsUtil.getListByAssertFile(BaseApplication.getInstance(), PointItem.class, "point.json"));
        fbtvNoSelectTitle.setText(pointItemList.get(positionForPointList).getCate());
        adapterForNoSelect.setNewData(pointItemList.get(positionForPointList).getList());
        tfLayoutNoSelected.changeAdapter();

        // Keywords are restored only when savedInstanceState is non-null and the stored string is
        // non-empty. A string such as "A,B" becomes the list [A, B], and the counter shows 2.
        if (savedInstanceState != null) {
            keywords = savedInstanceState.getString(BUNDLE_KEYWORDS, "");
            if (!keywords.isEmpty()){
                keywordsList = new ArrayList<>(Arrays.asList(keywords.split(",")));
                adapterForSelected.setNewData(keywordsList);
                tfLayoutSelected.changeAdapter();
                // The lower adapter is given the same list as its selected set, so both layouts
                // reflect the restored picks.
                adapterForNoSelect.setSelectedList(keywordsList);
                tfLayoutNoSelected.changeAdapter();
                tvCurrentSelectNum.setText(String.valueOf(keywordsList.size()));
            }
        }
    }
    @Override
    public void initView() {
        // The top adapter lists the chosen tags. Deleting one removes it through
        // keywordListChange, and onCustom opens the custom entry dialog unless ten are already
        // chosen.
        adapterForSelected = new MyAdvantageTagAdapter(this, 100, true, new MyAdvantageTagAdapter.Listener() {
            @Override
            public void onClick(String keyword) { }

            @Override
            public void onDelete(String keyword) { keywordListChange(false,keyword); }

            @Override
            public void onCustom() {
                if (keywordsList.size()==10){showToastTips("最多只能选择10个亮点");}
                else { showCustomAdv(); }
            }
        });
        adapterForSelected.setEndView(true);
        adapterForSelected.setTextColor(R.color.color_0052ff);
        adapterForSelected.setTextBg(R.drawable.shape_advtag_bg_selected);
        tfLayoutSelected.setAdapter(adapterForSelected);

        // The lower adapter starts empty and receives a category's tags in initData. Tapping a tag
        // adds it when absent and removes it when present, so taps toggle.
        adapterForNoSelect = new MyAdvantageTagAdapter(this, 101, Collections.emptyList(), new MyAdvantageTagAdapter.Listener() {
            @Override
            public void onClick(String keyword) { keywordListChange(!keywordsList.contains(keyword),keyword); }

            @Override
            public void onDelete(String keyword) { }

            @Override
            public void onCustom() { }
        });
        tfLayoutNoSelected.setAdapter(adapterForNoSelect);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_personal_advantage;
    }

    @Override
    protected boolean isFitSystemWindow() { return false; }

    @OnClick({R.id.iv_back_selectPersonalAdvantageActivity,R.id.tv_change_selectPersonalAdvantageActivity,R.id.tv_save_selectPersonalAdvantageActivity})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_selectPersonalAdvantageActivity:
                finish();
                break;
            case R.id.tv_change_selectPersonalAdvantageActivity:
                // Advances the category index and wraps to 0 after the last one. With three
                // categories the index goes 0, 1, 2, 0.
                if (positionForPointList!=pointItemList.size()-1){positionForPointList++;}
                else {positionForPointList=0;}
                fbtvNoSelectTitle.setText(pointItemList.get(positionForPointList).getCate());
                // Passes a fresh copy of the category's tags, so the adapter does not hold the
                // list stored in pointItemList.
                adapterForNoSelect.setNewData(new ArrayList<>(pointItemList.get(positionForPointList).getList()));
                tfLayoutNoSelected.changeAdapter();
                break;
            case R.id.tv_save_selectPersonalAdvantageActivity:
                // Joins the picks with commas, the same format initData splits. For example, [A,
                // B] becomes "A,B".
                setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_KEYWORDS, TextUtils.join(",", keywordsList)));
                finish();
                break;
        }
    }

    /**
     * Bottom-anchored, full-width dialog for typing a custom keyword. Each call creates a new
     * dialog and new listeners.
     */
    private void showCustomAdv(){
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom_adv, null, false);
        TextView tvCancel = view.findViewById(R.id.tv_cancel_customAdvDialog);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm_customAdvDialog);
        EditText etContent = view.findViewById(R.id.et_content_customAdvDialog);
        TextView tvCurrentNum = view.findViewById(R.id.tv_currentNum_customAdvDialog);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Shows the current character count of the input after every edit.
            @Override public void afterTextChanged(Editable s) { tvCurrentNum.setText(String.valueOf(s.toString().length())); }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dialog.dismiss(); }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Empty input and keywords already in the list are ignored, and the dialog closes
                // either way. The ten-item limit is enforced inside keywordListChange.
                if (!TextUtils.isEmpty(etContent.getText()) && !keywordsList.contains(etContent.getText().toString())){
                    keywordListChange(true,etContent.getText().toString());
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Adds word when b is true and removes it otherwise. Adding stops with a toast once ten
     * keywords exist (size greater than 9), and a duplicate is never added twice. Removing an
     * absent word returns early without redrawing. Otherwise both adapters are refreshed from
     * keywordsList and the counter is updated.
     */
    private void keywordListChange(boolean b,String word){
        if (b){
            if (keywordsList.size()>9){showToastTips("最多只能选择10个亮点");return;}
            if (!keywordsList.contains(word)){ keywordsList.add(word); }
        }
        else {
            if (!keywordsList.contains(word)){return;}
            keywordsList.remove(word);
        }
        // changeAdapter follows each data change so the tag layouts redraw with the new list.
        adapterForSelected.setNewData(keywordsList);
        tfLayoutSelected.changeAdapter();
        adapterForNoSelect.setSelectedList(keywordsList);
        tfLayoutNoSelected.changeAdapter();
        tvCurrentSelectNum.setText(String.valueOf(keywordsList.size()));
    }

    @Override
    public void onBackPressed() { showExitDialog(); }

    private void showExitDialog() {
        new SimpleDialog.Builder(this)
                .content("现在退出，将失去编辑的内容, 是否确定退出")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes without calling setResult, so the caller receives no keywords.
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }
}
