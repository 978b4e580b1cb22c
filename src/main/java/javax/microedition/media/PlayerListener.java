/*
 * An empty type for addPlayerListener and removePlayerListener.
 */
package javax.microedition.media;

public interface PlayerListener {
}
