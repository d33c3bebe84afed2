/*
 * Handles the SMS retriever's broadcast. When its status reports success, the first run of digits
 * in the message goes to the listener given at construction. Any other status, or a message with
 * no digits, calls nothing.
 */
package com.chat.mannam.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callback.SmsCodeListener;

/**
 * Takes the verification code (the first run of digits) out of an SMS the retriever delivers.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private final SmsCodeListener listener;

    public SmsBroadcastReceiver(SmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Status status = (Status) intent.getExtras().get(SmsRetriever.EXTRA_STATUS);
        if (status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
        // For a message "Code 4829 for login, valid 5 min", the listener gets "4829" and the later
        // "5" is ignored.
        Matcher digits = Pattern.compile("\\d+").matcher(intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE));
        if (digits.find()) listener.onCodeReceived(digits.group());
    }
}
