import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import javax.swing.JTextArea;

/**
 * 
 * A Log handler which prints its output to a JTextArea
 *
 */
public class TextAreaHandler extends Handler 
{
	/** Text area containing the logging output */
	private JTextArea textarea;
	
	/**
	 * This constructor defines a text area handler for a log creator
	 * @param textarea the used text area
	 */
	public TextAreaHandler(JTextArea textarea)
	{
		super();
		this.textarea = textarea;
		// The formatter is set, but publish builds its own line and does not call it.
		this.setFormatter(new SimpleFormatter());
	}
	
	/* (non-Javadoc)
	 * @see java.util.logging.Handler#close()
	 */
	public void close() throws SecurityException 
	{
		// do nothing
	}

	/* (non-Javadoc)
	 * @see java.util.logging.Handler#flush()
	 */
	public void flush() 
	{
		// do nothing
	}

	/* (non-Javadoc)
	 * @see java.util.logging.Handler#publish(java.util.logging.LogRecord)
	 */
	public void publish(LogRecord record) 
	{
		textarea.append(new Date(record.getMillis()) + ": ");
		textarea.append("<" + record.getLevel().toString() + "> ");
		// The raw message is appended, so parameter placeholders are not filled in and
		// localization is not applied.
		textarea.append(record.getMessage());
		textarea.append("\n");
	}

}
