/*
 * Entry activity with no layout: it turns logging off, starts MainService with the first-start
 * command and finishes at once.
 */
package com.allefen.soft.justplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.Logger;

public class StrartUpActivity extends Activity 
{
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{   
		// Done before the first Logger.log call, so all of this activity's log lines are subject
		// to the disabled setting.
		Logger.setLoggingEnabled(false);
		
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@StrartUpActivity>>>>onCreate()328@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@##########################################################################################################################################################");
		super.onCreate(savedInstanceState);
		
		/**Start first entry service and finish this activity...*/
		Intent intent = new Intent(StrartUpActivity.this, MainService.class);
		// The extra's key and value are plain strings that must match what MainService reads.
		intent.putExtra("KEY_Service_Command", "KEY_Service_Command__FirstStart");
		StrartUpActivity.this.startService(intent);
		// A started service keeps running after the activity that started it finishes.
		StrartUpActivity.this.finish();
    }
	
	@Override
	protected void onDestroy() 
	{
		Logger.log("TAG_JUST_PLAY", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@StrartUpActivity>>>>onDestroy()@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        super.onDestroy();
	}
	
}
