// Stand-in for the face SDK's UI callback holder (message box buttons).
package com.dtf.face.api;

public interface IDTUICallBack {
    interface MessageBoxCallBack {
        void onCancel();

        void onOK();
    }
}
