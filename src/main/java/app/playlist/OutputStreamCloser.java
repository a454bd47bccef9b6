package app.playlist;

import java.io.OutputStream;

/**
 * <p>Closes a given <code>java.io.OutputStream</code>, swallowing any
 * exceptions.</p>
 */
public final class OutputStreamCloser implements Runnable {

    /**
     * The stream to close.
     */
    public final OutputStream stream;

    /**
     * <p>Creates a {@link OutputStreamCloser} to close the
     * given stream.</p>
     *
     * @param stream
     *            the stream to close
     */
    public OutputStreamCloser(OutputStream stream) {
        super();
        this.stream = stream;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
