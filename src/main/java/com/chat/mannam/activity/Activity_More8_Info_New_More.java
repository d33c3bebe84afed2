/*
 * Shows one bundled legal text chosen by the string extra. The keys service, privacy, location and
 * ugc each pick a fixed Korean title and the matching asset file, whose lines are loaded into
 * contentView. Any other key leaves the title and content as the layout defines them. type is read
 * in initBinding and must be set before initView runs.
 */
package com.chat.mannam.activity;

import android.graphics.Color;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import base.BaseActivity;

import app.binding.BaseBackContentBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Activity_More8_Info_New_More extends BaseActivity {

    /**
     * The extra passed by callers; the callers shown send service, location or ugc.
     */
    private String type;
    private BaseBackContentBinding binding;
    /**
     * Shared by all branches, but only one branch runs per initView call.
     */
    private StringBuilder content = new StringBuilder();


    @Override
    public void initBinding(){
        this.binding = DataBindingUtil.setContentView(Activity_More8_Info_New_More.this, R.layout.activity_more8_info_new_more);
        binding.setListener(Activity_More8_Info_New_More.this);
        this.type = getExtraString();
    }

    @Override
    public void initView(){
        // Each branch repeats the same steps with a different asset: read line by line, put back
        // the '\n' that readLine strips, and show whatever was read even if an IOException cut the
        // read short.
        if (type.equals("service")) {
            binding.titleView.setText("서비스 이용약관");
            BufferedReader reader1 = null;

            try {
                String line;
                // No charset is given, so the platform default is used, which is UTF-8 on Android.
                reader1 = new BufferedReader(new InputStreamReader(getAssets().open("service.txt")));
                while ((line = reader1.readLine()) != null) {
                    content.append(line);
                    content.append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // A failure while closing is ignored, because the text is already in content
                    // by then.
                    if (reader1 != null)
                        reader1.close();
                } catch (IOException e) {
                }
            }
            binding.contentView.setText(content);

        } else if (type.equals("privacy")) {
            binding.titleView.setText("개인정보 처리방침");
            BufferedReader reader1 = null;

            try {
                String line;
                reader1 = new BufferedReader(new InputStreamReader(getAssets().open("privacy.txt")));
                while ((line = reader1.readLine()) != null) {
                    content.append(line);
                    content.append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader1 != null)
                        reader1.close();
                } catch (IOException e) {
                }
            }
            binding.contentView.setText(content);

        } else if (type.equals("location")) {
            binding.titleView.setText("위치기반서비스 이용약관");
            BufferedReader reader1 = null;

            try {
                String line;
                reader1 = new BufferedReader(new InputStreamReader(getAssets().open("location.txt")));
                while ((line = reader1.readLine()) != null) {
                    content.append(line);
                    content.append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader1 != null)
                        reader1.close();
                } catch (IOException e) {
                }
            }
            binding.contentView.setText(content);

        } else if (type.equals("ugc")) {
            binding.titleView.setText("사용자 제작 컨텐츠(UGC) 정책");
            BufferedReader reader1 = null;

            try {
                String line;
                reader1 = new BufferedReader(new InputStreamReader(getAssets().open("ugc.txt")));
                while ((line = reader1.readLine()) != null) {
                    content.append(line);
                    content.append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader1 != null)
                        reader1.close();
                } catch (IOException e) {
                }
            }
            binding.contentView.setText(content);
        }
    }

    @Override
    public void onClick(int id) {

        // Back closes the screen; any other click passes light grey (#eeeeee) and contentView to
        // the inherited setBackgroundColors.
        if(R.id.btnBack == id){
            finish();
        }else{
            setBackgroundColors(Color.parseColor("#eeeeee"), binding.contentView);
        }
    }
}
