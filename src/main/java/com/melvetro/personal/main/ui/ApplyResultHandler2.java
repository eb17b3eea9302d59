/*
 * Receives the outcome of an apply request and reports it to the user. Code 0 shows the result
 * text, marks the job at the adapter's selected position as applied and refreshes the list. Code 1
 * either prompts the user to edit their info or shows the text. Other codes are ignored.
 */
package com.melvetro.personal.main.ui;

import android.annotation.SuppressLint;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
class ApplyResultHandler2 extends DialogDismissHandler {
    private int position;
    final JobListAdapter adapter;

    public ApplyResultHandler2(JobListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // Passes the message to the parent handler before reading the payload map.
        super.handleMessage(msg);

        HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
        String result;

        switch (msg.what) {
            // 0: applied successfully, 1: resume error
            case 0:
            case 1:
                result = (String) data.get("resultDec");

                if (msg.what == 0) {
                    Toast.makeText(adapter.activity, result, Toast.LENGTH_SHORT).show();
                    // Uses the adapter's selectedPosition, not the constructor argument, so a row
                    // must have been tapped first; for example, a tap on row 3 marks jobs.get(3)
                    // as applied.
                    adapter.jobs.get(adapter.selectedPosition).setApply(true);
                    adapter.notifyDataSetChanged();
                } else if (msg.what == 1 && "没有公开的简历".equals(result)) {
                    // Only this exact server message leads to the edit-info prompt with state 3;
                    // any other code-1 text is shown as a toast.
                    Tools.tipUserToEditInfo(adapter.activity, 3);
                } else {
                    Toast.makeText(adapter.activity, result, Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }

    }
}
