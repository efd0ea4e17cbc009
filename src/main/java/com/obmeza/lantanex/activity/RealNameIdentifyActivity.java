/*
 * Collects a real name and ID card number and submits them for identity verification. The button's
 * click runs submitAuth, which validates the input locally, reads the token and user id from
 * preferences, sends the request through UserApi and shows a loading dialog. The server reply is
 * delivered to authCallback, a RealNameCallback holding this activity.
 */
package com.obmeza.lantanex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.AuthRealName;
import com.obmeza.lantanex.util.IdCardUtil;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

import java.text.ParseException;

/**
 * 实名认证
 *
 */
public class RealNameIdentifyActivity extends BaseActivity implements
        View.OnClickListener {

    private TitleView titleView;

    private Button authButton;

    TextView nameView;

    private TextView idCardView;

    protected String tag = "RealNameIdentifyActivity";

    private final String statusVerified = "1";

    private final String statusUnverified = "0";

    /**
     * Built when the activity is constructed, so the same callback object serves every submission
     * from this screen.
     */
    private ApiCallback<AuthRealName> authCallback = new RealNameCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_identify);
        initTitle();
        findViews();
        setListeners();
    }

    private void setListeners() {
        authButton.setOnClickListener(this);
    }

    private void findViews() {
        nameView = (TextView) findViewById(R.id.et_real_name);
        idCardView = (TextView) findViewById(R.id.et_id_card);
        authButton = (Button) findViewById(R.id.bt_authentication);
    }

    private void initTitle() {
        titleView = (TitleView) findViewById(R.id.titile);
        titleView.setTitle("实名认证");
        titleView.setLeftButtonVisible(true);
        titleView.setLeftClickListener(new RealNameBackListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_authentication:
                submitAuth();
                break;

            default:
                break;
        }
    }

    /**
     * 提交认证
     */
    private void submitAuth() {
        // Checks run in order: empty name, then empty ID number, then ID format; only the first
        // failure is shown, and none of them sends a request.
        String name = nameView.getText().toString();
        String idCard = idCardView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "名称不能为空");
        } else if (TextUtils.isEmpty(idCard)) {
            ToastUtil.show(this, "身份证号不能为空");
        } else {
            // Only a definite invalid result blocks submission; if IdCardUtil throws
            // ParseException the stack trace is printed and the request still goes out.
            try {
                if (IdCardUtil.isInvalid(idCard)) {
                    ToastUtil.show(this, "身份证号格式不对");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String token = PrefUtil.getString(this, "token");
            String uid = PrefUtil.getString(this, "user_id");
            UserApi api = new UserApi();
            api.authRealName(token, uid, idCard, name, authCallback);
            // Reached only when the request is actually sent; every validation failure leaves the
            // screen without a dialog.
            LoadingDialog.show(this);
        }
    }
}
