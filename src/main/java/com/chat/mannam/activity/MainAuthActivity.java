/*
 * Runs phone-number verification by SMS code on one layout with two panels, a number panel and a
 * code panel, swapped by showPhoneInput and showCodeInput. initialize builds the binding,
 * registers an SMS-retrieved receiver, adds watchers that enable Next at 9 characters and Auth at
 * 6, and shows a dialog whose OK prefills the stored number and whose cancel finishes the
 * activity. Next starts the SMS Retriever, switches to the code panel and asks the server to send
 * a code. Auth, or a code caught by the receiver, sends number and code back, and on success the
 * dialog's OK moves to Activity_Main or Activity_Join by isExistingUser.
 */
package com.chat.mannam.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chat.mannam.Activity_Main;
import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.chat.mannam.netutil.NetBase;
import com.chat.mannam.util.SmsBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import base.BaseActivity;

import app.binding.ProfileFormBase;

import callback.SmsCodeListener;

import app.util.AppState;
import app.util.Navigator;
import app.util.AppSignatureHelper;
import app.util.ToastUtil;

import app.dialog.AuthRequestDialog;
import app.dialog.AuthResultDialog;
import app.dialog.PhoneAuthDialog;

import listener.OnConfirmListener;

public class MainAuthActivity extends BaseActivity {


    /**
     * Data-binding object for activity_main_auth, created in initialize; every view access in this
     * class goes through it, so the view methods need initialize to have run first.
     */
    private ProfileFormBase binding;
    /**
     * Stays null until btn_next runs; btn_again does not clear it, so sending again simply
     * overwrites it with the current box text.
     */
    private String phoneNumber;
    /**
     * Read once in initialize; after a confirmed code, true sends OK to Activity_Main and false to
     * Activity_Join.
     */
    private boolean isExistingUser;
    /**
     * Registered in initialize and unregistered in onDestroy, so the two calls must stay paired.
     */
    private SmsBroadcastReceiver smsReceiver;

    /**
     * Takes the first signature hash the reader returns, or null when it returns none; the code
     * request then goes out without it.
     */
    private String getAppSignatureHash() {
        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
        java.util.List<String> hashes = appSignatureHelper.getSignatureHashes();
        return hashes.isEmpty() ? null : hashes.get(0);
    }


