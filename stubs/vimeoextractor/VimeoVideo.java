/* Stand-in for the vimeoextractor library (not served): one video's streams, quality label to URL. */
package vimeoextractor;

import java.util.Map;

public class VimeoVideo {
    private final Map<String, String> streams;

    public VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    /** The streams in the stream document's order. */
    public Map<String, String> getStreams() {
        return streams;
    }
}
