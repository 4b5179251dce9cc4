/*
 * Shows the user's saved quick-message templates in a list, lets them pin, unpin, delete or edit
 * each one, and opens the editor to add a new one. Every onResume calls loadTemplateListData,
 * which fetches the list through ApiClient. The first result installs MyAdapter with a Listener
 * whose callbacks lead to setTopFlag, showDeleteDialog or the editor; later results only swap the
 * adapter's data. A pin change reloads the whole list, while a successful delete trims the
 * adapter's list in place and refreshes the add label. The adapter field and tvAdd are the state
 * these paths share.
 */
package net.sollavan.zhitong.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.im.data.TemplateMsgItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class CommonExpressionActivity extends BaseActivity {

    @BindView(R.id.rv_list_commonExpressionActivity)
    RecyclerView rvList;
    @BindView(R.id.tv_add_commonExpressionActivity)
    TextView tvAdd;

    /**
     * Set only on the first successful load; the pin, delete and edit callbacks all read items
     * from its list by position, so they depend on a load having completed.
     */
    private MyAdapter adapter;

    /**
     * Passes no extras; the list itself comes from the server when the screen resumes.
     */
    public static void gotoActivity(Context context) {
        context.startActivity(new Intent(context, CommonExpressionActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_expression;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
    }

    /**
     * Reloading on every resume refreshes the list after returning from
     * CommonExpressionEditActivity, which saves and finishes without handing a result back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadTemplateListData();
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    /**
     * Requests the template list and, once it arrives, updates the add label and either creates
     * the adapter or hands it the new list.
     */
    public void loadTemplateListData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPerTemplate(new SimpleCallBack<>(this, new ProcessCallBack<List<TemplateMsgItem>>() {
                    @Override
                    public void onProcessResult(List<TemplateMsgItem> templateMsgItems) {
                        // The cap is ten templates: with 7 items the label shows 7/10, and with 10
                        // or more the add entry is hidden.
                        tvAdd.setVisibility(templateMsgItems.size() >= 10 ? View.GONE : View.VISIBLE);
                        tvAdd.setText(String.format("新增（%s/10）", templateMsgItems.size()));
                        // The layout manager and adapter are created once; afterwards the existing
                        // adapter just receives the new list and keeps its original listener.
                        if (rvList.getAdapter() == null) {
                            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                            rvList.setAdapter(adapter = new MyAdapter(templateMsgItems, new MyAdapter.Listener() {
                                @Override
                                public void toTop(int position) {
                                    // The logged type is 0 when the item is already pinned
                                    // (sortNum 1) and 1 otherwise, and setTopFlag is asked to pin
                                    // exactly when sortNum is not 1, so each tap toggles the
                                    // state.
                                    LogUtil.takeBehaviorLog("per:app:CommonWords:top", "type", String.valueOf(adapter.getData().get(position).getSortNum() == 1 ? 0 : 1));
                                    setTopFlag(position, adapter.getData().get(position).getSortNum() != 1);
                                }

                                @Override
                                public void onDelete(int position) {
                                    LogUtil.takeBehaviorLog("per:app:CommonWords:delete");
                                    showDeleteDialog(position);
                                }

                                @Override
                                public void onEdit(int position) {
                                    LogUtil.takeBehaviorLog("per:app:CommonWords:edit");
                                    // Passes the item's id and current text, which makes the
                                    // editor open in edit mode.
                                    CommonExpressionEditActivity.gotoActivity(getContext(), String.valueOf(adapter.getData().get(position).getId()), adapter.getData().get(position).getContent());
                                }
                            }));
                        } else {
                            adapter.setNewData(templateMsgItems);
                        }

                    }
                }, true));
    }

    /**
     * Only the confirm button deletes; cancel just closes the dialog.
     */
    private void showDeleteDialog(int position) {
        new SimpleDialog.Builder(this).title("温馨提示").titleGravity(Gravity.CENTER)
                .content("是否确认删除本条快捷消息？").contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", (di, which) -> {
                    delete(position);
                    di.dismiss();
                }).withNegativeContent("取消", (di, which) -> {
            di.dismiss();
        }).show();
    }

    /**
     * Sends the item's id and the wanted pin state; on success the whole list is fetched again, so
     * the new sortNum values and button labels come from the server.
     */
    private void setTopFlag(int position, boolean isTop) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .topPerTemplateMsgItem(String.valueOf(adapter.getData().get(position).getId()), isTop, new SimpleCallBack<>(this, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object object) {
                        loadTemplateListData();
                    }
                }, true));
    }


    /**
     * Deletes by the id of the item at position; on success that entry is removed from the
     * adapter's list and the label shows the reduced count.
     */
    private void delete(int position) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deletePerTemplateMsgItem(String.valueOf(adapter.getData().get(position).getId()), new SimpleCallBack<>(this, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object object) {
                        adapter.notifyItemRemoved(position);
                        adapter.notifyDataSetChanged();
                        adapter.getData().remove(position);
                        // One template fewer means the count has dropped, so the add entry is
                        // shown again.
                        tvAdd.setVisibility(View.VISIBLE);
                        tvAdd.setText(String.format("新增（%s/10）", adapter.getData().size()));
                    }
                }, true));
    }

    /**
     * Serves both bound views; add opens the editor with an empty id and content, which the editor
     * treats as creating a new template.
     */
    @Override
    @OnClick({R.id.iv_back_commonExpressionActivity, R.id.tv_add_commonExpressionActivity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_commonExpressionActivity:
                LogUtil.takeBehaviorLog("per:app:CommonWords:add");
                CommonExpressionEditActivity.gotoActivity(getContext(), "", "");
                break;
            case R.id.iv_back_commonExpressionActivity:
                finish();
                break;
        }
    }

    /**
     * 内部适配器
     */
    private static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        interface Listener {
            void toTop(int position);

            void onDelete(int position);

            void onEdit(int position);
        }

        /**
         * The same list object the activity indexes through getData, so removals made there are
         * seen here.
         */
        private List<TemplateMsgItem> mList;
        private Listener mListener;

        public MyAdapter(List<TemplateMsgItem> list, Listener listener) {
            mList = list;
            mListener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_expression_setting, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
            // With one item or none, the delete button is hidden, so the last template cannot be
            // deleted from this screen.
            if (mList.size() <= 1) {
                holder.tvDelete.setVisibility(View.GONE);
            } else {
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured when the row was bound is what the activity
                        // receives.
                        if (mListener != null) mListener.onDelete(i);
                    }
                });
            }

            holder.tvContent.setText(mList.get(i).getContent());

            // sortNum 1 marks a pinned item: its button offers unpinning in grey, any other value
            // offers pinning in blue.
            if (mList.get(i).getSortNum() == 1) {
                holder.tvToTop.setText("取消置顶");
                holder.tvToTop.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
            } else {
                holder.tvToTop.setText("置顶");
                holder.tvToTop.setTextColor(ResourceUtils.getColor(R.color.color_0052ff));
            }

            holder.tvToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.toTop(i);
                }
            });

            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onEdit(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        public void setNewData(List<TemplateMsgItem> list) {
            mList = list;
            notifyDataSetChanged();
        }

        public List<TemplateMsgItem> getData() {
            return mList;
        }

        /**
         * Looks up the row's four views once, when the holder is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvContent;
            TextView tvToTop;
            TextView tvDelete;
            TextView tvEdit;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvContent = itemView.findViewById(R.id.tv_content_commonExpressionSettingItem);
                tvToTop = itemView.findViewById(R.id.tv_toTop_commonExpressionSettingItem);
                tvDelete = itemView.findViewById(R.id.tv_delete_commonExpressionSettingItem);
                tvEdit = itemView.findViewById(R.id.tv_edit_commonExpressionSettingItem);
            }
        }

    }
}
