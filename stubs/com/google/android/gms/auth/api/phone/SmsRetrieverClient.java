/* Stand-in for Play services' SmsRetrieverClient: nothing to bind, so the retriever has started; a test delivers the SMS as an SMS_RETRIEVED_ACTION broadcast with a basement Status in EXTRA_STATUS. */
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
