package logging.tree;

import app.report.util.Logger2;

/** Tagged logging (TreeLog.tag(t).debug(...)): the Logger2 facade, which writes to Timber. */
public class TreeLog extends Logger2 {
}
