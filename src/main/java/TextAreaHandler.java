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
		// publish fills in each message with this formatter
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
		if (!isLoggable(record))
			return; // below this handler's level or refused by its filter
		textarea.append(new Date(record.getMillis()) + ": ");
		textarea.append("<" + record.getLevel().toString() + "> ");
		textarea.append(getFormatter().formatMessage(record)); // parameters filled in and localized
		textarea.append("\n");
	}

}
