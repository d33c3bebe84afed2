/*
 * Shows a titled web page of legal text chosen by the string extra: each of four keys sets a title
 * string resource and loads the URL from the matching string resource into webView. An unlisted
 * key sets neither the title nor a page.
 */
package com.chat.mannam.activity;

import androidx.databinding.DataBindingUtil;

import com.chat.mannam.R;

import base.BaseActivity;

import app.binding.WebContentBinding;

public class Activity_Terms extends BaseActivity {

    private WebContentBinding binding;

    @Override
    public void initBinding() {
        binding = DataBindingUtil.setContentView(Activity_Terms.this, R.layout.activity_terms);
        binding.setPresenter(Activity_Terms.this);

    }

    @Override
    public void initView() {
        String type = getExtraString();
        String url;
        // Keys must match exactly; Activity_More8_Info_New and Activity_Warning send TERMS_PRIVATE
        // and TERMS_PERSONAL.
        switch (type) {
            case "TERMS_PRIVATE":
                binding.titleView.setText(R.string.terms_privacy);
                url = getString(R.string.terms_privacy_url);
                binding.webView.loadUrl(url);
                break;

            case "TERMS_SERVICE":
                binding.titleView.setText(R.string.terms_service);
                url = getString(R.string.terms_service_url);
                binding.webView.loadUrl(url);
                break;

            case "TERMS_PERSONAL":
                binding.titleView.setText(R.string.terms_personal);
                url = getString(R.string.terms_personal_url);
                binding.webView.loadUrl(url);
                break;

            case "TERMS_LOCATION":
                binding.titleView.setText(R.string.terms_location);
                url = getString(R.string.terms_location_url);
                binding.webView.loadUrl(url);
                break;
        }
    }

    @Override
    public void onClick(int id) {
        // Every click closes the screen, whatever its id.
        finish();
    }
}
