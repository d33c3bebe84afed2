/*
 * Shows the bundled manual.txt text and serves as a menu whose buttons open the terms screens or
 * start account deactivation. initView writes into the binding created in initBinding, so
 * initBinding must run first. Deactivation runs in steps: a confirm dialog, then the
 * deactivateAuth request, and on success it clears local chat data and preferences and starts
 * Activity_Intro2 through startClearTask.
 */
package com.chat.mannam.activity;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;

import base.BaseActivity;

import app.binding.LogoContentBinding;

import app.dialog.DeactivationDialog;

import app.prefs.ChatRepository;

import listener.OnConfirmListener;

import app.util.AppState;
import app.util.Navigator;
import app.util.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Activity_More8_Info_New extends BaseActivity {

    private LogoContentBinding binding;
    /**
     * Holds the asset text; initView appends to it without clearing it first.
     */
    private StringBuilder content = new StringBuilder();

    @Override
    public void initBinding(){
        binding = DataBindingUtil.setContentView(Activity_More8_Info_New.this, R.layout.activity_more8_info_new);
        binding.setListener(Activity_More8_Info_New.this);
        
    }

    @Override
    public void initView(){
        BufferedReader reader1 = null;

        try {
            String line;
            // InputStreamReader is given no charset, so it decodes with the platform default,
            // which is UTF-8 on Android.
            reader1 = new BufferedReader(new InputStreamReader(getAssets().open("manual.txt")));
            while((line = reader1.readLine()) != null) {
                // readLine strips line terminators, so each line gets a '\n' back; a three-line
                // file ends up as three lines plus a trailing newline.
                content.append(line);
                content.append('\n');
            }
        } catch (IOException e) {
            // After a read failure the lines read so far are still shown, because setText runs
            // after the try block.
            e.printStackTrace();
        } finally {
            try {
                // A failure while closing is ignored, because the text is already in content by
                // then.
                if(reader1 != null)
                    reader1.close();
            } catch(IOException e) {
            }
        }
        binding.txtContent.setText(content);
    }

    @Override
    public void onClick(int id) {

        if(R.id.btnBack == id){
            finish();

        }else if(R.id.btnTermsLocation == id){
            // These two branches pass the lowercase keys that Activity_More8_Info_New_More checks;
            // the next two pass the uppercase keys that Activity_Terms switches on.
            Navigator.startWithExtra(Activity_More8_Info_New_More.class,"location");

        }else if(R.id.btnTermsService == id){
            Navigator.startWithExtra(Activity_More8_Info_New_More.class,"service");

        }else if(R.id.btnTermsPersonal == id){
            Navigator.startWithExtra(Activity_Terms.class,"TERMS_PERSONAL");

        }else if(R.id.btnTermsPrivacy == id){
            Navigator.startWithExtra(Activity_Terms.class,"TERMS_PRIVATE");

        }else if(R.id.btnRetire == id){
            DeactivationDialog.create(context).setOkListener(new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    AppState.api.deactivateAuth(new NetBase.ResponseCallback<BaseEnty>() {
                        @Override
                        public void onResult(boolean success, BaseEnty response) {
                            // Chat data and preferences are wiped only after the server reports
                            // success; on failure only a toast is shown and local data stays as it
                            // is.
                            if (success) {
                                ToastUtil.showToast(R.string.deactivate_success);
                                ChatRepository.deleteAll();
                                AppState.prefs.reset();
                                Navigator.startClearTask(Activity_Intro2.class);
                            } else {
                                ToastUtil.showToast(R.string.deactivate_fail);
                            }
                        }
                    });
                }
            }).show();
        }
    }
}
