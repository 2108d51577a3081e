/*
 * Keeps per-request state for a socket-based HTTP fetch: the target URL and port, the channel, the
 * receive buffer with counters for header, body and chunk progress, timing, the retry count and
 * the IDataObject that asked for the data. applyDataObject fills it from a request, and reset
 * returns the fields to their constructor defaults so one instance can be reused.
 */
package com.nhn.android.maps.opt;

import android.util.Log;

import com.nhn.android.data.IDataObject;

import java.net.URL;
import java.nio.channels.SocketChannel;

public class RequestInfo {
    public String requestUrl;
    private URL url;
    /**
     * Accessed through getState and setState; it starts at 0 and reset sets it back to 0.
     */
    private int state;
    public int port;
    public SocketChannel channel;
    public byte[] buffer;
    public int bufferSize;
    public int readBytes;
    public int headerSize;
    public int contentLength;
    public int responseCode;
    public boolean headerDone;
    public int retryCount;
    public boolean chunked;
    public boolean compressed;
    public long requestTime;
    public int chunkSize;
    public int chunkRead;
    public long startTime;
    public long endTime;
    public String label;
    public IDataObject dataObject;
    public boolean finished;

    public RequestInfo() {
        this.state = 0;
        this.port = 80;
        this.buffer = null;
        this.bufferSize = 0;
        this.readBytes = 0;
        this.headerSize = 0;
        this.contentLength = 0;
        this.responseCode = 0;
        this.headerDone = false;
        this.retryCount = 0;
        this.chunked = false;
        this.compressed = false;
        this.requestTime = 0;
        this.chunkSize = 0;
        this.chunkRead = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.finished = false;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int s) {
        this.state = s;
    }

    public void applyDataObject(IDataObject d) {
        this.requestUrl = d.getRequestUrl();
        try {
            this.setUrl(new URL(d.getRequestUrl()));
        } catch(Exception e) {
            Log.e("NWSession", "makeInfo url " + this.requestUrl);
        }
        this.dataObject = d;
        // URL.getPort returns -1 when the URL has no explicit port, and the check below turns that
        // into 80.
        this.port = this.url.getPort();
        if (this.port <= 0)
            this.port = 80;
    }

    public void setUrl(URL u) {
        this.url = u;
    }

    public URL getUrl() {
        return this.url;
    }

    public void reset() {
        // Clears the channel, buffer and dataObject references along with the counters, so nothing
        // from the last request stays reachable.
        this.setUrl(null);
        this.state = 0;
        this.requestUrl = null;
        this.label = null;
        this.label = null;
        this.port = 80;
        this.channel = null;
        this.buffer = null;
        this.bufferSize = 0;
        this.readBytes = 0;
        this.headerSize = 0;
        this.contentLength = 0;
        this.responseCode = 0;
        this.headerDone = false;
        this.retryCount = 0;
        this.chunked = false;
        this.compressed = false;
        this.requestTime = 0;
        this.chunkSize = 0;
        this.chunkRead = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.dataObject = null;
        this.finished = false;
    }
}
