/*
 * Turns a click on a row's chat button into a Message on the adapter's handler. The message's what
 * is the action code given at construction and its arg1 is the row position. When the adapter has
 * no handler, the click does nothing.
 */
package com.melvetro.personal.hhr.adapter;

import android.os.Message;
import android.view.View;

class ChatClickListener implements View.OnClickListener{
       final PartnerApplyAdapter adapter;
	   
	   private int what;
	   private int position;
	public ChatClickListener(PartnerApplyAdapter adapter, int what, int position){
		this.adapter =adapter;
		this.what = what;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		if(adapter.handler !=null){
			Message msg = adapter.handler.obtainMessage();
			msg.what= this.what;
			msg.arg1= this.position;
			adapter.handler.sendMessage(msg);
		}
	}
}
