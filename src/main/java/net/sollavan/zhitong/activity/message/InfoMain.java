/*
 * Shows the career-news home screen: a top bar with a back button and seven category buttons.
 * Every button click goes to onClick, which opens InfoList with a type extra of "1" to "7"
 * matching the button. InfoList then maps that code to a category and a title. The screen loads no
 * data of its own, so its initData and onHandlerReturn overrides are empty.
 */
package net.sollavan.zhitong.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.util.ButtonColorFilter;
import net.sollavan.zhitong.widget.TopMenu;

/**
 * 职场资讯
 */
public class InfoMain extends BaseActivity implements View.OnClickListener {
    /**
     * Seven category buttons, bound in initWidget to info_main_btn1 through info_main_btn7 in that
     * order.
     */
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_main);
        
        initTop();
        initWidget();
    }
    
    private void initTop() {
        leftLL = (LinearLayout)findViewById(R.id.top_menu_left_ll);
        leftIv = (ImageView)findViewById(R.id.top_menu_left_iv);
        leftTv = (TextView)findViewById(R.id.top_menu_left_tv);
        mainTv = (TextView)findViewById(R.id.top_menu_main_tv);
        seTitleTv = (TextView)findViewById(R.id.top_menu_setitle_tv);
        rightLL = (LinearLayout)findViewById(R.id.top_menu_right_ll);
        rightIv = (ImageView)findViewById(R.id.top_menu_right_iv);
        rightTv = (TextView)findViewById(R.id.top_menu_right_tv);
        
        // Same topMenu call shape as the list screen, with a fixed title and an empty right-hand
        // text.
        topMenu(true, "职场资讯", "", true, true, 
                R.drawable.topmenu_left_back, 
                false, "", 
                false, false, 0, 
                false, "");
        
        setClickListener(new OnWideClickListener());
    }
    
    private void initWidget() {
        btn1 = (Button)findViewById(R.id.info_main_btn1);
        btn2 = (Button)findViewById(R.id.info_main_btn2);
        btn3 = (Button)findViewById(R.id.info_main_btn3);
        btn4 = (Button)findViewById(R.id.info_main_btn4);
        btn5 = (Button)findViewById(R.id.info_main_btn5);
        btn6 = (Button)findViewById(R.id.info_main_btn6);
        btn7 = (Button)findViewById(R.id.info_main_btn7);
        
        // All seven buttons share this activity as their listener, so onClick tells them apart by
        // view id.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        
        ButtonColorFilter.setButtonFocusChanged(btn1);
        ButtonColorFilter.setButtonFocusChanged(btn2);
        ButtonColorFilter.setButtonFocusChanged(btn3);
        ButtonColorFilter.setButtonFocusChanged(btn4);
        ButtonColorFilter.setButtonFocusChanged(btn5);
        ButtonColorFilter.setButtonFocusChanged(btn6);
        ButtonColorFilter.setButtonFocusChanged(btn7);
    }
    
    @Override
    public void onClick(View v) {
        // The Intent is built before the switch, so each case only adds the type extra.
        Intent intent = new Intent(InfoMain.this, InfoList.class);
        // Button n sends the type "n". For example, info_main_btn4 sends "4", which InfoList maps
        // to its fourth category and title.
        switch (v.getId()) {
            case R.id.info_main_btn1:
                intent.putExtra("type", "1");
                break;
                
            case R.id.info_main_btn2:
                intent.putExtra("type", "2");
                break;
                
            case R.id.info_main_btn3:
                intent.putExtra("type", "3");
                break;
                
            case R.id.info_main_btn4:
                intent.putExtra("type", "4");
                break;
                
            case R.id.info_main_btn5:
                intent.putExtra("type", "5");
                break;
                
            case R.id.info_main_btn6:
                intent.putExtra("type", "6");
                break;
                
            case R.id.info_main_btn7:
                intent.putExtra("type", "7");
                break;

            // An id outside the seven buttons still starts InfoList, but with no type extra, so
            // InfoList gets a null type and title.
            default:
                break;
        }
        startActivity(intent);
    }
    
    /**
     * This screen sends no request, so both BaseActivity hooks have nothing to load or handle.
     */
    @Override
    protected void initData(int type) {

    }

    @Override
    protected void onHandlerReturn(String result, Message msg) {

    }

    class OnWideClickListener implements TopMenu.ITopMenuClickListener {
        
        @Override
        public void rightLinOnClick() {
            
        }
        
        @Override
        public void leftLinOnClick() {
            // The back button closes the home screen.
            finish();
        }
    }
}
