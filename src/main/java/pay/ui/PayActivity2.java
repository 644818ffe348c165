/*
 * Payment activity whose creation only removes the window title bar.
 */
package pay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class PayActivity2  extends Activity  {
	
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	}
}
