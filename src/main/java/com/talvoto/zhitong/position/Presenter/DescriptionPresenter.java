/*
 * Fetches position descriptions for a position name through two chained requests. The first gets
 * the position types that match the name. The second gets descriptions for those types, joined
 * into one comma-separated string. The matched types, plus the constructor's type when it has one,
 * are kept so each description can be labelled with its type name before going to the view.
 * Nothing starts on bind; the view has to call getPosNameType.
 */
package com.talvoto.zhitong.position.Presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.PosDescItem;
import com.talvoto.zhitong.data.result.PosNameType;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.contract.DescriptionContract;

import java.util.List;

public class DescriptionPresenter implements DescriptionContract.Presenter {
    private DescriptionContract.View mView;
    private String mPosName;
    private PosNameType mPosNameType;
    private List<PosNameType> mPosNameTypes;

    public DescriptionPresenter(DescriptionContract.View view, String posName, PosNameType posNameType) {
        mPosName = posName;
        mPosNameType = posNameType;
        mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void getPosNameType() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosNameType(mPosName, 3, new SimpleCallBack<List<PosNameType>>(mView, new ProcessCallBack<List<PosNameType>>() {
            @Override
            public void onProcessResult(List<PosNameType> posNameTypeList) {
                mPosNameTypes = posNameTypeList;
                // Example: own type "A" and response types "B","C" give "A,B,C". With no own type,
                // the same response gives ",B,C".
                StringBuilder sb = new StringBuilder();
                if(null != mPosNameType && null != mPosNameType.getPosType()){
                    sb.append(mPosNameType.getPosType());
                }
                for (PosNameType t : posNameTypeList) {
                    sb.append(",");
                    sb.append(t.getPosType());
                }
                // The constructor's type is added only after the string is built, so it is
                // available when names are looked up in the second step. This adds it to the list
                // the response returned.
                if (null != mPosNameType && null != mPosNameType.getPosType()) {
                    mPosNameTypes.add(mPosNameType);
                }
                getPosDescByPosType(sb.toString());
            }
        }));
    }

    @Override
    public void getPosDescByPosType(String posType) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosDescByPosType(posType, new SimpleCallBack<List<PosDescItem>>(mView, new ProcessCallBack<List<PosDescItem>>() {
            @Override
            public void onProcessResult(List<PosDescItem> posDescItems) {
                // Expects mPosNameTypes to have been filled by getPosNameType. Every matching type
                // writes its name, so the last match in mPosNameTypes wins. Items with no match
                // keep their current name.
                for (PosDescItem t1 : posDescItems) {
                    for (PosNameType t2 : mPosNameTypes) {
                        if (t2.getPosType().equals(t1.getPosType())) {
                            t1.setPosTypeName(t2.getPosTypeName());
                        }
                    }
                }
                mView.showPosType(posDescItems);
            }
        }));
    }

    @Override
    public void onDetach() {
        if (null != mView) {
            mView = null;
        }
    }

    @Override
    public void bindPresenter() {

    }


}
