/*
 * Binds skill entries into a dedicated skill layout registered as item type 2, showing the skill
 * name, its level text and a progress bar derived from the numeric level. The shared row binding
 * is left empty. The no-argument constructor relies on the base class's default constructor for
 * the preview flag.
 */
package com.talvoto.zhitong.me.adapter;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.ResumeSkillItem;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ModifySkillAdapter extends ResumeModifyAdapter<ResumeSkillItem> {


    public ModifySkillAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
        addItemType(2, R.layout.layout_my_resume_skill_item);
    }

    public ModifySkillAdapter() {
        addItemType(2, R.layout.layout_my_resume_skill_item);
    }


    @Override
    public void bindModifyItemView(TextView time, TextView company, TextView position, TextView experience, ImageButton more, ResumeSkillItem mItem) {

    }

    @Override
    public void bindAddItemView(TextView addText, ResumeSkillItem entity) {
        addText.setText("新增一个技能特长");
    }

    @Override
    protected void bindOtherView(BaseViewHolder helper, ResumeSkillItem mItem) {
        TextView skill = helper.getView(R.id.my_resume_skills_name);
        TextView level = helper.getView(R.id.my_resume_skills_level);
        ProgressBar skillProgress = helper.getView(R.id.my_resume_skills_progress);

        skill.setText(mItem.getName());
        level.setText(mItem.getLevelStr());
        // Lower levels fill more of the bar: level 1 gives (5 - 1) * 25 = 100, level 3 gives 50
        // and level 5 gives 0.
        skillProgress.setProgress((5 - mItem.getLevel()) * 25);
        // The company-side version swaps in a blue progress drawable.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            skillProgress.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.shape_progress_bar_blue));
        }
    }
}