    @Override
    public void onButtonClick(int id) {
        switch (id) {

            case R.id.btn_again:
                // Returns to the number panel; showPhoneInput clears the code box, which makes the
                // code watcher disable btnAuth again.
                showPhoneInput();
                break;

            case R.id.btn_next:
                Log.d("=======", "다음 누름..");
                // The retriever must already be listening when the SMS arrives, so it starts
                // before the code is requested.
                requestSmsRetriever();
                ToastUtil.hideKeyboard(binding.editPhone);
                // The number is read from editPhone here and kept in the field, because btn_auth
                // sends this same value with the code.
                phoneNumber = binding.editPhone.getText().toString();
                // The panel switches before the server answers, so after a failed request the code
                // panel stays up and btn_again is the way back.
                showCodeInput();
                AppState.api.requestAuthNumber(phoneNumber, getAppSignatureHash(), new NetBase.ResponseCallback<BaseEnty>() {
                    @Override
                    public void onResult(boolean state, BaseEnty enty) {
                        // state true shows the success variant of the request dialog and false the
                        // failure one; both OK listeners are empty, so nothing else follows.
                        if (state) {
                            AuthRequestDialog.create(MainAuthActivity.this, true)
                                    .setOkListener(new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                        }
                                    })
                                    .show();
                        } else {
                            Log.d("======", "인증요청 실패!");
                            AuthRequestDialog.create(MainAuthActivity.this, false)
                                    .setOkListener(new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                break;

            case R.id.btn_auth:
                // The code is read from editCode, the code box.
                // It is paired with the number saved at btn_next, which is null if btn_next never
                // ran.
                AppState.api.confirmAuth(phoneNumber, binding.editCode.getText().toString(), new NetBase.ResponseCallback<BaseEnty>() {
                    @Override
                    public void onResult(boolean state, BaseEnty enty) {
                        if (state) {
                            // Navigation waits for the user to press OK on the success dialog, not
                            // just for the server's answer.
                            AuthResultDialog.create(MainAuthActivity.this, true)
                                    .setOkListener(new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            if (isExistingUser) {
                                                Navigator.move(activity, Activity_Main.class);
                                            } else {
                                                Navigator.move(activity, Activity_Join.class);
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            // On a rejected code there is no navigation; the code panel stays, so
                            // the user can edit the code and press Auth again.
                            AuthResultDialog.create(MainAuthActivity.this, false)
                                    .setOkListener(new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    })
                                    .show();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onReady() {

    }

    /**
     * Shows the number views and Next, and hides the code views, Auth and Again with INVISIBLE,
     * which keeps their space in the layout. The number box is not touched, so a number of 9 or
     * more characters still leaves Next enabled.
     */
    public void showPhoneInput() {

        binding.editCode.setText("");
        binding.layoutLabel2.setVisibility(View.VISIBLE);
        binding.layoutLabel5.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.VISIBLE);

        binding.layoutLabel3.setVisibility(View.INVISIBLE);
        binding.layoutLabel4.setVisibility(View.INVISIBLE);
        binding.btnAuth.setVisibility(View.INVISIBLE);
        binding.layoutLabel6.setVisibility(View.INVISIBLE);
        binding.btnAgain.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the Play services SMS Retriever; success and failure are only logged, and on failure
     * the code can still be typed by hand.
     */
    public void requestSmsRetriever() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.d("======", "smsretriever success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("======", "smsretriever failed");
            }
        });
    }

    /**
     * Exact mirror of showPhoneInput: each view it hides is shown there and the other way round.
     */
    public void showCodeInput() {

        binding.layoutLabel2.setVisibility(View.INVISIBLE);
        binding.layoutLabel5.setVisibility(View.INVISIBLE);
        binding.btnNext.setVisibility(View.INVISIBLE);

        binding.layoutLabel3.setVisibility(View.VISIBLE);
        binding.layoutLabel4.setVisibility(View.VISIBLE);
        binding.btnAuth.setVisibility(View.VISIBLE);
        binding.layoutLabel6.setVisibility(View.VISIBLE);
        binding.btnAgain.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in initialize.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void initialize() {
        // Inflates the layout and sets it as content in one step; setPresenter then hands this
        // activity to the layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_auth);
        binding.setPresenter(this);

        // Taken once here, so the navigation target after a successful confirmation is fixed for
        // the life of the activity.
        isExistingUser = checkExistingUser();
        // When a code arrives, it is written to the box, Auth is enabled and the confirm request
        // is sent without a tap. The direct call skips the 6-character rule, so a 4-character code
        // is still submitted even though the watcher has just disabled the button.
        smsReceiver = new SmsBroadcastReceiver(new SmsCodeListener() {
            @Override
            public void onCodeReceived(String code) {
                binding.editCode.setText(code);
                binding.btnAuth.setEnabled(true);
                binding.btnAuth.setBackground(getResources().getDrawable(R.drawable.border_ok));
                onButtonClick(R.id.btn_auth);
            }
        });

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From Android 13 (TIRAMISU) a runtime receiver must declare an export flag.
        // RECEIVER_EXPORTED lets the SMS_RETRIEVED broadcast of Play services reach it, and
        // SEND_PERMISSION keeps out any sender that does not hold the retriever's permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }


        // Next starts disabled with the cancel border until the watcher sees 9 characters or the
        // dialog's OK fills a number.
        binding.btnNext.setEnabled(false);
        binding.btnNext.setBackground(getResources().getDrawable(R.drawable.border_cancel));
        binding.editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("======", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("=======", "char : " + s + ", start : " + start + ", before : " + before + ", count : " + count);
                // A number of 9 or more characters, typed or pasted, enables the button.
                if (s.length() >= 9) {
                    // For example, "01012345678" has 11 characters and enables Next, while
                    // deleting down to 8 characters disables it again.
                    binding.btnNext.setEnabled(true);
                    binding.btnNext.setBackground(getResources().getDrawable(R.drawable.border_ok));
                } else {
                    binding.btnNext.setEnabled(false);
                    binding.btnNext.setBackground(getResources().getDrawable(R.drawable.border_cancel));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("======", "afterTextChanged");
            }
        });

        // Auth starts disabled the same way, until the code box reaches 6 characters or a code is
        // received.
        binding.btnAuth.setEnabled(false);
        binding.btnAuth.setBackground(getResources().getDrawable(R.drawable.border_cancel));
        binding.editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("======", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the verification code itself is not logged
                Log.d("=======", "start : " + start + ", before : " + before + ", count : " + count);
                // Same rule as the phone box. A code of 6 or more digits enables the auth button.
                if (s.length() >= 6) {
                    binding.btnAuth.setEnabled(true);
                    binding.btnAuth.setBackground(getResources().getDrawable(R.drawable.border_ok));
                } else {
                    binding.btnAuth.setEnabled(false);
                    binding.btnAuth.setBackground(getResources().getDrawable(R.drawable.border_cancel));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("======", "afterTextChanged");
            }
        });

        // The dialog is shown on every initialize, and the screen cannot go on without passing it.
        PhoneAuthDialog.create(this, false)
                .setOkListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ToastUtil.showToast("동의하셨습니다.");
                        // setText fires the phone watcher, which applies the 9-character rule to
                        // the stored number.
                        binding.editPhone.setText(AppState.getPhoneNumber());
                        // This check is looser than the watcher: any non-empty number enables
                        // Next, so a stored "12345" is first disabled by the watcher and then
                        // enabled here.
                        if (!binding.editPhone.getText().toString().isEmpty()) {
                            binding.btnNext.setEnabled(true);
                            binding.btnNext.setBackground(getResources().getDrawable(R.drawable.border_ok));
                        }
                    }
                })
                .setCancelListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                        // Declining closes this activity, so no number or code is ever requested.
                        finish();
                    }
                })
                .show();
    }
}
