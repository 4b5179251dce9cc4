/*
 * Declares a position description screen. The presenter loads position name types and the
 * descriptions for a chosen type string, and the view receives the type list as PosDescItem
 * entries through showPosType.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.PosDescItem;

import java.util.List;

public class DescriptionContract {

    public interface View
            extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void showPosType(List<PosDescItem> posTypes);
    }

    public interface Presenter extends BasePresenter {

        void getPosNameType();

        void getPosDescByPosType(String posType);
    }
}
