/*
 * Lets the user choose one chat greeting from a list and marks the chosen one. The presenter
 * created in initData is bound in setPresenter. It then feeds the list through updateGreetList and
 * the stored choice through setGreetId. A row tap replaces the selection with that row's id,
 * redraws at once and sends the id to the presenter. A header icon toggles a tips text.
 */
package net.sollavan.zhitong.me;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.request.GreetReq;
import net.sollavan.zhitong.me.adapter.SettingSayHiAdapter;
import net.sollavan.zhitong.me.contract.SettingSayHiContract;
import net.sollavan.zhitong.me.presenter.SettingSayHiPresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.GreetData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class SettingSayHiActivity extends BaseActivity implements SettingSayHiContract.View {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.iv_showTips_settingSayHiActivity)
	ImageView   ivShowTips;
	@BindView(R.id.tv_tips_settingSayHiActivity)
	TextView tvTips;

	private SettingSayHiAdapter        mAdapter;
	/**
	 * Ids the adapter treats as selected. The list is created lazily by either setGreetId or a row
	 * tap, and the same list object is handed to the adapter.
	 */
	private List<Integer>              selsetedList;
	private SettingSayHiContract.Presenter mPresenter;


	@Override
	public void initData(Bundle savedInstanceState) {
		new SettingSayHiPresenter(this);
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUINoActionBar(false);
	}

	@Override
	public void initView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// Adds the R.dimen.dp_4 spacing below every row. The other sides keep what the
				// superclass set.
				outRect.bottom = (int) getResources().getDimension(R.dimen.dp_4);
			}
		};
		mRecyclerView.addItemDecoration(itemDecoration);
		mAdapter = new SettingSayHiAdapter();
		mAdapter.bindToRecyclerView(mRecyclerView);
		// The load-status layout shows whenever the list has no rows, including before
		// updateGreetList runs.
		mAdapter.setEmptyView(R.layout.layout_status_load);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ItemData itemData = mAdapter.getItem(position);
				if (selsetedList == null) {
					selsetedList = Lists.newArrayList();
				}
				// Clearing before adding keeps a single selection. Tapping id 3 after id 5 leaves
				// [3], not [5, 3].
				selsetedList.clear();
				selsetedList.add(itemData.getId());
				mAdapter.setSelsetedList(selsetedList);
				mAdapter.notifyDataSetChanged();
				// The id goes to the presenter as a decimal string. The mark is already redrawn
				// before any reply arrives.
				mPresenter.updateChatGreet(itemData.getId()+"");
			}
		});
		// Each time the view is initialised, the current time plus fifteen calendar days is stored
		// in epoch milliseconds. Calendar rolls over month ends, so adding 15 to day 20 of a
		// 30-day month lands on day 5 of the next month at the same clock time.
		Calendar instance = Calendar.getInstance();
		instance.setTime(new Date());
		instance.add(Calendar.DAY_OF_MONTH,15);
		SPUtils.getInstance().setSayHi(instance.getTimeInMillis());
	}

	@Override
	public void setPresenter(SettingSayHiContract.Presenter presenter) {
		this.mPresenter = presenter;
		this.mPresenter.bindPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting_say_hi;
	}

	@OnClick({R.id.iv_back_settingSayHiActivity, R.id.iv_showTips_settingSayHiActivity, R.id.tv_tips_settingSayHiActivity})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back_settingSayHiActivity:
				onBackPressed();
				break;
			case R.id.iv_showTips_settingSayHiActivity:
				LogUtil.takeBehaviorLog("per:app:call:mark:click");
				// The tips text and the icon switch together: visible text pairs with
				// question_icon, hidden text with question_icon_default.
				if (tvTips.getVisibility() == View.VISIBLE) {
					tvTips.setVisibility(View.GONE);
					ivShowTips.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.question_icon_default));
				}
				else {
					tvTips.setVisibility(View.VISIBLE);
					ivShowTips.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.question_icon));
				}
				break;
			case R.id.tv_tips_settingSayHiActivity:
				// Tapping the tip text itself only hides it and never shows it.
				tvTips.setVisibility(View.GONE);
				ivShowTips.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.question_icon_default));
				break;
			default:
				break;
		}
	}

	@Override
	public void setGreetId(GreetReq greetReqs) {
		if (selsetedList == null) {
			selsetedList = Lists.newArrayList();
		}
		// The id is appended to whatever is already held, and this method itself requests no
		// redraw.
		selsetedList.add(greetReqs.getGreetId());
		mAdapter.setSelsetedList(selsetedList);
	}

	@Override
	public void updateGreetList(GreetData greetData) {
		mAdapter.setNewData(greetData.getGreetList());
	}

	@Override
	protected boolean isFitSystemWindow() {
		return false;
	}
}
