/*
 * A menu command reduced to its label; commandType and priority are accepted but not stored.
 */
package javax.microedition.lcdui;

/**
 * Only the label is used: it is the options menu item's title.
 */
public class Command {
	
	private String label;
	
	public Command(String label, int commandType, int priority) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
}
