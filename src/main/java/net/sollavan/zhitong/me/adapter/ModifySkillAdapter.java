/*
 * Shows resume skills as rows with a name, a level label and a progress bar derived from the
 * numeric level. Skill rows are filled in bindOtherView, and the com version swaps in a blue
 * progress drawable.
 */
package net.sollavan.zhitong.me.adapter;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeSkillItem;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

public class ModifySkillAdapter extends ResumeModifyAdapter<ResumeSkillItem> {

    public ModifySkillAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
        // Both constructors register the skill row layout for item type 2 so the skill ids can be
        // found in bindOtherView.
        addItemType(2, R.layout.layout_my_resume_skill_item);
    }

    public ModifySkillAdapter() {
        super();
        addItemType(2, R.layout.layout_my_resume_skill_item);
    }


    @Override
    public void bindAddItemView(TextView addContentView, ResumeSkillItem mItem) {
        addContentView.setText("新增一个技能特长");
    }

    /**
     * Empty because skill rows are bound in bindOtherView.
     */
    @Override
    public void bindModifyItemView(TextView timeView, TextView subOneView, TextView subTwoView,
                                   TextView contentView, ImageButton imgBtn, ResumeSkillItem item) {

    }

    @Override
    protected void bindOtherView(BaseViewHolder helper, ResumeSkillItem item) {
        TextView skillsNameV = helper.getView(R.id.my_resume_skills_name);
        TextView skillsLevelV = helper.getView(R.id.my_resume_skills_level);
        ProgressBar progressBar = helper.getView(R.id.my_resume_skills_progress);
        skillsNameV.setText(item.getName());
        skillsLevelV.setText(item.getLevelStr());
        // Lower level numbers give fuller bars. Level 1 gives (5-1)*25 = 100, level 3 gives 50 and
        // level 5 gives 0. A level above 5 gives a negative value.
        progressBar.setProgress((5 - item.getLevel()) * 25);

        // Only the com version replaces the progress drawable with the blue shape; the other keeps
        // the layout's drawable.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.shape_progress_bar_blue));
        }
    }

}
