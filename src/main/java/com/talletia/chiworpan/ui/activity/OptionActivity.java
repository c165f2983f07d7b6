/*
 * Feedback form: the commit button rejects empty text with a Snackbar. Otherwise it shows a
 * progress indicator for two seconds, then shows a thank-you toast and closes the screen. An ad is
 * shown in adContainer on each resume.
 */
package com.talletia.chiworpan.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talletia.chiworpan.databinding.ActivityOptionBinding;
import com.duoxuejiaoyu.earth.R;
import com.google.android.material.snackbar.Snackbar;

public class OptionActivity extends BaseActivity<ActivityOptionBinding> implements View.OnClickListener {

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_option;
    }

    @Override
    public void initView() {
        super.initView();
        viewBinding.btCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCommit:
                // Trimming makes whitespace-only input count as empty, so it gets the prompt
                // instead of submitting.
                String content = viewBinding.etContent.getEditableText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Snackbar.make(viewBinding.etContent, "请输入反馈内容", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                commitInfo();
                break;
        }
    }

    private void commitInfo() {
        showProgress();

        // Runs 2000 ms with 1000 ms ticks; onTick is empty, so the only effect is onFinish, about
        // two seconds after start.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                closeProgress();
                Toast.makeText(OptionActivity.this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
                // finish comes after show; the toast is not tied to this activity and stays
                // visible after it closes.
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAD.showAd(viewBinding.adContainer, this);
    }
}
