// Stand-in for the face SDK's loading screen fragment contract.
package com.dtf.face.api;

import android.view.ViewGroup;

public interface IDTLoadingFragment {
    interface IMessageBoxCB {
        void onOK();

        void onCancel();
    }

    void setCloseCallBack(IDTFragment.ICloseCallBack cb);

    void showLoadingView();

    void hideLoadingView();

    void showAuthorizationView();

    void hideAuthorizationView();

    ViewGroup getAuthorizationViewContainer();

    void initTitleBar(boolean canGoBack);

    void onUILoadSuccess();

    void showMessageBox(String title, String msg, String okText, String cancelText, String code, IMessageBoxCB cb);
}
