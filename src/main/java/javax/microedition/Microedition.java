/*
 * Base Android activity that hosts a MIDlet. On start it builds the shared Init state from the
 * resource id a subclass supplied and, the first time only, instantiates the MIDlet class by name.
 * Later lifecycle events are mapped onto the MIDlet's start, pause and destroy calls. The options
 * menu mirrors the current displayable's commands, and a chosen item goes to its command listener,
 * while alert shows a one-button dialog on the most recently started activity.
 */
package javax.microedition;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;

import javax.microedition.lcdui.Command;
import javax.microedition.midlet.MIDlet;

public class Microedition extends Activity {
	
	private MIDlet midlet;
	private static Microedition micro;
	public int res_ID;
	public String midlet_Class;
	
	
	@Override
	protected void onStart() {
		super.onStart();
		micro = this;
		// Init is rebuilt on every onStart, so res_ID and midlet_Class must be set before this
		// runs, as a subclass's onCreate does.
		Init.init(this,res_ID);
		if(midlet==null)
			try{
				midlet=(MIDlet)Class.forName(midlet_Class).newInstance();
			}catch(Exception e){
				throw new RuntimeException(e);
			}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Init.getInstance().isRunning=false;
		midlet.pauseApp();
		Init.getInstance().free();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		midlet.startApp();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Init.getInstance().isRunning=false;
		midlet.pauseApp();
		Init.getInstance().free();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Init.getInstance().isRunning=false;
		midlet.destroyApp(false);
		Init.getInstance().free();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		if(midlet!=null){
			int length=midlet.displayable.commands.size();
			for(int i=0;i<length;i++){
				Command cmd=midlet.displayable.commands.elementAt(i);
				// The menu item id is the command's index, which onOptionsItemSelected uses to
				// look the command up again.
				menu.add(0,i, 0,cmd.getLabel());
			}
			return true;
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id=item.getItemId();
		if(midlet!=null&&midlet.displayable.commandListener!=null){
			midlet.displayable.commandListener.commandAction(midlet.displayable.commands.elementAt(id), midlet.displayable);
		}
		return super.onOptionsItemSelected(item);
	}
	
	public static void alert(String string){
		new AlertDialog.Builder(micro)       
        .setIcon( android.R.drawable.alert_dark_frame)       
        .setTitle(string)       
        .setPositiveButton("确定", new DialogInterface.OnClickListener(){       
               public void onClick(DialogInterface dialog,int which){}})       
        .show();
	}
	
	

}
