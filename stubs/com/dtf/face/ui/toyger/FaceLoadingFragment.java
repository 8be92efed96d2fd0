// Stand-in for the face SDK's default loading screen fragment (views built in code).
package com.dtf.face.ui.toyger;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTLoadingFragment;
import com.dtf.face.verify.R;

public class FaceLoadingFragment extends Fragment implements IDTLoadingFragment {
    private IDTFragment.ICloseCallBack closeCallBack;
    private boolean loadingShown;
    private boolean authShown;
    private boolean canGoBack;
    private View loadingView;
    private FrameLayout authContainer;
    private Button backButton;

    public FaceLoadingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout title = new LinearLayout(getActivity());
        backButton = new Button(getActivity());
        backButton.setText("<");
        backButton.setOnClickListener(v -> {
            if (closeCallBack != null) {
                closeCallBack.onBack();
            }
        });
        Button close = new Button(getActivity());
        close.setText("X");
        close.setOnClickListener(v -> {
            if (closeCallBack != null) {
                closeCallBack.onClose();
            }
        });
        title.addView(backButton);
        title.addView(close);
        root.addView(title);
        ProgressBar progress = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progress.setId(R.id.progbar);
        progress.setMax(100);
        root.addView(progress, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout body = new FrameLayout(getActivity());
        authContainer = new FrameLayout(getActivity());
        body.addView(authContainer, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout loading = new LinearLayout(getActivity());
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.addView(new ProgressBar(getActivity()));
        TextView text = new TextView(getActivity());
        text.setText("Loading...");
        loading.addView(text);
        loadingView = loading;
        body.addView(loading, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        root.addView(body, new LinearLayout.LayoutParams(-1, 0, 1f));
        apply();
        return root;
    }

    private void apply() {
        if (loadingView != null) {
            loadingView.setVisibility(loadingShown ? View.VISIBLE : View.GONE);
            authContainer.setVisibility(authShown ? View.VISIBLE : View.GONE);
            backButton.setVisibility(canGoBack ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setCloseCallBack(IDTFragment.ICloseCallBack cb) {
        closeCallBack = cb;
    }

    @Override
    public void showLoadingView() {
        loadingShown = true;
        apply();
    }

    @Override
    public void hideLoadingView() {
        loadingShown = false;
        apply();
    }

    @Override
    public void showAuthorizationView() {
        authShown = true;
        apply();
    }

    @Override
    public void hideAuthorizationView() {
        authShown = false;
        apply();
    }

    @Override
    public ViewGroup getAuthorizationViewContainer() {
        return authContainer;
    }

    @Override
    public void initTitleBar(boolean canGoBack) {
        this.canGoBack = canGoBack;
        apply();
    }

    @Override
    public void onUILoadSuccess() {
        apply();
    }

    @Override
    public void showMessageBox(String title, String msg, String okText, String cancelText, String code, IMessageBoxCB cb) {
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton(okText, (d, w) -> cb.onOK());
        if (cancelText != null) {
            b.setNegativeButton(cancelText, (d, w) -> cb.onCancel());
        }
        b.show();
    }
}
