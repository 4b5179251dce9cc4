/*
 * Bottom-anchored picker dialog that wraps a SuperWheel and returns the chosen value through a
 * callback. A Builder fills one PickerConfig, and build passes it to newInstance, which stores it
 * only in a field. onCreateDialog inflates the layout and hands the root view and config to
 * SuperWheel. The confirm button calls configCallBackResult, which chooses a SuperWheel getter by
 * wheel type before dismissing. The cancel button just dismisses.
 */
package net.sollavan.zhitong.widget.wheel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.config.PickerConfig;
import net.sollavan.zhitong.widget.wheel.data.WheelCalendar;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;
import net.sollavan.zhitong.widget.wheel.data.source.SalaryData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class SuperWheelDialog extends DialogFragment implements View.OnClickListener {

    private TextView mDialogTitle;
    private TextView mTextViewSure;
    private TextView mTextViewCancel;
    protected Dialog mSuperDialog;
    /**
     * Created in initView. configCallBackResult reads the selection from it, so confirming needs
     * the view to have been built.
     */
    protected SuperWheel mSuperWheel;
    /**
     * Set only by newInstance and never written to the fragment arguments.
     */
    protected PickerConfig mPickerConfig;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public SuperWheelDialog() {
    }

    /**
     * The only shown caller is Builder.build. The config is assigned directly, not through a
     * Bundle.
     */
    protected static SuperWheelDialog newInstance(PickerConfig pickerConfig) {
        SuperWheelDialog wheelDialog = new SuperWheelDialog();
        wheelDialog.mPickerConfig = pickerConfig;
        return wheelDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the host activity's soft keyboard hidden while this picker is created.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing the window here, once the dialog exists, makes it span the full width with
        // content height and sit at the bottom of the screen.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its view are built only once per fragment. Later calls return the same
        // instance. A picker that the system restores has no config, so it closes instead.
        if (mPickerConfig == null) {
            dismiss();
            // Returns a plain default dialog so the framework still gets a non-null Dialog while
            // the dismiss takes effect.
            return super.onCreateDialog(savedInstanceState);
        }
        if (mSuperDialog == null) {
            mSuperDialog = new Dialog(getActivity(), R.style.SimpleDialog_Style);
            // Window features must be requested before content is set, so this call has to come
            // before setContentView.
            mSuperDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mSuperDialog.setCancelable(true);
            mSuperDialog.setCanceledOnTouchOutside(true);
            mSuperDialog.setContentView(initView(mPickerConfig));
        }
        return mSuperDialog;
    }

    protected View initView(PickerConfig pickerConfig) {
        // Inflated with no parent, so the root's layout params come from the dialog's content
        // view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_super_wheel, null);
        mDialogTitle = view.findViewById(R.id.superWheel_title);
        mTextViewSure = view.findViewById(R.id.superWheel_sure);
        mTextViewCancel = view.findViewById(R.id.superWheel_cancel);

        // initView must run before any getter that configCallBackResult later calls on the wheel.
        mSuperWheel = new SuperWheel(view, pickerConfig);
        mSuperWheel.initView();

        mTextViewCancel.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);
        mDialogTitle.setText(pickerConfig.mTitleText);

        // The confirm text colour depends on the version flag stored in SPUtils.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            mTextViewSure.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        } else {
            mTextViewSure.setTextColor(ResourceUtils.getColor(R.color.color_per_primary));
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and are ignored.
        switch (v.getId()) {
            case R.id.superWheel_cancel:
                dismiss();
                break;
            case R.id.superWheel_sure:
                // The result is delivered before dismiss, so the callback reads wheel state while
                // the view still exists.
                configCallBackResult();
                dismiss();
                break;
        }
    }

    /**
     * Nothing happens without a callback. The four time types use getCurrentTime, and ADDRESS and
     * HOMETOWN both use getCurrentCityPick. Any type not matched, including a null mType, falls
     * through to getCustomerItemData.
     */
    private void configCallBackResult() {
        if (mPickerConfig.mCallBack != null) {
            if (mPickerConfig.mType == WheelType.TIME_START ||
                    mPickerConfig.mType == WheelType.TIME_END ||
                    mPickerConfig.mType == WheelType.TIME_SIMPLE_DAY ||
                    mPickerConfig.mType == WheelType.TIME_HOUR_MINUTE) {
                mPickerConfig.mCallBack.OnItemDataClick(mSuperWheel.getCurrentTime());
            } else if (mPickerConfig.mType == WheelType.ADDRESS) {
                mPickerConfig.mCallBack.OnItemDataClick(mSuperWheel.getCurrentCityPick());
            } else if (mPickerConfig.mType == WheelType.HOMETOWN) {
                mPickerConfig.mCallBack.OnItemDataClick(mSuperWheel.getCurrentCityPick());
            } else if (mPickerConfig.mType == WheelType.OTHER_WORD) {
                mPickerConfig.mCallBack.OnItemDataClick(mSuperWheel.getCurrentItemData());
            } else if (mPickerConfig.mType == WheelType.SALARY) {
                mPickerConfig.mCallBack.OnItemDataClick(mSuperWheel.getSalaryItemData());
            } else if (mPickerConfig.mType == WheelType.TIME_SLOT) {
                mPickerConfig.mCallBack.OnItemDataClick(mSuperWheel.getTimeSlotData());
            } else {
                mPickerConfig.mCallBack.OnItemDataClick(mSuperWheel.getCustomerItemData());
            }
        }
    }

    /**
     * Each setter writes into one shared PickerConfig and returns this for chaining. Calling build
     * twice gives two dialogs that share that config, so a later setter affects both.
     */
    public final static class Builder {
        private PickerConfig mPickerConfig;
        private SuperWheelDialog mWheelDialog;

        public Builder() {
            mPickerConfig = new PickerConfig();
        }

        public Builder(WheelType type) {
            mPickerConfig = new PickerConfig();
            // The type decides which wheel getter configCallBackResult uses on confirm.
            mPickerConfig.mType = type;
        }

        public Builder setType(WheelType type) {
            mPickerConfig.mType = type;
            return this;
        }

        // 设置字体文字大小
        public Builder setTextSize(int value) {
            mPickerConfig.mWheelTVSize = value;
            return this;
        }

        /**
         * 设置当前时间默认选中
         *
         * @param time 当前时间（毫秒）
         */
        public SuperWheelDialog.Builder setCurrentTime(long time) {
            mPickerConfig.mCurrentCalendar = new WheelCalendar(time);
            return this;
        }

        /**
         * 设置当前时间默认选中
         *
         * @param time 当前时间（毫秒）
         * @param isTimeSimple 是否为简单时间格式
         */
        public SuperWheelDialog.Builder setCurrentTime(long time, boolean isTimeSimple) {
            mPickerConfig.mCurrentCalendar = new WheelCalendar(isTimeSimple, time);
            return this;
        }

        /**
         * 以当前时间作为最大时间
         */
        public SuperWheelDialog.Builder setCurrentMaxTime() {
            // Captures the time when this setter is called, not when the dialog is shown.
            mPickerConfig.mMaxCalendar = new WheelCalendar(System.currentTimeMillis(), false);
            return this;
        }


        /**
         * 设置起始时间
         *
         * @param time 起始时间（毫秒）
         */
        public SuperWheelDialog.Builder setMinCalendarTime(long time) {
            mPickerConfig.mMinCalendar = new WheelCalendar(time, false);
            return this;
        }

        /**
         * 设置结束时间
         *
         * @param time 结束时间（毫秒）
         */
        public SuperWheelDialog.Builder setMaxCalendarTime(long time) {
            mPickerConfig.mMaxCalendar = new WheelCalendar(time, false);
            return this;
        }

        /**
         * 设置标题
         */
        public SuperWheelDialog.Builder setTitleText(String title) {
            mPickerConfig.mTitleText = title;
            return this;
        }

        public SuperWheelDialog.Builder setTitleText(@StringRes int titleId) {
            // The string is resolved at once through application resources, so the title is fixed
            // at build time.
            mPickerConfig.mTitleText = BaseApplication.getInstance().getResources().getString(titleId);
            return this;
        }

        // 设置选中的滚轮文字颜色
        public SuperWheelDialog.Builder setTextSelectColor(@ColorInt int selectorColor) {
            mPickerConfig.mWheelTVSelectorColor = selectorColor;
            return this;
        }

        // 设置未选中的滚轮文字颜色
        public SuperWheelDialog.Builder setTextNormalColor(@ColorInt int normalColor) {
            mPickerConfig.mWheelTVNormalColor = normalColor;
            return this;
        }

        /**
         * 设置点击确定后的回调
         */
        public SuperWheelDialog.Builder setOnItemClickListener(OnItemDataListener callBack) {
            mPickerConfig.mCallBack = callBack;
            return this;
        }

        // 设置传入的数据
        public SuperWheelDialog.Builder setItemListData(List<ItemData> list) {
            mPickerConfig.mItemListData = list;
            return this;
        }

        public SuperWheelDialog.Builder SetItemPickId(int itemId) {
            mPickerConfig.itemPickDataId = itemId;
            return this;
        }

        public SuperWheelDialog.Builder SetItemPickName(String itemName) {
            mPickerConfig.itemPickDataName = itemName;
            return this;
        }


        // 设置传入的城市数据
        public SuperWheelDialog.Builder setCityPickData(List<ProvinceData> list) {
            mPickerConfig.mCityPickData = list;
            return this;
        }

        public SuperWheelDialog.Builder setTimeSlotData(List<String> list) {
            mPickerConfig.mTimeSlot = list;
            return this;
        }

        // 设置自定义的数据
        public SuperWheelDialog.Builder setCustomerListData(List<Object> list) {
            mPickerConfig.mCustomerData = list;
            return this;
        }

        // 设置自定义数据的适配器
        public SuperWheelDialog.Builder setCustomerListAdapter(ListWheelAdapter adapter) {
            mPickerConfig.mCustomerAdapter = adapter;
            return this;
        }

        /**
         * 设置默认选中的位置
         */
        public SuperWheelDialog.Builder setCurrentPickPos(int pick) {
            // Stores the index of the default selected item.
            mPickerConfig.currentPickItem = pick;
            return this;
        }

        /**
         * 设置城市默认选择的结果
         *
         * @param pos 默认选择的城市区域码
         */
        public SuperWheelDialog.Builder setPickAddressCode(String pos) {
            mPickerConfig.mPickAreaCode = pos;
            return this;
        }

        public SuperWheelDialog.Builder setPickSalaryData(SalaryData data) {
            mPickerConfig.mPickSalaryData = data;
            return this;
        }

        public SuperWheelDialog.Builder isShowSalarySubsidy(boolean isShow) {
            mPickerConfig.isShowSalarySubsidy = isShow;
            return this;
        }

        public SuperWheelDialog.Builder setItemSuffix(String str) {
            mPickerConfig.itemSuffix = str;
            return this;
        }

        public SuperWheelDialog build() {
            // Each call makes a new fragment. The field keeps only the most recent one.
            mWheelDialog = SuperWheelDialog.newInstance(mPickerConfig);
            return mWheelDialog;
        }
    }
}
