/*
 * Binds one candidate row in a selectable list: avatar, name, gender icon, a short info line, a
 * job-expectations line, the latest job with its period, and a checkbox image. The checkbox state
 * comes from a list of selected adapter positions that the caller owns. The caller changes that
 * list and then asks the adapter to rebind the affected rows.
 */
package net.sollavan.zhitong.position.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;

import org.apache.commons.lang3.StringUtils;

public class BatchApplyDeliveryAdapter extends BaseQuickAdapter<TalentsItem, BaseViewHolder> {

    /**
     * Holds adapter positions, not item ids. It may stay null, and then every row shows as
     * unchecked.
     */
    private List<Integer> selectedList;

    public BatchApplyDeliveryAdapter() {
        super(R.layout.layout_item_batch_apply_delivery);
    }


    public void setSelectedList(List<Integer> list) {
        this.selectedList = list;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TalentsItem item) {
        ImageView imageView = viewHolder.getView(R.id.iv_avator);
        GlideApp.with(mContext)
                .load(item.getPerUserPhotoUrl())
                .loadAvatar()//加载头像
                .into(imageView);
        viewHolder.setText(R.id.tv_name,item.getUserName());
        //性别
        Drawable drawable = item.getGender() == 1 ?
                ResourceUtils.getDrawable(R.mipmap.icon_gender_male):
                ResourceUtils.getDrawable(R.mipmap.icon_gender_female_com);
        viewHolder.setImageDrawable(R.id.iv_gender,drawable);
        //基础信息标签
        viewHolder.setText(R.id.tv_base_info,buildUserShortTips(item));
        //求职期望
        if (StringUtils.isBlank(item.getJobCodeStr()) &&
                StringUtils.isBlank(item.getJobLocationStr())){
            // BaseViewHolder.setGone takes a visibility flag. False hides the expectations block
            // when both the job code and the location are blank, and true shows it.
            viewHolder.setGone(R.id.ll_expect,false);
        }else {
            viewHolder.setGone(R.id.ll_expect,true);

        }
        String expect = buildExpectShortTips(item.getJobCodeStr(), item.getJobLocationStr());
        viewHolder.setText(R.id.tv_expect,expect);
        //最近工作
        String workTime = "";
        workTime += item.getLastWorkBegin();
        workTime += "-";
        workTime += item.getLastWorkEnd();

        String labelWork = "";
        // Position name and company name are joined by the same helper used for expectations, and
        // the begin-end work period goes on a second line.
        labelWork = buildExpectShortTips(item.getLastPosName(), item.getLastComName());
        labelWork += "\n";
        labelWork += workTime;
        viewHolder.setText(R.id.tv_work,labelWork);
        //判断当前项目是否被选中
        if (selectedList != null && selectedList.contains(viewHolder.getAdapterPosition())){
            viewHolder.setImageResource(R.id.iv_select,R.mipmap.icon_check_true_blue_solid);
        }else {
            viewHolder.setImageResource(R.id.iv_select,R.mipmap.icon_check_false);
        }
    }

    /**
     * Age always comes first. Degree, work-years type and location follow, each only when
     * non-empty and each preceded by "丨". For example, age 25 with only degree "本科" gives
     * "25岁丨本科".
     */
    private String buildUserShortTips(TalentsItem item) {
        StringBuilder result = new StringBuilder();
        result.append(item.getAge() + "岁");
        if (!TextUtils.isEmpty(item.getDegreeStr())) {
            result.append("丨");
            result.append(item.getDegreeStr());
        }
        if (!TextUtils.isEmpty(item.getJobyearTypeStr())) {
            result.append("丨");
            result.append(item.getJobyearTypeStr());
        }
        if (!TextUtils.isEmpty(item.getLocationStr())) {
            result.append("丨");
            result.append(item.getLocationStr());
        }
        return result.toString();
    }
    /**
     * The separator is written only before the second value. So ("A","B") gives "A丨B", ("A","")
     * gives "A", ("","B") gives "丨B", and two empty inputs give "".
     */
    private String buildExpectShortTips(String string1, String string2) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(string1)) {
            stringBuilder.append(string1);
        }
        if (!TextUtils.isEmpty(string2)) {
            stringBuilder.append("丨");
            stringBuilder.append(string2);
        }
        return stringBuilder.toString();
    }
}
