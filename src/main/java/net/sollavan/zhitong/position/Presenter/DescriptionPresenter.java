/*
 * Looks up position descriptions for a position name in two chained requests. getPosNameType
 * fetches the types matching the name, joins them with the type given at construction into one
 * comma-separated string and passes it to getPosDescByPosType. That second request's items are
 * then labelled with type names by matching their type codes against the fetched list, and the
 * view shows them. bindPresenter starts nothing, so the view must call getPosNameType first;
 * getPosDescByPosType reads mPosNameTypes, which only that first step sets.
 */
package net.sollavan.zhitong.position.Presenter;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.PosDescItem;
import net.sollavan.zhitong.data.result.PosNameType;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.DescriptionContract;

public class DescriptionPresenter implements DescriptionContract.Presenter {

    private DescriptionContract.View mView;

    private String mPosName;
    /**
     * Type supplied by the caller; when it or its code is null, only the fetched types are queried
     * and matched.
     */
    private PosNameType mPosNameType;

    private List<PosNameType> mPosNameTypes;

    public DescriptionPresenter(DescriptionContract.View view, String posName, PosNameType posNameType) {
        this.mPosName = posName;
        this.mPosNameType = posNameType;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
    }

    @Override
    public void getPosNameType() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPosNameType(mPosName, 3, new SimpleCallBack<>(mView, new ProcessCallBack<List<PosNameType>>() {
                    @Override
                    public void onProcessResult(List<PosNameType> object) {
                        mPosNameTypes = object;
                        // Example: a given type "A" with fetched types "B" and "C" gives "A,B,C";
                        // with no given type the string starts with a comma, as ",B,C".
                        StringBuilder stringBuilder = new StringBuilder();
                        if (mPosNameType != null && mPosNameType.getPosType() != null) {
                            stringBuilder.append(mPosNameType.getPosType());
                        }
                        for (PosNameType posNameType : object) {
                            stringBuilder.append(",").append(posNameType.getPosType());
                        }

                        if (mPosNameType != null && mPosNameType.getPosType() != null) {
                            // The given type is appended to the fetched list itself so its name
                            // can be matched later.
                            mPosNameTypes.add(mPosNameType);
                        }
                        getPosDescByPosType(stringBuilder.toString());
                    }

                }));
    }

    @Override
    public void getPosDescByPosType(String posType) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPosDescByPosType(posType, new SimpleCallBack<>(mView, new ProcessCallBack<List<PosDescItem>>() {
                    @Override
                    public void onProcessResult(List<PosDescItem> object) {
                        // Every description item is compared with every known type, so a code
                        // matching several types takes the name of the last one in the list.
                        for (PosDescItem posDescItem : object) {
                            for (PosNameType t : mPosNameTypes) {
                                if (t.getPosType().equals(posDescItem.getPosType())) {
                                    posDescItem.setPosTypeName(t.getPosTypeName());
                                }
                            }
                        }
                        mView.showPosType(object);
                    }
                }));
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }
}
