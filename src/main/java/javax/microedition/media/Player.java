/*
 * The MIDP player calls, as the AudioPlayer from Manager.createPlayer implements them. prefetch,
 * realize, setMediaTime, start and stop declare plain Exception, so every caller must catch or
 * rethrow it.
 */
package javax.microedition.media;

public interface Player {
	
	public void addPlayerListener(PlayerListener playerListener);
	
	public void close();
	
	public Control getControl(String controlType);
	
	public Control[] getControls();
	
	public String getContentType();
	
	public long getDuration();
	
	public long getMediaTime();
	
	public int getState();
	
	public void prefetch() throws Exception;
	
	public void realize() throws Exception;
	
	public void removePlayerListener(PlayerListener playerListener);
	
	public void deallocate();
	
	public void setLoopCount(int count);
	
	public long setMediaTime(long now) throws Exception;
	
	public void start() throws Exception;
	
	public void stop() throws Exception;
}
