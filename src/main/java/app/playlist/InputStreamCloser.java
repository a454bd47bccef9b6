package app.playlist;

import java.io.InputStream;

/**
 * <p>Closes a given <code>java.io.InputStream</code>, swallowing any
 * exceptions.</p>
 */
public final class InputStreamCloser implements Runnable {

    /**
     * The stream to close.
     */
    public final InputStream stream;

    /**
     * <p>Creates a {@link InputStreamCloser} to close the
     * given stream.</p>
     *
     * @param stream
     *            the stream to close
     */
    public InputStreamCloser(InputStream stream) {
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
