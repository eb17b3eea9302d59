/*
 * Shows the outcome of sending advice as a toast, and clears the advice input after a what 0
 * result.
 */
package com.melvetro.personal.set.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class AdviceSendHandler extends DialogDismissHandler {

    final AdviceAC activity;

    AdviceSendHandler(AdviceAC activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        
        super.handleMessage(msg);

        // msg.obj must be the result map for what 0 and 1, since resultDec is read from it in both
        // cases.
        HashMap<String, Object> results = (HashMap<String, Object>) msg.obj;
        
        // Case 1 falls through into case 0, so both show a toast; any other what value does
        // nothing.
        switch(msg.what){
        
        case 1:
            
        case 0:
            
            String resultDec = (String) results.get("resultDec");
            
            if(msg.what == 0){
                
                // On success the server text is replaced by the send_suc string.
                resultDec = activity.getString(R.string.send_suc);
                
                activity.adviceEdit.setText("");
            }
            
            Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
            break;
            
            
        }

    }
}
