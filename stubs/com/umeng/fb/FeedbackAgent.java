package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

/**
 * Stand-in for Umeng's feedback SDK, which no registry serves. The feedback screen is a plain
 * dialog where the user types a message; there is no feedback server to send it to.
 */
public class FeedbackAgent {
	
	private Context context;
	
	public FeedbackAgent(Context context){
		this.context = context;
	}
	
	public void sync(){
		Log.i("FeedbackAgent", "stand-in: no feedback server, nothing to sync");
	}
	
	public void startFeedbackActivity(){
		final EditText message = new EditText(context);
		new AlertDialog.Builder(context).setTitle("Feedback").setView(message)
			.setPositiveButton("Send", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Log.i("FeedbackAgent", "stand-in: no feedback server, message not sent: "+message.getText());
				}
			})
			.setNegativeButton("Cancel", null)
			.show();
	}
}
