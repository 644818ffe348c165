package logging.tree;

import app.report.util.Logger2;

/**
 * The log facade under the name TagLogger: the same calls as Logger2 (tag(...).d, tag(...).info,
 * tag(...).debug, ...). Every message goes to Timber.
 */
public class TagLogger extends Logger2 {
}
