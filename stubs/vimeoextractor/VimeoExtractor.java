/*
 * Stand-in for the vimeoextractor library, which no registry serves: a small working replacement.
 *
 * It reads a video's streams from a server whose base address is the system property
 * "vimeo.server" (http: or file:; there is no default). For a link such as https://vimeo.com/1001 the
 * video id is the link's last path segment, and the stream document is <vimeo.server>/1001.json: a JSON
 * object mapping each quality label to its stream URL, in the order the streams are offered, e.g.
 *   {"720": "http://127.0.0.1:8000/1001-720.mp4", "1080": "http://127.0.0.1:8000/1001-1080.mp4"}
 * The document is read on a background thread; the listener gets onSuccess with the parsed streams, or
 * onFailure for any read or parse error.
 */
package vimeoextractor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class VimeoExtractor {
    private static final VimeoExtractor INSTANCE = new VimeoExtractor();

    public static VimeoExtractor getInstance() {
        return INSTANCE;
    }

    /**
     * The referer argument is ignored in this stub. The vimeoextractor library sends it with its
     * request so that videos restricted to embedding on certain sites can still be read.
     */
    public void fetchVideoWithURL(final String link, final String referer, final OnVimeoExtractionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                VimeoVideo video;
                try {
                    String server = System.getProperty("vimeo.server");
                    if (server == null) {
                        throw new IllegalStateException("vimeo.server is not set");
                    }
                    String id = link.substring(link.lastIndexOf('/') + 1);
                    try (Reader reader = new InputStreamReader(new URL(server + "/" + id + ".json").openStream(), StandardCharsets.UTF_8)) {
                        LinkedHashMap<String, String> streams = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
                        if (streams == null) {
                            throw new IllegalArgumentException("empty stream document for " + id);
                        }
                        video = new VimeoVideo(streams);
                    }
                } catch (Exception e) {
                    listener.onFailure(e);
                    return;
                }
                listener.onSuccess(video);
            }
        }).start();
    }
}
