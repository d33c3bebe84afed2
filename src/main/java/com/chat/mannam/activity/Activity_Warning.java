/*
 * Asks for agreement through four checkboxes before moving on. OK goes ahead only when all four
 * are ticked: it stores that the warning was accepted and moves to Activity_Intro2. The text links
 * open the matching terms screens, and Cancel closes the screen.
 */
package com.chat.mannam.activity;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import base.BaseActivity;

import app.binding.DetailFormBinding;

import app.util.AppState;
import app.util.Navigator;
import app.util.ToastUtil;

public class Activity_Warning extends BaseActivity {

    private String type;
    private DetailFormBinding binding;
    private StringBuilder content = new StringBuilder();

    @Override
    public void initBinding() {
        binding = DataBindingUtil.setContentView(Activity_Warning.this, R.layout.activity_warning);
        binding.setPresenter(Activity_Warning.this);
        type = getExtraString();
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClick(int id) {
        if (R.id.btnOk == id) {

            // All four must be checked; if any box is unchecked, a toast is shown and nothing is
            // saved.
            if(binding.checkFirst.isChecked() && binding.checkThird.isChecked() &&
                    binding.checkFourth.isChecked() && binding.checkSecond.isChecked()){

                // This is the only place the warning flag is set.
                AppState.prefs.setWarningChecked(true);
                Navigator.move(activity, Activity_Intro2.class);
            }else{
                ToastUtil.showToastText("모든 약관에 동의해야 합니다.");
            }

        } else if (R.id.btnCancel == id) {
            finish();

        }else if(R.id.txtService == id){
            // The service and location texts come from bundled assets through
            // Activity_More8_Info_New_More, while the privacy and personal terms load web pages
            // through Activity_Terms.
            Navigator.startWithExtra(Activity_More8_Info_New_More.class,"service");

        }else if(R.id.txtPrivacy == id){
            Navigator.startWithExtra(Activity_Terms.class,"TERMS_PRIVATE");

        }else if(R.id.txtPersonal == id){
            Navigator.startWithExtra(Activity_Terms.class,"TERMS_PERSONAL");

        }else if(R.id.txtLocation == id){
            Navigator.startWithExtra(Activity_More8_Info_New_More.class, "location");
        }
    }
}
