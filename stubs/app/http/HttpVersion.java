// Stand-in: okhttp3.Protocol (its HTTP/1.x values) under the project's name app.http.HttpVersion.
package app.http;

import okhttp3.Protocol;

public enum HttpVersion {
    HTTP_1_0(Protocol.HTTP_1_0),
    HTTP_1_1(Protocol.HTTP_1_1);

    public final Protocol real;

    HttpVersion(Protocol real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
