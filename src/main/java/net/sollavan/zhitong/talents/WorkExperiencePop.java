/*
 * A popup shown from the top that picks a range of work years with a RangeSeekBar. While the user
 * drags, the seek bar callback writes live values into min and max. Confirm copies them into
 * mResultMin and mResultMax, while clear resets the range to -1..11 and marks it unlimited. Both
 * buttons notify the listener and then dismiss. getRequestParams turns the committed state into a
 * query-string fragment.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.RangeSeekBar;

public class WorkExperiencePop extends PopBaseWindow {

  /**
   * When true, getRequestParams returns an empty string. It is changed only by the clear button
   * and by setValue; confirm leaves it as it is.
   */
  private boolean isUnlimited=true;
  private OnButtonClickListener mOnButtonClickListener;

  public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
    mOnButtonClickListener = onButtonClickListener;
  }

  public interface OnButtonClickListener {
    void onClick();
  }
  /**
   * Live seek bar values, committed only when confirm is pressed.
   */
  private int min;
  private int max;

  /**
   * -1 and 11 are the bounds of the range; setValue clamps to them.
   */
  private int mResultMin=-1;
  private int mResultMax=11;

  public WorkExperiencePop(Activity mActivity) {
    super(mActivity, Gravity.TOP);
  }

  private RangeSeekBar rangeSeekBar;

  @Override
  protected View createView(ViewGroup parent) {
    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_work_experience_pop, null);

    rangeSeekBar = view.findViewById(R.id.seekbar);
    TextView tv_clear_options = view.findViewById(R.id.tv_clear_options);
    TextView tv_confirm = view.findViewById(R.id.tv_confirm);

    rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
      @Override
      public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser,
          String leftOrRight) {
        // The cast truncates, so a value of 3.7 becomes 3.
        WorkExperiencePop.this.min=(int) min;
        WorkExperiencePop.this.max=(int) max;
      }

      @Override
      public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft, String leftOrRight) {

      }

      @Override
      public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft, String leftOrRight) {

      }
    });



    tv_clear_options.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isUnlimited=true;
        mResultMin=-1;
        mResultMax=11;
        if (mOnButtonClickListener!=null)
        {
          mOnButtonClickListener.onClick();
        }
        dismiss();
      }
    });

    tv_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mResultMax=max;
        mResultMin=min;
        if (mOnButtonClickListener!=null)
        {
          mOnButtonClickListener.onClick();
        }
        dismiss();
      }
    });

    return view;
  }

  @Override
  public void show(View view,View parent) {
    // Reapplies the committed range, so dragging that was never confirmed is thrown away. It
    // passes false, so after a clear and a reshow the result is "&workyearFrom=-1&workyearTo=11"
    // rather than "".
    setValue(mResultMin,mResultMax,false);
    super.show(view,parent);
  }

  /**
   * Reads rangeSeekBar, so createView must already have run.
   */
  public void setValue(float min, float max,boolean isUnlimited) {
    this.isUnlimited=isUnlimited;
    // Clamps the range: setValue(-5, 20, false) stores -1 and 11, while setValue(2.9, 5, false)
    // stores 2 and 5.
    if (min<=-1){
      this.mResultMin=-1;
    }else {
      this.mResultMin=(int) min;
    }
    if (max>=11){
      this.mResultMax=11;
    }else {
      this.mResultMax=(int) max;
    }
    rangeSeekBar.setValue(mResultMin,mResultMax);
  }

  /**
   * With a committed range of 2..5 and isUnlimited false, this returns
   * "&workyearFrom=2&workyearTo=5", with a leading "&" so it can be appended to an existing query.
   */
  public String getRequestParams(){
    StringBuilder stringBuilder = new StringBuilder();
    if (isUnlimited){
      return "";
    }
    if (mResultMin==-1){
      stringBuilder.append("&");
      stringBuilder.append("workyearFrom");
      stringBuilder.append("=");
      stringBuilder.append(-1);
      stringBuilder.append("&");
      stringBuilder.append("workyearTo");
      stringBuilder.append("=");
      stringBuilder.append(mResultMax);
    }else {
      stringBuilder.append("&");
      stringBuilder.append("workyearFrom");
      stringBuilder.append("=");
      stringBuilder.append(mResultMin);
      stringBuilder.append("&");
      stringBuilder.append("workyearTo");
      stringBuilder.append("=");
      stringBuilder.append(mResultMax);
    }
    return stringBuilder.toString();
  }
}
